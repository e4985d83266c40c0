/*
 * Shows a paged list of review entries under a header that holds a banner pager and a tab and
 * filter bar, with a second copy of that bar in the activity layout that acts as a sticky bar over
 * the list. Tapping a tab sets sortType, and picking an option in the lazily built filter popup
 * sets source. Either choice resets to page 1 and posts a list request whose callback object is
 * given this activity. Scroll callbacks show or hide the sticky copy, and messages with what 1,
 * sent on a 4 second delay through mHandler, drive the banner's auto play.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.KankeAssessAdBeen;
import com.eltetix.entity.KankeAssessListContentBeen;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.LogUtils;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.view.LineIndicator;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KankeAssessListActivity extends BaseAppCompatActivity
        implements XListView.IXListViewListener, KankeAdViewPagerAdapter.AdListener, AbsListView.OnScrollListener {
    /**
     * Backing list handed to KankeAssessAdapter in onCreate, so the adapter shows whatever this
     * same list object holds.
     */
    List<KankeAssessListContentBeen> contentList = new ArrayList<>();
    /**
     * Banner entries; onAdClick indexes into this list and parses each entry's action string as
     * JSON.
     */
    List<KankeAssessAdBeen> adList = new ArrayList<>();
    /**
     * One-based page number sent with each request; onRefresh sets it back to 1 and onLoadMore
     * increments it before sending.
     */
    int page = 1;
    KankeAssessAdapter adapter;
    private View headerView;
    /**
     * 头部及悬浮在listview最上面的排序栏布局
     */
    private LinearLayout headerSortLayout, stickySortLayout;
    /**
     * 头部及悬浮在listview最上面的排序栏的TextView
     */
    private TextView headerSortText, headerSelectText, headerNewsText, headerListText;
    private TextView stickySortText, stickySelectText, stickyNewsText, stickyListText;
    /**
     * Popup views are only assigned the first time showSortPopup runs, so they stay null until the
     * popup has been opened once.
     */
    private LinearLayout sortPopupAllLayout, sortPopupEditLayout, sortPopupReputationLayout, sortPopupHotLayout;
    private PopupWindow sortPopup;
    private TextView sortPopupAllText, sortPopupEditText, sortPopupReputationText, sortPopupHotText;
    /**
     * 筛选条件的对勾
     */
    private ImageView sortPopupAllCheck, sortPopupEditCheck, sortPopupReputationCheck, sortPopupHotCheck;

    /**
     * Filter value sent as "source"; -1 goes with the all option and is the starting value, while
     * the other popup options set 1, 0 or 2.
     */
    private int source = -1;
    /**
     * Tab value sent as "type": 0, 1 or 2, set by the three tab cases in onClick.
     */
    private int sortType;
    /**
     * popup的一些初始化信息
     */
    private int sortPopupWidth, sortPopupHeight;
    private LinearLayout stickyBar;
    private ImageView createButton;
    XListView listView;
    LinearLayout headerSelectBar;
    /**
     * Pixel distance compared against the list's scroll offset in onScroll; it is not assigned
     * anywhere in this class.
     */
    int scrollThreshold;
    ViewPager bannerPager;
    LineIndicator bannerIndicator;
    KankeAdViewPagerAdapter bannerAdapter;
    /**
     * Messages with what 1 are queued and removed by startAdTimer and stopAdTimer.
     */
    private Handler mHandler = new AdAutoPlayHandler(this);
    /**
     * Distance the top visible row has moved above the list's top edge, e.g. a top child at -120
     * px gives 120. Returns 0 when the list has no children yet.
     */
    private int getListScrollOffset() {
        View topChild = listView.getChildAt(0);
        return topChild == null ? 0 : -topChild.getTop();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Only two positions change the sticky bar; for any other firstVisibleItem its visibility
     * stays as it was.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        LogUtils.log("my",getListScrollOffset() + "===" + firstVisibleItem);
        // At the very top, with no offset, the header's own bar is fully in view, so the sticky
        // copy is hidden.
        if(firstVisibleItem == 0 && getListScrollOffset() == 0){
            stickyBar.setVisibility(View.GONE);
        }
        // With position 1 at the top, the sticky bar appears only once the offset passes
        // scrollThreshold plus 16 dp. For example, with scrollThreshold 300 and a density of 3, 16
        // dp is 48 px, so the offset must exceed 348.
        if(firstVisibleItem == 1) {
            if (getListScrollOffset() > scrollThreshold
                    + DensityUtil.dpToPx(context,16.0F)) {
                stickyBar.setVisibility(View.VISIBLE);
            } else {
                stickyBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Needs initViews to have run first, because every field used here is assigned there. Both
     * copies of each tab and the sort layout share this activity's onClick. Pull-to-load-more
     * starts disabled.
     */
    private void bindListeners() {
        createButton.setOnClickListener(this);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        headerSortLayout.setOnClickListener(this);
        stickySortLayout.setOnClickListener(this);
        headerSelectText.setOnClickListener(this);
        headerNewsText.setOnClickListener(this);
        headerListText.setOnClickListener(this);
        stickySelectText.setOnClickListener(this);
        stickyNewsText.setOnClickListener(this);
        stickyListText.setOnClickListener(this);
        listView.setOnScrollListener(this);
        // Registers a layout listener on the header's select bar, which gets this activity; it
        // fires after the header is laid out.
        headerSelectBar.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
        // Touches on the banner pager go to a listener that also receives this activity.
        bannerPager.setOnTouchListener(new ListTouchListener(this));
    }

    /**
     * Header views are found in the inflated header layout, and sticky views in the activity
     * layout, so each bar has its own set of views with different ids.
     */
    private void initViews() {
        headerView = LayoutInflater.from(context).inflate(R.layout.item_kanke_assess_list_listview_head, null);
        stickyBar = findView(R.id.kanke_assess_list_parent_select_ll);
        headerSelectBar = (LinearLayout) headerView.findViewById(R.id.item_kanke_assess_list_parent_select_ll);
        listView = findView(R.id.kanke_assess_list_listview);
        createButton = findView(R.id.kanke_assess_list_create);
        bannerPager = (ViewPager) headerView.findViewById(R.id.item_kanke_assess_list_viewpager);
        bannerIndicator = (LineIndicator) headerView.findViewById(R.id.item_kanke_assess_list_parent_indicator);
        headerSortLayout = (LinearLayout) headerView.findViewById(R.id.item_kanke_assess_list_parent_sort_ll);
        headerSortText = (TextView) headerView.findViewById(R.id.item_kanke_assess_list_parent_sort);
        headerSelectText = (TextView) headerView.findViewById(R.id.item_kanke_assess_list_parent_select);
        headerNewsText = (TextView) headerView.findViewById(R.id.item_kanke_assess_list_parent_news);
        headerListText = (TextView) headerView.findViewById(R.id.item_kanke_assess_list_parent_list);
        stickySortLayout = findView(R.id.kanke_assess_list_parent_sort_ll);
        stickySortText = findView(R.id.kanke_assess_list_parent_sort);
        stickySelectText = findView(R.id.kanke_assess_list_parent_select);
        stickyNewsText = findView(R.id.kanke_assess_list_parent_news);
        stickyListText = findView(R.id.kanke_assess_list_parent_list);
    }

    /**
     * Removes any pending message first, so at most one auto-play message with what 1 is queued at
     * a time, due in 4000 ms.
     */
    final void startAdTimer() {
        stopAdTimer();
        mHandler.sendEmptyMessageDelayed(1, 4000L);
    }

    /**
     * 停止广告的自动滚动
     */
    final void stopAdTimer() {
        mHandler.removeMessages(1);
    }

    /**
     * Each tab case styles both the header and sticky copies the same way, with the chosen tab red
     * and bold and the others black and normal, so the two bars always match. The header and
     * sticky ids of a tab share one case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_kanke_assess_list_parent_list:
            case R.id.kanke_assess_list_parent_list:
                sortType = 2;
                headerSelectText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                headerNewsText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                headerListText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                stickySelectText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                stickyNewsText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                stickyListText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                headerSelectText.getPaint().setFakeBoldText(false);
                headerNewsText.getPaint().setFakeBoldText(false);
                headerListText.getPaint().setFakeBoldText(true);
                stickySelectText.getPaint().setFakeBoldText(false);
                stickyNewsText.getPaint().setFakeBoldText(false);
                stickyListText.getPaint().setFakeBoldText(true);
                // Reloads from page 1 with the new sortType.
                onRefresh();
                break;
            case R.id.item_kanke_assess_list_parent_news:
            case R.id.kanke_assess_list_parent_news:
                sortType = 1;
                headerSelectText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                headerNewsText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                headerListText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                stickySelectText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                stickyNewsText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                stickyListText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                headerSelectText.getPaint().setFakeBoldText(false);
                headerNewsText.getPaint().setFakeBoldText(true);
                headerListText.getPaint().setFakeBoldText(false);
                stickySelectText.getPaint().setFakeBoldText(false);
                stickyNewsText.getPaint().setFakeBoldText(true);
                stickyListText.getPaint().setFakeBoldText(false);
                onRefresh();
                break;
            case R.id.item_kanke_assess_list_parent_select:
            case R.id.kanke_assess_list_parent_select:
                sortType = 0;
                headerSelectText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                headerNewsText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                headerListText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                stickySelectText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                stickyNewsText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                stickyListText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                headerSelectText.getPaint().setFakeBoldText(true);
                headerNewsText.getPaint().setFakeBoldText(false);
                headerListText.getPaint().setFakeBoldText(false);
                stickySelectText.getPaint().setFakeBoldText(true);
                stickyNewsText.getPaint().setFakeBoldText(false);
                stickyListText.getPaint().setFakeBoldText(false);
                onRefresh();
                break;
            // The popup is anchored to whichever sort layout was tapped, so it drops down under
            // the visible bar.
            case R.id.item_kanke_assess_list_parent_sort_ll:
                showSortPopup(headerSortLayout);
                break;
            case R.id.kanke_assess_list_parent_sort_ll:
                showSortPopup(stickySortLayout);
                break;
            case R.id.kanke_assess_list_create:
                startActivity(new Intent(context, CreateKankeAssessActivity.class));
                break;
            // The popup option cases can only be reached after showSortPopup has built the popup,
            // so its views and sortPopup are non-null here. Each case sets source, moves the check
            // mark and red text to the chosen row, copies its label into both sort texts, closes
            // the popup and reloads.
            case R.id.pop_kanke_all_layout:
                source = -1;
                sortPopupAllText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                sortPopupEditText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupReputationText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupHotText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupAllCheck.setVisibility(View.VISIBLE);
                sortPopupEditCheck.setVisibility(View.INVISIBLE);
                sortPopupReputationCheck.setVisibility(View.INVISIBLE);
                sortPopupHotCheck.setVisibility(View.INVISIBLE);
                headerSortText.setText("全部");
                stickySortText.setText("全部");
                if (sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                onRefresh();
                break;
            case R.id.pop_kanke_edit_layout:
                // Records an analytics event before the filter changes.
                StatService.onEvent(context,"TEsort-Editor", "点击编辑精测筛选");
                source = 1;
                sortPopupAllText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupEditText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                sortPopupReputationText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupHotText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupAllCheck.setVisibility(View.INVISIBLE);
                sortPopupEditCheck.setVisibility(View.VISIBLE);
                sortPopupReputationCheck.setVisibility(View.INVISIBLE);
                sortPopupHotCheck.setVisibility(View.INVISIBLE);
                headerSortText.setText("编辑精测");
                stickySortText.setText("编辑精测");
                if (sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                onRefresh();
                break;
            case R.id.pop_kanke_reputation_layout:
                StatService.onEvent(context,"TEsort-User", "点击用户口碑筛选");
                source = 0;
                sortPopupAllText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupEditText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupReputationText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                sortPopupHotText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupAllCheck.setVisibility(View.INVISIBLE);
                sortPopupEditCheck.setVisibility(View.INVISIBLE);
                sortPopupReputationCheck.setVisibility(View.VISIBLE);
                sortPopupHotCheck.setVisibility(View.INVISIBLE);
                headerSortText.setText("用户口碑");
                stickySortText.setText("用户口碑");
                if (sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                onRefresh();
                break;
            case R.id.pop_kanke_hot_layout:
                StatService.onEvent(context,"TEsort-Hot", "点击热门评测筛选");
                source = 2;
                sortPopupAllText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupEditText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupReputationText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                sortPopupHotText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                sortPopupAllCheck.setVisibility(View.INVISIBLE);
                sortPopupEditCheck.setVisibility(View.INVISIBLE);
                sortPopupReputationCheck.setVisibility(View.INVISIBLE);
                sortPopupHotCheck.setVisibility(View.VISIBLE);
                headerSortText.setText("热门评测");
                stickySortText.setText("热门评测");
                if (sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                onRefresh();
                break;
        }
    }

    /**
     * Order matters here: views must exist before listeners are bound, and the header is added
     * before setAdapter. Calling onClick with headerSelectText runs the sortType 0 tab case, which
     * sets the first tab styling and sends the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanke_assess_list);
        initViews();
        bindListeners();
        listView.addHeaderView(headerView);
        bannerPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_28_dip));
        adapter = new KankeAssessAdapter(context, contentList);
        listView.setAdapter(adapter);
        // headerSelectText's id matches the item_kanke_assess_list_parent_select case.
        onClick(headerSelectText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.kanke_assess_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item opens SearchActivity; any other item falls through to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.kanke_assess_list_search) {
            startActivity(new Intent(context, SearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the list's pull-to-refresh and by every tab or filter change. It only resets the
     * page, and the request itself is sent by initToolbar.
     */
    @Override
    public void onRefresh() {
        page = 1;
        initToolbar();
    }

    /**
     * Sends the list request, not toolbar setup: it shows the loading state, then posts uid,
     * source, type, page and a fixed pageSize of 10. The response goes to an AssessListCallback
     * that holds this activity.
     */
    public void initToolbar() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("source", source);
        params.put("type", sortType);
        params.put("page", page);
        params.put("pageSize", 10);
        com.lzy.okgo.OkGo.post("http://www.api.example/svc/kkreview_getlist.x")
                .params(params)
                .execute(new AssessListCallback(this));
    }

    /**
     * Increments the page before sending, so after the first load a load-more call requests page
     * 2.
     */
    @Override
    public void onLoadMore() {
        page++;
        initToolbar();
    }


    /**
     * Builds the popup on the first call and shows it. Later calls toggle it, closing it if it is
     * showing and reopening it otherwise, so tapping the sort bar twice closes it.
     */
    private void showSortPopup(View anchor) {
        if (sortPopup == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.pop_kanke, null);
            sortPopupAllLayout = (LinearLayout) layout.findViewById(R.id.pop_kanke_all_layout);
            sortPopupEditLayout = (LinearLayout) layout.findViewById(R.id.pop_kanke_edit_layout);
            sortPopupReputationLayout = (LinearLayout) layout.findViewById(R.id.pop_kanke_reputation_layout);
            sortPopupHotLayout = (LinearLayout) layout.findViewById(R.id.pop_kanke_hot_layout);
            sortPopupAllText = (TextView) layout.findViewById(R.id.pop_kanke_all);
            sortPopupEditText = (TextView) layout.findViewById(R.id.pop_kanke_edit);
            sortPopupReputationText = (TextView) layout.findViewById(R.id.pop_kanke_reputation);
            sortPopupHotText = (TextView) layout.findViewById(R.id.pop_kanke_hot);
            sortPopupAllCheck = (ImageView) layout.findViewById(R.id.pop_kanke_all_gou);
            sortPopupEditCheck = (ImageView) layout.findViewById(R.id.pop_kanke_edit_gou);
            sortPopupReputationCheck = (ImageView) layout.findViewById(R.id.pop_kanke_reputation_gou);
            sortPopupHotCheck = (ImageView) layout.findViewById(R.id.pop_kanke_hot_gou);
            sortPopupAllLayout.setOnClickListener(this);
            sortPopupEditLayout.setOnClickListener(this);
            sortPopupReputationLayout.setOnClickListener(this);
            sortPopupHotLayout.setOnClickListener(this);
            // The popup is focusable, and a background drawable is set so that PopupWindow can
            // dismiss it on an outside touch.
            sortPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sortPopup.setBackgroundDrawable(new BitmapDrawable());
            //measure之后可以得到popup的宽高
            layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            sortPopupWidth = layout.getMeasuredWidth();
            sortPopupHeight = layout.getMeasuredHeight();
            // The x offset is minus the absolute width difference. With a 300 px popup under a 200
            // px anchor, x is -100, which lines up the right edges. If the popup were 100 px wide
            // it would also be -100, so the popup always moves left. The -10 y offset lifts it
            // slightly over the anchor.
            sortPopup.showAsDropDown(anchor, -Math.abs(sortPopupWidth - anchor.getWidth()), -10);
        } else if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            sortPopup.showAsDropDown(anchor, -Math.abs(sortPopupWidth - anchor.getWidth()), -10);
        }
    }
    /**
     * Sets the screen title and hides the line under the toolbar.
     */
    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setTitle("侃客测评");
        hideToolbarLine();
    }
    /**
     * Banner images are loaded with rounded corners whose radius is the ui_4_dip dimension.
     */
    @Override
    public void loadImage(String url, ImageView banner) {
        ImageLoadUtils.displayRounded(banner, url, getResources().getDimensionPixelOffset(R.dimen.ui_4_dip));
    }

    /**
     * The position is wrapped with the list size, so positions beyond the list map back into it.
     * For example, with 3 ads position 7 opens entry 1. If the entry's action string is not valid
     * JSON or has no "id", the exception is printed and nothing opens.
     */
    @Override
    public void onAdClick(int position, View view) {
        StatService.onEvent(context, "TE_clickBanner", "点击banner");
        try {
            Intent i = new Intent(context, KankeAssessDetailActivity.class);
            i.putExtra("id", new JSONObject(adList.get(position % adList.size()).action).getString("id"));
            startActivity(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
