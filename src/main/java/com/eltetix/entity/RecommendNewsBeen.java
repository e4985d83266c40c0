/*
 * Four-string record that MainRecommendBeen lists as articleList.
 */
package com.eltetix.entity;

public class RecommendNewsBeen {
    public String click_count;
    public String cover_image;
    public String id;
    public String title;
}
