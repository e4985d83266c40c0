/*
 * Public-field pair of alias_name and an int id that defaults to zero.
 */
package com.eltetix.entity;

public class PreferenceCarBeen {
    public String alias_name;
    public int id;
}
