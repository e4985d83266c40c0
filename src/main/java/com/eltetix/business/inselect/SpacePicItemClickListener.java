/*
 * Opens the image viewer at the tapped picture of the space grid. It converts the pictures in
 * picBeans entry 2 for the viewer and passes the tapped position as the start index.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltetix.entity.CarsPicBean;
import com.eltetix.util.pic.ImageScanAction;

class SpacePicItemClickListener implements AdapterView.OnItemClickListener {
    final PicListCallback callback;

    SpacePicItemClickListener(PicListCallback param) {
        callback = param;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();

        intent.putExtra("index", position);
        // The position must index this same list, so the grid has to be built from
        // picBeans.get(2).list, and picBeans must hold at least three entries.
        intent.putExtra("list", callback.fragment.toCarStylePictures(callback.fragment.picBeans.get(2).list));
        intent.putExtra("title", "");
        intent.setClass(callback.fragment.context, ImageScanAction.class);

        callback.fragment.startActivity(intent);
    }
}
