/*
 * Loads the hot flags for AddFlagActivity. On success it refills hotFlags in place and gives
 * hotFlagLayout a new FlagTagAdapter over that list. It passes itself so the tag views can reach
 * the activity's context; on error it shows the message.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.FlagInfoBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FlagListResponseCallback extends BaseJsonCallback<BaseResponse<FlagInfoBeen>> {

    final AddFlagActivity activity;

    FlagListResponseCallback(AddFlagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<FlagInfoBeen> flagInfoBeenBaseResponse, Call call, Response response) {

        activity.dismissLoading();

        activity.hotFlags.clear();
        activity.hotFlags.addAll(flagInfoBeenBaseResponse.info.list);

        activity.hotAdapter.notifyDataChanged();
        // A new adapter is set after the data changes; it wraps the same hotFlags list that
        // FlagAddClickListener indexes by position.
        activity.hotFlagLayout.setAdapter(new FlagTagAdapter(this, activity.hotFlags));
    }

    @Override
    public void onError(Call call, Response response, Exception e) {

        activity.dismissLoading();

        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
