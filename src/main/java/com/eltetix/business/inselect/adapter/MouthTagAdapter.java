/*
 * Supplies tag views for a flow layout from a list of tag entries, each labelled with its name and
 * count. Styling depends on the entry's type together with the mode and selected id fixed at
 * construction. In every branch the selected tag gets a filled background with dark text. In mode
 * 0 only the first nine entries are offered.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.MouthListItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class MouthTagAdapter extends TagAdapter<MouthListItemBean> {

    /**
     * Compared with each entry's id parsed by Integer.valueOf, so every id must be a decimal
     * integer string or getView throws.
     */
    private int selectedId;
    private Context context;
    private List<MouthListItemBean> items = new ArrayList<MouthListItemBean>();

    private int mode; //为0时最多显示9个标签

    public MouthTagAdapter(Context context, List<MouthListItemBean> items, int mode, int selectedId) {
        super(items);
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        if (mode == 0) {
            // Example: 12 entries give 9 and 5 entries give 5; in any other mode all entries are
            // shown.
            return items.size() <= 9 ? items.size() : 9;
        } else {
            return items.size();
        }
    }

    @Override
    public MouthListItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, MouthListItemBean bean) {
        // Inflates a fresh view on every call, because this TagAdapter signature provides no view
        // to reuse.
        final View root = LayoutInflater.from(context).inflate(R.layout.car_mouth_tags_item, null);
        TextView textView = (TextView) root.findViewById(R.id.tv_mouth_des);
        // Example: name "abc" with count 7 shows as "abc(7)".
        textView.setText(bean.name + "(" + bean.count + ")");
        // Entries of type "0" use the red style in every mode. Other types use the white style in
        // mode 0 and the black-box style in any other mode.
        if ("0".equals(bean.type)) {

            if (selectedId == Integer.valueOf(bean.id)) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                textView.setBackgroundResource(R.drawable.red_box_no_line_bg);
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                textView.setBackgroundResource(R.drawable.red_box_transparency_bg);
            }


        } else {

            if (mode == 0) {

                if (selectedId == Integer.valueOf(bean.id)) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                    textView.setBackgroundResource(R.drawable.white_box_no_line_bg);
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    textView.setBackgroundResource(R.drawable.white_box_transparency_bg);
                }

            } else {
                if (selectedId == Integer.valueOf(bean.id)) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                    textView.setBackgroundResource(R.drawable.red_box_no_line_bg);
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.title_black));
                    textView.setBackgroundResource(R.drawable.black_box_white_bg);
                }
            }


        }
        return root;
    }
}
