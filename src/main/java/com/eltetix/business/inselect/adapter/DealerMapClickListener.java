/*
 * Opens MapsActivity for one dealer and passes its coordinates and labels as intent extras.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.inselect.MapsActivity;
import com.eltetix.entity.DealerBean;

class DealerMapClickListener implements View.OnClickListener {
	final DealerAdapter adapter;
	final DealerBean dealer;

	DealerMapClickListener(DealerAdapter adapter, DealerBean dealer) {
		this.adapter = adapter;
		this.dealer = dealer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MapsActivity.class);
		// The keys lng, lat, adr and info carry longitude, latitude, short name and address. These
		// are plain string keys, so renaming one here changes what the map screen can look up.
		intent.putExtra("lng", dealer.Longitude);
		intent.putExtra("lat", dealer.Latitude);
		intent.putExtra("adr", dealer.dealerShortName);
		intent.putExtra("info", dealer.address);
		adapter.context.startActivity(intent);
	}
}
