/*
 * Six-string record that MainRecommendBeen lists as videoList.
 */
package com.eltetix.entity;

public class RecommendVideoBeen {
    public String comment_count;
    public String cover_image;
    public String id;
    public String source;
    public String title;
    public String zan_count;
}
