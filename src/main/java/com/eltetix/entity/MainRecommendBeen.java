/*
 * Aggregates an Advert list, six further typed lists and a show_type int that defaults to zero
 * when unset.
 */
package com.eltetix.entity;

import java.util.List;

public class MainRecommendBeen {
    public List<Advert> adverts;
    public List<RecommendNewsBeen> articleList;
    public List<CommunityBeen> blogsList;
    public List<RecommendCarBeen> cppDetailList;
    public List<RecommendKankeBeen> reviewList;
    public int show_type;
    public List<RecommendUsersBeen> userList;
    public List<RecommendVideoBeen> videoList;
}
