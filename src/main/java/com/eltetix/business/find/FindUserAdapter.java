/*
 * Shows one card per FindUserBean: the author's avatar, badge, name, title, relative time, view
 * count and follow button, plus either a detail area or a list of four recommended users, chosen
 * by isOpenList. onBindViewHolder gives each clickable part its own small listener object that
 * holds this adapter, the row's bean and, for follow actions, the holder. Those listeners call
 * back into addFocus, cancelFocus or addFocusForUid, which post to the server through OkGo and
 * pass the bean and target views to callback objects. The context field is shared with the
 * listeners so they can start activities, and userList is read directly for both binding and
 * counting.
 */
package com.eltetix.business.find;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.FindUserBean;
import com.eltetix.entity.FindUserListBean;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindUserAdapter extends RecyclerView.Adapter<FindUserAdapter
        .FindUserViewHolder> {
    /**
     * Preferences singleton; the constructor calls init on it with this adapter's context.
     */
    private AppPreferences loader = AppPreferences.getInstance();
    /**
     * Package-private so the listener classes in this package can build intents and start
     * activities from it.
     */
    Context context;
    /**
     * The caller's list reference is stored as given, so changes the caller makes to it show up
     * here once the adapter is notified; it must not be null, since getItemCount reads its size.
     */
    private List<FindUserBean> userList;

    public FindUserAdapter(Context context, List<FindUserBean> userList) {
        this.context = context;
        this.userList = userList;
        loader.init(context);
    }

    @Override
    public FindUserViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // Inflating with the parent and attachToRoot false lets the item take layout params from
        // the RecyclerView, while the RecyclerView attaches the view itself.
        return new FindUserViewHolder(LayoutInflater.from(context).inflate(R
                .layout.item_find_user_item, parent, false));
    }

    /**
     * Each bind sets both branches of every visibility, text and colour choice, because a recycled
     * holder still shows the previous row's state. New listeners are created on each bind, so each
     * one captures only this row's bean and holder.
     */
    @Override
    public void onBindViewHolder(final FindUserViewHolder holder, int
            position) {
        FindUserBean bean = userList.get(position);
        ImageLoadUtils.displayAvatar(holder.headImage, bean.head);
        ImageLoadUtils.displayPlaceholder(holder.coverImage, bean.cover_image);
        // kk_uid 0 hides the badge, and any other value shows it.
        if (bean.kk_uid == 0) {
            holder.kkBadge.setVisibility(View.GONE);
        } else {
            holder.kkBadge.setVisibility(View.VISIBLE);
        }
        holder.name.setText(bean.nick);
        holder.title.setText(bean.title);
        // Passes the current time in milliseconds as a decimal string together with create_time,
        // so the helper can compute the relative time text.
        holder.time.setText(TimeFormatUtils.formatRelativeTime(System
                .currentTimeMillis() + "", bean.create_time));
        holder.lookCount.setText(bean.click_count);
        // The follow and title listeners also receive the holder, so their handlers can reach this
        // card's views.
        holder.follow.setOnClickListener(new FollowClickListener(this, bean, holder));
        holder.titleLayout.setOnClickListener(new CollapseClickListener(this, bean, holder));
        // isFocus 0 shows the "follow" label in red_check, and any other value shows the
        // "followed" label in text_hint.
        if (bean.isFocus == 0) {
            holder.follow.setText("关注");
            holder.follow.setTextColor(ContextCompat.getColor(context, R
                    .color.red_check));
        } else {
            holder.follow.setText("已关注");
            holder.follow.setTextColor(ContextCompat.getColor(context, R
                    .color.text_hint));
        }
        // isOpenList 0 shows the detail area and hides the list, and any other value does the
        // reverse, so only one of the two is visible.
        if (bean.isOpenList == 0) {
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.listLayout.setVisibility(View.GONE);
        } else {
            holder.detailLayout.setVisibility(View.GONE);
            holder.listLayout.setVisibility(View.VISIBLE);
        }
        // Each profile listener opens recommendList at a fixed index, one to four mapping to 0 to
        // 3, and looks the entry up only when clicked.
        holder.oneLayout.setOnClickListener(new FirstUserProfileClickListener(this, bean));
        holder.twoLayout.setOnClickListener(new SecondUserProfileClickListener(this, bean));
        holder.threeLayout.setOnClickListener(new ThirdUserProfileClickListener(this, bean));
        holder.fourLayout.setOnClickListener(new FourthUserProfileClickListener(this, bean));
        // Each follow listener checks that entry's fansId at click time and calls addFocus or
        // cancelFocus with the matching row's follow TextView.
        holder.oneFollow.setOnClickListener(new FirstUserFollowClickListener(this, bean, holder));
        holder.twoFollow.setOnClickListener(new SecondUserFollowClickListener(this, bean, holder));
        holder.threeFollow.setOnClickListener(new ThirdUserFollowClickListener(this, bean, holder));
        holder.fourFollow.setOnClickListener(new FourthUserFollowClickListener(this, bean, holder));
        holder.detailLayout.setOnClickListener(new FindUserItemClickListener(this, bean));
        // Runs after the visibility choice. When recommendList is null or does not have four
        // entries, the four rows keep whatever this holder showed before.
        bindRecommendList(bean.recommendList, holder);
    }


    /**
     * Fills the four recommended-user rows; does nothing unless exactly four users are given.
     */
    void bindRecommendList(List<FindUserListBean> list, FindUserViewHolder holder) {
        if (list != null && list.size() == 4) {
            // Row one takes recommendList index 0; the avatar, badge, name, message and follow
            // label are all set from that entry.
            ImageLoadUtils.displayAvatar(holder.oneHead, list.get(0).head);
            if (list.get(0).kk_uid == 0) {
                holder.oneKk.setVisibility(View.GONE);
            } else {
                holder.oneKk.setVisibility(View.VISIBLE);
            }
            holder.oneName.setText(list.get(0).nick);
            try {
                // latest_state must be a JSON object string. optString gives an empty title when
                // the key is absent. On a JSONException the message text is cleared.
                JSONObject latestState = new JSONObject(list.get(0).latest_state);
                String title = latestState.optString("title");
                holder.oneMsg.setText(title);
            } catch (JSONException e) {
                holder.oneMsg.setText("");
                e.printStackTrace();
            }
            // fansId 0 shows the "follow" label in red_check, and any other value shows the
            // "followed" label in text_hint. The row follow listeners use the same fansId test to
            // pick between follow and unfollow.
            if (list.get(0).fansId == 0) {
                holder.oneFollow.setText("关注");
                holder.oneFollow.setTextColor(ContextCompat.getColor(context, R
                        .color.red_check));
            } else {
                holder.oneFollow.setText("已关注");
                holder.oneFollow.setTextColor(ContextCompat.getColor(context, R
                        .color.text_hint));
            }
            // Rows two, three and four repeat row one's steps for indexes 1, 2 and 3 with their
            // own views, including the JSON title parse and its empty-text fallback.
            ImageLoadUtils.displayAvatar(holder.twoHead, list.get(1).head);
            if (list.get(1).kk_uid == 0) {
                holder.twoKk.setVisibility(View.GONE);
            } else {
                holder.twoKk.setVisibility(View.VISIBLE);
            }
            holder.twoName.setText(list.get(1).nick);
            try {
                JSONObject latestState = new JSONObject(list.get(1).latest_state);
                String title = latestState.optString("title");
                holder.twoMsg.setText(title);
            } catch (JSONException e) {
                holder.twoMsg.setText("");
                e.printStackTrace();
            }
            if (list.get(1).fansId == 0) {
                holder.twoFollow.setText("关注");
                holder.twoFollow.setTextColor(ContextCompat.getColor(context, R
                        .color.red_check));
            } else {
                holder.twoFollow.setText("已关注");
                holder.twoFollow.setTextColor(ContextCompat.getColor(context, R
                        .color.text_hint));
            }
            ImageLoadUtils.displayAvatar(holder.threeHead, list.get(2).head);
            if (list.get(2).kk_uid == 0) {
                holder.threeKk.setVisibility(View.GONE);
            } else {
                holder.threeKk.setVisibility(View.VISIBLE);
            }
            holder.threeName.setText(list.get(2).nick);
            try {
                JSONObject latestState = new JSONObject(list.get(2).latest_state);
                String title = latestState.optString("title");
                holder.threeMsg.setText(title);
            } catch (JSONException e) {
                holder.threeMsg.setText("");
                e.printStackTrace();
            }
            if (list.get(2).fansId == 0) {
                holder.threeFollow.setText("关注");
                holder.threeFollow.setTextColor(ContextCompat.getColor
                        (context, R
                                .color.red_check));
            } else {
                holder.threeFollow.setText("已关注");
                holder.threeFollow.setTextColor(ContextCompat.getColor
                        (context, R
                                .color.text_hint));
            }
            ImageLoadUtils.displayAvatar(holder.fourHead, list.get(3).head);
            if (list.get(3).kk_uid == 0) {
                holder.fourKk.setVisibility(View.GONE);
            } else {
                holder.fourKk.setVisibility(View.VISIBLE);
            }
            holder.fourName.setText(list.get(3).nick);
            try {
                JSONObject latestState = new JSONObject(list.get(3).latest_state);
                String title = latestState.optString("title");
                holder.fourMsg.setText(title);
            } catch (JSONException e) {
                holder.fourMsg.setText("");
                e.printStackTrace();
            }
            if (list.get(3).fansId == 0) {
                holder.fourFollow.setText("关注");
                holder.fourFollow.setTextColor(ContextCompat.getColor(context,
                        R.color.red_check));
            } else {
                holder.fourFollow.setText("已关注");
                holder.fourFollow.setTextColor(ContextCompat.getColor(context,
                        R.color.text_hint));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One card per userList entry.
        return userList.size();
    }


    /**
     * Posts focus_uid set to the entry's id; the request runs asynchronously, and
     * FansFollowCallback receives this adapter, the entry and the TextView, which is why the view
     * is passed in rather than looked up later.
     */
    void addFocus(FindUserListBean bean, final TextView textCallback) {
        HttpParams params = new HttpParams();
        params.put("focus_uid", bean.id);
        com.lzy.okgo.OkGo.post("http://www.app-server.example/zsmc2/userFocus/addUserFocusCool.x")
                .params(params)
                .execute(new FansFollowCallback(this, bean, textCallback));
    }

    /**
     * Mirror of addFocus for unfollowing: it sends the same focus_uid parameter to the cancel
     * endpoint and hands the entry and TextView to UnfollowCallback.
     */
    void cancelFocus(FindUserListBean bean, final TextView textCallback) {
        HttpParams params = new HttpParams();
        params.put("focus_uid", bean.id);
        com.lzy.okgo.OkGo.post("http://www.app-server.example/zsmc2/userFocus/cancelFocusCool.x")
                .params(params)
                .execute(new UnfollowCallback(this, bean, textCallback));
    }

    /**
     * Follows the user given by uid, sending size 4, the same count bindRecommendList needs to
     * fill its rows. FollowCallback gets the bean, both layouts, the TextView and the holder for
     * the response handling.
     */
    final void addFocusForUid(final String uid, final TextView textCallback,
                                final LinearLayout layout, final LinearLayout itemLayout,
                                FindUserBean bean, FindUserViewHolder holder) {
        HttpParams params = new HttpParams();
        params.put("focus_uid", uid);
        params.put("size", 4);
        com.lzy.okgo.OkGo.post("http://www.app-server.example/zsmc2/userFocus/addUserFocusKancheAppIndex.x")
                .params(params)
                .execute(new FollowCallback(this, bean, layout, itemLayout, textCallback, holder));
    }

    /**
     * Caches every view of one inflated card, found once in the constructor, so binding does not
     * repeat findViewById.
     */
    class FindUserViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        ImageView kkBadge;
        TextView name;
        TextView title;
        TextView time;
        TextView follow;
        TextView lookCount;
        ImageView coverImage;
        LinearLayout titleLayout;
        LinearLayout detailLayout;
        LinearLayout listLayout;
        LinearLayout oneLayout;
        ImageView oneHead;
        ImageView oneKk;
        TextView oneName;
        TextView oneMsg;
        TextView oneFollow;
        LinearLayout twoLayout;
        ImageView twoHead;
        ImageView twoKk;
        TextView twoName;
        TextView twoMsg;
        TextView twoFollow;
        LinearLayout threeLayout;
        ImageView threeHead;
        ImageView threeKk;
        TextView threeName;
        TextView threeMsg;
        TextView threeFollow;
        LinearLayout fourLayout;
        ImageView fourHead;
        ImageView fourKk;
        TextView fourName;
        TextView fourMsg;
        TextView fourFollow;

        public FindUserViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.item_find_user_head);
            kkBadge = itemView.findViewById(R.id.item_find_user_kk);
            name = itemView.findViewById(R.id.item_find_user_name);
            follow = itemView.findViewById(R.id.item_find_user_follow);
            title = itemView.findViewById(R.id.item_find_user_title);
            time = itemView.findViewById(R.id.item_find_user_time);
            lookCount = itemView.findViewById(R.id.item_find_user_look);
            coverImage = itemView.findViewById(R.id.item_find_user_image);
            titleLayout = itemView.findViewById(R.id
                    .item_find_user_liist_title_ll);
            detailLayout = itemView.findViewById(R.id
                    .item_find_user_detail_layout);
            listLayout = itemView.findViewById(R.id
                    .item_find_user_list_layout);
            // The one to four row views match recommendList indexes 0 to 3 in bindRecommendList
            // and in the per-row listener classes.
            oneLayout = itemView.findViewById(R.id
                    .item_find_user_list_one_layout);
            oneHead = itemView.findViewById(R.id.item_find_user_list_one_head);
            oneKk = itemView.findViewById(R.id.item_find_user_list_one_kk);
            oneName = itemView.findViewById(R.id.item_find_user_list_one_name);
            oneMsg = itemView.findViewById(R.id.item_find_user_list_one_msg);
            oneFollow = itemView.findViewById(R.id
                    .item_find_user_list_one_follow);
            twoLayout = itemView.findViewById(R.id
                    .item_find_user_list_two_layout);
            twoHead = itemView.findViewById(R.id.item_find_user_list_two_head);
            twoKk = itemView.findViewById(R.id.item_find_user_list_two_kk);
            twoName = itemView.findViewById(R.id.item_find_user_list_two_name);
            twoMsg = itemView.findViewById(R.id.item_find_user_list_two_msg);
            twoFollow = itemView.findViewById(R.id
                    .item_find_user_list_two_follow);
            threeLayout = itemView.findViewById(R.id
                    .item_find_user_list_three_layout);
            threeHead = itemView.findViewById(R.id
                    .item_find_user_list_three_head);
            threeKk = itemView.findViewById(R.id
                    .item_find_user_list_three_kk);
            threeName = itemView.findViewById(R.id
                    .item_find_user_list_three_name);
            threeMsg = itemView.findViewById(R.id
                    .item_find_user_list_three_msg);
            threeFollow = itemView.findViewById(R.id
                    .item_find_user_list_three_follow);
            fourLayout = itemView.findViewById(R.id
                    .item_find_user_list_four_layout);
            fourHead = itemView.findViewById(R.id
                    .item_find_user_list_four_head);
            fourKk = itemView.findViewById(R.id
                    .item_find_user_list_four_kk);
            fourName = itemView.findViewById(R.id
                    .item_find_user_list_four_name);
            fourMsg = itemView.findViewById(R.id
                    .item_find_user_list_four_msg);
            fourFollow = itemView.findViewById(R.id
                    .item_find_user_list_four_follow);
        }
    }
}
