/*
 * Renders each FlagBeen as a tag view for a flow layout. getView inflates item_flag, puts the
 * item's name in its text view and styles it by type. The list given to the constructor is also
 * handed to TagAdapter, which supplies the position and item for each getView call.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.FlagBeen;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlagAdapter extends TagAdapter<FlagBeen> {

    private Context mContext;

    private List<FlagBeen> data;

    public FlagAdapter(Context mContent, List<FlagBeen> data) {
        super(data);
        this.mContext = mContent;
        this.data = data;
    }

    @Override
    public View getView(FlowLayout parent, int position, FlagBeen flagBeen) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_flag, parent, false);
        TextView msg = (TextView) v.findViewById(R.id.item_flag_msg);
        msg.setText(flagBeen.name);
        // Type 0 gets the red text colour and red background; any other value, negatives included,
        // gets the gray pair.
        if (flagBeen.type == 0) {
            msg.setTextColor(ContextCompat.getColor(mContext, R.color.red_check));
            msg.setBackgroundResource(R.drawable.flag_red);
        } else {
            msg.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            msg.setBackgroundResource(R.drawable.flag_gray);
        }
        return v;
    }
}
