/*
 * Pairs KankeAssessAdBeen adverts with KankeAssessListContentBeen list entries.
 */
package com.eltetix.entity;

import java.util.List;

public class KankeAssessListBeen {
    public List<KankeAssessAdBeen> adverts;
    public List<KankeAssessListContentBeen> list;
}
