/*
 * Holds a public list of KankeFavorBeen entries, with no logic.
 */
package com.eltetix.entity;

import java.util.List;

public class FavorBeen {
	public List<KankeFavorBeen> list;
}
