/*
 * Lists users who can be invited to answer the question given by the id extra. onCreate loads a
 * starting list, and the keyboard's search key runs a user search. Each row's invite action posts
 * that user's uid. Each of the three requests hands this activity to its own callback. The list
 * shows inviteList through InviteListAdapter, below a header whose follow row opens
 * InviteFollowListActivity.
 */
package com.eltetix.business.recommend.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.InviteBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class InviteListActivity extends BaseAppCompatActivity implements TextView.OnEditorActionListener, InviteListAdapter.InviteActionListener {
	private EditText searchEdit;
	private TextView cancelView;
	XListView listView;
	InviteListAdapter adapter;
	private RelativeLayout followLayout;
	private int blogId;
	View headerView;
	List<InviteBeen> inviteList = new ArrayList<>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.invite_follow_ll:
				// Passes the same question id on, so the follow list works on the same question.
				Intent intent = new Intent(context, InviteFollowListActivity.class);
				intent.putExtra("id", blogId);
				startActivity(intent);
				break;
			case R.id.invite_list_cancel:
				finish();
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_list);
		// A missing extra gives 0, and that value is then sent as bid in every request.
		blogId = getIntent().getIntExtra("id", 0);
		initViews();
		setListeners();
		listView.addHeaderView(headerView);
		adapter = new InviteListAdapter(context, inviteList, this);
		listView.setAdapter(adapter);
		loadInviteList();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search key is handled here; other actions return false so the default handling
		// still runs.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// Blank or whitespace-only input shows a prompt and consumes the action without
			// sending a request; otherwise "  bob " is searched as "bob".
			if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
				showToast("请输入你想邀请的用户名");
				return true;
			}
			searchUser(searchEdit.getText().toString().trim());
			return true;
		}
		return false;
	}

	private void setListeners() {
		followLayout.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(this);
		// Both pull gestures are off, so the list changes only through these requests.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	private void initViews() {
		headerView = LayoutInflater.from(context).inflate(R.layout.activity_invite_list_head, null);
		// The follow row lives in the header, which is not attached to the list yet, so it is
		// looked up through headerView.
		followLayout = (RelativeLayout) headerView.findViewById(R.id.invite_follow_ll);
		findView(R.id.invite_follow_ll);
		searchEdit = findView(R.id.invite_list_search_edittext);
		cancelView = findView(R.id.invite_list_cancel);
		listView = findView(R.id.invite_list_listview);
	}

	@Override
	public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar mSupportActionBar) {
		// The action bar is hidden, and the layout's cancel view closes the screen instead.
		mSupportActionBar.hide();
	}

	private void loadInviteList() {
		showLoading();
		HttpParams params = new HttpParams();
		params.put("bid", blogId);
		params.put("uid", utilHelper.getUserId());
		params.put("plat", 1);
		com.lzy.okgo.OkGo.post("http://www.carforum.example/app/jiaoliutaolun/blogInviteAnswerList.x")
		        .params(params)
		        .execute(new InviteListLoadCallback(this));
	}

	private void searchUser(String key) {
		showLoading();
		HttpParams params = new HttpParams();
		params.put("bid", blogId);
		params.put("key", key);
		// A search asks for up to 20 results, and its reply goes to InviteListRefreshCallback
		// rather than the load callback.
		params.put("pageSize", 20);
		com.lzy.okgo.OkGo.post("http://www.carforum.example/app/jiaoliutaolun/searchmapbyusernick.x")
		        .params(params)
		        .execute(new InviteListRefreshCallback(this));
	}

	@Override
	public void onInviteClick(int position) {
		inviteUser(position);
	}

	private void inviteUser(final int position) {
		showLoading();
		HttpParams params = new HttpParams();
		// position indexes inviteList, so it must still match the tapped row; the callback
		// receives the same position.
		params.put("uid", inviteList.get(position).uid);
		params.put("bid", blogId);
		com.lzy.okgo.OkGo.post("http://www.carforum.example/app/jiaoliutaolun/invite_answer.x")
		        .params(params)
		        .execute(new InviteListFollowCallback(this, position));
	}
}
