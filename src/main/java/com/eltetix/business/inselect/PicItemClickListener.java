/*
 * Opens the full-screen image viewer for a tapped picture, passing the pictures of the fragment's
 * first picture group.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltetix.util.pic.ImageScanAction;

class PicItemClickListener implements AdapterView.OnItemClickListener {
    final PicListCallback holder;
    PicItemClickListener(PicListCallback holder){
        this.holder = holder;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The adapter position is used as is, so position 0 opens the first picture; the title is
        // left empty.
        int index = position;
        intent.putExtra("index", index);
        intent.putExtra("list", holder.fragment.toCarStylePictures(holder.fragment.picBeans.get(0).list));
        intent.putExtra("title", "");
        intent.setClass(holder.fragment.context, ImageScanAction.class);
        holder.fragment.startActivity(intent);
    }
}
