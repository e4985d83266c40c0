/*
 * Holds index_t and lastId, the same two ints BaseResponse declares directly.
 */
package com.eltetix.entity;

public class LastBean {
    public int index_t;
    public int lastId;
}
