/*
 * Adapter for a list of users that can be followed. getView binds each KankeFavorBeen to a
 * recycled row and attaches two listeners: a row click opens the profile, and a click on the
 * follow area calls follow or unfollow. Those send a POST with the user's uid, and
 * FollowResponseCallback or UnfollowResponseCallback then writes the new status back into the same
 * favors list and calls notifyDataSetChanged to redraw. The favors list passed in is the one these
 * callbacks change, so its order must not change while a request is in flight.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.KankeFavorBeen;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.image.ImageLoadUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class FavorListAdapter extends BaseAdapter {

    /**
     * Holds the preferences singleton; getView compares each entry with the stored user id to hide
     * the follow control on the current user's own row.
     */
    private AppPreferences userManager = AppPreferences.getInstance();

    Context context;

    /**
     * Held by reference, not copied; the follow callbacks change entries in this list directly.
     */
    List<KankeFavorBeen> favors;

    public FavorListAdapter(Context context, List<KankeFavorBeen> favors) {
        this.context = context;
        this.favors = favors;

        userManager.init(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than throwing.
        return null != favors ? favors.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position; an index past the end still reaches
        // favors.get.
        return null != favors && position >= 0 ? favors.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is only filled when a new row is inflated; for a recycled row it is
        // replaced by the holder saved in the row's tag.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_kanke_favor, parent, false);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_kanke_favor_name);
            viewHolder.msgView = (TextView) convertView.findViewById(R.id.item_kanke_favor_msg);

            viewHolder.layoutView = (LinearLayout) convertView.findViewById(R.id.item_kanke_favor_ll);

            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_kanke_favor_iv);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.item_kanke_favor_tv);

            viewHolder.headView = (ImageView) convertView.findViewById(R.id.item_kanke_favor_head);

            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        KankeFavorBeen favor = favors.get(position);

        // The follow button is hidden for the current user's own entry
        if (favor.uid == userManager.getUserId()) {
            viewHolder.layoutView.setVisibility(View.GONE);
        } else {
            viewHolder.layoutView.setVisibility(View.VISIBLE);
        }

        ImageLoadUtils.displayAvatar(viewHolder.headView, favor.u_head);

        viewHolder.nameView.setText(favor.u_nick);
        viewHolder.msgView.setText(favor.follow_info);

        // A nonzero status is shown as already followed, with a gray label; zero shows the red
        // follow label. FollowClickListener reads the same field to pick follow or unfollow.
        if (favor.status != 0) {

            viewHolder.iconView.setImageResource(R.drawable.icon_followed_favor);
            viewHolder.textView.setText("已关注");
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.gray_color));

        } else {

            viewHolder.iconView.setImageResource(R.drawable.icon_follow_favor);
            viewHolder.textView.setText("关注");
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.red_check));

        }

        // New listeners are attached on every bind because recycled rows change entries; each one
        // captures the entry and position that are shown now.
        viewHolder.layoutView.setOnClickListener(new FollowClickListener(this, favor, position));
        convertView.setOnClickListener(new FavorProfileClickListener(this, favor));

        return convertView;
    }

    /**
     * Sends a follow request for the user at this position; the callback gets the same position so
     * it can set that entry's status to 1.
     */
    final void follow(int position) {
        HttpParams params = new HttpParams();
        params.put("focus_uid", favors.get(position).uid);

        com.lzy.okgo.OkGo.post("http://www.app-server.example/zsmc2/userFocus/addUserFocusCool.x")
                .params(params)
                .execute(new FollowResponseCallback(this, position));
    }

    /**
     * Mirror of follow: posts the same focus_uid and lets the callback reset that entry's status
     * to 0.
     */
    final void unfollow(int position) {
        HttpParams params = new HttpParams();
        params.put("focus_uid", favors.get(position).uid);

        com.lzy.okgo.OkGo.post("http://www.app-server.example/zsmc2/userFocus/cancelFocusCool.x")
                .params(params)
                .execute(new UnfollowResponseCallback(this, position));
    }

    /**
     * Cached child views of one row, kept in the row's tag.
     */
    private static class ViewHolder {

        TextView nameView;
        TextView msgView;

        LinearLayout layoutView;

        ImageView iconView;
        TextView textView;

        ImageView headView;
    }
}
