/*
 * Passes the position tapped in the hot-brand grid straight to the BrandListAdapter's listener, so
 * that listener must be set.
 */
package com.eltetix.business.inselect.adapter;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener{
	final BrandListAdapter adapter;

	ListItemClickListener(BrandListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.listener.onBrandSelected(position);
	}
}
