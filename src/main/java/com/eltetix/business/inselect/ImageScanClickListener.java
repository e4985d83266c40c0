/*
 * Opens ImageScanAction when a grid cell is tapped. It passes the tapped position as "index", an
 * empty title, and the whole fourth picture group of the owner's fragment after conversion by
 * toCarStylePictures.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltetix.util.pic.ImageScanAction;

class ImageScanClickListener implements AdapterView.OnItemClickListener {

    final PicListCallback owner;

    ImageScanClickListener(PicListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("index", position);
        // Group index 3 is the list PicListCallback binds to officialGrid, so the tapped position
        // points into the same list the viewer receives.
        intent.putExtra("list", this.owner.fragment.toCarStylePictures(
                this.owner.fragment.picBeans.get(3).list));
        intent.putExtra("title", "");
        intent.setClass(this.owner.fragment.context, ImageScanAction.class);
        this.owner.fragment.startActivity(intent);
    }
}
