/*
 * Keeps yearDisplacementGroup in SummarizeFragment in step with its pager: page 0 checks
 * rb_pailiang and page 1 checks rb_nianfen.
 */
package com.eltetix.business.inselect;

import android.support.v4.view.ViewPager;

import com.eltetix.R;

// ViewPager页码改变时选中对应的单选按钮
class SummarizePageChangeListener implements ViewPager.OnPageChangeListener {
	final SummarizeFragment fragment;

	SummarizePageChangeListener(SummarizeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Scroll state and offsets are not needed here; only the page that ends up selected matters.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Any index other than 0 or 1 is ignored, and the checked button stays as it was.
		switch (arg0) {
			case 0:
				fragment.yearDisplacementGroup.check(R.id.rb_pailiang);
				break;
			case 1:
				fragment.yearDisplacementGroup.check(R.id.rb_nianfen);
				break;
		}
	}
}
