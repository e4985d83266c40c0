/*
 * Lazily created shared instance whose display call passes the ImageView and URL to
 * ImageLoadUtils.displayPlaceholder; the Context and ListView arguments are not read.
 */
package com.eltetix.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltetix.util.image.ImageLoadUtils;

/**
 * 列表里的网络图片。UIL 按 ImageView 跟踪复用的行，所以 listView 不再需要按 tag 查找。
 */
public class ListImageLoader {
    private static ListImageLoader instance;

    public static ListImageLoader getInstance(Context context) {
        if (instance == null) instance = new ListImageLoader();
        return instance;
    }

    public void display(ListView listView, ImageView imageView, String url) {
        ImageLoadUtils.displayPlaceholder(imageView, url);
    }
}
