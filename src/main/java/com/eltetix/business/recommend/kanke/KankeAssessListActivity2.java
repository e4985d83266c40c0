/*
 * Shows the review list screen: an advert carousel above a second pager of three review-list
 * fragments, switched by three tab labels, plus a sort popup whose choice is broadcast as a source
 * value on the action the fragments register for. onCreate binds views and listeners, sets up the
 * toolbar and list pager, then loadAdverts posts a request whose KankeAssessListCallback fills
 * adverts, builds the carousel adapter and starts auto-scroll. The handler and the callback both
 * work directly on this activity's package-visible fields, so adapter, adViewPager, indicator,
 * adverts and context are shared state between the three classes.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.business.search.SearchViewPagerAdapter;
import com.eltetix.entity.KankeAssessAdBeen;
import com.eltetix.util.StatusBarUtils;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.view.AppManager;
import com.eltetix.view.LineIndicator;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the carousel adapter's AdListener, so the adapter calls back into loadImage for each
 * advert image and onAdClick for taps.
 */
public class KankeAssessListActivity2 extends AppCompatActivity implements View.OnClickListener ,KankeAdViewPagerAdapter.AdListener{
    private android.support.v7.widget.Toolbar toolbar;
    private ActionBar actionBar;
    /**
     * Assigned to this in onCreate before setupToolbar, which reads it; the callback also hands it
     * to the carousel adapter.
     */
    Context context;
    ViewPager adViewPager;
    LineIndicator indicator;
    /**
     * Stays null until the advert request succeeds; the handler calls getCount on it, which is why
     * auto-scroll is only started from the callback after the adapter is set.
     */
    KankeAdViewPagerAdapter adapter;
    TextView selectText, newsText, listText;
    private ImageView createButton;
    private LinearLayout allLayout, editLayout, reputationLayout, hotLayout;
    /**
     * Cleared and refilled by the callback on each successful response; onAdClick reads advert
     * actions from it by position.
     */
    List<KankeAssessAdBeen> adverts = new ArrayList<>();
    /**
     * Holds this activity and is the target of the what-1 carousel messages that startAutoScroll
     * posts.
     */
    private Handler mHandler = new KankeAssessHandler(this);
    public AppBarLayout appBarLayout;
    /**
     * Needs bindViews to have run first, since every view touched here is looked up there; the
     * popup options get this listener later, in showSortPopup.
     */
    private void bindListeners() {
        createButton.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        selectText.setOnClickListener(this);
        newsText.setOnClickListener(this);
        listText.setOnClickListener(this);
        adViewPager.setOnTouchListener(new PauseOnTouchListener(this));
    }

    /**
     * setSupportActionBar must come before getSupportActionBar so the returned action bar wraps
     * the toolbar; the title is set even when the layout has no toolbar.
     */
    private void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.title_black));
            toolbar.setTitleTextAppearance(context, R.style.ToolbarTitle);
            toolbar.setNavigationIcon(R.drawable.icon_back);
        }
        setTitle("侃客测评");
    }


    private void bindViews() {
        appBarLayout=(AppBarLayout) findViewById(R.id.kanke_assess_appbarlayout);
        toolbar = (Toolbar) findViewById(R.id.kanke_list_toolbar);
        createButton = (ImageView) findViewById(R.id.kanke_assess_list_create);
        adViewPager = (ViewPager) findViewById(R.id.item_kanke_assess_list_viewpager);
        indicator = (LineIndicator) findViewById(R.id.item_kanke_assess_list_parent_indicator);
        listViewPager = (ViewPager) findViewById(R.id.kanke_assess_list_viewpager);
        sortLayout = (LinearLayout) findViewById(R.id.item_kanke_assess_list_parent_sort_ll);
        sortText = (TextView) findViewById(R.id.item_kanke_assess_list_parent_sort);
        selectText = (TextView) findViewById(R.id.item_kanke_assess_list_parent_select);
        newsText = (TextView) findViewById(R.id.item_kanke_assess_list_parent_news);
        listText = (TextView) findViewById(R.id.item_kanke_assess_list_parent_list);
    }

    private ViewPager listViewPager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Page order defines the tabs: indexes 0, 1 and 2 hold fragments of type 0, 1 and 2, all with
     * source -1, and onClick selects pages by these indexes. An offscreen limit of 3 with only
     * three pages keeps every fragment alive while switching tabs.
     */
    private void setupViewPager() {
        fragments.add(KankeAssessListFragment.newInstance(-1, 0));
        fragments.add(KankeAssessListFragment.newInstance(-1, 1));
        fragments.add(KankeAssessListFragment.newInstance(-1, 2));
        SearchViewPagerAdapter adpter = new SearchViewPagerAdapter(getSupportFragmentManager(), fragments);
        listViewPager.setAdapter(adpter);
        listViewPager.setOffscreenPageLimit(3);
        listViewPager.addOnPageChangeListener(new TabColorPageListener(this));
    }



    /**
     * overridePendingTransition only takes effect right after finish or startActivity, so the exit
     * animation is applied after super.finish; the home button also goes through here.
     */
    @Override
    public void finish() {
        super.finish();
        exitAnimation();
    }



    /**
     * Removing any pending message first keeps a single chain running; two chains would each
     * advance the pager, giving two page turns per 4 s instead of one.
     */
    final void startAutoScroll() {
        stopAutoScroll();
        mHandler.sendEmptyMessageDelayed(1, 4000L);
    }

    /**
     * Removes only queued what-1 messages, which ends the cycle because each message is what
     * schedules the next.
     */
    final void stopAutoScroll() {
        mHandler.removeMessages(1);
    }

    public void exitAnimation() {
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
    /**
     * Requests the first page of 10 with fixed values uid 0, source -1 and type 0 on the same
     * endpoint the list fragments use; the response arrives asynchronously in
     * KankeAssessListCallback, which keeps only its adverts.
     */
    public void loadAdverts(){

            HttpParams params = new HttpParams();
            params.put("uid", 0);
            params.put("source", -1);
            params.put("type", 0);
            params.put("page", 1);
            params.put("pageSize", 10);

            OkGo.post("http://www.autoportal.example/app/kkreview_getlist.x")
                    .params(params)
                    .execute(new KankeAssessListCallback(this));    }


    public void enterAnimation() {
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    @Override
    public void onClick(View v) {
        // Built on every click but sent only by the four sort options, each with its own source
        // value: all -1, reputation 0, edit 1, hot 2.
        Intent refreshIntent = new Intent("com.kanke.assess.list");
        switch (v.getId()) {
            case R.id.kanke_assess_list_create:
                Intent intent = new Intent(context, CreateKankeAssessActivity.class);
                startActivity(intent);
                break;
            case R.id.item_kanke_assess_list_parent_sort_ll:
                showSortPopup(sortLayout);
                break;
            case R.id.item_kanke_assess_list_parent_select:
                // Tab indexes match the fragment order from setupViewPager; only the second and
                // third tabs log a statistics event.
                listViewPager.setCurrentItem(0);//精选
                break;
            case R.id.item_kanke_assess_list_parent_news:
                StatService.onEvent(context, "Test_Newest", "移动端-测评-最新");
                listViewPager.setCurrentItem(1);
                break;
            case R.id.item_kanke_assess_list_parent_list:
                StatService.onEvent(context, "Test_List", "移动端-测评-榜单");
                listViewPager.setCurrentItem(2);
                break;
            // Each sort option runs the same steps: colour its own text red and show its check,
            // reset the other three, copy its label into the sort text, close the popup and
            // broadcast its source. These popup fields are non-null here because showSortPopup,
            // which fills them, is also the only place these ids get this listener.
            case R.id.pop_kanke_hot_layout:
                allText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                editText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                reputationText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                hotText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                allCheck.setVisibility(View.INVISIBLE);
                editCheck.setVisibility(View.INVISIBLE);
                reputationCheck.setVisibility(View.INVISIBLE);
                hotCheck.setVisibility(View.VISIBLE);
                sortText.setText("热门评测");
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                refreshIntent.putExtra("source", 2);
                sendBroadcast(refreshIntent);
                break;
            case R.id.pop_kanke_reputation_layout:
                allText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                editText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                reputationText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                hotText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                allCheck.setVisibility(View.INVISIBLE);
                editCheck.setVisibility(View.INVISIBLE);
                reputationCheck.setVisibility(View.VISIBLE);
                hotCheck.setVisibility(View.INVISIBLE);
                sortText.setText("用户口碑");

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                refreshIntent.putExtra("source", 0);
                sendBroadcast(refreshIntent);
                break;
            case R.id.pop_kanke_edit_layout:
                allText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                editText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                reputationText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                hotText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                allCheck.setVisibility(View.INVISIBLE);
                editCheck.setVisibility(View.VISIBLE);
                reputationCheck.setVisibility(View.INVISIBLE);
                hotCheck.setVisibility(View.INVISIBLE);
                sortText.setText("编辑精测");
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                refreshIntent.putExtra("source", 1);
                sendBroadcast(refreshIntent);
                break;
            case R.id.pop_kanke_all_layout:
                allText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                editText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                reputationText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                hotText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                allCheck.setVisibility(View.VISIBLE);
                editCheck.setVisibility(View.INVISIBLE);
                reputationCheck.setVisibility(View.INVISIBLE);
                hotCheck.setVisibility(View.INVISIBLE);
                sortText.setText("全部");
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                refreshIntent.putExtra("source", -1);
                sendBroadcast(refreshIntent);
                break;
        }

    }

    /**
     * Order matters: the layout must be set before bindViews, views bound before bindListeners,
     * and context assigned before setupToolbar reads it. The advert request goes last because its
     * callback uses the views bound here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanke_assess_list2);
        enterAnimation();
        StatService.onPageStart(this, "侃客测评");
        AppManager.getInstance().addActivity(this);
        // On KitKat and later the translucent-status flag is OR-ed into the window's existing
        // flags, keeping the others set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        StatusBarUtils.setStatusBarColor2(this, R.color.white);
        StatusBarUtils.applyDarkStatusBarIcons(this);
        context = this;
        bindViews();
        bindListeners();
        setupToolbar();

            setupViewPager();
        int pageMargin=getResources().getDimensionPixelOffset(R.dimen.ui_28_dip);
        adViewPager.setPageMargin(pageMargin);



        loadAdverts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.kanke_assess_list_menu, menu);
        return true;
    }
    /**
     * Stopping auto-scroll removes the queued message so the handler no longer drives the pager
     * once the screen is gone, and a showing popup is dismissed so its window does not outlive the
     * activity; onPageEnd pairs the onPageStart in onCreate.
     */
    @Override
    protected void onDestroy() {
        stopAutoScroll();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        StatService.onPageEnd(context, "侃客测评");
        super.onDestroy();
    }

    /**
     * Home finishes the screen, which plays the exit animation through the finish override; home
     * and search return true, while other items, including write after it starts the creation
     * screen, go on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.kanke_assess_list_write:
                StatService.onEvent(context, "Test_CreTest", "移动端-测评-创建测评点击");
                Intent intent = new Intent(context, CreateKankeAssessActivity.class);
                startActivity(intent);
                break;
            case R.id.kanke_assess_list_search:
                Intent intent1 = new Intent(context, SearchActivity.class);
                startActivity(intent1);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Measured once when the popup is first built and reused to place it on every later show.
     */
    private int popupWidth, popupHeight;
    private PopupWindow popupWindow;
    private TextView editText, hotText, reputationText, allText;
    private ImageView editCheck, hotCheck, reputationCheck, allCheck;
    private TextView sortText;
    private LinearLayout sortLayout;
    /**
     * Inflates the popup only on the first call and wires its four options to this activity; later
     * calls toggle it between shown and dismissed.
     */
    private void showSortPopup(View v) {
        if (popupWindow == null) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) context
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.pop_kanke, null);
            allLayout = (LinearLayout) popupView.findViewById(R.id.pop_kanke_all_layout);
            editLayout = (LinearLayout) popupView.findViewById(R.id.pop_kanke_edit_layout);
            reputationLayout = (LinearLayout) popupView.findViewById(R.id.pop_kanke_reputation_layout);
            hotLayout = (LinearLayout) popupView.findViewById(R.id.pop_kanke_hot_layout);
            allText = (TextView) popupView.findViewById(R.id.pop_kanke_all);
            editText = (TextView) popupView.findViewById(R.id.pop_kanke_edit);
            reputationText = (TextView) popupView.findViewById(R.id.pop_kanke_reputation);
            hotText = (TextView) popupView.findViewById(R.id.pop_kanke_hot);
            allCheck = (ImageView) popupView.findViewById(R.id.pop_kanke_all_gou);
            editCheck = (ImageView) popupView.findViewById(R.id.pop_kanke_edit_gou);
            reputationCheck = (ImageView) popupView.findViewById(R.id.pop_kanke_reputation_gou);
            hotCheck = (ImageView) popupView.findViewById(R.id.pop_kanke_hot_gou);
            allLayout.setOnClickListener(this);
            editLayout.setOnClickListener(this);
            reputationLayout.setOnClickListener(this);
            hotLayout.setOnClickListener(this);
            popupWindow = new PopupWindow(
                    popupView,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    true);
            // A background drawable is set so that, together with the focusable flag passed above,
            // touches outside the popup and the back key dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The popup view has not been laid out yet, so it is measured with UNSPECIFIED specs
            // to get its natural size.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWidth = popupView.getMeasuredWidth();
            popupHeight = popupView.getMeasuredHeight();
            // The x offset is minus the absolute size difference: when the popup is wider, e.g.
            // 300 px under a 200 px anchor, it moves 100 px left so the right edges line up; y of
            // -10 overlaps the anchor by 10 px.
            popupWindow.showAsDropDown(v, -Math.abs(popupWidth - v.getWidth()), -10);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(v, -Math.abs(popupWidth - v.getWidth()), -10);
            }
        }

    }


    /**
     * Called by the carousel adapter for each advert; the image is drawn with corners rounded by
     * the ui_4_dip dimension.
     */
    @Override
    public void loadImage(String url, ImageView imageView) {
        ImageLoadUtils.displayRounded(imageView,url,getResources().getDimensionPixelOffset(R.dimen.ui_4_dip));
    }

    /**
     * The position is taken modulo the advert count, so a pager position past the list maps back
     * onto it, e.g. position 7 with 3 adverts opens advert 1. The advert's action string is parsed
     * as JSON and its id passed to the detail screen; invalid JSON or a missing id is caught and
     * logged, and nothing opens.
     */
    @Override
    public void onAdClick(int position,View view) {
        try {

            Intent intent = new Intent(context, KankeAssessDetailActivity.class);
            JSONObject object=new JSONObject(adverts.get(position%adverts.size()).action);
            intent.putExtra("id",object.getString("id"));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
