/*
 * Reacts to a photo cell's checkbox changing state. While the adapter's listenerEnabled flag is
 * set, it enforces a ten-photo limit, records the state in checkedStates and the PhotoItem,
 * adjusts selectedCount, tints the image and notifies the adapter's listener. While the flag is
 * cleared, as during rebinding, it only retints the image to match.
 */
package com.eltetix.util.photo.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.util.photo.PhotoItem;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final PhotoWallAdapter adapter;
    final PhotoWallAdapter.PhotoViewHolder holder;
    final PhotoItem photo;

    CheckChangeListener(PhotoWallAdapter adapter, PhotoWallAdapter.PhotoViewHolder holder, PhotoItem photo) {
        this.adapter = adapter;
        this.holder = holder;
        this.photo = photo;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.listenerEnabled) {
            // Only checking is blocked: with selectedCount at 10, an 11th check is undone, while
            // unchecking still works.
            if (adapter.selectedCount >= 10 && isChecked) {
                // The flag is cleared so the reverting setChecked(false) re-enters this method on
                // the other branch, which just clears the tint instead of decrementing the count.
                adapter.listenerEnabled = false;
                holder.checkBox.setChecked(false);
                adapter.listenerEnabled = true;
                Toast.makeText(adapter.context, "不能选择更多的图片了", Toast.LENGTH_LONG).show();
                return;
            }

            //保存check的状态
            Integer i = (Integer) buttonView.getTag(R.id.tag_first);
            ImageView imageView = (ImageView) buttonView.getTag(R.id.tag_second);

            adapter.checkedStates.put(i, isChecked);

            if (isChecked) {
                photo.checked = true;

                //选中状态增加；
                adapter.selectedCount++;
                imageView.setColorFilter(ContextCompat.getColor(adapter.context, R.color.image_checked_bg));
                adapter.listener.onSelectionChanged(true);
            } else {
                photo.checked = false;

                //选中状态减小；
                adapter.selectedCount--;
                imageView.setColorFilter(null);
                adapter.listener.onSelectionChanged(false);
            }

        } else {
            ImageView imageView = (ImageView) buttonView.getTag(R.id.tag_second);
            if (isChecked) {
                imageView.setColorFilter(ContextCompat.getColor(adapter.context, R.color.image_checked_bg));
            } else {
                imageView.setColorFilter(null);
            }
        }
    }
}
