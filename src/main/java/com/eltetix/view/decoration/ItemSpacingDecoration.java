package com.eltetix.view.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Theme list divider between items; orientation as LinearLayoutManager (0 horizontal, 1 vertical).
 */
public class ItemSpacingDecoration extends DividerItemDecoration {

    public ItemSpacingDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
