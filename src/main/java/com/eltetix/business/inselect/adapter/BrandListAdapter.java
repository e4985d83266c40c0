/*
 * Feeds a brand-picking list in which row 0 is a grid of hot brands and rows 1 to n show
 * brands[row - 1], grouped under the uppercased first character of each brand's letter. getView,
 * the pinned-header callbacks and onScroll all use getPositionForSection and getSectionForPosition
 * to find where a letter group starts. For that to work, brands must keep each letter's entries
 * together. Taps in the hot grid travel through ListItemClickListener to the BrandSelectListener
 * given to the constructor.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.inselect.PinnedHeaderListView;
import com.eltetix.entity.AllBrandBean;
import com.eltetix.entity.HotBrandBean;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.view.DisplayCompleteGridView;

import java.util.List;
import java.util.Locale;

/**
 * 找车选车品牌适配器
 */
public class BrandListAdapter extends BaseAdapter implements SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

	private Context context;
	private List<AllBrandBean> brands;
	private List<HotBrandBean> hotBrands;
	/**
	 * Receives the index tapped inside the hot-brand grid. ListItemClickListener reads it
	 * directly, so it must be non-null before the hot row is tapped.
	 */
	BrandSelectListener listener;


	public interface BrandSelectListener{
		void onBrandSelected(int brandGridPosition);
	}

	public BrandListAdapter(Context context, List<AllBrandBean> brands, List<HotBrandBean> hotBrands, BrandSelectListener listener) {
		this.context = context;
		this.brands = brands;
		this.hotBrands = hotBrands;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// The extra row is the hot-brand grid at position 0, so an empty brand list still yields a
		// count of 1.
		return brands.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Row 0 stands for the whole hot list, and every other row shifts down by one into brands.
		return position == 0 ? hotBrands : brands.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public Object[] getSections() {
        // No section array is supplied, so lookups go only through the two position methods below.
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans brands in order and returns the brand index, not the list row, of the first brand
        // whose uppercased first letter equals section as a char code. It returns -1 if nothing
        // matches. For letters A, A, B, section 'B' gives 2.
        for (int i = 0; i < brands.size(); i++) {
            if(brands.get(i).getLetter().toUpperCase(Locale.CHINA).charAt(0) == section) {
                return i;
            }
        }
		return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
    	// Takes a list row, so position must be 1 or more. Row 3 reads brands[2] and returns that
    	// letter's char code, which getPositionForSection accepts directly.
    	return brands.get(position - 1).getLetter().toUpperCase(Locale.CHINA).charAt(0);
    }

	@Override
	public int getItemViewType(int position) {
		// These values match TYPE_HOT and TYPE_BRAND below, and with two view types reported the
		// list only recycles a view into a row of the same type.
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}


	private final int TYPE_HOT = 0, TYPE_BRAND = 1, TYPE_HEADER = 2;
	private int pinnedSection = -1;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int currentType = getItemViewType(position);
		if (convertView == null) {
			switch (currentType) {
				case TYPE_HOT:
					convertView = LayoutInflater.from(context).inflate(R.layout.choose_car_listview_hot_item, parent, false);
					HotViewHolder hHolder = new HotViewHolder();
					hHolder.hotGrid = (DisplayCompleteGridView) convertView.findViewById(R.id.list_item_hot_grid);
					hHolder.headerLayout = (LinearLayout) convertView.findViewById(R.id.list_item_hot_header);
					hHolder.headerText = (TextView) convertView.findViewById(R.id.list_item_hot_header_text);
					// Storing viewType on the holder lets the binding code below branch on the
					// reused view's tag.
					hHolder.viewType = TYPE_HOT;
					convertView.setTag(hHolder);
					break;
				case TYPE_BRAND:
					convertView = LayoutInflater.from(context).inflate(R.layout.fragment_find_brand_listview_item, parent, false);
					BrandViewHolder bHolder = new BrandViewHolder();
					bHolder.headerLayout = (LinearLayout) convertView.findViewById(R.id.list_item_header);
					bHolder.letterText = (TextView) convertView.findViewById(R.id.list_item_header_text);
					bHolder.nameText = (TextView) convertView.findViewById(R.id.list_item_content_text);
					bHolder.logoImage = (ImageView) convertView.findViewById(R.id.list_item_content_logo);
					bHolder.viewType = TYPE_BRAND;
					convertView.setTag(bHolder);
					break;
			}
		}

		BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
		int nowType = viewHolder.viewType;
		if(nowType == TYPE_BRAND){
			BrandViewHolder bViewHolder = (BrandViewHolder) viewHolder;
			if(position > 0){
				// Compares the first brand index for this letter with this row's brand index. With
				// letters A, A, B, row 3 finds index 2, which equals 3 - 1, so it shows a B
				// header. Row 2 finds 0, which is not 1, so it hides the header.
				int nowPosition = getPositionForSection(getSectionForPosition(position));

				if(nowPosition == position -1){
					bViewHolder.headerLayout.setVisibility(View.VISIBLE);
					bViewHolder.letterText.setText(""+brands.get(position - 1).getLetter().toUpperCase(Locale.CHINA).charAt(0));
				}else{
					bViewHolder.headerLayout.setVisibility(View.GONE);
				}

				final AllBrandBean bean = brands.get(position - 1);
				bViewHolder.nameText.setText(bean.getName());
				// A brand without an image gets no drawable and the default car icon as its
				// background. Otherwise the logo address is image + id + "/" + id + "_2.png".
				if(TextUtils.isEmpty(bean.getImage())){
					bViewHolder.logoImage.setImageDrawable(null);
					bViewHolder.logoImage.setBackgroundResource(R.drawable.icon_nocarimg_210);
				}else{
					ImageLoadUtils.displayPlaceholder(bViewHolder.logoImage, bean.getImage() + bean.getId() + "/" + bean.getId() + "_2.png");
				}
			}
		}else if(nowType == TYPE_HOT){
			HotViewHolder hViewHolder = (HotViewHolder) viewHolder;

			// A new grid adapter and click listener are built on every bind of row 0, so the grid
			// reflects the current hotBrands list.
			HotBrandAdapter adapter = new HotBrandAdapter(context, hotBrands);
			hViewHolder.hotGrid.setAdapter(adapter);
			hViewHolder.hotGrid.setOnItemClickListener(new ListItemClickListener(this));

			if(position == 0){
				hViewHolder.headerLayout.setVisibility(View.VISIBLE);
				hViewHolder.headerText.setText("热门");
			}else{
				hViewHolder.headerLayout.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Forwards the first visible row so the pinned header can be redrawn through the two
		// callbacks below.
		if(view instanceof PinnedHeaderListView){
			((PinnedHeaderListView)view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// Returns 0 for negative positions. Otherwise it returns 2 when brands has more than one
		// entry, 0 < position < brands.size(), and the brand at row position + 1 is the first of
		// its letter, which means the next row starts a new group. Every other case returns 1.
		// With letters A, A, B, position 2 looks up row 3's letter B, whose first index is 2, so
		// the method returns 2.
		if (position < 0 || position == pinnedSection) {
			return 0;
		} else {
			pinnedSection = -1;
			if(brands.size() > 1 && position > 0 && position < brands.size()){
				int nowPosition = getPositionForSection(getSectionForPosition(position + 1));
				if(nowPosition != -1 && position == nowPosition){
					return 2;
				}
			}
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// Row 0 shows the hot label and row n shows the letter of brands[n - 1]. When the brand
		// list is empty, the header text is left untouched.
		int realPosition;
		if(brands.size() > 0){
			if (position > 0) {
				realPosition = position - 1;
				TextView letterText = (TextView) header.findViewById(R.id.list_header);				
				letterText.setText( ""+brands.get(realPosition).getLetter().toUpperCase(Locale.CHINA).charAt(0));
			} else if(position == 0){
				TextView letterText = (TextView) header.findViewById(R.id.list_header);
				letterText.setText("热门");
			}
		}
	}


	/**
	 * This common base lets getView read viewType from any tag before casting to the concrete
	 * holder.
	 */
	public static class BaseViewHolder{
		int viewType;
	}

	private static class HotViewHolder extends BaseViewHolder{
        DisplayCompleteGridView hotGrid;
		LinearLayout headerLayout;
		TextView headerText;
	}

	private static class BrandViewHolder extends BaseViewHolder{
		LinearLayout headerLayout;
		TextView letterText;
		TextView nameText;
		ImageView logoImage;
	}
}
