/*
 * RecyclerView adapter for recommended-user cards. Each bind fills the avatar, nickname, buying
 * stage, match reason, latest activity and follow button from one RecommendUsersBeen. It also
 * attaches four click listeners that hold a back-reference to this adapter. Those listeners read
 * the package-private context, users and session fields. FollowClickListener calls addFocus or
 * cancelFocus, and their callbacks rewrite fansId at the stored position and call
 * notifyDataSetChanged to redraw.
 */
package com.eltetix.business.recommend;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.RecommendUsersBeen;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.image.ImageLoadUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendUserAdapter extends RecyclerView.Adapter<RecommendUserAdapter.UserViewHolder> {

    Context context;
    List<RecommendUsersBeen> users;
    /**
     * Shared preferences singleton, initialised with the context in the constructor.
     * FollowClickListener reads its user id to decide whether the viewer is logged in.
     */
    AppPreferences session = AppPreferences.getInstance();

    public RecommendUserAdapter(Context context, List<RecommendUsersBeen> users) {
        this.context = context;
        this.users = users;
        this.session.init(context);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_user_item, parent, false);
        return new UserViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        // The bean is read once here, and every listener below captures this same instance.
        final RecommendUsersBeen user = users.get(position);

        ImageLoadUtils.displayAvatar(holder.avatar, user.head);
        holder.nameText.setText(user.nick);

        // Stage codes 4 to 1 and 0 each map to a fixed label. Any other value sets no text, so the
        // view keeps whatever label it already shows.
        switch (user.current_stage) {
            case 4:
                holder.stageText.setText("提车阶段");
                break;
            case 3:
                holder.stageText.setText("定车阶段");
                break;
            case 2:
                holder.stageText.setText("试驾阶段");
                break;
            case 1:
                holder.stageText.setText("选车阶段");
                break;
            case 0:
                holder.stageText.setText("未知");
                break;
        }

        // Match reason: 0 means a similar browsed car series and 1 means the same buying stage.
        // Other values leave carText unchanged.
        switch (user.type) {
            case 0:
                holder.carText.setText("与你浏览了相似的车系");
                break;
            case 1:
                holder.carText.setText("与你处于相同的购车阶段");
                break;
        }

        // latest_state is a JSON string whose "title" is shown with the arrow visible. An empty or
        // unparsable value shows the placeholder message and hides the arrow. Valid JSON without a
        // title still shows the arrow.
        if (!TextUtils.isEmpty(user.latest_state)) {
            holder.msgArrow.setVisibility(View.VISIBLE);

            try {
                JSONObject jsonObject = new JSONObject(user.latest_state);
                String title = jsonObject.optString("title");
                holder.msgText.setText(title);
            } catch (JSONException e) {
                e.printStackTrace();
                holder.msgText.setText("该用户未进行任何活动");
                holder.msgArrow.setVisibility(View.GONE);
            }
        } else {
            holder.msgText.setText("该用户未进行任何活动");
            holder.msgArrow.setVisibility(View.GONE);
        }

        // fansId 0 gives the red "follow" style and any other value the grey "followed" style.
        // FocusAddCallback sets 1 and FocusCancelCallback sets 0.
        if (user.fansId == 0) {
            holder.followIcon.setImageResource(R.drawable.icon_follow);
            holder.followText.setText("关注");
            holder.followText.setTextColor(ContextCompat.getColor(context, R.color.red_check));
            holder.followLayout.setBackgroundResource(R.drawable.red_box_background);
        } else {
            holder.followIcon.setImageResource(R.drawable.icon_followed_favor);
            holder.followText.setText("已关注");
            holder.followText.setTextColor(ContextCompat.getColor(context, R.color.gray_color));
            holder.followLayout.setBackgroundResource(R.drawable.gray_box_line_background);
        }

        // click listener
        holder.msgLayout.setOnClickListener(new UserStateClickListener(this, user));
        // The bound position travels through FollowClickListener into the focus callbacks, which
        // use it to index users when the reply arrives.
        holder.followLayout.setOnClickListener(new FollowClickListener(this, user, position));
        holder.headLayout.setOnClickListener(new AvatarClickListener(this, user));
        holder.nameText.setOnClickListener(new NameClickListener(this, user));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Sends only focus_uid. Nothing changes locally until FocusAddCallback succeeds and flips
     * fansId at the given position.
     */
    void addFocus(int focusUID, final int position) {
        HttpParams params = new HttpParams();
        params.put("focus_uid", focusUID);

        com.lzy.okgo.OkGo.post("http://www.carapp.example/zsmc2/userFocus/addUserFocusCool.x")
                .params(params)
                .execute(new FocusAddCallback(this, position));
    }

    /**
     * Mirror of addFocus. The card stays "followed" until FocusCancelCallback succeeds and sets
     * fansId to 0.
     */
    void cancelFocus(int focusUID, final int position) {
        HttpParams params = new HttpParams();
        params.put("focus_uid", focusUID);

        com.lzy.okgo.OkGo.post("http://www.carapp.example/zsmc2/userFocus/cancelFocusCool.x")
                .params(params)
                .execute(new FocusCancelCallback(this, position));
    }

    /**
     * Looks up every child view once, when an item view is inflated, so binding only sets values.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView msgArrow, avatar, followIcon;
        LinearLayout headLayout, msgLayout, followLayout;
        TextView nameText, stageText, carText, msgText, followText;

        public UserViewHolder(View itemView) {
            super(itemView);

            msgArrow = (ImageView) itemView.findViewById(R.id.item_recommend_user_msg_arrow);
            headLayout = (LinearLayout)itemView.findViewById(R.id.item_recommend_user_head_ll);
            avatar = (ImageView) itemView.findViewById(R.id.item_recommend_user_head);
            nameText = (TextView) itemView.findViewById(R.id.item_recommend_user_name);
            stageText = (TextView) itemView.findViewById(R.id.item_recommend_user_stage);
            carText = (TextView) itemView.findViewById(R.id.item_recommend_user_car);
            msgText = (TextView) itemView.findViewById(R.id.item_recommend_user_msg);
            followLayout = (LinearLayout) itemView.findViewById(R.id.item_recommend_user_concern);
            followIcon = (ImageView) itemView.findViewById(R.id.item_recommend_user_concern_iv);
            followText = (TextView) itemView.findViewById(R.id.item_recommend_user_concern_tv);
            msgLayout = (LinearLayout) itemView.findViewById(R.id.item_recommend_user_msg_ll);
        }
    }
}
