/*
 * Car record with a tagList of nested Tag entries; favoritesId is an int here.
 */
package com.eltetix.entity;

import java.util.List;

public class RecommendCarBeen {
    public String alias_name;
    public String dealer_price;
    public int favoritesId;
    public String id;
    public String picture;
    public List<Tag> tagList;

    /**
     * Nested record holding only a name string.
     */
    public static class Tag {
        public String name;
    }
}
