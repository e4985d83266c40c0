/*
 * Backs a sectioned city list: each row shows a city name from cityNames and, when the row starts
 * a section, a section header. The list's floating header is driven by the same
 * CountedSectionIndexer. onScroll passes the first visible position to
 * PinnedHeaderListView.configureHeaderView. getPinnedHeaderState and configurePinnedHeader answer
 * that view as its PinnedHeaderAdapter: whether the header shows, is pushed up or is hidden, and
 * what title it carries. The indexer, cityNames and headers must all describe the same row
 * positions. Row 0 is special and shows both the location icon and the selected icon.
 */
package com.eltetix.business.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.eltetix.util.CountedSectionIndexer;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener, SectionIndexer {

    private LayoutInflater inflater;
    private List<String> cityNames;
    private List<String> headers;
    /**
     * Maps row positions to section indices and back; every header decision in this adapter goes
     * through it.
     */
    private CountedSectionIndexer indexer;
    /**
     * Reset to -1 by each call of getPinnedHeaderState that does not match it.
     */
    private int pinnedPosition = -1;//标志pinneditem 位置的      默认是-1 没有

    /**
     * cityNames and headers are indexed by the same row position. headers needs an entry at every
     * row that starts a section, because getView reads headers.get(position) there.
     */
    public CityListAdapter(List<String> cityNameList,CountedSectionIndexer indexer,Context context,List<String> headers) {
        inflater = LayoutInflater.from(context);
        cityNames = cityNameList;
        this.headers = headers;
        this.indexer = indexer;
    }

    /**
     * 判断是否是pinned：0 不显示，1 显示，2 被推上去
     **/
    @Override
    public int getPinnedHeaderState(int firstVisibleListPosition) {
        //总数据中第一个可见item位置
        if(firstVisibleListPosition < 0) return 0;
        // 假如第一个可见item位置就是pinned位置
        if (pinnedPosition == -1 || pinnedPosition != firstVisibleListPosition) {
            // Forget any earlier match; this branch works the state out from the indexer alone.
            pinnedPosition = -1;
            // 获得可见位置所在的段落区索引
            int realPosition = indexer.getSectionForPosition(firstVisibleListPosition);
            // 下一段落区的起始位置
            int nextSectionPosition = indexer.getPositionForSection(realPosition + 1);
            // Returns 2 when the first visible row is the last row of its section, so the next
            // header is about to push the pinned one up. For example, with sections starting at
            // rows 0, 5 and 9, first visible 4 gives section 0 and next start 5; since 4 == 5 - 1
            // the result is 2, while first visible 3 gives 1. A next-section position of -1 is
            // treated as having no following section.
            if(nextSectionPosition != -1
                    && firstVisibleListPosition == nextSectionPosition - 1){
                return 2;
            }
            // 走正常流程
            return 1;
        } else {
            // Reached only when pinnedPosition is set and equals the first visible position; the
            // header is then hidden.
            return 0;
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView can reposition its header, so other list types are ignored.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }


    @Override
    public int getCount() {
        // The count comes from cityNames alone, because section headers are drawn inside rows
        // rather than as rows of their own.
        return cityNames.size();
    }


    @Override
    public Object getItem(int position) {
        return cityNames.get(position);
    }


    @Override
    @SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder = null;
        if(convertView == null){
            holder = new CityViewHolder();
            convertView = inflater.inflate(R.layout.fragment_self_cityselect_listview_item, null);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.cityselect_list_item_header);
            holder.headerText = (TextView) convertView.findViewById(R.id.cityselect_list_item_header_text);
            holder.contentText = (TextView) convertView.findViewById(R.id.cityselect_list_item_content_text);
            holder.locationIcon = (ImageView) convertView.findViewById(R.id.cityselect_location);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.selecte_img);

            convertView.setTag(holder);
        }else {
            holder = (CityViewHolder) convertView.getTag();
        }
        // Both icons are set on every bind because convertView may be a recycled view that last
        // showed row 0; only row 0 shows the check mark and the location icon.
        if (position ==0) {
            holder.selectedIcon.setVisibility(View.VISIBLE); // 将当前城市的对勾显示
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        // 第一条位置是定位城市，将定位的图标显示
        if (position ==0) {
            holder.locationIcon.setVisibility(View.VISIBLE); // 添加定位图标
        } else {
            holder.locationIcon.setVisibility(View.GONE);
        }

        int section = indexer.getSectionForPosition(position);//根据位置pos获取所在索引S的值
        if(indexer.getPositionForSection(section) == position){//如果索引S对应的位置为pos，则说明当前pos只能是段落区里的第一个
            holder.headerLayout.setVisibility(View.VISIBLE);//显示段落区的第一个信息的title
            // headers is read by row position, not by section index. With a section starting at
            // row 5, row 5 shows headers.get(5) and row 6 hides its header.
            holder.headerText.setText(headers.get(position));
        } else {//否则，为段落区的非第一个item，隐藏相应的title
            holder.headerLayout.setVisibility(View.GONE);
        }

        holder.contentText.setText(cityNames.get(position));
        return convertView;
    }
    
    /**
     * The title comes from the indexer's own section array, not from this adapter's getSections.
     * The header view must contain the self_setting_list_header TextView.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int section = indexer.getSectionForPosition(position);
        String title = (String) indexer.getSections()[section];
        ((TextView) header.findViewById(R.id.self_setting_list_header))
                .setText(title);
    }


    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }


    @Override
    public int getPositionForSection(int section) {
        // Both SectionIndexer lookups pass straight to the shared indexer, so callers see the same
        // sections the rows use.
        return indexer.getPositionForSection(section);
    }


    @Override
    public int getSectionForPosition(int position) {
        return indexer.getSectionForPosition(position);
    }


    /**
     * Returns null; pinned titles are read from the indexer in configurePinnedHeader instead.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    private class CityViewHolder {
        public LinearLayout headerLayout;
        public TextView headerText;
        public TextView contentText;
        public ImageView locationIcon;
        public ImageView selectedIcon;
    }
}
