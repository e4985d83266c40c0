/*
 * Switches AppraisalFragment's recycler view between its two tabs. Each case clears that tab's
 * backing list, builds a fresh adapter over it, attaches it, and calls onRefresh.
 */
package com.eltetix.business.my;

import android.widget.RadioGroup;

import com.eltetix.R;
import com.eltetix.business.my.adapter.AppraisalRecyclerAdapter;
import com.eltetix.business.my.adapter.KanwenAdapter;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

  final AppraisalFragment fragment;

  TabCheckListener(AppraisalFragment fragment) {

    this.fragment = fragment;
  }

  @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    switch (checkedId) {
      case R.id.rb_appraisal:
        fragment.appraisalList.clear();
        fragment.adapter = new AppraisalRecyclerAdapter(fragment.context, fragment.appraisalList);
        fragment.recyclerView.setAdapter(fragment.adapter);
        // Clearing first means the new adapter starts empty until onRefresh's data arrives.
        fragment.onRefresh();
        break;
      case R.id.rb_kanwen:
        fragment.cachedList.clear();
        // The kanwen adapter takes head and nick from the fragment's arguments, so those arguments
        // must be present.
        fragment.listAdapter = new KanwenAdapter(fragment.context, fragment.cachedList, fragment.getArguments().getString("head"), fragment.getArguments().getString("nick"));
        fragment.recyclerView.setAdapter(fragment.listAdapter);
        fragment.onRefresh();
        break;
    }
  }
}
