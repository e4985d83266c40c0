/*
 * Shows one picture full screen in a layout built in code, where a FrameLayout stacks the
 * ImageView under a centred ProgressBar and a percentage TextView. newInstance stores url and desc
 * in the arguments bundle, and onCreateView reads them back and starts a Universal Image Loader
 * display with memory and disk caching. Loading and progress events go to ImageScanLoadingListener
 * and ImageScanProgressListener, which are both built with this fragment; progressText,
 * loadingView and percentFormat are package-visible fields. A long press opens ImageScanDialog,
 * which calls back download or share through OnImageScanCallback.
 */
package com.eltetix.util.pic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltetix.share.ShareAction;
import com.eltetix.util.ImageConfig;
import com.eltetix.util.ImageUtils;
import com.eltetix.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 一张大图：加载中显示转圈和百分比；长按弹出 ImageScanDialog（下载到 ImageConfig.imageDir、分享）。
 */
public class ImageScanFragment extends Fragment implements View.OnLongClickListener, ImageScanDialog.OnImageScanCallback {

    TextView progressText;
    View loadingView;
    /**
     * Pattern "0" prints no fraction digits, and DecimalFormat rounds half-even by default, so
     * 42.5 gives "42" and 43.5 gives "44".
     */
    DecimalFormat percentFormat = new DecimalFormat("0");
    private ImageView imageView;
    private String url;
    private String desc;

    /**
     * Values go through the arguments bundle rather than fields, so they are still there when the
     * system re-creates the fragment with its no-argument constructor.
     */
    static ImageScanFragment newInstance(String url, String desc) {
        ImageScanFragment fragment = new ImageScanFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("desc", desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null for an instance not made by newInstance, and this line would then
        // throw.
        url = getArguments().getString("url");
        desc = getArguments().getString("desc");
        Context context = getActivity();
        FrameLayout root = new FrameLayout(context);
        imageView = new ImageView(context);
        // A long press on the image is the only way this class opens the dialog.
        imageView.setOnLongClickListener(this);
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The spinner and the text both use Gravity.CENTER, so the percentage sits on top of the
        // spinner.
        loadingView = new ProgressBar(context);
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        root.addView(progressText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // considerExifParams lets the loader apply the EXIF orientation, so photos taken sideways
        // show upright.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(url, imageView, options,
                new ImageScanLoadingListener(this), new ImageScanProgressListener(this));
        return root;
    }

    @Override
    public boolean onLongClick(View v) {
        new ImageScanDialog(url, getActivity(), this).showDialog();
        // Returning true consumes the long press, so no click is handled after it.
        return true;
    }

    @Override
    public void download(View v) {
        Drawable drawable = imageView.getDrawable();
        // Before the load finishes the drawable is null or not a bitmap, and instanceof is false
        // for null, so saving is refused until the picture is shown.
        if (!(drawable instanceof BitmapDrawable)) {
            ToastUtils.show("图片还没有加载完成");
            return;
        }
        // The file name is the current time in milliseconds, so a value of 123456 gives
        // "123456.jpg".
        String name = System.currentTimeMillis() + ".jpg";
        try {
            ImageUtils.saveBitmap(ImageConfig.imageDir, name, ((BitmapDrawable) drawable).getBitmap(), true);
            // The toast joins the directory and file name with no separator added between them.
            ToastUtils.show("图片已保存到" + ImageConfig.imageDir + name);
        } catch (IOException e) {
            ToastUtils.show("保存失败");
        }
    }

    @Override
    public void share(View v) {
        // desc is sent as both title and content, and url as both the link and the image.
        Intent intent = new Intent(getActivity(), ShareAction.class);
        intent.putExtra("title", desc);
        intent.putExtra("content", desc);
        intent.putExtra("url", url);
        intent.putExtra("image", url);
        startActivity(intent);
    }
}
