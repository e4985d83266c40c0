/*
 * Holds InfoListItemBean entries and a serverTime string.
 */
package com.eltetix.entity;

import java.util.List;

public class InfoListBean {
    public List<InfoListItemBean> list;
    public String serverTime;
}
