/*
 * Binds InviteBeen items to invite rows: avatar, nickname, signature, an optional section label,
 * and an invite button whose look follows status. The first item with type 2 and the first with
 * type 1 get labels, found by linear scans. Tapping the invite area reports the position to
 * InviteActionListener, while tapping elsewhere on the row opens the user's profile.
 */
package com.eltetix.business.recommend.community;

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
import com.eltetix.entity.InviteBeen;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class InviteListAdapter extends BaseAdapter {
    /**
     * Package-private so InviteItemOpenProfileListener can start activities with it.
     */
    Context context;
    private List<InviteBeen> invites;
    /**
     * Package-private so InviteItemClickListener can forward clicks to it.
     */
    InviteActionListener listener;

    public interface InviteActionListener {
        void onInviteClick(int i);
    }

    private static class InviteViewHolder {
        TextView flag;
        ImageView head;
        ImageView inviteIcon;
        LinearLayout inviteLayout;
        TextView inviteText;
        TextView msg;
        TextView name;

        private InviteViewHolder() {
        }
    }

    public InviteListAdapter(Context context, List<InviteBeen> data, InviteActionListener listener) {
        this.context = context;
        this.invites = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (this.invites != null) {
            return this.invites.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list or a negative position.
        if (this.invites == null || position < 0) {
            return null;
        }
        return this.invites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The new holder is kept only for freshly inflated rows; recycled rows use the one stored
        // in their tag.
        InviteViewHolder holder = new InviteViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_invite_list, parent, false);
            holder.flag = (TextView) convertView.findViewById(R.id.item_invite_list_flag);
            holder.name = (TextView) convertView.findViewById(R.id.item_invite_list_name);
            holder.msg = (TextView) convertView.findViewById(R.id.item_invite_list_msg);
            holder.inviteLayout = (LinearLayout) convertView.findViewById(R.id.item_invite_list_invite_ll);
            holder.head = (ImageView) convertView.findViewById(R.id.item_invite_list_head);
            holder.inviteIcon = (ImageView) convertView.findViewById(R.id.item_invite_list_invite_iv);
            holder.inviteText = (TextView) convertView.findViewById(R.id.item_invite_list_invite_tv);
            convertView.setTag(holder);
        } else {
            holder = (InviteViewHolder) convertView.getTag();
        }
        InviteBeen invite = this.invites.get(position);
        ImageLoadUtils.displayAvatar(holder.head, invite.head);
        holder.name.setText(invite.nick);
        holder.msg.setText(invite.signature);
        // The label is made visible first so that a row recycled with a hidden label can show one
        // again; the else branch hides it. Example: types [2,2,1,0] give "邀请过的" at 0 and "推荐" at
        // 2.
        holder.flag.setVisibility(View.VISIBLE);
        if (getInvitedIndex() == position) {
            holder.flag.setText("邀请过的");
        } else if (getRecommendIndex() == position) {
            holder.flag.setText("推荐");
        } else {
            holder.flag.setVisibility(View.GONE);
        }
        // This listener is set on the invite area alone, so its clicks go to InviteActionListener
        // while the row listener set below handles the rest of the row.
        holder.inviteLayout.setOnClickListener(new InviteItemClickListener(this, position));
        // Status 1 draws the done state in gray with "已邀请"; any other value draws the red "邀请"
        // prompt.
        if (invite.status == 1) {
            holder.inviteIcon.setImageResource(R.drawable.icon_invented);
            holder.inviteText.setTextColor(ContextCompat.getColor(this.context, R.color.gray_color));
            holder.inviteText.setText("已邀请");
        } else {
            holder.inviteIcon.setImageResource(R.drawable.icon_invite);
            holder.inviteText.setTextColor(ContextCompat.getColor(this.context, R.color.red_check));
            holder.inviteText.setText("邀请");
        }
        convertView.setOnClickListener(new InviteItemOpenProfileListener(this, invite));
        return convertView;
    }

    /**
     * Index of the first item with type 1, or -1 when none has it or the list is empty or null.
     */
    public int getRecommendIndex() {
        int i = -1;
        int i2 = 0;
        while (true) {
            if (i2 >= getCount()) {
                break;
            } else if (this.invites.get(i2).type == 1) {
                i = i2;
                break;
            } else {
                i2++;
            }
        }
        return i;
    }

    /**
     * Same first-match scan for type 2.
     */
    public int getInvitedIndex() {
        int i = -1;
        int i2 = 0;
        while (true) {
            if (i2 >= getCount()) {
                break;
            } else if (this.invites.get(i2).type == 2) {
                i = i2;
                break;
            } else {
                i2++;
            }
        }
        return i;
    }
}
