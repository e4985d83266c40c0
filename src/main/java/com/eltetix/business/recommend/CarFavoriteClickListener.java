/*
 * Toggles the favorite state of one car row through CarListAdapter's request methods, whose
 * callbacks then update the row: a non-zero favoritesId removes the favorite and zero adds one,
 * while a user id of zero sends the user to LoginActivity instead.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eltetix.business.auth.LoginActivity;
import com.eltetix.entity.RecommendCarBeen;

class CarFavoriteClickListener implements View.OnClickListener {
    final CarListAdapter adapter;
    final RecommendCarBeen car;
    final int position;

    CarFavoriteClickListener(CarListAdapter adapter, RecommendCarBeen car, int position) {
        this.adapter = adapter;
        this.car = car;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Returns right after starting login, so no favorite request is sent while the user id is
        // zero.
        if (adapter.userManager.getUserId() == 0) {
            Toast.makeText(adapter.context, "请先登录", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
            return;
        }

        if (car.favoritesId != 0) {
            adapter.deleteFavorite(car.favoritesId, position);
        } else {
            adapter.addFavorite(car.id, position);
        }
    }
}
