/*
 * Pager page that shows a fully expanded two-level list from grouped NianXianAndPaiLiangBean
 * lists. The constructor stores its arguments and then runs initData, which inflates the
 * pai_liang_list layout, binds an LvViewPagerItemAdapter with carName, expands each group, blocks
 * collapsing and appends the view to flContent.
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

public class PaiLiangPager extends BasePager {
	private Context mContext;
	private List<List<NianXianAndPaiLiangBean>> data = new ArrayList<List<NianXianAndPaiLiangBean>>();
	private DisplayCompleteExpandableListview lvPaiLiang;
	private String carName;

	public PaiLiangPager(Context context,
			List<List<NianXianAndPaiLiangBean>> salePaiLiangList, String carName) {
		super(context);
		mContext = context;
		// Holds the caller's list itself rather than a copy, replacing the empty default.
		data = salePaiLiangList;
		this.carName = carName;
		// Must follow the field assignments, since initData reads mContext, data and carName.
		initData();
	}

	@Override
	public void initData() {
		View view = View.inflate(mContext,
				R.layout.pai_liang_list, null);
		lvPaiLiang = (DisplayCompleteExpandableListview) view
				.findViewById(R.id.lv_pailiang);
		lvPaiLiang.setFocusable(false);
		LvViewPagerItemAdapter adapter = new LvViewPagerItemAdapter(
				mContext, data, carName);
		lvPaiLiang.setAdapter(adapter);
		// Every group is opened here once; nothing collapses them later.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
            lvPaiLiang.expandGroup(i); 
        } 
		// Consuming group clicks by returning true keeps the expanded groups from closing.
		lvPaiLiang.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				
				return true;
			}
		});
		flContent.addView(view);
	}

}
