/*
 * Opens CarsInformationsActivity for the car at a fixed position in a CarsAdapter, sending that
 * car's id as cppDetailId.
 */
package com.eltetix.business.my.adapter;

import android.content.Intent;
import android.view.View;

import com.eltetix.business.inselect.CarsInformationsActivity;

class CarClickListener implements View.OnClickListener {
    final CarsAdapter adapter;
    final int position;

    CarClickListener(CarsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, CarsInformationsActivity.class);
        // The bean is read only at click time, so this opens whichever car now holds that index,
        // and the index must still be in range.
        intent.putExtra("cppDetailId", adapter.cars.get(position).id);
        adapter.context.startActivity(intent);
    }
}
