/*
 * Pager page showing a fully expanded, non-collapsible two-level list built from grouped
 * NianXianAndPaiLiangBean lists. The constructor stores the context, data and carName, then calls
 * initData, which inflates the layout, binds an LvViewPagerItemAdapter, expands every group and
 * adds the result to the base class's flContent.
 */
package com.eltetix.business.inselect;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.eltetix.R;
import com.eltetix.base.BasePager;
import com.eltetix.business.inselect.adapter.LvViewPagerItemAdapter;
import com.eltetix.entity.NianXianAndPaiLiangBean;
import com.eltetix.view.DisplayCompleteExpandableListview;

import java.util.ArrayList;
import java.util.List;

public class NianXianPager extends BasePager{
	private Context mContext;
	private List<List<NianXianAndPaiLiangBean>> data = new ArrayList<List<NianXianAndPaiLiangBean>>();
	private DisplayCompleteExpandableListview lvNianXian;
	private String carName;

	public NianXianPager(Context context,
			List<List<NianXianAndPaiLiangBean>> saleNianXianList, String carName) {
		super(context);
		mContext = context;
		// The caller's list replaces the empty default; the same list object is held, so later
		// changes to it are seen by this page.
		data = saleNianXianList;
		this.carName = carName;
		// Called after the fields are set, because initData reads mContext, data and carName.
		initData();
	}
	
	@Override
	public void initData() {
		View view = View.inflate(mContext,
				R.layout.nian_xian_list, null);
		lvNianXian = (DisplayCompleteExpandableListview) view
				.findViewById(R.id.lv_nianxian);
		lvNianXian.setFocusable(false);
		LvViewPagerItemAdapter adapter = new LvViewPagerItemAdapter(
				mContext, data, carName);
		lvNianXian.setAdapter(adapter);
		// Expands each group up front, so all child rows are visible at once.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
            lvNianXian.expandGroup(i); 
        } 
		// Returning true consumes every group click, so a tap cannot collapse an expanded group.
		lvNianXian.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				
				return true;
			}
		});
		flContent.addView(view);
	}

}
