/*
 * Lists videos page by page under a horizontal strip of tags. Tags come from the saved
 * NewsAllSearchData JSON list, or from a built-in default list that is then saved. Clicking a tag
 * moves it to the front, saves the new order and opens NewSortListActivity for that tag. The video
 * list sits in an XListView: refresh resets page to 1 and load-more increments it, and both then
 * call initToolbar, which posts the page number to the video-list endpoint.
 */
package com.eltetix.business.recommend.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.VideoListBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseAppCompatActivity implements SearchResultAdapter.SearchItemListener, XListView.IXListViewListener {

    private RecyclerView recyclerView;
    XListView listView;
    private SearchResultAdapter tagAdapter;
    /**
     * The adapter is built on this same list, so reordering it in place and calling
     * notifyDataSetChanged updates the strip.
     */
    private List<String> tagList = new ArrayList<>();
    VideoListAdapter videoAdapter;
    /**
     * Given to VideoListAdapter in onCreate; the adapter shows whatever this list holds.
     */
    List<VideoListBeen> videoList = new ArrayList<>();

    /**
     * Page number sent with each list request, starting at 1.
     */
    int page = 1;

    private void bindViews() {
        recyclerView = findView(R.id.video_list_recyclerview);
        listView = findView(R.id.video_list_listview);
    }

    /**
     * Appends twelve built-in tags and saves them as JSON, so later launches take the saved-list
     * branch of setupTags instead.
     */
    private void defaultTags() {
        tagList.add("资讯");
        tagList.add("车委会");
        tagList.add("凹凸榜");
        tagList.add("面对面");
        tagList.add("千城特卖汇");
        tagList.add("新车");
        tagList.add("约驾");
        tagList.add("侃车邦");
        tagList.add("90车语");
        tagList.add("醉美乡村");
        tagList.add("对手");
        tagList.add("反光镜");
        utilHelper.putString("NewsAllSearchData", JSON.toJSONString(tagList));
    }

    private void setupListView() {
        listView.setXListViewListener(this);
        // Load-more starts disabled, so onLoadMore cannot fire until it is turned on.
        listView.setPullLoadEnable(false);
    }

    private void setupTags() {
        /**百度统计*/
        StatService.onEvent(context, "Video_Label", "移动端-视频-标签点击");
        // Both branches fill tagList before the adapter is built from it.
        if (utilHelper.getString("NewsAllSearchData") == "") {
            defaultTags();
        } else {
            tagList.addAll(JSON.parseArray(utilHelper.getString("NewsAllSearchData"), String.class));
        }
        // A horizontal LinearLayoutManager turns the RecyclerView into a single scrolling row of
        // tags.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagAdapter = new SearchResultAdapter(context, tagList, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tagAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        /**百度统计*/
        StatService.onPageStart(context, "视频纷享");
        bindViews();
        // The list and tag strip are set up and the adapter is attached before initToolbar sends
        // the first request for page 1.
        setupListView();
        setupTags();
        videoAdapter = new VideoListAdapter(context, videoList);
        listView.setAdapter(videoAdapter);
        initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_list_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        /**百度统计*/
        StatService.onPageEnd(context, "视频纷享");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.video_list_search:
                Intent searchIntent = new Intent(context, SearchActivity.class);
                startActivity(searchIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        // Pulling to refresh starts over from page 1 rather than reloading the current page.
        page = 1;
        initToolbar();
    }

    /**
     * Shows the loading indicator and posts the current page number; VideoListCallback handles the
     * reply.
     */
    public void initToolbar() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("page", page);
        OkGo.post("http://www.videoportal.example/news/getVideoList.x")
                .params(params)
                .execute(new VideoListCallback(this));
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setTitle("视频纷享");
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so after page 1 the next load asks for page 2.
        page++;
        initToolbar();
    }


    @Override
    public void onItemClick(int position) {
        /**百度统计*/
        StatService.onEvent(context, "Videos_MainLabel", "点击视频主标签");
        // Moves the clicked tag to the front: for [A, B, C], clicking position 2 gives [C, A, B].
        // The strip scrolls to 0 so the moved tag is visible, and the saved order keeps it first
        // on the next launch.
        String AA = tagList.get(position);
        tagList.remove(position);
        tagList.add(0, AA);
        tagAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        utilHelper.putString("NewsAllSearchData", JSON.toJSONString(tagList));
        Intent intent = new Intent(context, NewSortListActivity.class);
        intent.putExtra("content", AA);
        startActivity(intent);
    }
}
