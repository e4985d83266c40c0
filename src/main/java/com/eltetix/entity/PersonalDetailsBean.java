/*
 * Record mixing count types: carsNum, evaluationNum and kkArticleNum are ints, while the other
 * counts are strings, so only the ints add without parsing.
 */
package com.eltetix.entity;

import java.util.List;

public class PersonalDetailsBean {
    public String answerNum;
    public String articleNum;
    /**
     * List of CarsBean entries, kept beside the separate carsNum int.
     */
    public List<CarsBean> cars;
    public int carsNum;
    public String commentNum;
    public int evaluationNum;// int: PersonalDetailsActivity2LoadCallback adds it to kkArticleNum
    public String fans;
    public String focus;
    public String head;
    public int kkArticleNum;
    public String nick;
    public String questionsNum;
    public String signature;
}
