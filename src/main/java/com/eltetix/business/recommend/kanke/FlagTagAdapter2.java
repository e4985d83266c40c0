/*
 * Flow-layout tag adapter that draws each flag as a colored chip. Type 0 flags get red text on a
 * red background drawable, and every other type gets normal text on a gray one. The list also goes
 * to the base TagAdapter, which supplies the flag passed to getView.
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

public class FlagTagAdapter2 extends TagAdapter<FlagBeen> {

    private Context context;

    private List<FlagBeen> flags;

    public FlagTagAdapter2(Context context, List<FlagBeen> flags) {
        super(flags);
        this.context = context;
        this.flags = flags;
    }

    @Override
    public View getView(FlowLayout parent, int position, FlagBeen flag) {
        // A new view is inflated for every tag; no view is reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_flag, parent, false);
        TextView nameView = (TextView) view.findViewById(R.id.item_flag_msg);
        nameView.setText(flag.name);
        if (flag.type == 0) {
            nameView.setTextColor(ContextCompat.getColor(context, R.color.red_check));
            nameView.setBackgroundResource(R.drawable.flag_red);
        } else {
            nameView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            nameView.setBackgroundResource(R.drawable.flag_gray);
        }
        return view;
    }

}
