/*
 * Entry in CarsSummarizeBean's two nested sale lists; nian_xian and zui_da_ma_li are ints, and
 * pai_liang is a double.
 */
package com.eltetix.entity;

public class NianXianAndPaiLiangBean {
    public String car_detail_id;
    public String id;
    public String jia_ge;// numeric text: callers use Integer.valueOf
    public int nian_xian;
    public double pai_liang;
    public String pinpai_desc;
    public int zui_da_ma_li;
}
