/*
 * Public-field holder for one car entry: alias name, dealer price, id and picture.
 */
package com.eltetix.entity;

public class SameLevelCarListBean {
    public String alias_name;
    public String dealer_price;
    public String id;
    public String picture;
}
