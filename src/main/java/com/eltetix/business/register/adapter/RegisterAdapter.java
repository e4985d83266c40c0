/*
 * Turns the fragment's RegisterBean list into rows that show a name and a count badge. Row views
 * are reused through a ViewHolder stored as each view's tag. Every row gets a click listener that
 * opens MyRemindActivity with that bean's type.
 */
package com.eltetix.business.register.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.RegisterBean;

import java.util.ArrayList;
import java.util.List;

public class RegisterAdapter extends BaseAdapter {
    Context context;
    /**
     * The empty initial list is replaced in the constructor by the caller's list, so the adapter
     * reads the fragment's list directly and sees its in-place updates.
     */
    private List<RegisterBean> registers = new ArrayList<RegisterBean>();

    public RegisterAdapter(Context context, List<RegisterBean> registers) {
        this.context = context;
        this.registers = registers;
    }

    @Override
    public int getCount() {
        return registers.size();
    }

    @Override
    public RegisterBean getItem(int position) {
        return registers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and child lookups happen only for a new view. Recycled views carry their
        // holder in the tag, so findViewById runs once per view.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.fragment_register_item, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView
                    .findViewById(R.id.tv_register_label);
            holder.count = (TextView) convertView
                    .findViewById(R.id.tv_register_count);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_register);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RegisterBean bean = getItem(position);
        holder.label.setText(bean.name);
        // Only a count that is exactly the string "0" hides the badge; any other value, including
        // null, is shown as text.
        if ("0".equals(bean.count)) {
            holder.count.setVisibility(View.GONE);
        } else {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(bean.count);
        }
        // A new listener is set on each bind, so a recycled view opens the bean now at this
        // position, not the one it showed before.
        convertView.setOnClickListener(new RegisterItemClickListener(this, bean));
        return convertView;
    }

    private class ViewHolder {
        TextView label;
        TextView count;
        LinearLayout container;
    }

}
