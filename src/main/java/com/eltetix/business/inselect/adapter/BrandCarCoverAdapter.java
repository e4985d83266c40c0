/*
 * Shows a flat list of BrandCarCoverBean cars in which consecutive rows sharing a name form one
 * section. getView shows an inline header only on the first row of each section, found by the
 * linear getPositionForSection scan, and fills the car's alias name, dealer price and cover image.
 * As the scroll listener, it hands the first visible position to
 * PinnedHeaderListView.configureHeaderView. getPinnedHeaderState and configurePinnedHeader are its
 * PinnedHeaderAdapter side and give the floating header's state and text.
 */
package com.eltetix.business.inselect.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.inselect.PinnedHeaderListView;
import com.eltetix.entity.BrandCarCoverBean;
import com.eltetix.util.ListImageLoader;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class BrandCarCoverAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter,
        AbsListView.OnScrollListener {
    private List<BrandCarCoverBean> dataList;
    private Context context;
    private LayoutInflater inflater;
    private PinnedHeaderListView listView;

    /**
     * listView is kept for ListImageLoader, which receives it together with each image view it
     * loads into.
     */
    public BrandCarCoverAdapter(Context context, List<BrandCarCoverBean> dataList, PinnedHeaderListView listView) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntityHolder entityHolder;
        if (convertView == null) {
            entityHolder = new EntityHolder();
            convertView = inflater.inflate(R.layout.fragment_find_cover_listview_item, null);

            entityHolder.cover_list_item_header_text = (TextView) convertView
                    .findViewById(R.id.cover_list_item_header_text);
            entityHolder.cover_list_item_content_img = (ImageView) convertView
                    .findViewById(R.id.cover_list_item_content_img);
            entityHolder.cover_list_item_content_name = (TextView) convertView
                    .findViewById(R.id.cover_list_item_content_name);
            entityHolder.cover_list_item_content_price = (TextView) convertView
                    .findViewById(R.id.cover_list_item_content_price);

            convertView.setTag(entityHolder);
        } else {
            entityHolder = (EntityHolder) convertView.getTag();
        }

        // A row starts a section when the first row with its name is the row itself: with names A,
        // A, B, the header shows at positions 0 and 2 and is hidden at 1.
        String prefix = getSectionForPosition(position);

        if (getPositionForSection(prefix) == position) {
            entityHolder.cover_list_item_header_text.setVisibility(View.VISIBLE);
            entityHolder.cover_list_item_header_text.setText(dataList.get(position).getName());
        } else {
            entityHolder.cover_list_item_header_text.setVisibility(View.GONE);
        }

        entityHolder.cover_list_item_content_name.setText(dataList.get(position).getAlias_name());
        entityHolder.cover_list_item_content_price.setText(dataList.get(position).getDealer_price());

        // The tag holds the same alias-based cover URL used by the fallback load below, and it is
        // set whichever image source is chosen.
        entityHolder.cover_list_item_content_img.setTag("http://www.carsite.example/file/a/carcover/"
                + dataList.get(position).getAlias_id() + "/" + dataList.get(position).getAlias_id() + "_3.jpg");

        // A non-empty picture value is loaded through ImageLoadUtils; otherwise the URL is built
        // from the alias id as alias id, slash, alias id and "_3.jpg" appended to a fixed path.
        if(!TextUtils.isEmpty(dataList.get(position).getPicture())) {
            ImageLoadUtils.displayPlaceholder(entityHolder.cover_list_item_content_img, dataList.get(position).getPicture() );
        } else {
            ListImageLoader.getInstance(context).display(listView, entityHolder.cover_list_item_content_img,
                    "http://www.carsite.example/file/a/carcover/" + dataList.get(position).getAlias_id() + "/"
                            + dataList.get(position).getAlias_id() + "_3.jpg");
        }

        return convertView;
    }

    /**
     * Returns the index of the first row whose name equals prefix, or -1 when none does; the scan
     * is linear in the list size and runs for every bound row.
     */
    public int getPositionForSection(String prefix) {
        for (int i = 0; i < getCount(); i++) {
            String tmp = dataList.get(i).getName();
            if (tmp.equals(prefix)) {
                return i;
            }
        }
        return -1;
    }

    public String getSectionForPosition(int position) {
        return dataList.get(position).getName();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView gets the first visible position; other list views are
        // ignored.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    /**
     * Row views found once when the layout is inflated and stored in the row's tag.
     */
    private class EntityHolder {
        public TextView cover_list_item_header_text;
        public ImageView cover_list_item_content_img;
        public TextView cover_list_item_content_name;
        public TextView cover_list_item_content_price;
    }

    private int mLocationPosition = -1;

    // 0: header gone, 1: header visible, 2: header pushed up by the next section
    @Override
    public int getPinnedHeaderState(int position) {
        // Negative positions give 0. State 2 needs at least two rows and a next row: with names A,
        // A, B, position 1 sees next name B first at 2, and since 1 equals 2 - 1 it gets 2, while
        // position 0 sees A first at 0 and gets 1.
        int realPosition = position;
        if (realPosition < 0 || (mLocationPosition != -1 && mLocationPosition == realPosition)) {
            return 0;
        }
        mLocationPosition = -1;
        if (this.dataList.size() > 1 && realPosition + 1 < this.dataList.size()) {
            String nextPrefix = getSectionForPosition(realPosition + 1);
            int nextSectionPosition = getPositionForSection(nextPrefix);
            if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
                return 2;
            }
        }

        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // Sets the floating header's text to the name at position; any exception, such as one from
        // an index outside the list, is caught and the header keeps its previous text.
        try {
            ((TextView) header.findViewById(R.id.cover_list_header)).setText(dataList.get(position).getName());
        } catch (Exception e) {
        }
    }
}
