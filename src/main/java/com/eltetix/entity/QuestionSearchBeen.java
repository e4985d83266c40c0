/*
 * Public-field record; id is an int while the counts are strings.
 */
package com.eltetix.entity;

public class QuestionSearchBeen {
    public String answer_count;
    public String comment_count;
    public int id;
    public String shoucang_count;
    public String title;
}
