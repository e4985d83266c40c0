/*
 * Lists the videos of one car series in an XListView with refresh and load-more. onCreateView
 * reads the series id and alias from arguments, configures the host title bar, binds an adapter
 * over the videos list and starts the first load. onRefresh resets to page 1 and onLoadMore
 * advances the page, and both then call loadVideos to post the request. VideoListCallback receives
 * this fragment to handle the reply.
 */
package com.eltetix.business.inselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.inselect.adapter.VideoListAdapter;
import com.eltetix.entity.CarVideoBean;
import com.eltetix.entity.VideoInfoBean;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseV4Fragment implements XListView.IXListViewListener {

    XListView videoListView;
    VideoListAdapter videoAdapter;
    CarsInformationsActivity parentActivity;
    CarVideoBean videoBean;
    ImageView noDataView;

    /**
     * Page number sent as "page", starting at 1. Each request asks for pageSize items, which is
     * 20.
     */
    int pageIndex = 1;
    int pageSize = 20;
    private int cppDetailId;
    private String aliasName;

    List<VideoInfoBean> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatService.onPageStart(context, "车系卡片-视频:列表页");

        // A missing id falls back to 0. getArguments must not be null here, or this line throws.
        cppDetailId = getArguments().getInt("cppDetailId", 0);

        View view = inflater.inflate(R.layout.fragment_video, container, false);
        videoListView = findView(view, R.id.lv_car_video);
        noDataView = findView(view, R.id.iv_nodata);
        aliasName = getArguments().getString("alias_name");

        // The host title bar gets the same setup as the summary page, except that title taps go to
        // VideoClickListener.
        parentActivity.titleBigView.setText(aliasName);
        parentActivity.smallTitleView.setVisibility(View.GONE);
        parentActivity.arrowDownLayout.setVisibility(View.GONE);
        parentActivity.titleRightLayout.setVisibility(View.GONE);
        parentActivity.collectLayout.setVisibility(View.GONE);
        parentActivity.pkLayout.setVisibility(View.GONE);
        parentActivity.titleLayout.setOnClickListener(new VideoClickListener(this));

        videoAdapter = new VideoListAdapter(context, videos);
        videoListView.setAdapter(videoAdapter);
        videoListView.setXListViewListener(this);
        // The first load goes through onRefresh, so it starts at page 1.
        onRefresh();

        return view;
    }

    @Override
    public void onDestroy() {
        StatService.onPageEnd(context, "车系卡片-视频:列表页");
        super.onDestroy();

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadVideos();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request is sent; for example, after the first page,
        // pageIndex goes from 1 to 2 and page 2 is posted.
        pageIndex += 1;
        loadVideos();
    }

    private void loadVideos() {
        // Shows loading, then posts the series id, page and page size taken from the fields at the
        // time of the call.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("cppDetailId", cppDetailId);
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);

        OkGo.post("http://www.autoguide.example/api/cppdetail_video.x")
                .params(params)
                .execute(new VideoListCallback(this));
    }
}
