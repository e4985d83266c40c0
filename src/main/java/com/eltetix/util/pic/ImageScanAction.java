/*
 * Full-screen picture viewer. It reads the serialized CarStylePicture list and start index from
 * the intent, pages through them with ImageScanPagerAdapter, and keeps a position label in step
 * with the page. onPageSelected is also called directly so the label is filled on open, including
 * index 0, where setCurrentItem changes nothing.
 */
package com.eltetix.util.pic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.CarStylePicture;

import java.util.ArrayList;

/**
 * 看大图：左右翻看 list（CarStylePicture），从 index 开始，标题为 title；长按图片可下载、分享。
 */
public class ImageScanAction extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener {

    private ArrayList<CarStylePicture> pictures;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_scan);
        // The caller must pass list as an ArrayList extra, and index must fall within it.
        pictures = (ArrayList<CarStylePicture>) getIntent().getSerializableExtra("list");
        int index = getIntent().getIntExtra("index", 0);
        indexText = findView(R.id.image_scan_index);
        ViewPager pager = findView(R.id.image_scan_pager);
        pager.setAdapter(new ImageScanPagerAdapter(getSupportFragmentManager(), pictures));
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(index);
        onPageSelected(index);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        actionBar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void onPageSelected(int position) {
        String desc = pictures.get(position).getDesc();
        // Example: the third of 12 pictures with desc "Front" shows "3/12  Front"; an empty desc
        // drops the two spaces.
        indexText.setText((position + 1) + "/" + pictures.size() + (TextUtils.isEmpty(desc) ? "" : "  " + desc));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
