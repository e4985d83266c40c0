/*
 * Pairs a NewsSortCarBean with a content list of SearchBeen entries.
 */
package com.eltetix.entity;

import java.util.List;

public class NewsSortBean {
    public NewsSortCarBean carInfo;
    public List<SearchBeen> content;
}
