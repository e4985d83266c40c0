/*
 * Declares the same fields with the same types as CarMouthListBean, but separately; source is an
 * int and the counts are strings.
 */
package com.eltetix.entity;

public class KankeAssessListContentBeen {
    public String comment_count;
    public String cover_image;
    public String cpp_detail_name;
    public String id;
    public int source;
    public String title;
    public String u_head;
    public String u_name;
    public String zan_count;
}
