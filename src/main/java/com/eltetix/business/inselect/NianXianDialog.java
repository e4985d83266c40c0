/*
 * Builds a pager page that lists the given groups in a fully expanded, non-collapsible expandable
 * list titled with title. inflateView runs from the constructor after the fields it reads are set,
 * and it places the list into the inherited flContent container. onDestroy asks the adapter to
 * unregister its receiver.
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

public class NianXianDialog extends BasePager{
    private DisplayCompleteExpandableListview listView;
    private com.eltetix.business.inselect.adapter.CarExpandableAdapter adapter;
    private List<List<NianXianAndPaiLiangBean>> groups = new ArrayList<List<NianXianAndPaiLiangBean>>();
    private Context context3;
    private String title;
    public NianXianDialog(Context context3,  List<List<NianXianAndPaiLiangBean>> groups, String title) {
        super(context3);
        this.context3 = context3;
        this.groups = groups;
        this.title = title;
        inflateView();
    }

    public void inflateView() {//加载界面的布局
        View contentView = View.inflate(context3, R.layout.nian_xian_list, null);
        listView = (DisplayCompleteExpandableListview) contentView.findViewById(R.id.lv_nianxian);
        listView.setFocusable(false);
        adapter = new CarExpandableAdapter(context3, groups, title);
        listView.setAdapter(adapter);
        // Every group is expanded once at build time, and the group click listener then keeps them
        // open.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        listView.setOnGroupClickListener(new NianXianGroupClickListener(this));
        flContent.addView(contentView);
    }

    @Override
    public void onDestroy() {
        // Releases the adapter's registered receiver when this page is destroyed.
        adapter.unregisterPkReceiver();
    }

}
