/*
 * Shows a fixed list of ImageViews in a ViewPager as a cover flow and also listens to that pager's
 * scrolling. instantiateItem adds each image to the container and attaches a guide click handler
 * for positions 0 to 3, and destroyItem removes the image again. During a scroll, onPageScrolled
 * adds padding to the left image and removes it from its right neighbour in proportion to the
 * offset, so one shrinks while the other grows. Scroll offsets and page selections go to optional
 * listeners set through the setters.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltetix.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class CoverFlowViewAdapter extends PagerAdapter implements
        ViewPager.OnPageChangeListener {
    private int pageMargin;
    /**
     * Full-offset padding, computed once from 21 dp when the class loads; being static, it is
     * shared by every instance.
     */
    public static int verticalPadding = DimenUtils.dp2px(21);
    public static int horizontalPadding = DimenUtils.dp2px(21);
    private List<ImageView> images = new ArrayList<ImageView>();
    Context context;
    private OnPageScrollListener pageScrollListener;
    private OnPageSelectedListener pageSelectedListener;
    private OnAttachListener attachListener;

    public CoverFlowViewAdapter(Context context, List<ImageView> images) {
        this.context = context;
        this.images = images;
        pageMargin = DimenUtils.dp2px(40);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view at this index in the list, which relies on the list still matching what
        // instantiateItem added at that position.
        container.removeView(images.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = images.get(position);
        // Only the first four positions get a click handler; images past index 3 are shown but do
        // not react to taps.
        switch (position) {
            case 0:
                images.get(0).setOnClickListener(new NewbieSelectGuideListener(this));
                break;
            case 1:
                images.get(1).setOnClickListener(new AttemptDriverGuideListener(this));
                break;
            case 2:
                images.get(2).setOnClickListener(new ReserveGuideListener(this));
                break;
            case 3:
                images.get(3).setOnClickListener(new BuyGuideListener(this));
                break;
        }
        container.addView(imageLayout);
        // The view itself is the page key, and isViewFromObject checks it by identity.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the pair in view. For example, with both paddings at 21 px
        // and offset 0.5, the left image gets 10 px on every side, since 10.5 is truncated by the
        // int cast.
        if (images.size() > 0 && position < images.size()) {
            int v = (int) (verticalPadding * positionOffset);
            int p = (int) (horizontalPadding * positionOffset);
            images.get(position).setPadding(p, v, p, v);

            if (pageScrollListener != null)
                pageScrollListener.onCoverScrolled(positionOffset);

            // The last image has no right neighbour, and this bound keeps position + 1 inside the
            // list.
            if (position < images.size() - 1) {
                // The neighbour uses the complement of the offset: 0.2 gives it 0.8 of the full
                // padding, which is 16 px out of 21 after truncation.
                float offset = (1.0f - positionOffset);
                p = (int) (horizontalPadding * offset);
                v = (int) (offset * verticalPadding);
                images.get(position + 1).setPadding(p, v, p, v);
            }
        }
    }

    @Override
    public void onPageSelected(int selected) {
        // A selection is passed on only when a listener is set; with none, nothing is notified.
        if (pageSelectedListener != null)
            pageSelectedListener.onPageChosen(selected);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }

    public void setOnPageScrollListener(OnPageScrollListener listener) {
        this.pageScrollListener = listener;
    }

    public void setOnAttachListener(OnAttachListener listener) {
        this.attachListener = listener;
    }

    public interface OnPageScrollListener {
        void onCoverScrolled(float offset);
    }

    public interface OnPageSelectedListener {
        void onPageChosen(int selected);
    }

    public interface OnAttachListener {

    }
}
