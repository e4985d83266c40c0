/*
 * Shows searched users with avatar, nickname, follow info and a follow toggle. fansId decides how
 * the toggle looks: nonzero shows the followed icon with gray text, and zero shows the follow icon
 * with red text. Tapping the toggle goes to a ForwardClickListener with the row position, and
 * tapping the row goes to SearchUserClickListener. FollowCallback and UnfollowCallback change
 * fansId, and the fragment redraws through notifyDataSetChanged.
 */
package com.eltetix.business.search;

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
import com.eltetix.entity.SearchUserBeen;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class SearchUserAdapter extends BaseAdapter {
    /**
     * Cached child views of one row, kept as the row's tag.
     */
    private static class ViewHolder {
        TextView nameView;
        TextView msgView;
        LinearLayout followLayout;
        ImageView headImage;
        ImageView followIcon;
        TextView followText;
    }

    Context context;
    private List<SearchUserBeen> users;
    /**
     * Receives follow taps by row position; it is package-private like context.
     */
    FollowListener listener;

    public SearchUserAdapter(Context context, List<SearchUserBeen> list, FollowListener listener) {
        this.context = context;
        this.users = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (users != null) {
            return users.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position; a position past the end still
        // throws from List.get.
        if (users != null && position >= 0) {
            return users.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is refreshed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is created on each call, and for a recycled view it is replaced by the
        // tagged one.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_user_list, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_search_user_list_name);
            holder.msgView = (TextView) convertView.findViewById(R.id.item_search_user_list_msg);
            holder.followLayout = (LinearLayout) convertView.findViewById(R.id.item_search_user_list_follow_ll);
            holder.headImage = (ImageView) convertView.findViewById(R.id.item_search_user_list_head);
            holder.followIcon = (ImageView) convertView.findViewById(R.id.item_search_user_list_follow_iv);
            holder.followText = (TextView) convertView.findViewById(R.id.item_search_user_list_follow_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchUserBeen been = users.get(position);

        ImageLoadUtils.displayAvatar(holder.headImage, been.head);
        holder.nameView.setText(been.nick);
        holder.msgView.setText(been.follow_info);
        // Any nonzero fansId counts as followed; FollowCallback sets it to 1 and UnfollowCallback
        // sets it to 0.
        if (been.fansId != 0) {
            holder.followIcon.setImageResource(R.drawable.icon_followed_favor);
            holder.followText.setTextColor(ContextCompat.getColor(context, R.color.gray_color));
            holder.followText.setText("已关注");
        } else {
            holder.followIcon.setImageResource(R.drawable.icon_follow_favor);
            holder.followText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
            holder.followText.setText("关注");
        }
        // Listeners are rebuilt on each bind with the current position and bean, so recycled rows
        // act on the user they now show.
        holder.followLayout.setOnClickListener(new ForwardClickListener(this, position));
        convertView.setOnClickListener(new SearchUserClickListener(this, been));
        return convertView;
    }

    interface FollowListener {
        void onFollowClick(int position);
    }
}
