/*
 * Toggles a car's favorite state when the adapter reports a car click, reading the car by position
 * from the fragment's carList through CarsSelectCallback.
 */
package com.eltetix.business.inselect;

import com.eltetix.business.inselect.adapter.CarsSelectAdapter;

class CarsSelectFavoriteListener implements CarsSelectAdapter.OnCarClickListener{
    final CarsSelectCallback holder;

    CarsSelectFavoriteListener(CarsSelectCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onCarClick(int position) {
        // "0" means the car is not yet in favorites
        if ("0".equals(holder.fragment.carList.get(position).favoritesId)){
            // Adding passes the car's id, while removing passes its favoritesId, so the two
            // branches send different keys.
            holder.fragment.addFavorite(holder.fragment.carList.get(position).id);
        } else {
            holder.fragment.removeFavorite(holder.fragment.carList.get(position).favoritesId);
        }
    }
}
