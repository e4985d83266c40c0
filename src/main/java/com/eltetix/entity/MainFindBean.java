/*
 * Pairs Advert entries with FindBean list entries.
 */
package com.eltetix.entity;

import java.util.List;

public class MainFindBean {
    public List<Advert> adverts;
    public List<FindBean> list;
}
