/*
 * Shows paged reviews for one model detail id, with rating and tag headers on top of a
 * pull-to-refresh list. Every load is a POST built from five filters: cppDetailId, page, tagId
 * (sent as "tid"), source and carDetailId. onRefresh resets page to 1 and onLoadMore advances it,
 * and both call loadComments, whose response goes to PraiseInfoCallback. A sort popup changes
 * source and refreshes. A bottom dialog either lists car styles, loaded through
 * PraiseCarInfoCallback, whose child pick sets carDetailId and auto-refreshes, or shows the tags
 * from carMouth. Page statistics start in onCreateView and end in onDestroy under the same label.
 */
package com.eltetix.business.inselect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.inselect.adapter.CarMouthListAdapter;
import com.eltetix.business.inselect.adapter.MouthTagAdapter;
import com.eltetix.entity.AllCarInfo;
import com.eltetix.entity.CarMouthBean;
import com.eltetix.entity.CarMouthListBean;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for refresh and load-more, for child clicks in the car-style dialog,
 * and for scrolling, which toggles the pinned filter bar.
 */
public class PraiseFragment extends BaseV4Fragment implements XListView.IXListViewListener, ExpandableListView.OnChildClickListener, AbsListView.OnScrollListener {

    /**
     * Replaced on every showDetailDialog call; the close handlers and onChildClick dismiss
     * whichever dialog was created last.
     */
    Dialog dialog;
    private int cppDetailId;
    private String aliasName;
    XListView listView;
    private LinearLayout headSelectLayout, selectLayout;
    private TextView mouthLabel, mouthTopLabel;
    private LinearLayout headLayout, downLayout;
    LinearLayout lookMoreLayout;
    private PopupWindow sortPopup;
    private int popupWidth, popupHeight;
    private TextView allText, editText, reputationText, hotText;
    private ImageView allCheck, editCheck, reputationCheck, hotCheck;
    private LinearLayout allLayout, editLayout, reputationLayout, hotLayout, dialogTitleLayout;
    TextView scoreText, praiseCountText;
    TagFlowLayout commentFlowLayout;
    private TagFlowLayout labFlowLayout;
    MouthTagAdapter labAdapter;
    RatingBar scoreBar;
    /**
     * Its tags build the tag dialog, so it must be non-null when showDetailDialog(1) runs.
     */
    CarMouthBean carMouth;
    ExpandableListView praiseList;
    /**
     * Holds car styles as groups of children; onChildClick indexes it by group position and then
     * by child position.
     */
    AllCarInfo carInfo;
    CarsInformationsActivity informationsActivity;
    RelativeLayout praiseTitleLayout;

    private View dividerLine;
    List<CarMouthListBean> mouthList = new ArrayList<>();
    CarMouthListAdapter commentAdapter;
    /**
     * Sent as the car-style filter with every review request; "0" is the starting value, and
     * onCreateView sets it again.
     */
    private String carDetailId = "0";
    /**
     * 页数
     */
    int page = 1, pageSize = 20;

    /**
     * 全部：-1 编辑精测：1 热门评测：2 用户口碑：0
     */
    private int source = -1;
    /**
     * Sent as "tid" and starts at 0; the tag dialog receives it as the current selection.
     */
    int tagId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with onPageEnd in onDestroy; the two labels must match for the statistics page to
        // close.
        StatService.onPageStart(context, "车系卡片-口碑:列表页");
        cppDetailId = getArguments().getInt("cppDetailId", 0);
        aliasName = getArguments().getString("alias_name");
        // Resetting here means a recreated view starts without a car-style filter, even if this
        // instance picked one earlier.
        carDetailId = "0";
        View view = inflater.inflate(R.layout.fragment_praise, container, false);
        listView = findView(view, R.id.xlv_car_mouth);
        headSelectLayout = findView(view, R.id.ll_mouth_head_select);
        mouthLabel = findView(view, R.id.tv_mouth_lab);
        dividerLine = findView(view, R.id.view_line);
        // Both headers are added before setAdapter. Their positions in the list decide the
        // threshold that onScroll checks.
        listView.addHeaderView(createHeadView());
        listView.addHeaderView(createFilterView());
        commentAdapter = new CarMouthListAdapter(context, mouthList);
        listView.setAdapter(commentAdapter);
        listView.setXListViewListener(this);
        // Loads the first page right away with the default filters: all sources, tag 0 and car
        // style "0".
        onRefresh();
        listView.setOnScrollListener(this);

        configureTitleBar();

        bindClickListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        StatService.onPageEnd(context, "车系卡片-口碑:列表页");
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from the first page, whatever page was loaded before.
        page = 1;
        loadComments();
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting, so after the first page the next call asks for page 2.
        page++;
        loadComments();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Once the first visible item index reaches 2, the in-list filter row has scrolled past.
        // The copy outside the list and its divider are then shown. At 0 or 1 they are hidden
        // again.
        if (firstVisibleItem >= 2) {
            headSelectLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            headSelectLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the rating and comment-tag header. Only one comment tag can be selected at a time.
     */
    private View createHeadView() {
        View headView = View.inflate(context, R.layout.car_mouth_head, null);
        scoreBar = findView(headView, R.id.rb_yellow_star);
        scoreText = findView(headView, R.id.tv_star_score);
        commentFlowLayout = findView(headView, R.id.clv_mouth_comment);
        lookMoreLayout = findView(headView, R.id.ll_look_more);
        headLayout = findView(headView, R.id.ll_head);
        downLayout = findView(headView, R.id.ll_head_down);
        commentFlowLayout.setMaxSelectCount(1);

        return headView;
    }

    /**
     * Inflates the in-list filter row whose label mirrors mouthLabel.
     */
    private View createFilterView() {
        View filterView = View.inflate(context, R.layout.car_mouth_2_item, null);
        selectLayout = findView(filterView, R.id.ll_mouth_select);
        mouthTopLabel = findView(filterView, R.id.tv_mouth_top_lab);
        return filterView;
    }

    /**
     * Requests the car styles for the style dialog; the response is handled by a new
     * PraiseCarInfoCallback bound to this fragment.
     */
    private void loadCarStyles() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("cppDetailId", cppDetailId);
        com.lzy.okgo.OkGo.post("http://www.carapp.example/api/cppdetail_chekuan.x")
                .params(params)
                .execute(new PraiseCarInfoCallback(this));
    }

    /**
     * Shows the alias and an "all models" small title with its arrow, and hides the right, collect
     * and pk areas. Title taps go to PraiseClearClickListener.
     */
    private void configureTitleBar() {
        informationsActivity.titleLayout.setFocusable(true);
        informationsActivity.titleBigView.setText(aliasName);
        informationsActivity.smallTitleView.setVisibility(View.VISIBLE);
        informationsActivity.arrowDownLayout.setVisibility(View.VISIBLE);
        informationsActivity.smallTitleView.setText("全部车型");
        informationsActivity.arrowDownView.setVisibility(View.VISIBLE);
        informationsActivity.titleRightLayout.setVisibility(View.GONE);
        informationsActivity.collectLayout.setVisibility(View.GONE);
        informationsActivity.pkLayout.setVisibility(View.GONE);
        informationsActivity.titleLayout.setOnClickListener(new PraiseClearClickListener(this));
    }

    /**
     * Every call sends the current values of all five filters, so changing any field and then
     * calling this method applies the new filter.
     */
    private void loadComments() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("cppDetailId", cppDetailId);
        params.put("page", page);
        params.put("tid", tagId);
        params.put("source", source);
        params.put("carDetailId", carDetailId);
        com.lzy.okgo.OkGo.post("http://www.carapp.example/api/kkreview_koubei.x")
                .params(params)
                .execute(new PraiseInfoCallback(this));
    }

    /**
     * The in-list filter row and its pinned copy open the same sort popup, each anchored to
     * itself.
     */
    private void bindClickListeners() {
        selectLayout.setOnClickListener(this);
        lookMoreLayout.setOnClickListener(this);
        headSelectLayout.setOnClickListener(this);
        commentFlowLayout.setOnTagClickListener(new PraiseTagClickListener(this));
    }

    /**
     * The four sort rows exist only after showSortPopup has built the popup, and only then can
     * they be tapped. Each row sets source, turns its own text red with a visible tick, updates
     * both labels so the two filter rows match, dismisses the popup and reloads from page 1.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_mouth_head_select:
                showSortPopup(headSelectLayout);
                break;
            case R.id.ll_mouth_select:
                showSortPopup(selectLayout);
                break;
            case R.id.pop_kanke_all_layout:
                source = -1;
                allText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                editText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                reputationText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                hotText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                allCheck.setVisibility(View.VISIBLE);
                editCheck.setVisibility(View.INVISIBLE);
                reputationCheck.setVisibility(View.INVISIBLE);
                hotCheck.setVisibility(View.INVISIBLE);
                mouthLabel.setText("全部");
                mouthTopLabel.setText("全部");
                if (sortPopup.isShowing())
                    sortPopup.dismiss();
                onRefresh();
                break;
            case R.id.pop_kanke_edit_layout:
                source = 1;
                allText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                editText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                reputationText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                hotText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                allCheck.setVisibility(View.INVISIBLE);
                editCheck.setVisibility(View.VISIBLE);
                reputationCheck.setVisibility(View.INVISIBLE);
                hotCheck.setVisibility(View.INVISIBLE);
                mouthLabel.setText("编辑精测");
                mouthTopLabel.setText("编辑精测");
                if (sortPopup.isShowing())
                    sortPopup.dismiss();
                onRefresh();
                break;
            case R.id.pop_kanke_reputation_layout:
                source = 0;
                allText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                editText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                reputationText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                hotText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                allCheck.setVisibility(View.INVISIBLE);
                editCheck.setVisibility(View.INVISIBLE);
                reputationCheck.setVisibility(View.VISIBLE);
                hotCheck.setVisibility(View.INVISIBLE);
                mouthLabel.setText("用户口碑");
                mouthTopLabel.setText("用户口碑");
                if (sortPopup.isShowing())
                    sortPopup.dismiss();
                onRefresh();
                break;
            case R.id.pop_kanke_hot_layout:
                source = 2;
                allText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                editText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                reputationText.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                hotText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                allCheck.setVisibility(View.INVISIBLE);
                editCheck.setVisibility(View.INVISIBLE);
                reputationCheck.setVisibility(View.INVISIBLE);
                hotCheck.setVisibility(View.VISIBLE);
                mouthLabel.setText("热门评测");
                mouthTopLabel.setText("热门评测");
                if (sortPopup.isShowing())
                    sortPopup.dismiss();
                onRefresh();
                break;
            // "Look more" opens the tag dialog; any action other than 0 selects that layout.
            case R.id.ll_look_more:
                showDetailDialog(1);
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Takes the chosen style's id from carInfo by group and child position. autoRefresh then
        // reloads the list through the XListView, and returning true marks the click as handled.
        carDetailId = carInfo.list.get(groupPosition).get(childPosition).car_detail_id;
        dialog.dismiss();
        listView.autoRefresh();
        return true;
    }

    /**
     * Builds the popup only on the first call; later calls toggle it. Passing true makes the popup
     * focusable, so it takes input while it is shown.
     */
    private void showSortPopup(LinearLayout v) {
        if (sortPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.pop_kanke, null);
            allLayout = popupView.findViewById(R.id.pop_kanke_all_layout);
            editLayout = popupView.findViewById(R.id.pop_kanke_edit_layout);
            reputationLayout = popupView.findViewById(R.id.pop_kanke_reputation_layout);
            hotLayout = popupView.findViewById(R.id.pop_kanke_hot_layout);
            allText = popupView.findViewById(R.id.pop_kanke_all);
            editText = popupView.findViewById(R.id.pop_kanke_edit);
            reputationText = popupView.findViewById(R.id.pop_kanke_reputation);
            hotText = popupView.findViewById(R.id.pop_kanke_hot);
            allCheck = popupView.findViewById(R.id.pop_kanke_all_gou);
            editCheck = popupView.findViewById(R.id.pop_kanke_edit_gou);
            reputationCheck = popupView.findViewById(R.id.pop_kanke_reputation_gou);
            hotCheck = popupView.findViewById(R.id.pop_kanke_hot_gou);

            allLayout.setOnClickListener(this);
            editLayout.setOnClickListener(this);
            reputationLayout.setOnClickListener(this);
            hotLayout.setOnClickListener(this);

            sortPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable lets outside touches dismiss the popup on older platform
            // versions.
            sortPopup.setBackgroundDrawable(new BitmapDrawable());

            // The view has not been laid out yet, so it is measured unconstrained. The size is
            // kept for later calls that use the other anchor.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWidth = popupView.getMeasuredWidth(); //获取测量后的宽度
            popupHeight = popupView.getMeasuredHeight(); //获取测量后的高度

            // The x offset is minus the absolute width difference. A 300-pixel popup under a
            // 200-pixel anchor shifts left by 100, lining up the right edges; the popup also sits
            // 10 pixels higher.
            sortPopup.showAsDropDown(v, -Math.abs(popupWidth - v.getWidth()), -10);
        } else {
            if (sortPopup.isShowing()) {
                sortPopup.dismiss();
            } else {
                sortPopup.showAsDropDown(v, -Math.abs(popupWidth - v.getWidth()), -10);
            }
        }
    }

    /**
     * Action 0 builds the car-style list dialog, where the title row closes it and styles are
     * requested. Any other action builds the tag dialog from carMouth.tags with tagId preselected.
     * Both dialogs then get the same bottom, full-screen window setup.
     */
    final void showDetailDialog(int action) {
        dialog = new Dialog(context, R.style.Theme_Light_Dialog);
        View dialogView;
        if (action == 0) {
            dialogView = View.inflate(context, R.layout.dialog_car_praise_detail, null);
            praiseCountText = findView(dialogView, R.id.tv_praise_count);
            praiseList = findView(dialogView, R.id.elv_car_praise);
            praiseTitleLayout = findView(dialogView, R.id.rl_praise_title);
            dialogTitleLayout = findView(dialogView, R.id.ll_car_dialog_title);

            praiseList.setOnChildClickListener(this);

            TextView titleView = findView(dialogView, R.id.tv_big_title);
            LinearLayout closeLayout = findView(dialogView, R.id.ll_arrow_down);

            dialogTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            titleView.setText(aliasName);
            loadCarStyles();
        } else {
            dialogView = View.inflate(context, R.layout.dialog_car_praise_lab, null);
            labFlowLayout = findView(dialogView, R.id.tfl_lab);
            labFlowLayout.setMaxSelectCount(1);

            TextView titleView = findView(dialogView, R.id.tv_big_title);
            LinearLayout closeLayout = findView(dialogView, R.id.ll_arrow_down);
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            titleView.setText(aliasName);
            // The adapter receives the current tagId, so the tag used for filtering appears
            // selected when the dialog opens.
            labAdapter = new MouthTagAdapter(context, carMouth.tags, 1, tagId);
            labFlowLayout.setAdapter(labAdapter);
            labFlowLayout.setOnTagClickListener(new LabTagClickListener(this));
        }

        // The window is configured before show. Gravity anchors the dialog to the bottom, and the
        // animation style is applied.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        // Clearing the decor padding, together with MATCH_PARENT on both sides, lets the content
        // fill the whole screen without the theme's insets.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
