/*
 * Opens the image viewer screen when a cell in the picture grid is tapped, passing the tapped
 * index and the picture list from the activity, which it reaches through the CarsPicCallback that
 * installed it.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltetix.util.pic.ImageScanAction;

class AllPicItemClickListener implements AdapterView.OnItemClickListener {
    final CarsPicCallback picCallback;

    AllPicItemClickListener(CarsPicCallback picCallback) {
        this.picCallback = picCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // index is the grid position unchanged, so tapping the third cell opens the viewer at 2;
        // the list is rebuilt from picItems on each tap, and the title is sent as an empty string.
        intent.putExtra("index", position);
        intent.putExtra("list", picCallback.activity.toCarStylePictures(picCallback.activity.picItems));
        intent.putExtra("title", "");
        intent.setClass(picCallback.activity.context, ImageScanAction.class);
        picCallback.activity.startActivity(intent);
    }
}
