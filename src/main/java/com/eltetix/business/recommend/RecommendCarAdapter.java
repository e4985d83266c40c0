/*
 * Drives a RecyclerView list of recommended cars, where each row shows a picture, name, dealer
 * price, up to three tags and a favorite toggle. A favoritesId of 0 marks a car as not favorited,
 * and any other value is the server's favorite record id, which is later used to delete that
 * record. A tap on the toggle first checks the stored uid, sending users with uid 0 to login, and
 * otherwise posts an add or delete request. On success the callback writes the new favoritesId
 * into the shared list and redraws every row. The adapter keeps the caller's list by reference, so
 * these writes are visible to the caller.
 */
package com.eltetix.business.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.inselect.CarsInformationsActivity;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.RecommendCarBeen;
import com.eltetix.net.JsonCallback;
import com.eltetix.util.SharedPreferenceUtil;
import com.eltetix.util.image.ImageLoadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RecommendCarAdapter extends RecyclerView.Adapter<RecommendCarAdapter.CarHolder> {

    private Context mContext;
    /**
     * Same list object the caller passed in, not a copy, so favoritesId updates from the request
     * callbacks land in the caller's data too.
     */
    private List<RecommendCarBeen> data;
    /**
     * Shared preference singleton, initialised in the constructor before any click handler or
     * request reads getUid from it.
     */
    private SharedPreferenceUtil mSp = SharedPreferenceUtil.getInstance();


    public RecommendCarAdapter(Context context, List<RecommendCarBeen> data) {
        this.mContext = context;
        this.data = data;
        mSp.init(context);
    }

    @Override
    public CarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself, but parent
        // still supplies the layout params.
        CarHolder holder = new CarHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_car_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarHolder holder, final int position) {
        final RecommendCarBeen been = data.get(position);

        ImageLoadUtils.displayPlaceholder(holder.image, been.picture);
        holder.title.setText(been.alias_name);
        holder.price.setText(been.dealer_price);
        if(been.tagList != null){
            // Caps the count at 3 so longer tag lists show only their first three tags, e.g. five
            // tags fall into case 3.
            switch (Math.min(been.tagList.size(), 3)){
                case 0 :
                    // Every case sets all three tag views because holders are recycled, and a row
                    // that last showed three tags must hide the ones it no longer uses.
                    holder.oneTag.setVisibility(View.INVISIBLE);
                    holder.twoTag.setVisibility(View.INVISIBLE);
                    holder.threeTag.setVisibility(View.INVISIBLE);
                    break;
                case 1 :
                    holder.oneTag.setVisibility(View.VISIBLE);

                    holder.twoTag.setVisibility(View.INVISIBLE);
                    holder.threeTag.setVisibility(View.INVISIBLE);
                    holder.oneTag.setText(been.tagList.get(0).name);
                    break;
                case 2 :
                    holder.oneTag.setVisibility(View.VISIBLE);
                    holder.twoTag.setVisibility(View.VISIBLE);
                    holder.threeTag.setVisibility(View.INVISIBLE);
                    holder.oneTag.setText(been.tagList.get(0).name);
                    holder.twoTag.setText(been.tagList.get(1).name);
                    break;
                case 3 :
                    holder.oneTag.setVisibility(View.VISIBLE);
                    holder.twoTag.setVisibility(View.VISIBLE);
                    holder.threeTag.setVisibility(View.VISIBLE);

                    holder.oneTag.setText(been.tagList.get(0).name);
                    holder.twoTag.setText(been.tagList.get(1).name);
                    holder.threeTag.setText(been.tagList.get(2).name);
                    break;
                default: break;
            }
        }else{
            // A null tag list is shown the same way as an empty one, with all three tags hidden
            // but still taking up space.
            holder.oneTag.setVisibility(View.INVISIBLE);
            holder.twoTag.setVisibility(View.INVISIBLE);
            holder.threeTag.setVisibility(View.INVISIBLE);
        }
        // 0 gives the orange, not-yet-favorited style. Any other id gives the gray,
        // already-favorited style, so the button always mirrors favoritesId after a rebind.
        switch (been.favoritesId){
            case 0 :
                holder.collectionLayout.setBackgroundResource(R.drawable.orange_box_background);
                holder.collectionIv.setImageResource(R.drawable.icon_shouye_chexilijian);
                holder.collectionTv.setText("收藏");
                holder.collectionTv.setTextColor(ContextCompat.getColor(mContext,R.color.orange));
                break;
            default:
                holder.collectionLayout.setBackgroundResource(R.drawable.line_1dp_box_background);
                holder.collectionIv.setImageResource(R.drawable.icon_fav);
                holder.collectionTv.setText("已收藏");
                holder.collectionTv.setTextColor(ContextCompat.getColor(mContext,R.color.gray_color));
                break;
        }

        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至车型详情页
                Intent intent = new Intent(mContext, CarsInformationsActivity.class);
                // The detail screen gets the car id under the key cppDetailId together with its
                // display name.
                intent.putExtra("cppDetailId",been.id);
                intent.putExtra("alias_name",been.alias_name);
                mContext.startActivity(intent);
            }
        });

        holder.collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断收藏：0 收藏，否则取消收藏
                if(mSp.getUid() == 0){
                    Toast.makeText(mContext,"请先登录",Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }else{
                    // Reads favoritesId when the tap happens, from the same item object that was
                    // bound, so it reflects any earlier successful add or delete.
                    switch (been.favoritesId){
                        case 0 :
                            addCollection(been.id,position);
                            break;
                        default:
                            deleteCollection(been.favoritesId,position);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Posts uid, type 0 and the car id as valueId. The server's info string becomes the new
     * favoritesId, e.g. info "57" sets favoritesId to 57, and the next tap deletes record 57. A
     * non-numeric info makes Integer.valueOf throw NumberFormatException.
     */
    private void addCollection(String id, final int position) {
        HttpParams params = new HttpParams();
        params.put("uid", mSp.getUid(), new boolean[0]);
        params.put("type", 0, new boolean[0]);
        params.put("valueId", id, new boolean[0]);
        OkGo.post("http://www.carsite.example/api/add_favorites.x")
                .params(params)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
                        data.get(position).favoritesId = Integer.valueOf(stringBaseResponse.info);
                        Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                        // Rebinds every row so the toggle at this position switches to the
                        // favorited style.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Sends the favorite record id, not the car id. On success favoritesId is reset to 0, so the
     * next tap adds the car again.
     */
    private void deleteCollection(int favortitesId, final int position) {
        HttpParams params = new HttpParams();
        params.put("uid", mSp.getUid(), new boolean[0]);
        params.put("favoritesId", favortitesId, new boolean[0]);
        OkGo.post("http://www.carsite.example/api/delete_favorites.x")
                .params(params)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
                        Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        data.get(position).favoritesId = 0;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Looks up all row views once per inflated item, so binding only sets their content.
     */
    class CarHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView price;
        TextView oneTag;
        TextView twoTag;
        TextView threeTag;
        LinearLayout clickLayout;
        LinearLayout collectionLayout;
        ImageView collectionIv;
        TextView collectionTv;
        public CarHolder(View view) {
            super(view);
            clickLayout = (LinearLayout) view.findViewById(R.id.item_recommend_ll);
            image = (ImageView) view.findViewById(R.id.item_recommend_car_image);
            title = (TextView) view.findViewById(R.id.item_recommend_car_title);
            price = (TextView) view.findViewById(R.id.item_recommend_car_price);
            oneTag = (TextView) view.findViewById(R.id.item_recommend_car_tag_one);
            twoTag = (TextView) view.findViewById(R.id.item_recommend_car_tag_two);
            threeTag = (TextView) view.findViewById(R.id.item_recommend_car_tag_three);
            collectionLayout = (LinearLayout) view.findViewById(R.id.item_recommend_car_collection_ll);
            collectionIv = (ImageView) view.findViewById(R.id.item_recommend_car_collection_iv);
            collectionTv = (TextView) view.findViewById(R.id.item_recommend_car_collection_tv);
        }
    }
}
