/*
 * Handles the reply to an unfollow request from one row of AttentionActivity's list, working
 * alongside AddFocusCallback. On success it marks the row's item with status 0 and restores the
 * follow icon and label in the captured views. It then toasts the server's info text and
 * broadcasts TO_UPDATA_REMIND so the fan count is reloaded. onError hides loading and toasts the
 * error.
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

class CancelFocusCallback extends BaseJsonCallback<BaseResponse<String>> {
  final AttentionActivity activity;
  final int position;
  final ImageView focusIcon;
  final TextView focusText;

  CancelFocusCallback(AttentionActivity activity, int position, ImageView focusIcon, TextView focusText) {

    this.activity = activity;
    this.position = position;
    this.focusIcon = focusIcon;
    this.focusText = focusText;
  }

  @Override public void onSuccess(BaseResponse<String> stringBaseResponse, Call call,
      Response response) {

    activity.dismissLoading();
    // With loadState 0, AttentionFocusCallback stays in recommendation mode on later loads for as
    // long as the following list comes back empty.
    activity.loadState = 0;

    activity.items.get(position).status = 0;
    focusIcon.setBackgroundResource(R.drawable.icon_attention);
    focusText.setText("关注");
    focusText.setTextColor(ContextCompat.getColor(activity.context, R.color.red_check));
    // Unlike the follow case, the toast text here comes from the server's info field.
    Toast.makeText(activity.context, stringBaseResponse.info, Toast.LENGTH_LONG).show();
    Intent intent = new Intent();
    intent.setAction("TO_UPDATA_REMIND");
    activity.sendBroadcast(intent);
  }

  @Override public void onError(Call call, Response response, Exception e) {
    super.onError(call, response, e);
    activity.dismissLoading();
    Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
  }
}
