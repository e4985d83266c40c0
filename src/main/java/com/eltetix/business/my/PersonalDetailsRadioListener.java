package com.eltetix.business.my;

import android.widget.RadioGroup;

import com.eltetix.R;
import com.eltetix.business.my.adapter.AskListAdapter;
import com.eltetix.business.my.adapter.AskQuestionListAdapter;

class PersonalDetailsRadioListener implements RadioGroup.OnCheckedChangeListener {
  final PersonalDetailsActivity activity;

  PersonalDetailsRadioListener(PersonalDetailsActivity activity) {

    this.activity = activity;
  }

  /**
   * Switches the Q&A list between answers (askType 0, AskListAdapter) and questions (askType 1,
   * AskQuestionListAdapter). Both adapters share askItems, so the list is cleared before the new adapter
   * is set and the data reloads.
   */
  @Override public void onCheckedChanged(RadioGroup radioGroup, int resId) {

    switch (resId) {
      case R.id.rb_ask_answer:
        activity.askItems.clear();
        activity.askAdapter = new AskListAdapter(activity.context, activity.askItems);
        activity.xlvWenda.setAdapter(activity.askAdapter);
        activity.askType = 0;
        activity.loadInterlocutions();
        break;
      case R.id.rb_ask_question:
        activity.askItems.clear();
        activity.pendingAdapter = new AskQuestionListAdapter(activity.context, activity.askItems);
        activity.xlvWenda.setAdapter(activity.pendingAdapter);
        activity.askType = 1;
        activity.loadInterlocutions();
        break;
    }
  }
}
