/*
 * Delivers one brand's model cover list to BrandFindCarFragment: the reply's info list becomes
 * coverBeans, the fragment builds the cover list from it, and only then is the loading indicator
 * hidden; errors hide loading and show the exception message.
 */
package com.eltetix.business.inselect.findcars;

import com.eltetix.net.BaseJsonCallback;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.BrandCarCoverBean;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class BrandCoverCallback extends BaseJsonCallback<BaseResponse<List<BrandCarCoverBean>>> {

    final BrandFindCarFragment fragment;
    BrandCoverCallback(BrandFindCarFragment pthis){
        fragment = pthis;
    }

    @Override
    public void onSuccess(BaseResponse<List<BrandCarCoverBean>> response, Call call, Response response1) {
        // BrandCoverItemClickListener later reads coverBeans by the tapped row position.
        fragment.coverBeans = response.info;
        fragment.initCoverList();
        fragment.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }
}
