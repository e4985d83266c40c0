/*
 * Maps the checked radio id in SummarizeFragment to a pager page, the reverse of the page-change
 * mapping: rb_pailiang shows page 0 and rb_nianfen shows page 1.
 */
package com.eltetix.business.inselect;

import android.widget.RadioGroup;

import com.eltetix.R;

// 单选按钮选中时切换ViewPager页面
class SummarizeTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final SummarizeFragment fragment;

	SummarizeTabCheckListener(SummarizeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		switch (arg1) {
			case R.id.rb_pailiang:
				fragment.carInfoPager.setCurrentItem(0);
				break;
			case R.id.rb_nianfen:
				fragment.carInfoPager.setCurrentItem(1);
				break;
			// Any other id, including -1 when the group's check is cleared, leaves the pager on
			// its current page.
			default:
				break;
		}
	}
}
