/*
 * Writes the follow count from the reply's focus field into PersonalDetailsActivity's count label.
 * There is no onError override, so a failure gets only the base callback's handling.
 */
package com.eltetix.business.my;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FollowCountCallback extends BaseJsonCallback<BaseResponse<String>> {
  final PersonalDetailsActivity activity;

  FollowCountCallback(PersonalDetailsActivity activity) {

    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse<String> stringBaseResponse, Call call,
      Response response) {
    int focus = stringBaseResponse.focus;
    // focus 0 is written as "0" and any other value as its decimal text, e.g. 12 as "12".
    if (focus == 0) {
      activity.tvDetailsGuanzhuCount.setText("0");
    } else {
      activity.tvDetailsGuanzhuCount.setText(focus + "");
    }
  }
}
