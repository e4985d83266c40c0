/*
 * Serializable public-field holder for a user profile: ids, nick, phone, head, birthday, sex,
 * city, fans and focus counts, plus login type and source.
 */
package com.eltetix.entity;

import java.io.Serializable;

public class UserBeen implements Serializable {
    private static final long serialVersionUID = 1L;

    public String birthday;
    public int cityId;
    public String cityName;
    public int fans;
    public int first;
    public int focus;
    public String head;
    public int id;
    public int kk_uid;
    public int loginType;
    public String nick;
    public String phone;
    public int sex;
    public String signature;
    public int source;
}
