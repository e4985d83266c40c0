/*
 * Builds a looping image banner. setBanners fills a ViewPager with one page per advert and adds a
 * row of indicator dots taken from the layout that the two-argument constructor inflates. The
 * adapter reports a huge page count and maps each page position to an advert with a modulo, so
 * swiping never reaches an end. The page-change listener reduces positions the same way to update
 * the caption and highlight one dot. Auto-scroll is a delayed message 1 on the handler,
 * rescheduled by startAutoScroll and removed by cancelAutoScroll.
 */
package com.eltetix.business.find;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.entity.Advert;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告ViewPager
 */
public class AdvertBanners extends LinearLayout{

    ViewPager viewPager = null; //滚动广告
    private ImageView dot = null;
    private ImageView[] dots = null;
    private Context context;
    private int currentIndex =0; //圆点下标
    /**
     * Set from the advert list size in setBanners; page positions are reduced modulo this value.
     */
    int pageCount; //图片数量
    /**
     * Delay in milliseconds before each scheduled auto-scroll message.
     */
    int interval = 5000; //滚动间隔
    /**
     * Display density read in the constructor, used to turn dp padding into pixels.
     */
    private float density;
    private TextView descText; //描述文字
    /** 广告图片列表 */
    private List<Advert> adverts;
    private ViewGroup dotContainer;
    private BannerPagerAdapter adapter;
    public AdvertBanners(Context context) {
        super(context);
    }

    /**
     * 处理滚动广告动作
     */
    private Handler handler = new BannerHandler(this);

    public RelativeLayout getView() {
        return (RelativeLayout) findViewById(R.id.lay_bottom_out);
    }

    /**
     * Drops any pending auto-scroll message; the what value 1 must match the one posted in
     * startAutoScroll.
     */
    final void cancelAutoScroll() {
        handler.removeMessages(1);
    }

    /**
     * 设置广告图片
     *
     * @param adverts
     *            图片数组
     * @param listener
     *            BannerListener
     */
    public void setBanners(List<Advert> adverts, BannerListener listener) {
        // Clearing first lets setBanners run again on refresh without stacking dots left from the
        // previous list.
        dotContainer.removeAllViews();
        this.adverts = adverts;
        pageCount = adverts.size();
        // One dot per advert, indexed like the advert list, so onPageSelected can use the reduced
        // position directly.
        dots = new ImageView[pageCount];
        for (int i=0;i<pageCount;i++){
            dot = new ImageView(context);
            // 5 dp of padding rounded to the nearest pixel: at density 2.0 this is (int) 10.5 = 10
            // px.
            int padding = (int)(5 * density + 0.5f);
            // Dot size and side margins use the application's screenDensity and are truncated: at
            // 3.0 a dot is 18 px square with 9 px on each side.
            LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams((int)(6* ElteTixAppliction.getInstance().screenDensity), (int)(6* ElteTixAppliction.getInstance().screenDensity));
            params.leftMargin = (int)(3*ElteTixAppliction.getInstance().screenDensity);
            params.rightMargin = (int)(3*ElteTixAppliction.getInstance().screenDensity);
            dot.setPadding(padding, padding, padding, padding);
            dot.setLayoutParams(params);
            dots[i] = dot;
            // Only the first dot starts highlighted, matching the start page chosen below, which
            // also maps to advert 0.
            if (i == 0){
                dots[i].setBackgroundResource(R.drawable.icon_dot_select);
            }else {
                dots[i].setBackgroundResource(R.drawable.icon_dot_alpha);
            }
            // With a single advert the array is still filled, but no dot is shown.
            if (adverts.size()>1){
                dotContainer.addView(dots[i]);
            }
        }
        // The adapter is built only for a non-empty list, so its modulo never divides by zero; for
        // an empty list the pager keeps whatever adapter it had.
        if (adverts.size()>0){
            adapter = new BannerPagerAdapter(context, adverts, listener);
            viewPager.setAdapter(adapter);
        }
        // No setCurrentItem call follows for a single page, so without this line its caption would
        // stay unset.
        if (pageCount == 1){
            descText.setText(adverts.get(0).title);
        }
        if (pageCount != 1){
            // Starts far from position 0 so the user can also swipe backwards: with 3 adverts the
            // item is 3 + 30 = 33, and 33 % 3 = 0 selects the first advert, matching the
            // highlighted first dot.
            viewPager.setCurrentItem(adverts.size() + adverts.size() * 10);
        }
        // Every call reschedules auto-scroll, whatever the advert count.
        startAutoScroll();
    }
    public AdvertBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        // Inflates into this LinearLayout itself, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.ad_circle_view, this);
        viewPager = (ViewPager) findViewById(R.id.adv_pager);
        viewPager.setOnPageChangeListener(new BannerPageChangeListener());
        viewPager.setOnTouchListener(new BannerTouchListener(this));
        dotContainer =  (ViewGroup) findViewById(R.id.viewGroup);
        descText = (TextView) findViewById(R.id.important_news_desc);

    }

    /**
     * 开始滚动
     */
    final void startAutoScroll() {
        cancelAutoScroll();
        handler.sendEmptyMessageDelayed(1, interval);
    }

    /**
     * 图片滚动响应接口
     */
    public interface BannerListener {
        /**
         * 响应点击图片
         *
         * @param position
         *            点击的是第几张图片
         */
        void onItemClick(int position, View v);

        /**
         * 加载需要的图片
         *
         * @param simpleDraweeView ImageView
         * @param url url属性
         */
        void loadImage(String url, ImageView simpleDraweeView);
    }

    /**
     * 图片循环适配器 <br>
     */
    class BannerPagerAdapter extends PagerAdapter {
        /** 存放图片的List */
        List<Advert> items = new ArrayList<>();

        private Context context;
        BannerListener listener;
        /**
         * Pool of page views that destroyItem fills and instantiateItem drains, so paging through
         * an endless count of positions creates a new ImageView only when the pool is empty.
         */
        private ArrayList<ImageView> recycledViews;

        public BannerPagerAdapter(Context context, List<Advert> items, BannerListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
            recycledViews = new ArrayList<ImageView>();
        }

        @Override
        public void destroyItem(ViewGroup container,int position,Object view){
            // The cast holds because instantiateItem returns the ImageView itself as the page
            // object.
            ImageView v =(ImageView)view;
            container.removeView(v);
            recycledViews.add(v);
        }


        @Override
        public int getCount() {
            // A single advert reports a real count of 1, so that page cannot be swiped; larger
            // lists report Integer.MAX_VALUE to make the pager effectively endless.
            if (items.size()==1){
                return  items.size();
            }

            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Maps the virtual position to an advert: position 34 with 3 adverts gives index 1.
            int p = position % items.size();
            Advert advert = items.get(p); // 取出实体
            String image = advert.cover_image;
            ImageView view;
            if (recycledViews.isEmpty()) {
                view = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // A reused view keeps the layout params and scale type it was given when first
                // created.
                view = recycledViews.remove(0);
            }
            // 点击监听
            view.setOnClickListener(new BannerItemClickListener(this, position));
            // The tag and click listener are set on every bind, because a recycled view still
            // carries those of its previous advert; the listener gets the raw virtual position,
            // not the reduced index.
            view.setTag(advert);
            container.addView(view);
            // Image loading is handed to the BannerListener passed to setBanners.
            listener.loadImage(image, view);
            return view;
        }

    }

    /**
     * 滑动监听
     */
    private final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

            if (state == ViewPager.SCROLL_STATE_IDLE && state == ViewPager.SCROLL_STATE_DRAGGING) {
                if (viewPager.getCurrentItem() == pageCount-1){
                    viewPager.setCurrentItem(0);
                } else if (viewPager.getCurrentItem() == 0){
                    viewPager.setCurrentItem(pageCount);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Reduces the virtual position to an advert index; the zero check avoids a division by
            // zero.
            if (pageCount != 0) {
                position = position%pageCount;
            }
            descText.setText(adverts.get(position).title);

            // The bound check keeps the index inside the dot array; the loop below then clears
            // every other dot, so at most one stays highlighted.
            if (position < dots.length) {
                dots[position].setBackgroundResource(R.drawable.icon_dot_select);
            }

            for (int i = 0; i < dots.length; i++) {
                if (position != i) {
                    dots[i].setBackgroundResource(R.drawable.icon_dot_alpha);
                }
            }
        }

    }

}
