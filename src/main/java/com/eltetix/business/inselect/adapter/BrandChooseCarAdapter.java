/*
 * Builds the brand chooser list: row 0 is a shortcut row, row 1 a grid of hot brands, and each
 * later row shows the AllBrandBean at position minus 2, so getCount is the brand count plus 2.
 * getItemViewType maps these rows to three view types, so recycled views carry a holder of the
 * matching type. Brands form sections by the upper-cased first character of their letter. The
 * inline headers in getView and the pinned header methods both compute that character through
 * getSectionForPosition and getPositionForSection. Clicks on the shortcuts and the hot grid go to
 * the OnHeadViewListener given at construction, except the sales-ranking shortcut, which starts
 * SalesRankingAction directly.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.eltetix.business.inselect.SalesRankingAction;
import com.eltetix.entity.AllBrandBean;
import com.eltetix.entity.HotBrandBean;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.view.DisplayCompleteGridView;

import java.util.List;
import java.util.Locale;

public class BrandChooseCarAdapter extends BaseAdapter implements SectionIndexer,
        PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {
    private List<AllBrandBean> dataList;
    private List<HotBrandBean> hotList;
    private Context mContext;
    private OnHeadViewListener headViewListener;
    /**
     * View type ids must lie in 0 to getViewTypeCount() - 1 for ListView recycling, which the
     * values 0, 1 and 2 do.
     */
    private final int TYPE_LOVE=0;
    private final int TYPE_HOT=1;
    private final int TYPE_ALL=2;
    private final int TYPE_COUNT=3;


    public BrandChooseCarAdapter(Context context, List<AllBrandBean> dataList, List<HotBrandBean> hotlist, OnHeadViewListener headViewListener) {
        this.mContext = context;
        this.dataList = dataList;
        this.hotList=hotlist;
        this.headViewListener=headViewListener;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three ids getItemViewType can return.
        return 3;
    }

    @Override
    public int getCount() {
        // Two fixed rows come before the brands, so an empty dataList still yields two rows.
        return dataList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if(position==0){
            type=TYPE_LOVE;
        }else if(position==1){
            type=TYPE_HOT;
        } else{
            type=TYPE_ALL;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        int type = getItemViewType(position);
        // A new view is built only when none is recycled; because the list recycles per view type,
        // a reused view's tag holds a holder whose type equals the type computed here.
        if(convertView == null) {
            switch (type) {
                case TYPE_LOVE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_car_head_item, parent, false);
                    LoveHolder loveHolder = new LoveHolder();
                    loveHolder.headVolumeLayout= (LinearLayout) convertView.findViewById(R.id.choose_car_head_volume);
                    loveHolder.newCarLayout= (LinearLayout) convertView.findViewById(R.id.choose_car_head_newcar);
                    loveHolder.attentionLayout= (LinearLayout) convertView.findViewById(R.id.choose_car_head_attention);
                    loveHolder.historyLayout= (LinearLayout) convertView.findViewById(R.id.choose_car_head_history);
                    loveHolder.type = TYPE_LOVE;
                    vh=loveHolder;
                    break;
                case TYPE_HOT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_car_listview_hot_item, parent, false);
                    HotHolder hotHolder = new HotHolder();
                    hotHolder.list_item_hot_grid = (DisplayCompleteGridView) convertView.findViewById(R.id.list_item_hot_grid);
                    hotHolder.list_item_hot_header = (LinearLayout) convertView.findViewById(R.id.list_item_hot_header);
                    hotHolder.list_item_hot_header_text = (TextView) convertView.findViewById(R.id.list_item_hot_header_text);
                    hotHolder.type = TYPE_HOT;
                    vh=hotHolder;
                    break;
                case TYPE_ALL:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_find_brand_listview_item, parent, false);
                    EntityHolder entityHolder = new EntityHolder();
                    entityHolder.list_item_header = (LinearLayout) convertView.findViewById(R.id.list_item_header);
                    entityHolder.list_item_header_text = (TextView) convertView.findViewById(R.id.list_item_header_text);
                    entityHolder.list_item_content_text = (TextView) convertView.findViewById(R.id.list_item_content_text);
                    entityHolder.list_item_content_logo = (ImageView) convertView.findViewById(R.id.list_item_content_logo);
                    entityHolder.type = TYPE_ALL;
                    vh=entityHolder;
                    break;
            }
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Binding switches on the holder's type rather than on position, so each branch casts to
        // the holder subclass created for that type.
        switch (vh.type) {
            case TYPE_LOVE:
                // Listeners are set again on every bind, replacing those from earlier binds; the
                // three shortcuts other than sales ranking call headViewListener, which therefore
                // must be non-null.
                LoveHolder loveHolder = (LoveHolder) vh;
                //销量排行
                loveHolder.headVolumeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent salesRankingIntent=new Intent(mContext,SalesRankingAction.class);
                        mContext.startActivity(salesRankingIntent);
                    }
                });
                //最新
                loveHolder.newCarLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        headViewListener.newClick();
                    }
                });
                //关注
                loveHolder.attentionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        headViewListener.collectClick();
                    }
                });
                //历史
                loveHolder.historyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        headViewListener.historyClick();
                    }
                });
                break;
            case TYPE_HOT:
                HotHolder hotHolder = (HotHolder) vh;
                // A new HotBrandGridAdapter over hotList is created on each bind, so changes to
                // hotList show whenever row 1 is redrawn; the click reports the grid cell's index,
                // not this row's position.
                HotBrandGridAdapter hotAdapter = new HotBrandGridAdapter(mContext, hotList);
                hotHolder.list_item_hot_grid.setAdapter(hotAdapter);
                hotHolder.list_item_hot_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        headViewListener.hotClick(position);
                    }
                });
                if (1 == position) {
                    hotHolder.list_item_hot_header.setVisibility(View.VISIBLE);
                    hotHolder.list_item_hot_header_text.setText("热门");
                } else {
                    hotHolder.list_item_hot_header.setVisibility(View.GONE);
                }
                break;
            case TYPE_ALL:
                EntityHolder entityHolder = (EntityHolder) vh;
                // Brand rows map to dataList index position - 2, and getPositionForSection returns
                // a dataList index, hence the comparison with position - 2. With letters a, b, b
                // at positions 2, 3 and 4, position 3 finds B first at index 1 and shows header
                // "B". Position 4 also finds index 1, which differs from 2, so its header is
                // hidden.
                if (position > 1) {
                    int section = getSectionForPosition(position);
                    if (getPositionForSection(section) == position-2) {
                        entityHolder.list_item_header.setVisibility(View.VISIBLE);
                        entityHolder.list_item_header_text.setText(
                                ""+dataList.get(position - 2)
                                        .getLetter()
                                        .toUpperCase(Locale.CHINA)
                                        .charAt(0));
                    } else {
                        entityHolder.list_item_header.setVisibility(View.GONE);
                    }
                    AllBrandBean brand = dataList.get(position - 2);
                    entityHolder.list_item_content_text.setText(brand.getName());
                    // The logo URL is the image value followed by id, a slash, id and "_2.png"; an
                    // id of 12 appends "12/12_2.png".
                    ImageLoadUtils.displayPlaceholder(entityHolder.list_item_content_logo,
                            brand.getImage() + brand.getId() + "/"
                            + brand.getId() + "_2.png");
                }
                break;
        }
        return convertView;
    }

    /**
     * Base holder whose type tells getView which subclass the tag holds.
     */
    public static class ViewHolder {
        int type;
    }

    private static class LoveHolder extends ViewHolder{
        LinearLayout headVolumeLayout, newCarLayout, attentionLayout, historyLayout;
    }

    private static class HotHolder extends ViewHolder {
        DisplayCompleteGridView list_item_hot_grid;
        LinearLayout list_item_hot_header;
        TextView list_item_hot_header_text;

    }

    private static class EntityHolder extends ViewHolder{
        LinearLayout list_item_header;
        TextView list_item_header_text;
        TextView list_item_content_text;
        ImageView list_item_content_logo;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans brands in order and returns the dataList index, not the list position, of the
        // first brand whose upper-cased first letter equals section, or -1 when none does;
        // getCount() - 2 is dataList's size.
        for (int i = 0; i < getCount()-2; i++) {
            char firstChar = dataList.get(i).getLetter().toUpperCase(Locale.CHINA).charAt(0);
            if (firstChar==section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the upper-cased first character of the letter for the brand at position - 2,
        // widened to int, so it only applies to positions of 2 or more and needs a non-empty
        // letter.
        return dataList.get(position-2).getLetter().toUpperCase(Locale.CHINA).charAt(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView receives the first visible position.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    private int mLocationPosition = -1;

    // 0: header gone, 1: header visible, 2: header pushed up by the next section
    @Override
    public int getPinnedHeaderState(int position) {
        // Position 1 never reaches the section check, because that needs realPosition > 1, so the
        // hot row always gets 1. For brand rows, 2 is returned only when a next row exists and
        // realPosition equals one less than the dataList index getPositionForSection gives for
        // that next row's letter.
        int mPosition=position;
        if (mPosition == 0) {// 最新 就不显示pinned效果
            return 0;
        }
        int realPosition = mPosition;
        if (realPosition < 0 || (mLocationPosition != -1 && mLocationPosition == realPosition)) {
            return 0;
        }
        mLocationPosition = -1;
        if (this.dataList.size() > 1 && realPosition > 1 && realPosition + 1 < getCount()) {
            int nextSection = getSectionForPosition(realPosition + 1);
            int nextSectionPosition = getPositionForSection(nextSection);
            if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
                return 2;
            }
        }

        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha){
        // Nothing is set while dataList is empty. Otherwise brand positions show the upper-cased
        // first letter of dataList[position - 2], the hot row shows 热门, and position 0 hides the
        // header view.
        if (this.dataList.size() > 0) {
            if (position > 1) {
                ((TextView) header.findViewById(R.id.list_header))
                        .setText(""+dataList.get(position - 2).getLetter().toUpperCase(Locale.CHINA).charAt(0));
            } else if (position == 1){
                ((TextView) header.findViewById(R.id.list_header)).setText("热门");
            } else if (position == 0){
                header.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks for the shortcut row's new, collect and history entries and for the hot grid,
     * where hotClick receives the index of the clicked cell in the grid built over hotList.
     */
    public interface OnHeadViewListener{
        void hotClick(int position);
        void newClick();
        void collectClick();
        void historyClick();
    }

}
