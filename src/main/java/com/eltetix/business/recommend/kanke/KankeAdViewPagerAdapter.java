/*
 * Feeds a ViewPager with one ImageView page per ad, and hands image loading and clicks to an
 * AdListener supplied by the caller.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltetix.entity.KankeAssessAdBeen;

import java.util.List;

public class KankeAdViewPagerAdapter extends PagerAdapter {
    Context context;
    List<KankeAssessAdBeen> adList;
    AdListener onItemClickListener;

    public KankeAdViewPagerAdapter(Context context, List<KankeAssessAdBeen> adList, AdListener listener) {
        this.context = context;
        this.adList = adList;
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // With two or more ads the pager reports Integer.MAX_VALUE pages, so swiping seems
        // endless. With one ad or none it reports the real count.
        return adList.size() > 1 ? Integer.MAX_VALUE : adList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(new AdClickListener(this, position));
        container.addView(view);
        // Position modulo size maps the virtual page back to an ad, so with 3 ads page 7 shows ad
        // 1. The click listener still gets the unreduced position.
        onItemClickListener.loadImage(adList.get(position % adList.size()).cover_image, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface AdListener {
        void loadImage(String url, ImageView imageView);

        void onAdClick(int position, View view);
    }
}
