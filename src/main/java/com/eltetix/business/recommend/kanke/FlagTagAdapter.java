/*
 * Builds one tag view per flag for a flow layout. It inflates the item layout, sets the flag's
 * name and picks red or gray styling from the flag's type. The activity's context is reached
 * through the FlagListResponseCallback that created it.
 */
package com.eltetix.business.recommend.kanke;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.FlagBeen;

import java.util.List;

class FlagTagAdapter extends com.zhy.view.flowlayout.TagAdapter<FlagBeen> {

    /**
     * Holds the creating callback; the adapter uses only its activity field, to get the context.
     */
    final FlagListResponseCallback adapter;

    FlagTagAdapter(FlagListResponseCallback adapter, List<FlagBeen> tags) {
        super(tags);
        this.adapter = adapter;
    }

    @Override
    public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, FlagBeen been) {
        // A new view is inflated for every tag; no view is reused.
        View view = LayoutInflater.from(adapter.activity.context).inflate(R.layout.item_flag, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.item_flag_msg);
        textView.setText(been.name);

        // A type of 0 gets red text and the red background; any other value gets the gray style.
        if (been.type == 0) {
            textView.setTextColor(ContextCompat.getColor(adapter.activity.context, R.color.red_check));
            textView.setBackgroundResource(R.drawable.flag_red);
        } else {
            textView.setTextColor(ContextCompat.getColor(adapter.activity.context, R.color.text_color));
            textView.setBackgroundResource(R.drawable.flag_gray);
        }

        return view;
    }
}
