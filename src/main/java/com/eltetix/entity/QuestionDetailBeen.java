/*
 * Holds three separate AnswerBeen lists, new_answerList, putong_answerList and yaoqing_answerList,
 * alongside string counts and an int favoriteId that defaults to zero.
 */
package com.eltetix.entity;

import java.util.List;

public class QuestionDetailBeen {
    public String answer_count;
    public String chexi_tag;
    public String comment_count;
    public String content;
    public String create_time;
    public String digest;
    public int favoriteId;
    public List<AnswerBeen> new_answerList;
    public List<AnswerBeen> putong_answerList;
    public String shareUrl;
    public String title;
    public List<AnswerBeen> yaoqing_answerList;
}
