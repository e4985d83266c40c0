/*
 * Renders NewsAllBeen items in a ListView with two row layouts. Items whose imgs field is
 * non-empty get a strip of up to three thumbnails parsed from a JSON array; items with no imgs get
 * a single-image layout. getItemViewType picks the layout, and getView inflates it only when there
 * is no recycled view, caching the child views in a holder stored as the view's tag, before
 * filling in text, images and tags. The label string is split on spaces: the first word becomes a
 * "#" tag and an optional second word a second tag. Clicks on rows and tags start other screens
 * through small listener classes that borrow this adapter's context.
 */
package com.eltetix.business.recommend.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.entity.NewsAllBeen;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsAllAdapter extends BaseAdapter {

	/**
	 * Shared with the click listeners, which use it to start activities.
	 */
	Context context;
	/**
	 * Kept as the caller's list; this adapter only reads from it.
	 */
	private List<NewsAllBeen> newsList;

	private final int TYPE_MULTI_IMAGE = 0;
	private final int TYPE_ONE_IMAGE = 1;
	private final int TYPE_RESERVED = 2;

	public NewsAllAdapter(Context context, List<NewsAllBeen> newsAllBeens) {

		this.context = context;
		this.newsList = newsAllBeens;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return newsList != null ? newsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list or a negative position gives null rather than an exception.
		return newsList != null && position >= 0 ? newsList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView keeps one recycle pool per view type, and the two types in use are the
		// multi-image row (0) and the one-image row (1).
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, and it is returned before any get on an empty
		// list.
		if (newsList.size() == 0) {
			return -1;
		}

		NewsAllBeen item = newsList.get(position);
		String images = item.imgs;

		// The layout depends only on imgs: null or "" gives the one-image row even when
		// cover_image is set, and anything else gives the multi-image row.
		if (TextUtils.isEmpty(images)) {
			return TYPE_ONE_IMAGE;
		} else {
			return TYPE_MULTI_IMAGE;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The type is computed first so that a freshly inflated view gets the right layout; a
		// recycled convertView comes from the pool for this type.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case TYPE_MULTI_IMAGE:
				holder = new MultiImageHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_news_all_list, parent, false);
				((MultiImageHolder) holder).title = (TextView) convertView.findViewById(R.id.item_news_all_list_title);
				((MultiImageHolder) holder).imageContainer = (LinearLayout) convertView
						.findViewById(R.id.item_news_all_list_ll);
				((MultiImageHolder) holder).imageOne = (ImageView) convertView
						.findViewById(R.id.item_news_all_list_one);
				((MultiImageHolder) holder).imageTwo = (ImageView) convertView
						.findViewById(R.id.item_news_all_list_two);
				((MultiImageHolder) holder).imageThree = (ImageView) convertView
						.findViewById(R.id.item_news_all_list_three);
				((MultiImageHolder) holder).time = (TextView) convertView.findViewById(R.id.item_news_all_list_time);
				((MultiImageHolder) holder).flag = (TextView) convertView.findViewById(R.id.item_news_all_list_flag);
				((MultiImageHolder) holder).car = (TextView) convertView.findViewById(R.id.item_news_all_list_car);
				((MultiImageHolder) holder).comment = (TextView) convertView
						.findViewById(R.id.item_news_all_list_comment);
				// The bind switch below reads viewType from the holder rather than the recomputed
				// type, so each view is filled according to the layout it really has.
				holder.viewType = TYPE_MULTI_IMAGE;
				convertView.setTag(holder);
				break;

			case TYPE_ONE_IMAGE:
				holder = new OneImageHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_find_news_one_image, parent, false);
				((OneImageHolder) holder).title = (TextView) convertView
						.findViewById(R.id.item_find_news_one_image_title);
				((OneImageHolder) holder).image = (ImageView) convertView
						.findViewById(R.id.item_find_news_one_image_image);
				((OneImageHolder) holder).time = (TextView) convertView.findViewById(R.id.item_find_news_one_image_time);
				((OneImageHolder) holder).flag = (TextView) convertView
						.findViewById(R.id.item_find_news_one_image_flag);
				((OneImageHolder) holder).car = (TextView) convertView.findViewById(R.id.item_find_news_one_image_car);
				((OneImageHolder) holder).comment = (TextView) convertView
						.findViewById(R.id.item_find_news_one_image_comment);
				holder.viewType = TYPE_ONE_IMAGE;
				convertView.setTag(holder);
				break;

			default:
			case TYPE_RESERVED:
				holder = null;
				convertView.setTag(holder);
				break;
			}
		} else {
			// A recycled view reuses the holder in its tag instead of looking up its child views
			// again.
			holder = (ViewHolder) convertView.getTag();
		}

		NewsAllBeen item = newsList.get(position);

		switch (holder.viewType) {
		case TYPE_MULTI_IMAGE:
			MultiImageHolder multiImageHolder = (MultiImageHolder) holder;
			// three images share the screen width minus 34dp of margins, at a 3:2 ratio
			ElteTixAppliction.getInstance();
			int imageWidth = (ElteTixAppliction.screenWidth - (DensityUtil.dip2px(context, 34.0F))) / 3;
			ElteTixAppliction.getInstance();
			// Integer division truncates at each step; for example, a 1080 px screen with 34dp =
			// 102 px gives a width of (1080-102)/3 = 326, and a height of 326/3 = 108, times 2 =
			// 216.
			int imageHeight = (ElteTixAppliction.screenWidth - (DensityUtil.dip2px(context, 34.0F))) / 3 / 3 * 2;
			// One LayoutParams object is shared by all three image views, so they get the same
			// size.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
			multiImageHolder.imageOne.setLayoutParams(layoutParams);
			multiImageHolder.imageTwo.setLayoutParams(layoutParams);
			multiImageHolder.imageThree.setLayoutParams(layoutParams);

			List<String> imageLinks = new ArrayList<>();
			// imgs is parsed with fastjson as a JSON array of strings; an empty value leaves the
			// list empty.
			if (!TextUtils.isEmpty(item.imgs)) {
				imageLinks.addAll(JSON.parseArray(item.imgs, String.class));
			}

			// Visibility is set in every branch because the holder's views are recycled and may
			// still show a previous item's state.
			switch (imageLinks.size()) {
			case 0:
				// With no parsed images, the first slot falls back to cover_image, or the whole
				// strip is hidden when that is empty too.
				if (TextUtils.isEmpty(item.cover_image)) {
					multiImageHolder.imageContainer.setVisibility(View.GONE);
				} else {
					multiImageHolder.imageContainer.setVisibility(View.VISIBLE);
					ImageLoadUtils.displayPlaceholder(multiImageHolder.imageOne, item.cover_image);
					multiImageHolder.imageOne.setVisibility(View.VISIBLE);
					// INVISIBLE rather than GONE keeps the space of the empty slots, so the first
					// image stays at one-third width.
					multiImageHolder.imageTwo.setVisibility(View.INVISIBLE);
					multiImageHolder.imageThree.setVisibility(View.INVISIBLE);
				}
				break;

			case 1:
				multiImageHolder.imageContainer.setVisibility(View.VISIBLE);
				// An empty link becomes ""; otherwise the "_6." substring is replaced with
				// "_w210.". The cover_image fallback above is shown without this rewrite.
				String imageUrlF = TextUtils.isEmpty(imageLinks.get(0)) ? "" : imageLinks.get(0).replace("_6.", "_w210.");
				ImageLoadUtils.displayPlaceholder(multiImageHolder.imageOne, imageUrlF);
				multiImageHolder.imageOne.setVisibility(View.VISIBLE);
				multiImageHolder.imageTwo.setVisibility(View.INVISIBLE);
				multiImageHolder.imageThree.setVisibility(View.INVISIBLE);
				break;

			case 2:
				multiImageHolder.imageContainer.setVisibility(View.VISIBLE);
				String imageUrlS = TextUtils.isEmpty(imageLinks.get(0)) ? "" : imageLinks.get(0).replace("_6.", "_w210.");
				ImageLoadUtils.displayPlaceholder(multiImageHolder.imageOne, imageUrlS);

				String imageUrlT = TextUtils.isEmpty(imageLinks.get(1)) ? "" : imageLinks.get(1).replace("_6.", "_w210.");
				ImageLoadUtils.displayPlaceholder(multiImageHolder.imageTwo, imageUrlT);
				multiImageHolder.imageOne.setVisibility(View.VISIBLE);
				multiImageHolder.imageTwo.setVisibility(View.VISIBLE);
				multiImageHolder.imageThree.setVisibility(View.INVISIBLE);
				break;

			// With three or more links, only the first three are shown.
			default:
				multiImageHolder.imageContainer.setVisibility(View.VISIBLE);
				String imageUrlFT = TextUtils.isEmpty(imageLinks.get(0)) ? "" : imageLinks.get(0).replace("_6.", "_w210.");
				ImageLoadUtils.displayPlaceholder(multiImageHolder.imageOne, imageUrlFT);

				String imageUrlST = TextUtils.isEmpty(imageLinks.get(1)) ? "" : imageLinks.get(1).replace("_6.", "_w210.");
				ImageLoadUtils.displayPlaceholder(multiImageHolder.imageTwo, imageUrlST);

				String imageUrlTT = TextUtils.isEmpty(imageLinks.get(2)) ? "" : imageLinks.get(2).replace("_6.", "_w210.");
				ImageLoadUtils.displayPlaceholder(multiImageHolder.imageThree, imageUrlTT);
				multiImageHolder.imageOne.setVisibility(View.VISIBLE);
				multiImageHolder.imageTwo.setVisibility(View.VISIBLE);
				multiImageHolder.imageThree.setVisibility(View.VISIBLE);
				break;
			}

			multiImageHolder.title.setText(item.title);
			// Joins the source and the formatted create_time with a middle dot.
			multiImageHolder.time.setText(item.source + "·" + TimeFormatUtils.formatSmartTime(item.create_time));

			// The first space-separated word is the primary tag, a second word becomes a second
			// tag, and any further words are not shown.
			String[] labels = item.label.split(" ");
			String flagStringHolder = labels[0];
			multiImageHolder.flag.setText("#" + labels[0]);
			// A new listener is made on every bind so it carries this item's tag text rather than
			// that of a previous item.
			multiImageHolder.flag.setOnClickListener(new MultiImageFlagClickListener(NewsAllAdapter.this, flagStringHolder));

			if (labels.length >= 2) {
				String carStringHolder = labels[1];
				multiImageHolder.car.setVisibility(View.VISIBLE);
				multiImageHolder.car.setText("#" + labels[1]);
				multiImageHolder.car.setOnClickListener(new MultiImageCarClickListener(NewsAllAdapter.this, carStringHolder));
			} else {
				multiImageHolder.car.setVisibility(View.INVISIBLE);
			}
			multiImageHolder.comment.setText(item.click_count);

			// A click anywhere on the row opens the news detail for this item.
			convertView.setOnClickListener(new NewsDetailClickListener(NewsAllAdapter.this, item));
			break;

		case TYPE_ONE_IMAGE:
			OneImageHolder oneImageHolder = (OneImageHolder) holder;
			// Single-image rows show cover_image as it is, without the "_6." rewrite.
			ImageLoadUtils.displayPlaceholder(oneImageHolder.image, item.cover_image);
			oneImageHolder.title.setText(item.title);
			oneImageHolder.time.setText(item.source + "·" + TimeFormatUtils.formatSmartTime(item.create_time));
			String[] labelsOI = item.label.split(" ");
			String flagStringHolderOI = labelsOI[0];
			oneImageHolder.flag.setText("#" + labelsOI[0]);
			if (labelsOI.length >= 2) {
				String carStringHolderOI = labelsOI[1];
				oneImageHolder.car.setVisibility(View.VISIBLE);
				oneImageHolder.car.setText("#" + labelsOI[1]);
				// In this layout both tag links open NewSortListActivity: the second tag through
				// SortListLaunchListener and the first through SortTagClickListener below.
				oneImageHolder.car.setOnClickListener(new SortListLaunchListener(NewsAllAdapter.this, carStringHolderOI));
			} else {
				oneImageHolder.car.setVisibility(View.INVISIBLE);
			}
			oneImageHolder.comment.setText(item.click_count);

			// NewsItemClickListener opens NewsDetailActivity with this item's id.
			convertView.setOnClickListener(new NewsItemClickListener(NewsAllAdapter.this, item));
			oneImageHolder.flag.setOnClickListener(new SortTagClickListener(NewsAllAdapter.this, flagStringHolderOI));
			break;

		default:
		case TYPE_RESERVED:

			break;
		}

		return convertView;
	}

	/**
	 * The base holder kept as a row view's tag; viewType records which layout it belongs to.
	 */
	private static class ViewHolder {
		int viewType;
	}

	/**
	 * Child views of item_news_all_list: the title, the three-image strip, source and time, two
	 * tag links and the click-count text.
	 */
	private static class MultiImageHolder extends ViewHolder {
		TextView title;
		LinearLayout imageContainer;
		ImageView imageOne;
		ImageView imageTwo;
		ImageView imageThree;
		TextView time;
		TextView flag;
		TextView car;
		TextView comment;
	}

	/**
	 * Child views of the single-image layout.
	 */
	private static class OneImageHolder extends ViewHolder {
		TextView title;
		ImageView image;
		TextView time;
		TextView flag;
		TextView car;
		TextView comment;
	}


}
