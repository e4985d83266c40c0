/*
 * Handles the car-picture list reply for a PicFragment. On success it keeps the returned groups on
 * the fragment, gives each of the four grids its own adapter over groups 0 to 3 in order, attaches
 * one click listener per grid, then hides loading. On error it hides loading and toasts the
 * exception message. The listeners receive this callback rather than the fragment and reach the
 * picture data through its fragment field.
 */
package com.eltetix.business.inselect;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CarsPicBean;
import com.eltetix.business.inselect.adapter.CarsPicListitemAdapter;
import com.eltetix.net.BaseJsonCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

class PicListCallback extends BaseJsonCallback<BaseResponse<ArrayList<CarsPicBean>>> {

    final PicFragment fragment;

    PicListCallback(PicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<ArrayList<CarsPicBean>> response, Call call,
                          Response response1) {
        // Stored before the grids are built because the click listeners read fragment.picBeans
        // later, when a cell is tapped. The reply needs at least four groups, since indices 0 to 3
        // are read.
        this.fragment.picBeans = response.info;
        this.fragment.exteriorGrid.setAdapter(new CarsPicListitemAdapter(this.fragment.context,
                this.fragment.picBeans.get(0).list, 0));
        this.fragment.interiorGrid.setAdapter(new CarsPicListitemAdapter(this.fragment.context,
                this.fragment.picBeans.get(1).list, 0));
        this.fragment.spaceGrid.setAdapter(new CarsPicListitemAdapter(this.fragment.context,
                this.fragment.picBeans.get(2).list, 0));
        this.fragment.officialGrid.setAdapter(new CarsPicListitemAdapter(this.fragment.context,
                this.fragment.picBeans.get(3).list, 0));

        fragment.exteriorGrid.setOnItemClickListener(new PicItemClickListener(this));
        fragment.interiorGrid.setOnItemClickListener(new InteriorPicItemClickListener(this));
        fragment.spaceGrid.setOnItemClickListener(new SpacePicItemClickListener(this));
        // The official grid opens the image viewer over group 3, the same list its adapter shows
        // above.
        fragment.officialGrid.setOnItemClickListener(new ImageScanClickListener(this));

        fragment.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }
}
