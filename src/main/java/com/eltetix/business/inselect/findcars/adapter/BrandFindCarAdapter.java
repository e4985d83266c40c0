/*
 * Adapts a brand list for a pinned-header list view. Row 0 is a fixed header layout, row 1 holds a
 * grid of hot brands, and every later row shows the dataList entry at index row minus 2. A section
 * is the upper-cased first character of an entry's letter, returned as an int. getView,
 * getPinnedHeaderState and configurePinnedHeader all find group boundaries through
 * getSectionForPosition and getPositionForSection. onScroll passes the first visible row on to the
 * list. Taps in the hot grid reach OnHeadViewListener as the grid's own index.
 */
package com.eltetix.business.inselect.findcars.adapter;

import android.content.Context;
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
import com.eltetix.business.inselect.adapter.HotBrandGridAdapter;
import com.eltetix.entity.AllBrandBean;
import com.eltetix.entity.HotBrandBean;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.view.DisplayCompleteGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 搜索品牌
 */
public class BrandFindCarAdapter extends BaseAdapter implements SectionIndexer,
        PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list and keeps that same list, so later
     * edits to it need notifyDataSetChanged.
     */
    private List<AllBrandBean> dataList = new ArrayList<AllBrandBean>();
    /**
     * Handed to a new HotBrandGridAdapter each time the hot row is bound.
     */
    private List<HotBrandBean> hotList;
    private int mLocationPosition = -1;//当前第一个可见的item位置
    private OnHeadViewListener headViewListener;
    private final int TYPE_LOVE = 0;// ListView常用的几种item类型
    private final int TYPE_HOT = 1;
    private final int TYPE_ALL = 2;
    private final int TYPE_COUNT = 3;

    public BrandFindCarAdapter(Context context, List<AllBrandBean> dataList, List<HotBrandBean> hotlist, OnHeadViewListener headViewListener) {
        mContext = context;
        this.dataList = dataList;
        this.hotList = hotlist;
        this.headViewListener = headViewListener;
    }



    /**
     * Implemented by the host to react to a tap in the hot-brand grid; pos is the grid cell index,
     * not a list row.
     */
    public interface OnHeadViewListener {
        //热门item点击回调
        void hotClick(int pos);

    }

    /**
     * The list recycles a row only into the same view type, which is what lets getView cast a
     * recycled tag to the matching holder.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        // Two fixed rows come before the brand entries, so an empty dataList still gives 2 rows.
        return dataList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            type = TYPE_LOVE;
        } else if (position == 1) {
            type = TYPE_HOT;
        } else {
            type = TYPE_ALL;
        }
        return type;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        final int type = getItemViewType(position);
        // A fresh row inflates the layout for its type and is tagged with a holder that records
        // that type; a recycled row reuses the holder from its tag.
        if (null == convertView) {
            switch (type) {
                case TYPE_LOVE:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.headview_brand_find_car, parent, false);
                    LoveHolder loveHolder = new LoveHolder();
                    loveHolder.tvTitle =  (TextView) convertView.findViewById(R.id.brand_find_car_title);
                    loveHolder.type = TYPE_LOVE;
                    vh = loveHolder;
                    break;
                case TYPE_HOT:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.choose_car_listview_hot_item, parent, false);
                    HotHolder hotHolder = new HotHolder();
                    hotHolder.list_item_hot_grid = (DisplayCompleteGridView) convertView.findViewById(R.id.list_item_hot_grid);
                    hotHolder.list_item_hot_header = (LinearLayout) convertView.findViewById(R.id.list_item_hot_header);
                    hotHolder.list_item_hot_header_text = (TextView) convertView.findViewById(R.id.list_item_hot_header_text);
                    hotHolder.type = TYPE_HOT;
                    vh = hotHolder;
                    break;
                case TYPE_ALL:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.fragment_find_brand_listview_item, parent, false);
                    EntityHolder entityHolder = new EntityHolder();
                    entityHolder.list_item_header = (LinearLayout) convertView.findViewById(R.id.list_item_header);
                    entityHolder.list_item_header_text = (TextView) convertView.findViewById(R.id.list_item_header_text);
                    entityHolder.list_item_content_text = (TextView) convertView.findViewById(R.id.list_item_content_text);
                    entityHolder.list_item_content_logo = (ImageView) convertView.findViewById(R.id.list_item_content_logo);
                    entityHolder.type = TYPE_ALL;
                    vh = entityHolder;
                    break;
            }
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        switch (vh.type) {
            case TYPE_HOT:
                // getItemViewType gives TYPE_HOT only to position 1, so this branch always shows
                // the header with the hot label.
                HotHolder hotholder = (HotHolder) vh;
                // A new grid adapter is built on every bind of this row, wrapping the current
                // hotList.
                HotBrandGridAdapter hotAdapter = new HotBrandGridAdapter(mContext, hotList);
                hotholder.list_item_hot_grid.setAdapter(hotAdapter);
                if (1 == position) {
                    hotholder.list_item_hot_header.setVisibility(View.VISIBLE);
                    hotholder.list_item_hot_header_text.setText("热门");
                } else {
                    hotholder.list_item_hot_header.setVisibility(View.GONE);
                }
                hotholder.list_item_hot_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        headViewListener.hotClick(i);
                    }
                });
                break;
            case TYPE_ALL:
                EntityHolder holder = (EntityHolder) vh;
                // Example with letters a, a, b: row 4 maps to index 2, whose section is 'B'. The
                // first index with 'B' is 2, which equals 4 - 2, so the letter header shows. Row 3
                // maps to index 1, while the first 'A' is at index 0, so its header is hidden.
                if (position > 1) {
                    int section = getSectionForPosition(position);
                    if (getPositionForSection(section) == position - 2) {
                        holder.list_item_header.setVisibility(View.VISIBLE);
                        holder.list_item_header_text.setText(""
                                + dataList.get(position - 2).getLetter().toUpperCase(Locale.CHINA).charAt(0));
                    } else {
                        holder.list_item_header.setVisibility(View.GONE);
                    }
                    final AllBrandBean brand = dataList.get(position - 2);
                    holder.list_item_content_text.setText(brand.getName());
                    // The logo address is image + id + "/" + id + "_2.png"; with image "p/" and id
                    // 7 this gives "p/7/7_2.png".
                    ImageLoadUtils
                            .displayPlaceholder(
                                    holder.list_item_content_logo,
                                    brand.getImage() + brand.getId()
                                            + "/" + brand.getId()
                                            + "_2.png");
                }
                break;
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {
        // Sections are described only by the int codes of the two methods below.
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans dataList in order, since getCount() - 2 equals its size. It returns the first
        // index whose upper-cased first letter equals section, or -1. The result is a data index,
        // not a row.
        for (int i = 0; i < getCount() - 2; i++) {
            char char0 = dataList.get(i).getLetter().toUpperCase(Locale.CHINA).charAt(0);
            if (char0 == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Valid only for rows 2 and up. It returns the char code of the first letter of the entry
        // at position - 2, the same code getPositionForSection compares against.
        return dataList.get(position - 2).getLetter().toUpperCase(Locale.CHINA).charAt(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Scroll events from any other list type are ignored.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }

    }

    // 0: 隐藏, 1: 显示, 2: 被下一组推上去
    @Override
    public int getPinnedHeaderState(int position) {
        // Row 0, the fixed header layout, never gets a pinned header.
        if (position == 0) {
            return 0;
        }

        int realPosition = position;
        if (realPosition < 0
                || (mLocationPosition != -1 && mLocationPosition == realPosition)) {
            return 0;
        }
        mLocationPosition = -1;
        // Returns 2 when row realPosition + 1 starts a new letter group. With letters A, A, B, row
        // 4 is the first B. Position 3 therefore gives 2 (3 == 2 + 1), and position 2 gives 1,
        // because the first A is at index 0.
        if (dataList.size() > 1 && realPosition > 1 && realPosition + 1 < getCount()) {
            // realPosition > 1 keeps row realPosition + 1 at 3 or later, so its data index is at
            // least 1. nextSectionPosition is a dataList index; its row is nextSectionPosition + 2.
            int section = getSectionForPosition(realPosition + 1);
            int nextSectionPosition = getPositionForSection(section);
            if (nextSectionPosition != -1
                    && realPosition == nextSectionPosition + 1) {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // While dataList is empty the header view is left unchanged.
        if (dataList.size() > 0) {
            if (position > 1) {
                ((TextView) header.findViewById(R.id.list_header))
                        .setText(""
                                + dataList.get(position - 2).getLetter().toUpperCase(Locale.CHINA).charAt(0));
            } else if (position == 1) {
                ((TextView) header.findViewById(R.id.list_header)).setText("热门");
            } else if (position == 0) {
                header.setVisibility(View.GONE);
            }
        }
    }


    private static class LoveHolder extends ViewHolder {
        TextView tvTitle;
    }

    private static class HotHolder extends ViewHolder {
        DisplayCompleteGridView list_item_hot_grid;
        LinearLayout list_item_hot_header;
        TextView list_item_hot_header_text;
    }

    private static class EntityHolder extends ViewHolder {
        LinearLayout list_item_header;
        TextView list_item_header_text;
        TextView list_item_content_text;
        ImageView list_item_content_logo;
    }

    /**
     * Base of the three holders; type tells getView which subclass sits in a row's tag.
     */
    public static class ViewHolder {
        int type;
    }
}
