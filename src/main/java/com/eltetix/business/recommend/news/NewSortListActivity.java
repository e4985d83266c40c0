/*
 * Lists news that match one tag, received in the "content" extra, in a paged XListView under a car
 * header. The header can open car details or toggle a favorite. loadContent posts page, pageSize
 * and key, and a SortListCallback handles the reply. onRefresh and onLoadMore set the page field
 * before calling loadContent, so that field decides which page each request fetches. Adding and
 * removing a favorite go to separate endpoints, chosen by whether carInfo.favorites is nonzero,
 * and each has its own callback.
 */
package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.inselect.CarsInformationsActivity;
import com.eltetix.entity.NewsSortBean;
import com.eltetix.entity.NewsSortCarBean;
import com.eltetix.entity.SearchBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class NewSortListActivity extends BaseAppCompatActivity implements XListView.IXListViewListener{

	XListView listView;
	NewsListAdapter adapter;
	private Toolbar toolbar4;

	ImageView carImage;
	TextView nameText;
	TextView priceText;
	TextView collectButton;
	LinearLayout carLayout;

	/**
	 * The search key from the "content" extra; it is also used as the toolbar title and passed to
	 * the adapter.
	 */
	private String content;
	/**
	 * Car header data; onClick and both favorite requests read carInfo's id and favorites from it.
	 */
	NewsSortBean sortBean;

	/**
	 * A 1-based page index sent with each request.
	 */
	int page=1;
	int pageSize=10;

	List<SearchBeen> searchList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_sort_list);


		content = getIntent().getStringExtra("content");
		toolbar4.setTitle(content);

		bindViews();
		setListeners();

		adapter = new NewsListAdapter(context, searchList,content);
		listView.setAdapter(adapter);

		loadContent();

	}

	private void setListeners() {
		listView.setXListViewListener(this);
		// Pull-to-load-more starts disabled, so only pull-to-refresh works until something turns
		// it on.
		listView.setPullLoadEnable(false);
		// The activity itself handles clicks for both views and tells them apart by view id in
		// onClick.
		carLayout.setOnClickListener(this);
		collectButton.setOnClickListener(this);
	}

	private void bindViews() {

		carImage = findView(R.id.new_sort_list_image);
		nameText = findView(R.id.new_sort_list_name);
		priceText = findView(R.id.new_sort_list_price);
		collectButton = findView(R.id.new_sort_list_collect);
		carLayout = findView(R.id.new_sort_list_car_ll);

		listView = findView(R.id.new_sort_list_listview);
	}

	private void loadContent() {
		showLoading();
		HttpParams params = new HttpParams();
		// The empty boolean array fills put's varargs flag and leaves the default behaviour in
		// place.
		params.put("page", page, new boolean[0]);
		params.put("pageSize", pageSize, new boolean[0]);
		params.put("key",content,new boolean[0]);
		com.lzy.okgo.OkGo.post("http://app.example/api/searchContentList.x")
		        .params(params)
		        .execute(new SortListCallback(this));
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()){

			case R.id.new_sort_list_car_ll:
				intent = new Intent(context, CarsInformationsActivity.class);
				// The id is concatenated with "" so it travels as a string extra.
				intent.putExtra("cppDetailId", sortBean.carInfo.id + "");
				intent.putExtra("type", 0);
				startActivity(intent);
				break;

			case R.id.new_sort_list_collect:

				NewsSortCarBean car = sortBean.carInfo;
				// Without a car, or with a car id of 0, there is nothing to favorite, so the click
				// is ignored.
				if (car == null || car.id == 0) {return;}

				// A nonzero favorites value is sent as the favorite record id when deleting, so
				// nonzero means the car is already favorited and this click removes it; 0 means
				// add.
				if (car.favorites != 0) {

					requestDeleteFavorite();
				} else {

					requestAddFavorite();
				}

				break;
		}
	}

	/**
	 * Sends the user id, type 0 and the car id as valueId; a FavoriteAddCallback handles the
	 * result.
	 */
	private void requestAddFavorite() {
		showLoading();
		HttpParams params = new HttpParams();
		params.put("uid", utilHelper.getUserId(), new boolean[0]);
		params.put("type", 0, new boolean[0]);
		params.put("valueId", sortBean.carInfo.id, new boolean[0]);
		com.lzy.okgo.OkGo.post("http://app.example/api/add_favorites.x")
		        .params(params)
		        .execute(new FavoriteAddCallback(this));
	}
	/**
	 * Deletes by the favorite record id held in carInfo.favorites, not by the car id.
	 */
	private void requestDeleteFavorite() {
		showLoading();
		HttpParams params = new HttpParams();
		params.put("uid", utilHelper.getUserId(), new boolean[0]);
		params.put("favoritesId", sortBean.carInfo.favorites, new boolean[0]);
		com.lzy.okgo.OkGo.post("http://app.example/api/delete_favorites.x")
		        .params(params)
		        .execute(new FavoriteCancelCallback(this));
	}

	@Override
	public void onRefresh() {
		// A refresh starts again from the first page.
		page=1;
		loadContent();
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request is sent, so loadContent asks for the next page.
		page++;
		loadContent();
	}

	@Override
	public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
		this.toolbar4 = toolbar;
	}
}
