/*
 * Opens the image viewer when an item in a picture grid is tapped, reaching the owning fragment
 * through the stored callback for its context, picture data and activity start.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltetix.entity.CarsPicBean;
import com.eltetix.util.pic.ImageScanAction;

// 内饰图列表项被点击，打开大图浏览
class InteriorPicItemClickListener implements AdapterView.OnItemClickListener {
    final PicListCallback picListCallback;

    InteriorPicItemClickListener(PicListCallback picListCallback) {
        this.picListCallback = picListCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("index", position);
        // Always reads group index 1 of picBeans, whichever grid fired; the tapped position
        // becomes the viewer's starting index in that converted list.
        intent.putExtra("list", picListCallback.fragment.toCarStylePictures(picListCallback.fragment.picBeans.get(1).list));
        intent.putExtra("title", "");
        intent.setClass(picListCallback.fragment.context, ImageScanAction.class);
        picListCallback.fragment.startActivity(intent);
    }
}
