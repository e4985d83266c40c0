/*
 * Shows a news screen with a three-page ViewPager, switched by three tab layouts, above a
 * horizontal row of label chips. Labels are read as a JSON string array stored under
 * "NewsAllSearchData"; when nothing is stored, a fixed default list is used and saved. Tapping a
 * label moves it to the front, saves the new order and opens NewSortListActivity with that label
 * as the "content" extra. onCreate must find the views before it wires listeners and builds the
 * pager and label row, because those steps read the view fields.
 */
package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for its back, search and tab views, routed through onClick. It is
 * also the tag-click listener handed to the label adapter.
 */
public class NewsAllListActivity extends BaseAppCompatActivity
        implements SearchTagAdapter.OnSearchTagClickListener {

    RecyclerView labelRecyclerView;
    private SearchTagAdapter labelAdapter;
    /**
     * The order of this list is the order shown in the row and the order written back to storage.
     */
    private List<String> labels = new ArrayList<>();

    private ViewPager viewPager;
    /**
     * The order of this list sets the page indices 0, 1 and 2 that onClick jumps to.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private NewsAllListViewPagerAdapter pagerAdapter;
    private NewsAllListFragment allListFragment;
    private RelativeLayout selectedLayout, listLayout, kankeLayout;
    private ImageView backButton, searchButton;
    TextView selectedTab, listTab, kankeTab;
    View indicatorLine;
    ImageView tabImage;
    int detailWidth;
    int labelWidth;
    int currentPage;

    private void setClickListeners() {
        // Every view passes this activity, so all five clicks arrive in onClick. Call this only
        // after findViews, or the fields are still null.
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        selectedLayout.setOnClickListener(this);
        listLayout.setOnClickListener(this);
        kankeLayout.setOnClickListener(this);
    }

    private void initLabelList() {
        StatService.onEvent(context, "News_Label", "移动端-资讯-标签点击");
        // The empty-string check chooses between the default list and the stored JSON array.
        if (utilHelper.getString("NewsAllSearchData") == "") {
            loadDefaultLabels();
        } else {
            // addAll appends rather than replaces, so labels must be empty here. Running this
            // twice would duplicate every entry.
            labels.addAll(JSON.parseArray(utilHelper.getString("NewsAllSearchData"), String.class));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the labels out in one sideways-scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelAdapter = new SearchTagAdapter(context, labels, this);
        labelRecyclerView.setLayoutManager(layoutManager);
        labelRecyclerView.setAdapter(labelAdapter);
        labelRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadDefaultLabels() {
        labels.add("资讯");
        labels.add("车委会");
        labels.add("凹凸榜");
        labels.add("面对面");
        labels.add("千城特卖汇");
        labels.add("新车");
        labels.add("约驾");
        labels.add("侃车邦");
        labels.add("90车语");
        labels.add("醉美乡村");
        labels.add("对手");
        labels.add("反光镜");
        // The defaults are saved at once, so later launches take the stored-JSON branch and keep
        // any reordering.
        utilHelper.putString("NewsAllSearchData", JSON.toJSONString(labels));
    }

    private void findViews() {
        backButton = this.findView(R.id.news_all_list_viewpager_back);
        searchButton = this.findView(R.id.news_all_list_viewpager_search);
        selectedLayout = this.findView(R.id.news_all_list_viewpager_selected_layout);
        listLayout = this.findView(R.id.news_all_list_viewpager_list_layout);
        kankeLayout = this.findView(R.id.news_all_list_viewpager_kanke_layout);
        selectedTab = this.findView(R.id.news_all_list_viewpager_selected);
        listTab = this.findView(R.id.news_all_list_viewpager_list);
        kankeTab = this.findView(R.id.news_all_list_viewpager_kanke);
        indicatorLine = this.findView(R.id.news_all_list_line);
        labelRecyclerView = this.findView(R.id.news_all_list_recyclerview);
        viewPager = this.findView(R.id.news_all_list_viewpager);
        tabImage = this.findView(R.id.news_all_list_viewpager_tab);
    }

    private void initViewPager() {
        allListFragment = new NewsAllListFragment();
        fragments.add(new NewsAllListFragment());
        fragments.add(new NewsListFragment());
        fragments.add(new NewsKankeFragment());

        pagerAdapter = new NewsAllListViewPagerAdapter(super.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // The three tab ids map to pages 0, 1 and 2, matching the fragment order in initViewPager.
        // Only the second and third tabs log a stat event.
        switch (v.getId()) {
            case R.id.news_all_list_viewpager_selected_layout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.news_all_list_viewpager_list_layout:
                StatService.onEvent(context, "News_List", "移动端-资讯-榜单");
                viewPager.setCurrentItem(1);
                break;
            case R.id.news_all_list_viewpager_kanke_layout:
                StatService.onEvent(context, "News_Customer", "移动端-资讯-侃客");
                viewPager.setCurrentItem(2);
                break;
            case R.id.news_all_list_viewpager_back:
                this.finish();
                break;
            case R.id.news_all_list_viewpager_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_all_list);

        findViews();
        setClickListeners();

        // Converts 128 dp to pixels for the current screen density.
        labelWidth = DensityUtil.dip2px(context, 128.0F);

        initViewPager();
        initLabelList();
    }

    @Override
    public void onTagClick(int position) {
        StatService.onEvent(context, "News_MainLabel", "点击资讯主标签");
        // The name is read before remove, because removing shifts the later indices down by one.
        String name = labels.get(position);
        labels.remove(position);
        labels.add(0, name);
        labelAdapter.notifyDataSetChanged();
        labelRecyclerView.scrollToPosition(0);
        utilHelper.putString("NewsAllSearchData", JSON.toJSONString(labels));
        Intent intent = new Intent(context, NewSortListActivity.class);
        intent.putExtra("content", name);
        startActivity(intent);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        // The action bar is hidden because the layout provides its own back and search buttons.
        actionBar.hide();
        hideToolbarLine();
    }
}
