/*
 * Wraps a list of FlagBeen entries; no other fields.
 */
package com.eltetix.entity;

import java.util.List;

public class FlagInfoBeen {
    public List<FlagBeen> list;
}
