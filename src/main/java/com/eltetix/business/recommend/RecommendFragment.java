/*
 * Builds the recommend home page. A pull-to-refresh XListView carries a header with a horizontal
 * news strip, an ad image and shortcuts to reviews and news, and RecommendAdapter renders the body
 * from dataList. onCreateView inflates the views, wires the listeners, attaches the adapter and
 * then requests data, and RecommendFragmentCallback receives the reply. Pulling down repeats the
 * same request. A "not interested" tap on a news item posts that article's id through
 * dislikeArticle. Page-view analytics start and end with the fragment's lifecycle, and also
 * whenever it is hidden or shown.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.kanke.KankeAssessListActivity2;
import com.eltetix.business.recommend.news.AdInfoActivity;
import com.eltetix.business.recommend.news.NewsAllListActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.MainRecommendBeen;
import com.eltetix.entity.RecommendNewsBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends BaseV4Fragment implements
		NewsListAdapter.OnDeleteListener, XListView.IXListViewListener {
	XListView listView;
	private ImageView kankeButton;
	private LinearLayout searchLayout;
	private RelativeLayout newsLayout;

	private RecyclerView newsRecyclerView;
	ImageView adImage;
	View adLine;

	private View newsHeader;
	RecommendAdapter listAdapter;
	NewsListAdapter newsAdapter;

	MainRecommendBeen mainData;
	private View rootView;

	List<MainRecommendBeen> dataList = new ArrayList<MainRecommendBeen>();
	List<RecommendNewsBeen> newsList = new ArrayList<RecommendNewsBeen>();

	/**
	 * One handler serves the search bar, the review shortcut, the news header and the ad image,
	 * and dispatches on the clicked view's id. Every branch opens a screen, and some log an
	 * analytics event first.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.lay_search:
			intent = new Intent(context, SearchActivity.class);
			startActivity(intent);
			break;

		case R.id.item_recommend_news_kanke:
			StatService.onEvent(context, "Main_TEmore", "首页-测评入口");
			intent = new Intent(context, KankeAssessListActivity2.class);
			startActivity(intent);
			break;
		case R.id.item_recommend_news_layout:
			StatService.onEvent(context, "Main_Nsmore", "首页-资讯入口");
			intent = new Intent(context, NewsAllListActivity.class);
			startActivity(intent);
			break;

		case R.id.item_recommend_news_ad:
			// Nothing happens until recommendation data with at least one advert has been stored
			// in mainData. Only the first advert is ever used.
			if (mainData == null || mainData.adverts == null || mainData.adverts.size() == 0) {
				return;
			}
			try {
				// The advert's action is a JSON string, parsed three times to read type, id and
				// url. A missing key falls back to the opt defaults, so an action without "type"
				// yields 0 and opens AdInfoActivity.
				int type = new JSONObject(mainData.adverts.get(0).action)
						.optInt("type");
				int id = new JSONObject(mainData.adverts.get(0).action)
						.optInt("id");
				String url = new JSONObject(mainData.adverts.get(0).action)
						.optString("url");
				// Type 0 opens the advert page, 1 a news article and 5 a review detail. Any other
				// type opens nothing. Ids are sent as strings, so an id of 42 becomes "42".
				switch (type) {
				case 0:
					intent = new Intent(context, AdInfoActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("title", mainData.adverts.get(0).title);
					intent.putExtra("image", mainData.adverts.get(0).cover_image);
					intent.putExtra("id", mainData.adverts.get(0).id);
					startActivity(intent);
					break;
				case 5:
					intent = new Intent(context, KankeAssessDetailActivity.class);
					intent.putExtra("id", "" + id);
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(context, NewsDetailActivity.class);
					intent.putExtra("id", "" + id);
					startActivity(intent);
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the onPageEnd calls in onDestroy and in onHiddenChanged.
		StatService.onPageStart(context, "推荐首页");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		rootView = inflater.inflate(R.layout.fragment_recommend, container, false);
		rootView.setFitsSystemWindows(true);
		initViews(rootView);
		bindListeners();

		listAdapter = new RecommendAdapter(context, dataList);
		listView.setAdapter(listAdapter);

		// Runs on every view creation, so a recreated view always requests fresh data. The cache
		// mode lets a cached copy show first.
		loadRecommendData();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		StatService.onPageEnd(context, "推荐首页");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// rootView is null until onCreateView runs. A hidden fragment stops fitting system windows
		// and a shown one fits again. requestApplyInsets asks for the insets to be dispatched
		// again so the change applies.
		if(rootView != null) {
			if(hidden){
				StatService.onPageEnd(context, "推荐首页");
				rootView.setFitsSystemWindows(false);
			}else {
				rootView.setFitsSystemWindows(true);
				StatService.onPageStart(context, "推荐首页");
			}
			rootView.requestApplyInsets();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onRefresh() {
		loadRecommendData();
	}

	private void bindListeners() {
		kankeButton.setOnClickListener(this);
		newsLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		// Loading more is switched off and onLoadMore is empty, so only pull-down refresh reaches
		// this fragment.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adImage.setOnClickListener(this);
	}

	/**
	 * Posts the user id with plat fixed at 1. FIRST_CACHE_THEN_REQUEST under the key "recommend"
	 * means the callback can run twice: first with the cached copy, then with the network result.
	 */
	private void loadRecommendData() {
		showLoading();

		HttpParams params = new HttpParams();
		params.put("uid", utilHelper.getUserId());
		params.put("plat", 1);

		com.lzy.okgo.OkGo.post("http://www.carapp.example/app/tuijian_index.x")
		        .params(params)
		        .cacheKey("recommend")
		        .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
		        .execute(new RecommendFragmentCallback(this));
	}
	@Override
	public void onLoadMore() {
		// 不要加载更多数据了
	}

	@Override
	public void onItemDelete(int position) {
		StatService.onEvent(context, "News_nointerest", "点击不感兴趣");
		dislikeArticle(position);
	}
	/**
	 * Splits one response into five list rows in a fixed order of show_type 0 to 4: reviews,
	 * videos, users, cpp details and blogs. Each row holds only its own list, taken by reference
	 * from json.
	 */
	ArrayList<MainRecommendBeen> buildSections(MainRecommendBeen json) {
		ArrayList<MainRecommendBeen> sections = new ArrayList<MainRecommendBeen>();

		MainRecommendBeen review = new MainRecommendBeen();
		review.show_type = 0;
		review.reviewList = json.reviewList;
		sections.add(review);

		MainRecommendBeen video = new MainRecommendBeen();
		video.show_type = 1;
		video.videoList = json.videoList;
		sections.add(video);

		MainRecommendBeen user = new MainRecommendBeen();
		user.show_type = 2;
		user.userList = json.userList;
		sections.add(user);

		MainRecommendBeen cpp = new MainRecommendBeen();
		cpp.show_type = 3;
		cpp.cppDetailList = json.cppDetailList;
		sections.add(cpp);

		MainRecommendBeen blog = new MainRecommendBeen();
		blog.show_type = 4;
		blog.blogsList = json.blogsList;
		sections.add(blog);

		return sections;
	}

	private void initViews(View view) {
		searchLayout = findView(view, R.id.lay_search);

		// The header is inflated without a parent because it is attached through addHeaderView
		// rather than a layout.
		newsHeader = LayoutInflater.from(context).inflate(R.layout.item_recommend_news, null);
		listView = findView(view, R.id.recommend_listview);

		newsRecyclerView = (RecyclerView) newsHeader.findViewById(R.id.item_recommend_news_recyclerview);
		adImage = (ImageView) newsHeader.findViewById(R.id.item_recommend_news_ad);
		adLine = newsHeader.findViewById(R.id.item_recommend_news_ad_line);
		kankeButton = (ImageView) newsHeader.findViewById(R.id.item_recommend_news_kanke);
		newsLayout = (RelativeLayout) newsHeader.findViewById(R.id.item_recommend_news_layout);

		// The fragment is passed as the OnDeleteListener, so "not interested" taps in the strip
		// arrive at onItemDelete.
		newsAdapter = new NewsListAdapter(context, newsList, this);
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		newsRecyclerView.setLayoutManager(manager);
		newsRecyclerView.setItemAnimator(new DefaultItemAnimator());
		newsRecyclerView.setAdapter(newsAdapter);

		// This runs inside initViews, before onCreateView calls setAdapter. Older ListView
		// versions require header views to be added before the adapter is set.
		listView.addHeaderView(newsHeader);
	}

	/**
	 * position must be a valid index into newsList at call time. It is also handed to
	 * RecommendNewsCallback so the reply can act on the same item.
	 */
	private void dislikeArticle(final int position) {
		showLoading();

		HttpParams params = new HttpParams();
		params.put("uid", utilHelper.getUserId());
		params.put("id", newsList.get(position).id);

		com.lzy.okgo.request.BaseRequest callbackRequest
				= com.lzy.okgo.OkGo.post("http://www.carapp.example/app/add_article_tuijian_index.x");
		callbackRequest.params(params);
		callbackRequest.execute(new RecommendNewsCallback(this, position));
	}
}
