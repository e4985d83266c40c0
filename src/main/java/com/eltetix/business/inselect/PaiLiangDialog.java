/*
 * Builds a pager page that shows the given groups in an expandable list with every group expanded
 * and taps on groups consumed. The constructor stores context, groups and title, then calls
 * inflateView, which creates the adapter from them and adds the list to the inherited flContent
 * container.
 */
package com.eltetix.business.inselect;

import android.content.Context;
import android.view.View;

import com.eltetix.R;
import com.eltetix.base.BasePager;
import com.eltetix.business.inselect.adapter.CarExpandableAdapter;
import com.eltetix.entity.NianXianAndPaiLiangBean;
import com.eltetix.view.DisplayCompleteExpandableListview;

import java.util.ArrayList;
import java.util.List;

public class PaiLiangDialog extends BasePager{
    private DisplayCompleteExpandableListview listView;
    private CarExpandableAdapter adapter;
    private List<List<NianXianAndPaiLiangBean>> groups = new ArrayList<>();
    private Context context4;
    private String title;

    public PaiLiangDialog(Context context4, List<List<NianXianAndPaiLiangBean>> groups, String title) {
        super(context4);
        this.context4 = context4;
        this.groups = groups;
        this.title = title;
        inflateView();
    }

    public void inflateView() {//加载界面的布局
        View contentView = View.inflate(context4, R.layout.pai_liang_list, null);
        listView = (DisplayCompleteExpandableListview) contentView.findViewById(R.id.lv_pailiang);
        listView.setFocusable(false);
        adapter = new CarExpandableAdapter(context4, groups, title);
        listView.setAdapter(adapter);
        // Expands each group once; PaiLiangGroupClickListener then keeps them from collapsing.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        listView.setOnGroupClickListener(new PaiLiangGroupClickListener(this));
        flContent.addView(contentView);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver held by the adapter when this page goes away.
        adapter.unregisterPkReceiver();
    }

}
