/*
 * Keeps the photo wall's selection state in step with one check box and allows at most one
 * selected image. When listenerEnabled is set, a check is refused if owner.maxCount is already at
 * least 1; owner.maxCount goes up on each check and down on each uncheck. Otherwise the change is
 * recorded in checkedItems, on the PhotoItem and in the count, the image tint is updated, and the
 * callback is told. When listenerEnabled is clear, the change only updates the tint.
 */
package com.eltetix.business.my.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.util.photo.PhotoItem;

class ImageCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PhotoWallAdapter owner;
    final PhotoWallAdapter.PhotoItemHolder holder;
    final PhotoItem selectable;

    ImageCheckChangeListener(PhotoWallAdapter owner, PhotoWallAdapter.PhotoItemHolder holder, PhotoItem selectable) {
        this.owner = owner;
        this.holder = holder;
        this.selectable = selectable;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (owner.listenerEnabled) {
            // With one image already chosen, maxCount is 1, so checking a second image is undone
            // and a toast is shown. checkedItems and the count stay as they were.
            if (owner.maxCount >= 1 && isChecked) {
                // listenerEnabled is cleared around setChecked(false) because that call re-enters
                // this method. The re-entry then takes the else branch and only clears the tint.
                owner.listenerEnabled = false;
                holder.checkBox.setChecked(false);
                owner.listenerEnabled = true;
                Toast.makeText(owner.context, "最多只能选择1张图片", Toast.LENGTH_LONG).show();
                return;
            }

            // Both tags must already be set on the button: index is the key into checkedItems, and
            // imageView receives the tint.
            Integer index = (Integer) compoundButton.getTag(R.id.tag_first);
            ImageView imageView = (ImageView) compoundButton.getTag(R.id.tag_second);
            // 存储图片的选择情况
            owner.checkedItems.put(index, isChecked);
            if (isChecked) {
                selectable.checked = true;
                owner.maxCount++;
                imageView.setColorFilter(ContextCompat.getColor(owner.context, R.color.image_checked_bg));
                owner.callback.onSelectionChanged(true);
            } else {
                selectable.checked = false;
                owner.maxCount--;
                imageView.setColorFilter(null);
                owner.callback.onSelectionChanged(false);
            }
        } else {
            ImageView imageView = (ImageView) compoundButton.getTag(R.id.tag_second);
            if (isChecked) {
                imageView.setColorFilter(ContextCompat.getColor(owner.context, R.color.image_checked_bg));
            } else {
                imageView.setColorFilter(null);
            }
        }
    }
}
