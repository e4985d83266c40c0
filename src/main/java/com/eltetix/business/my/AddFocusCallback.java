/*
 * Handles the server reply to a follow request made from one row of AttentionActivity's list. The
 * constructor captures that row's icon view, label view and list position. On success the callback
 * restyles exactly that row, marks its item as followed, drops the list header and broadcasts
 * TO_UPDATA_REMIND. onError only hides the loading indicator and toasts the exception message.
 */
package com.eltetix.business.my;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class AddFocusCallback extends BaseJsonCallback<BaseResponse<String>> {
  final AttentionActivity activity;
  final ImageView focusIcon;
  final TextView focusText;
  final int position;

  AddFocusCallback(AttentionActivity activity, ImageView focusIcon, TextView focusText, int position) {

    this.activity = activity;
    this.focusIcon = focusIcon;
    this.focusText = focusText;
    this.position = position;
  }

  @Override public void onSuccess(BaseResponse<String> stringBaseResponse, Call call,
      Response response) {

    activity.dismissLoading();
    // loadState takes the numeric value of info. AttentionFocusCallback later checks loadState for
    // 0 to decide whether to stay in recommendation mode.
    activity.loadState = Integer.valueOf(stringBaseResponse.info);
    // info "1" picks the one-way "followed" icon and label. Any other value, e.g. "2", picks the
    // mutual-follow pair.
    if ("1".equals(stringBaseResponse.info)) {
      focusIcon.setBackgroundResource(R.drawable.icon_no_followed);
      focusText.setText("已关注");
    } else {
      focusIcon.setBackgroundResource(R.drawable.icon_followed2);
      focusText.setText("已相互关注");
    }
    // Setting status to 1 keeps the stored item in step with the row that was just restyled.
    activity.items.get(position).status = 1;
    focusText.setTextColor(ContextCompat.getColor(activity.context, R.color.light_gray));
    // Once someone is followed, the recommendation header added by AttentionFocusCallback is no
    // longer wanted, so it is removed if it exists.
    if (activity.headView != null) {
      activity.listView.removeHeaderView(activity.headView);
    }
    Toast.makeText(activity.context, "关注成功", Toast.LENGTH_SHORT).show();
    Intent intent = new Intent();
    // PersonalRemindReceiver listens for this action and reloads the fan count.
    intent.setAction("TO_UPDATA_REMIND");
    activity.sendBroadcast(intent);
  }

  @Override public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    activity.dismissLoading();
    Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
  }
}
