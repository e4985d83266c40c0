/*
 * Binds recommended cars into RecyclerView rows that show an image, name, price, up to three tags
 * and a favorite button, and sends favorite add and delete requests. onBindViewHolder gives each
 * row three click listeners, each holding this adapter and the row's car. addFavorite and
 * deleteFavorite post through OkGo with the current user id from AppPreferences. They pass the
 * adapter and the row position on to AddFavoriteCallback or CancelFavoriteCallback.
 */
package com.eltetix.business.recommend;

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
import com.eltetix.entity.RecommendCarBeen;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.image.ImageLoadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.CarViewHolder> {
    Context context;
    List<RecommendCarBeen> carList;
    /**
     * Shared preferences singleton; the constructor calls init with the context before any
     * favorite request reads getUserId from it.
     */
    AppPreferences userManager = AppPreferences.getInstance();

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show after
     * a notify call.
     */
    public CarListAdapter(Context context, List<RecommendCarBeen> carList) {
        this.context = context;
        this.carList = carList;
        userManager.init(context);
    }

    @Override
    public void onBindViewHolder(final CarViewHolder holder, int position) {
        final RecommendCarBeen car = carList.get(position);
        ImageLoadUtils.displayPlaceholder(holder.carImage, car.picture);
        holder.titleView.setText(car.alias_name);
        holder.priceView.setText(car.dealer_price);
        // Each case sets all three tag visibilities because a recycled holder may still show tags
        // from an earlier row. INVISIBLE keeps each slot's space, so the visible tags stay in
        // their places. A null list hides all three.
        if (car.tagList != null) {
            switch (car.tagList.size()) {
                case 0:
                    holder.tagOneView.setVisibility(View.INVISIBLE);
                    holder.tagTwoView.setVisibility(View.INVISIBLE);
                    holder.tagThreeView.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    holder.tagOneView.setVisibility(View.VISIBLE);
                    holder.tagTwoView.setVisibility(View.INVISIBLE);
                    holder.tagThreeView.setVisibility(View.INVISIBLE);
                    holder.tagOneView.setText(car.tagList.get(0).name);
                    break;
                case 2:
                    holder.tagOneView.setVisibility(View.VISIBLE);
                    holder.tagTwoView.setVisibility(View.VISIBLE);
                    holder.tagThreeView.setVisibility(View.INVISIBLE);
                    holder.tagOneView.setText(car.tagList.get(0).name);
                    holder.tagTwoView.setText(car.tagList.get(1).name);
                    break;
                // A list longer than three also lands here, so only the first three tags are
                // shown.
                case 3:
                default:
                    holder.tagOneView.setVisibility(View.VISIBLE);
                    holder.tagTwoView.setVisibility(View.VISIBLE);
                    holder.tagThreeView.setVisibility(View.VISIBLE);
                    holder.tagOneView.setText(car.tagList.get(0).name);
                    holder.tagTwoView.setText(car.tagList.get(1).name);
                    holder.tagThreeView.setText(car.tagList.get(2).name);
                    break;
            }
        } else {
            holder.tagOneView.setVisibility(View.INVISIBLE);
            holder.tagTwoView.setVisibility(View.INVISIBLE);
            holder.tagThreeView.setVisibility(View.INVISIBLE);
        }

        // A nonzero favoritesId marks the car as already favorited, and zero picks the orange
        // not-yet-favorited style. Both branches set background, icon, text and color, so a
        // recycled holder never keeps the other state.
        if (car.favoritesId != 0) {
            holder.collectionLayout.setBackgroundResource(R.drawable.line_1dp_box_background);
            holder.collectionIcon.setImageResource(R.drawable.icon_fav);
            holder.collectionText.setText("已收藏");
            holder.collectionText.setTextColor(ContextCompat.getColor(context, R.color.gray_color));
        } else {
            holder.collectionLayout.setBackgroundResource(R.drawable.orange_box_background);
            holder.collectionIcon.setImageResource(R.drawable.icon_shouye_chexilijian);
            holder.collectionText.setText("收藏");
            holder.collectionText.setTextColor(ContextCompat.getColor(context, R.color.orange));
        }

        // New listeners are attached on every bind and replace those left from the row this holder
        // showed before. Each keeps the car object, and the favorite listener also keeps the
        // bind-time position.
        holder.detailLayout.setOnClickListener(new CarDetailClickListener(this, car));
        holder.reputationLayout.setOnClickListener(new CarInfoClickListener(this, car));
        holder.collectionLayout.setOnClickListener(new CarFavoriteClickListener(this, car, position));
    }

    @Override
    public CarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_car_item, parent, false);
        return new CarViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must not be null.
        return carList.size();
    }

    /**
     * Posts an add-favorite request with the user id, a type of 0 and the car's valueId;
     * AddFavoriteCallback receives this adapter and the row position.
     */
    void addFavorite(String valueId, final int position) {
        HttpParams httpParams = new HttpParams();
        // The uid is read when the request is built, so it follows whichever user AppPreferences
        // holds at that moment.
        httpParams.put("uid", userManager.getUserId());
        httpParams.put("type", 0);
        httpParams.put("valueId", valueId);
        OkGo.post("http://www.carapp.example/api/add_favorites.x")
                .params(httpParams)
                .execute(new AddFavoriteCallback(this, position));
    }

    /**
     * Posts a delete request for the given favoritesId with the user id; CancelFavoriteCallback
     * receives this adapter and the row position.
     */
    void deleteFavorite(int favoritesId, final int position) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", userManager.getUserId());
        httpParams.put("favoritesId", favoritesId);
        OkGo.post("http://www.carapp.example/api/delete_favorites.x")
                .params(httpParams)
                .execute(new CancelFavoriteCallback(this, position));
    }

    /**
     * Looks up each row's child views once at creation, so binding does no view lookups.
     */
    class CarViewHolder extends RecyclerView.ViewHolder {
        LinearLayout detailLayout;
        ImageView carImage;
        TextView titleView;
        TextView priceView;
        TextView tagOneView;
        TextView tagTwoView;
        TextView tagThreeView;
        LinearLayout collectionLayout;
        ImageView collectionIcon;
        TextView collectionText;
        LinearLayout reputationLayout;

        public CarViewHolder(View itemView) {
            super(itemView);
            // detailLayout, reputationLayout and collectionLayout are the click targets wired in
            // onBindViewHolder.
            detailLayout = (LinearLayout) itemView.findViewById(R.id.item_recommend_car_detail);
            reputationLayout = (LinearLayout) itemView.findViewById(R.id.item_recommend_car_reputation);
            carImage = (ImageView) itemView.findViewById(R.id.item_recommend_car_image);
            titleView = (TextView) itemView.findViewById(R.id.item_recommend_car_title);
            priceView = (TextView) itemView.findViewById(R.id.item_recommend_car_price);
            tagOneView = (TextView) itemView.findViewById(R.id.item_recommend_car_tag_one);
            tagTwoView = (TextView) itemView.findViewById(R.id.item_recommend_car_tag_two);
            tagThreeView = (TextView) itemView.findViewById(R.id.item_recommend_car_tag_three);
            collectionLayout = (LinearLayout) itemView.findViewById(R.id.item_recommend_car_collection_ll);
            collectionIcon = (ImageView) itemView.findViewById(R.id.item_recommend_car_collection_iv);
            collectionText = (TextView) itemView.findViewById(R.id.item_recommend_car_collection_tv);
        }
    }
}
