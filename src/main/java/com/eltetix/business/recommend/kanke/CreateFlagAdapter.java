/*
 * List adapter that shows each flag as a name with a checked or unchecked icon. Names of type 0
 * flags use the red check color and all other flags use the normal text color. Rows are recycled
 * through a view holder kept in each row's tag.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.FlagBeen;

import java.util.List;

public class CreateFlagAdapter extends BaseAdapter {

    private Context context;
    private List<FlagBeen> flags;

    public CreateFlagAdapter(Context context, List<FlagBeen> flags) {
        this.context = context;
        this.flags = flags;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (flags != null) {
            return flags.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list or a negative position returns null instead of reading the list.
        if (flags != null && position >= 0) {
            return flags.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This new holder is kept only when a row is inflated; a recycled row replaces it with the
        // holder stored in its tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_create_flag, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_create_flag_name);
            holder.checkView = (ImageView) convertView.findViewById(R.id.item_create_flag_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text, color and icon are all set on every call, because a recycled row still shows
        // the previous flag's state.
        FlagBeen flag = flags.get(position);
        holder.nameView.setText(flag.name);
        if (flag.type == 0) {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.red_check));
        } else {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
        if (flag.check) {
            holder.checkView.setImageResource(R.drawable.create_flag_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.create_flag_uncheck);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView nameView;
        ImageView checkView;
    }

}
