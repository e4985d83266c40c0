/*
 * Lists users with avatar, nickname, follow info and a follow toggle, and lets the viewer follow
 * or unfollow each one. getView binds a row, hides the toggle on the viewer's own row by comparing
 * uids with SharedPreferenceUtil, and picks the toggle's look from status. A toggle tap posts a
 * follow or unfollow request through OkGo; on success the callback rewrites that entry's status
 * and calls notifyDataSetChanged, so the row is redrawn in its new state. Tapping anywhere else on
 * the row opens PersonalDetailsActivity for that user.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.business.my.PersonalDetailsActivity;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.KankeFavorBeen;
import com.eltetix.net.JsonCallback;
import com.eltetix.util.SharedPreferenceUtil;
import com.eltetix.util.image.ImageLoadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class KankeFavorAdapter extends BaseAdapter {

    private Context mContext;

    private List<KankeFavorBeen> data;

    /**
     * Shared preference helper; the constructor calls init with the context, and that must happen
     * before getView reads getUid.
     */
    private SharedPreferenceUtil mSp = SharedPreferenceUtil.getInstance();

    public KankeFavorAdapter(Context mContext, List<KankeFavorBeen> data) {
        this.mContext = mContext;
        this.data = data;
        mSp.init(mContext);
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = new HolderView();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kanke_favor, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.item_kanke_favor_name);
            holder.msg = (TextView) convertView.findViewById(R.id.item_kanke_favor_msg);
            holder.favorLayout = (LinearLayout) convertView.findViewById(R.id.item_kanke_favor_ll);
            holder.favorIv = (ImageView) convertView.findViewById(R.id.item_kanke_favor_iv);
            holder.favorTv = (TextView) convertView.findViewById(R.id.item_kanke_favor_tv);
            holder.headIv = (ImageView) convertView.findViewById(R.id.item_kanke_favor_head);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        final KankeFavorBeen been = data.get(position);
        // The current user cannot follow themselves, so hide the follow button
        if (been.uid == mSp.getUid()) {
            holder.favorLayout.setVisibility(View.GONE);
        } else {
            holder.favorLayout.setVisibility(View.VISIBLE);
        }
        ImageLoadUtils.displayAvatar(holder.headIv, been.u_head);
        holder.name.setText(been.u_nick);
        holder.msg.setText(been.follow_info);
        // Status 0 means not followed and shows the follow icon with red text; every other value
        // shows the followed icon with gray text. The same split decides which request a tap
        // sends.
        switch (been.status) {
            case 0:
                holder.favorIv.setImageResource(R.drawable.icon_follow_favor);
                holder.favorTv.setText("关注");
                holder.favorTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_check));
                break;
            default:
                holder.favorIv.setImageResource(R.drawable.icon_followed_favor);
                holder.favorTv.setText("已关注");
                holder.favorTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_color));
                break;
        }

        // status is read inside onClick, at tap time rather than bind time, so once a request
        // succeeds the next tap sends the opposite request.
        holder.favorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (been.status) {
                    case 0:
                        follownetWork(position);
                        break;
                    default:
                        unfollownetWork(position);
                        break;
                }
            }
        });

        // Passes the entry's uid and a fixed type extra of 5 to the detail screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalDetailsActivity.class);
                intent.putExtra("uid", been.uid);
                intent.putExtra("type", 5);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the six views looked up once per inflated row.
     */
    private static class HolderView {
        TextView name;
        TextView msg;
        LinearLayout favorLayout;
        ImageView favorIv;
        TextView favorTv;
        ImageView headIv;
    }

    /**
     * Posts the uid of the entry at position as focus_uid. The position is captured so the success
     * callback updates that same index: tapping row 3 with status 0 posts its uid, then on success
     * data[3].status becomes 1 and the list redraws with the followed style.
     */
    private void follownetWork(final int position) {
        HttpParams params = new HttpParams();
        params.put("focus_uid", data.get(position).uid);
        OkGo.post("http://www.carreview.example/zsmc2/userFocus/addUserFocusCool.x")
                .params(params)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
                        Toast.makeText(mContext, "关注成功", Toast.LENGTH_LONG).show();
                        data.get(position).status = 1;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Mirrors follownetWork with the same focus_uid parameter but the cancel endpoint; success
     * sets status back to 0 and redraws.
     */
    private void unfollownetWork(final int position) {
        HttpParams params = new HttpParams();
        params.put("focus_uid", data.get(position).uid);
        OkGo.post("http://www.carreview.example/zsmc2/userFocus/cancelFocusCool.x")
                .params(params)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
                        Toast.makeText(mContext, "取消关注成功", Toast.LENGTH_LONG).show();
                        data.get(position).status = 0;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
