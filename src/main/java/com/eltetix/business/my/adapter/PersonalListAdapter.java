package com.eltetix.business.my.adapter;

import android.widget.BaseAdapter;

/**
 * The old profile page's list adapter type; nothing sets or reads it.
 */
public abstract class PersonalListAdapter extends BaseAdapter {
}
