/*
 * Reacts to the REFRESH_CITY broadcast by storing the chosen city name and code in
 * SummarizeFragment, showing the name and reloading the dealers for that city.
 */
package com.eltetix.business.inselect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for city change.
 */
class CityChangeReceiver extends BroadcastReceiver {

    private final SummarizeFragment fragment;

    CityChangeReceiver(SummarizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("REFRESH_CITY")) {
            fragment.cachedCity = intent.getStringExtra("selectCity");
            // A missing cityCode extra becomes the string 0.
            fragment.cityCode = intent.getIntExtra("cityCode", 0) + "";
            fragment.cityText.setText(fragment.cachedCity);
            fragment.loadDealers();
        }
    }
}
