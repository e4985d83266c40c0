/*
 * Feeds a pinned-header list of car brands: row 0 holds a grid of hot brands, and every later row
 * p shows dataList entry p - 1. Rows are grouped by the upper-cased first character of each
 * brand's letter, and that character code serves as the section number, so section 'A' is 65. A
 * row shows its group header only when it is the first entry with that character. The same lookups
 * back getPinnedHeaderState and configurePinnedHeader, while onScroll hands the first visible row
 * to PinnedHeaderListView.configureHeaderView; taps in the hot grid go to the OnHotListener.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
 * 选车品牌页面的adapter
 */
public class SelectCarBrandAdapter extends BaseAdapter implements SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

    private Context mContext;
    private List<AllBrandBean> dataList;
    /**
     * Handed to a new grid adapter each time row 0 is bound.
     */
    private List<HotBrandBean> hotList;
    private OnHotListener headViewListener;
    /**
     * Position for which getPinnedHeaderState returns 0 early; it is reset to -1 on every other
     * call.
     */
    private int mLocationPosition = -1;
    /**
     * Two view types keep recycling apart, so a recycled convertView always holds the same kind of
     * holder as the row being bound.
     */
    private final int TYPE_HOT = 0, TYPE_ALL = 1, TYPE_COUNT = 2;


    public SelectCarBrandAdapter(Context context, List<AllBrandBean> dataList, List<HotBrandBean> hotlist, OnHotListener headViewListener) {
        this.mContext = context;
        this.dataList = dataList;
        this.hotList = hotlist;
        this.headViewListener = headViewListener;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        // One extra row for the hot grid, so the count is 1 even when dataList is empty.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HOT : TYPE_ALL;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Only position 0 is TYPE_HOT; every other position is a brand row.
        int type = getItemViewType(position);
        Log.e("haha", "type = " + type);
        if (null == convertView) {
            switch (type) {
                case TYPE_HOT:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.choose_car_listview_hot_item, parent, false);
                    HotHolder hotHolder = new HotHolder();
                    hotHolder.list_item_hot_grid = (DisplayCompleteGridView) convertView
                            .findViewById(R.id.list_item_hot_grid);
                    hotHolder.list_item_hot_header = (LinearLayout) convertView.findViewById(R.id.list_item_hot_header);
                    hotHolder.list_item_hot_header_text = (TextView) convertView
                            .findViewById(R.id.list_item_hot_header_text);
                    hotHolder.type = TYPE_HOT;
                    vh = hotHolder;
                    break;

                case TYPE_ALL:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.fragment_find_brand_listview_item, parent, false);
                    EntityHolder entityHolder = new EntityHolder();
                    entityHolder.list_item_header = (LinearLayout) convertView
                            .findViewById(R.id.list_item_header);
                    entityHolder.list_item_header_text = (TextView) convertView
                            .findViewById(R.id.list_item_header_text);
                    entityHolder.list_item_content_text = (TextView) convertView
                            .findViewById(R.id.list_item_content_text);
                    entityHolder.list_item_content_logo = (ImageView) convertView
                            .findViewById(R.id.list_item_content_logo);
                    entityHolder.type = TYPE_ALL;
                    vh = entityHolder;
                    break;
                default:
                    break;
            }

            // The holder's type field lets a recycled view pick the right bind branch without
            // repeating the layout lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        switch (vh.type) {
            case TYPE_HOT:
                HotHolder hotHolder = (HotHolder) vh;
                // A fresh grid adapter and click listener are made on every bind of row 0, so the
                // grid always shows the current hotList.
                HotBrandGridAdapter hotAdapter = new HotBrandGridAdapter(mContext, hotList);
                hotHolder.list_item_hot_grid.setAdapter(hotAdapter);
                hotHolder.list_item_hot_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid's own item index is passed on, not the outer list position.
                        headViewListener.hotClick(position);
                    }
                });
                if (position == 0) {
                    hotHolder.list_item_hot_header.setVisibility(View.VISIBLE);
                    hotHolder.list_item_hot_header_text.setText("热门");
                } else {
                    hotHolder.list_item_hot_header.setVisibility(View.GONE);
                }
                break;
            case TYPE_ALL:
                EntityHolder entityHolder = (EntityHolder) vh;
                // Worked example with letters a, a, b: at position 3 the section is 'B', and
                // getPositionForSection('B') returns index 2, which equals 3 - 1, so the "B"
                // header is shown. At position 2 the section is 'A', whose first index is 0, not
                // 1, so the header is hidden.
                if (position > 0) {
                    int section = getSectionForPosition(position);
                    if (getPositionForSection(section) == position - 1) {
                        entityHolder.list_item_header.setVisibility(View.VISIBLE);
                        // Locale.CHINA fixes the upper-casing rules so they do not change with the
                        // device locale; getLetter() must be non-null and non-empty or charAt(0)
                        // throws.
                        entityHolder.list_item_header_text.setText("" + dataList.get(position - 1).getLetter().toUpperCase(Locale.CHINA).charAt(0));
                    } else {
                        entityHolder.list_item_header.setVisibility(View.GONE);
                    }
                    AllBrandBean brand = dataList.get(position - 1);
                    entityHolder.list_item_content_text.setText(brand.getName());
                    // With no image, the drawable is cleared and a placeholder background is used
                    // instead.
                    if (TextUtils.isEmpty(brand.getImage())) {
                        entityHolder.list_item_content_logo.setImageDrawable(null);
                        entityHolder.list_item_content_logo.setBackgroundResource(R.drawable.icon_nocarimg_210);
                    } else {
                        // The URL is built from the image prefix and the id twice; for example,
                        // prefix "base/" and id 7 give "base/7/7_2.png".
                        ImageLoadUtils.displayPlaceholder(entityHolder.list_item_content_logo, brand.getImage() + brand.getId()
                                + "/" + brand.getId() + "_2.png");
                    }
                }
                break;
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns a dataList index, not a list position, so callers compare it with position - 1.
        // The scan is linear and stops at the first brand whose upper-cased first character equals
        // the section code; it returns -1 if none matches.
        for (int i = 0; i < dataList.size(); i++) {
            char firstChar = dataList.get(i).getLetter().toUpperCase(Locale.CHINA).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Takes a list position (1-based for brand rows) and returns the character code of
        // dataList[position - 1]; position 0 would index -1.
        return dataList.get(position - 1).getLetter().toUpperCase(Locale.CHINA).charAt(0);
    }

    /**
     * 在AdapterView中的View即将滚动时回调 AbsListView参数：
     * OnScrollListener.SCROLL_STATE_FLING,//拖动中抬起
     * OnScrollListener.SCROLL_STATE_IDLE,//停止
     * OnScrollListener.SCROLL_STATE_TOUCH_SCROLL//滚动
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 在AdapterView中的View正在滚动时回调
     *
     * @param view             　AbsListView
     * @param firstVisibleItem 　第一个可见子选项
     * @param visibleItemCount 　当前可见子选项
     * @param totalItemCount   　所有子选项
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView gets the first visible row; other list views are ignored.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view)
                    .configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Negative positions, or a repeat of a stored mLocationPosition, return 0 before any
        // section lookup.
        if (position < 0 || mLocationPosition != -1 && mLocationPosition == position) {
            return 0;
        } else {
            // 设置mLocationPosition
            mLocationPosition = -1;
        }
        int realPosition = position;
        // Returns 2 when the row after this one starts a new group. Row position + 1 maps to
        // dataList index position, so the test is whether that index is the first of its
        // character. With letters a, a, b, position 2 looks up 'B', finds its first index 2,
        // equals 2, and returns 2. Position 0 and the last row skip the check and return 1.
        if (dataList.size() > 1 && realPosition > 0 && realPosition < dataList.size()) {
            int nextSection = getSectionForPosition(realPosition + 1);
            int nextSectionPosition = getPositionForSection(nextSection);
            if (nextSectionPosition != -1 && realPosition == nextSectionPosition) {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // With an empty dataList, the header text is left unchanged, even for the hot row.
        if (dataList.size() > 0) {
            if (position > 0) {
                ((TextView) header
                        .findViewById(R.id.list_header))
                        .setText("" + dataList.get(position - 1).getLetter().toUpperCase(Locale.CHINA).charAt(0));
            } else if (position == 0) {
                ((TextView) header
                        .findViewById(R.id.list_header))
                        .setText("热门");
            }
        }
    }

    private static class HotHolder extends ViewHolder {
        DisplayCompleteGridView list_item_hot_grid;
        LinearLayout list_item_hot_header;
        TextView list_item_hot_header_text;
    }

    private static class EntityHolder extends ViewHolder {
        LinearLayout list_item_header;
        TextView list_item_header_text, list_item_content_text;
        ImageView list_item_content_logo;
    }

    public static class ViewHolder {
        /**
         * Set once when the holder is created, and read on every bind to choose which cast and
         * branch apply.
         */
        int type;
    }

    public interface OnHotListener {
        /**
         * Receives the tapped cell's index within hotList's grid.
         */
        void hotClick(int position);
    }
}
