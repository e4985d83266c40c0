/*
 * Public-field car record; favorites and id are ints defaulting to zero.
 */
package com.eltetix.entity;

public class NewsSortCarBean {
    public String alias_name;
    public String dealer_price;
    public int favorites;
    public int id;
    public String picture;
}
