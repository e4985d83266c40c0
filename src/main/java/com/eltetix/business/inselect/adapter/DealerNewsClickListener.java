/*
 * Opens CuXiaoActivity with the dealer's newsUrl in the newsUrl extra; DealerAdapter installs this
 * handler only for dealers whose newsUrl is non-empty.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.inselect.CuXiaoActivity;
import com.eltetix.entity.DealerBean;

class DealerNewsClickListener implements View.OnClickListener {
	final DealerAdapter adapter;
	final DealerBean dealer;

	DealerNewsClickListener(DealerAdapter adapter, DealerBean dealer) {
		this.adapter = adapter;
		this.dealer = dealer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, CuXiaoActivity.class);
		// The bean is captured when the row is bound, so the URL sent belongs to the dealer shown
		// at that time.
		intent.putExtra("newsUrl", dealer.newsUrl);
		adapter.context.startActivity(intent);
	}
}
