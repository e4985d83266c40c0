/*
 * Shows one question and its answers: the question fields sit in a header view above an XListView,
 * whose AnswerListAdapter is fed from answers. onCreate binds the header, wires the listeners and
 * calls initToolbar, which posts uid, bid and page and hands this activity to
 * QuestionDetailCallback. Refresh, load-more and a successful return from the answer screen all go
 * back through initToolbar. Header taps open related screens, expand the content or toggle the
 * favorite by detail.favoriteId, and the overflow menu offers report and share.
 */
package com.eltetix.business.recommend.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.dialog.BottomMenuDialog;
import com.eltetix.entity.AnswerBeen;
import com.eltetix.entity.QuestionDetailBeen;
import com.eltetix.share.ShareAction;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends BaseAppCompatActivity implements XListView.IXListViewListener, BottomMenuDialog.OnMenuItemSelectedListener,
		AnswerListAdapter.AnswerActionListener {
	TextView titleView, commentView, timeView, carButton, numView;
	private TextView starView, invitedView, myView;
	// 问题 内容
	TextView contentView;
	// 展开
	ImageView openButton;
	private View headerView;
	/**
	 * Holds the loaded question; it can be null, so the favorite and share actions check it before
	 * use.
	 */
	QuestionDetailBeen detail;
	// 答案列表
	AnswerListAdapter adapter;
	XListView listView;
	List<AnswerBeen> answers = new ArrayList<>();
	ImageView collectionButton;
	private int blogId;
	/**
	 * Set once the open button has lifted the content's line limit.
	 */
	boolean expanded = false;
	private BottomMenuDialog dialog;
	private LinearLayout commentLayout;
	/**
	 * Sent as id by initToolbar; onRefresh resets it to 0.
	 */
	int page = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the answer screen started from the my button, so only a
		// successful answer reloads the page.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			onRefresh();// 回答成功
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.question_detail_car:
				intent = new Intent(context, NewSortListActivity.class);
				intent.putExtra("content", detail.chexi_tag);
				context.startActivity(intent);
				break;
			case R.id.question_detail_collection:
				// A user id of 0 counts as signed out: the login screen opens with type 1 and
				// nothing is toggled.
				if (utilHelper.getUserId() == 0) {
					showToast("请先登录");
					intent = new Intent(context, LoginActivity.class);
					intent.putExtra("type", 1);
					startActivity(intent);
					return;
				}
				if (detail == null) {
					return;
				}
				// A nonzero favoriteId means the question is already saved, so a tap removes it;
				// otherwise the tap adds it.
				if (detail.favoriteId != 0) {
					removeFavorite();
				} else {
					addFavorite();// 收藏
				}
				break;
			case R.id.question_detail_comment_ll:
				intent = new Intent(context, CommentListActivity.class);
				intent.putExtra("bid", blogId);
				startActivity(intent);
				break;
			case R.id.question_detail_open:
				// MAX_VALUE removes the line limit so the full text shows, and the button hides
				// because there is nothing left to open.
				contentView.setMaxLines(Integer.MAX_VALUE);
				openButton.setVisibility(View.GONE);// 展开
				expanded = true;
				break;
			case R.id.question_detail_invited:
				StatService.onEvent(context, "Comm_InviAnswer", "移动端-交流社区-邀请回答");
				intent = new Intent(context, InviteListActivity.class);// 邀请回答
				intent.putExtra("id", blogId);
				startActivity(intent);
				break;
			case R.id.question_detail_my:
				StatService.onEvent(context, "Comm_ToAnswer", "移动端-交流社区-我来回答");
				intent = new Intent(context, AnswerActivity.class);// 回答
				intent.putExtra("id", blogId);
				// Started for a result with code 1, so onActivityResult can reload the page after
				// an answer is posted.
				startActivityForResult(intent, 1);
				break;
		}
	}

	/**
	 * Posts uid, type 4 and the question id as valueId; QuestionFavoriteCallback gets this
	 * activity to handle the reply.
	 */
	private void addFavorite() {
		showLoading();
		HttpParams params = new HttpParams();
		params.put("uid", utilHelper.getUserId());
		params.put("type", 4);
		params.put("valueId", blogId);
		com.lzy.okgo.OkGo.post("http://www.carforum.example/app/add_favorites.x")
		        .params(params)
		        .execute(new QuestionFavoriteCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_detail);
		StatService.onPageStart(context, "问题详情");
		blogId = getIntent().getIntExtra("id", 0);
		// The header views must be bound before setListeners uses them, and the header is added
		// before the adapter is set.
		initHeaderViews();
		setListeners();
		listView.addHeaderView(headerView);
		adapter = new AnswerListAdapter(context, answers, this);
		listView.setAdapter(adapter);
		initToolbar();
		// The listener gets this activity and is called on each global layout pass of contentView.
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new QuestionDetailLayoutListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.question_detail_menu, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Ends the page timing started in onCreate under the same page name.
		StatService.onPageEnd(context, "问题详情");
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.question_detail_more) {
			// The order of these items matters: onItemSelected treats index 0 as report and index
			// 1 as share.
			List<String> items = new ArrayList<>();
			items.add("举报");
			items.add("分享");
			dialog = new BottomMenuDialog(context, items, this);
			dialog.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRefresh() {
		// Goes back to the first page before reloading through initToolbar.
		page = 0;
		initToolbar();
	}

	private void removeFavorite() {
		showLoading();
		HttpParams params = new HttpParams();
		params.put("uid", utilHelper.getUserId());
		// Deletes by the favoriteId held in detail, which onClick has already checked for null and
		// for a nonzero value.
		params.put("favoritesId", detail.favoriteId);
		com.lzy.okgo.OkGo.post("http://www.carforum.example/app/delete_favorites.x")
		        .params(params)
		        .execute(new QuestionUnfavoriteCallback(this));
	}

	/**
	 * Loads the question rather than touching the toolbar: it posts uid, bid and the current page,
	 * and onCreate, onRefresh and onLoadMore all call it.
	 */
	public void initToolbar() {
		showLoading();
		HttpParams params = new HttpParams();
		params.put("uid", utilHelper.getUserId());
		params.put("bid", blogId);
		params.put("id", page);
		com.lzy.okgo.OkGo.post("http://www.carforum.example/app/jiaoliutaolun/getone.x")
		        .params(params)
		        .execute(new QuestionDetailCallback(this));
	}

	@Override
	public void onLoadMore() {
		// Reuses the current page value; page is not advanced in this method.
		initToolbar();
	}

	private void initHeaderViews() {
		headerView = LayoutInflater.from(context).inflate(R.layout.activity_question_detail_head, null);
		// The list lives in the activity layout, while the other views are looked up in the
		// header, which is not attached yet.
		listView = findView(R.id.question_detail_listview);
		// Issues
		titleView = (TextView) headerView.findViewById(R.id.question_detail_title);
		contentView = (TextView) headerView.findViewById(R.id.question_detail_content);
		openButton = (ImageView) headerView.findViewById(R.id.question_detail_open);
		carButton = (TextView) headerView.findViewById(R.id.question_detail_car);
		commentLayout = (LinearLayout) headerView.findViewById(R.id.question_detail_comment_ll);
		commentView = (TextView) headerView.findViewById(R.id.question_detail_comment);
		collectionButton = (ImageView) headerView.findViewById(R.id.question_detail_collection);
		// Detail
		starView = (TextView) headerView.findViewById(R.id.question_detail_star);
		timeView = (TextView) headerView.findViewById(R.id.question_detail_time);
		invitedView = (TextView) headerView.findViewById(R.id.question_detail_invited);
		myView = (TextView) headerView.findViewById(R.id.question_detail_my);
		numView = (TextView) headerView.findViewById(R.id.question_detail_num);
	}

	private void setListeners() {
		// Pull-to-load is switched off; this activity still receives the list's refresh events.
		listView.setPullLoadEnable(false);// 加载更多
		listView.setXListViewListener(this);
		invitedView.setOnClickListener(this);// 邀请回答
		myView.setOnClickListener(this);// 回复
		openButton.setOnClickListener(this);// 展开
		commentLayout.setOnClickListener(this);// 评论
		collectionButton.setOnClickListener(this);// 点击收藏
		carButton.setOnClickListener(this);// 车系
	}

	@Override
	public void onItemSelected(int position) {
		// Report only shows a toast; no request is sent.
		if (position == 0) {
			showToast("举报成功");
		} else if (position == 1 && detail != null) {
			// 分享
			StatService.onEvent(context, "Q _ share", "问题分享");
			Intent intent = new Intent();
			intent.setClass(context, ShareAction.class);
			intent.putExtra("title", detail.title);
			// TextUtils.isEmpty is true for null or empty text, so a missing digest is sent as an
			// empty string.
			intent.putExtra("content", TextUtils.isEmpty(detail.digest) ? "" : detail.digest);
			intent.putExtra("url", detail.shareUrl);
			intent.putExtra("type", 2);
			startActivity(intent);
		}
	}

	@Override
	public void onAnswerClick(int position) {
		Intent intent = new Intent(context, AnswerDetailActivity.class);// 回答
		// The id is passed as text, so answer id 57 becomes "57", while bid is passed with its own
		// type.
		intent.putExtra("id", "" + answers.get(position).id);
		intent.putExtra("bid", answers.get(position).bid);
		startActivity(intent);
	}// 跳转答案值详情

	@Override
	public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar mSupportActionBar) {
		super.onToolbarReady(toolbar, mSupportActionBar);
		// Clears the toolbar title after the base class has set up the toolbar.
		toolbar.setTitle("");
	}
}
