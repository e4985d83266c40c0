/*
 * Backs the search result list, where each SearchBeen row is drawn with one of four layouts picked
 * by its type field: 0 news, 1 video, 2 kanke and 3 communicate. getItemViewType maps that field
 * to a view type. getView builds a typed holder once for each new row view and then binds the
 * item's fields and click listeners on every call. Rows open a detail activity for their id.
 * Tapping a tag chip writes its text into SearchActivity's search box and broadcasts it under
 * action com.search.content with the text in extra msg. Communicate rows host a nested
 * SearchCommunicateAdapter over the item's commentList.
 */
package com.eltetix.business.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.entity.SearchBeen;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.TimeUtil;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.view.DisplayCompleteListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects mContext to be a SearchActivity, since tag clicks cast it to reach its searchEdit field.
 */
public class SearchAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list kept as passed in; getCount and getItem treat null as empty, while
     * getItemViewType and getView read it directly.
     */
    private List<SearchBeen> data;
    /**
     * View type ids; they equal the raw SearchBeen.type values 0 to 3, which is why getView's
     * switches can use literal cases.
     */
    private final int NEWS_TYPE = 0, VIDEO_TYPE = 1, KANKE_TYPE = 2, COMMUNICATE_TYPE = 3;
    /**
     * Number of view types reported to the ListView; it matches the four constants above.
     */
    private final int TYPE_COUNT = 4;
    private long serverTime;
    private long timeDiffer;
    /**
     * Holds whichever nested adapter getView created last; each communicate inflation and each
     * communicate bind replaces it.
     */
    private SearchCommunicateAdapter searchCommunicateAdapter;

    /**
     * Keeps the caller's list; changes made to it later show up once notifyDataSetChanged is
     * called.
     */
    public SearchAdapter(Context mContext, List<SearchBeen> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Stores the value and calls notifyDataSetChanged so the list rebinds its visible rows.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
        notifyDataSetChanged();
    }

    /**
     * Stores the offset and, like setServerTime, triggers a rebind of visible rows.
     */
    public void setTimeDiffer(long timeDiffer) {
        this.timeDiffer = timeDiffer;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Tells the ListView which layout pool a row belongs to, so recycled views are only handed
     * back for rows of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        // Known types 0 to 3 map one to one onto the constants; the size check skips the lookup on
        // an empty list.
        if (data.size() != 0) {
            switch (data.get(position).type) {
                case 0:
                    return NEWS_TYPE;
                case 1:
                    return VIDEO_TYPE;
                case 2:
                    return KANKE_TYPE;
                case 3:
                    return COMMUNICATE_TYPE;
                default:
                    break;
            }
        }
        // Any other type value ends here, and getView renders -1 as a blank View.
        return -1;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position.
        return data != null && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Ends up either freshly built or taken from the recycled view's tag; its type field, not
        // the value of getItemViewType, drives the binding switch below.
        ViewHolder holder = null;
        int type = getItemViewType(position);
        // convertView is null when the ListView has no recycled view of this type to offer.
        if (convertView == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Each case inflates its layout, finds its child views once and stores them in a typed
            // holder that is then tagged onto the view.
            switch (type) {
                case 0:
                    NewsHolder newsHolder = new NewsHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_all_list, parent, false);
                    newsHolder.title = (TextView) convertView.findViewById(R.id.item_news_all_list_title);
                    newsHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.item_news_all_list_ll);
                    newsHolder.oneImage = (ImageView) convertView.findViewById(R.id.item_news_all_list_one);
                    newsHolder.twoImage = (ImageView) convertView.findViewById(R.id.item_news_all_list_two);
                    newsHolder.threeImage = (ImageView) convertView.findViewById(R.id.item_news_all_list_three);
                    newsHolder.time = (TextView) convertView.findViewById(R.id.item_news_all_list_time);
                    newsHolder.flag = (TextView) convertView.findViewById(R.id.item_news_all_list_flag);
                    newsHolder.car = (TextView) convertView.findViewById(R.id.item_news_all_list_car);
                    newsHolder.comment = (TextView) convertView.findViewById(R.id.item_news_all_list_comment);
                    newsHolder.delete = (ImageView) convertView.findViewById(R.id.item_news_all_list_delete);
                    // The recorded type lets the binding switch cast a recycled tag back to the
                    // right holder subclass.
                    newsHolder.type = NEWS_TYPE;
                    holder = newsHolder;
                    break;
                case 1:
                    VideoHolder videoHolder = new VideoHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_video_list, parent, false);
                    videoHolder.image = (ImageView) convertView.findViewById(R.id.item_search_video_image);
                    videoHolder.title = (TextView) convertView.findViewById(R.id.item_search_video_title);
                    videoHolder.flag = (TextView) convertView.findViewById(R.id.item_search_video_flag);
                    videoHolder.car = (TextView) convertView.findViewById(R.id.item_search_video_car);
                    videoHolder.look = (TextView) convertView.findViewById(R.id.item_search_video_look);
                    videoHolder.type = 1;
                    holder = videoHolder;
                    break;
                case 2:
                    KankeHolder kankeHolder = new KankeHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kanke_assess_list, parent, false);
                    kankeHolder.image = (ImageView) convertView.findViewById(R.id.item_kanke_assess_list_image);
                    kankeHolder.title = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_title);
                    kankeHolder.name = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_name);
                    kankeHolder.car = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_car);
                    kankeHolder.comment = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_comment);
                    kankeHolder.zan = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_zan);
                    kankeHolder.flag = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_type);
                    kankeHolder.type = KANKE_TYPE;
                    holder = kankeHolder;
                    break;
                case 3:
                    CommunicateHolder communicateHolder = new CommunicateHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_communicate, parent, false);
                    communicateHolder.title = (TextView) convertView.findViewById(R.id.item_search_communicate_title);
                    communicateHolder.car = (TextView) convertView.findViewById(R.id.item_search_communicate_car);
                    communicateHolder.num = (TextView) convertView.findViewById(R.id.item_search_communicate_num);
                    communicateHolder.comment = (TextView) convertView.findViewById(R.id.item_search_communicate_comment);
                    communicateHolder.star = (TextView) convertView.findViewById(R.id.item_search_communicate_star);
                    // Nested list of the item's comments, fed by a SearchCommunicateAdapter.
                    communicateHolder.communicatelistview = (DisplayCompleteListView) convertView.findViewById(R.id.item_search_communicate_listview);
                    communicateHolder.type = COMMUNICATE_TYPE;
                    // The nested list is first bound to this position's commentList when the row is
                    // inflated and is rebound on every bind. The field keeps the most recently created nested adapter.
                    searchCommunicateAdapter = new SearchCommunicateAdapter(mContext, data.get(position).commentList);
                    communicateHolder.communicatelistview.setAdapter(searchCommunicateAdapter);
                    holder = communicateHolder;
                    break;
                default:
                    // Unknown type: a bare View with a plain holder whose type is -1, which no
                    // binding case matches, so the row stays empty.
                    convertView = new View(mContext);
                    holder = new ViewHolder();
                    holder.type = type;
                    break;
            }
            // Tagging the holder lets later calls reuse these lookups when the ListView passes
            // this view back.
            convertView.setTag(holder);
        } else {
            // ListView recycles only views of the same view type, so this holder's subclass
            // matches the current row's type.
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners below capture this position's item.
        final SearchBeen been = data.get(position);
        // Cases 0 to 3 correspond to NEWS_TYPE through COMMUNICATE_TYPE.
        switch (holder.type) {
            case 0:
                NewsHolder newsHolder = (NewsHolder) holder;
                // Search results always hide the delete control.
                newsHolder.delete.setVisibility(View.GONE);
                // Each thumbnail gets a third of the screen width minus 32dp; with a 1080px screen
                // and dip2px returning 96, width is (1080 - 96) / 3 = 328.
                int width = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(mContext, 32.0F)) / 3;
                // Two thirds of the width, dividing first in integers: a width of 328 gives 328 /
                // 3 = 109, times 2 = 218.
                int height = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(mContext, 32.0F)) / 3 / 3 * 2;
                // One shared params object gives all three thumbnails the same size.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                newsHolder.oneImage.setLayoutParams(params);
                newsHolder.twoImage.setLayoutParams(params);
                newsHolder.threeImage.setLayoutParams(params);
                // imgs holds a JSON array of URL strings; null or empty imgs leaves this list
                // empty.
                List<String> imageList = new ArrayList<>();
                if (!TextUtils.isEmpty(been.imgs)) {
                    imageList.addAll(JSON.parseArray(been.imgs, String.class));
                }
                // Layout depends on the image count. None falls back to cover_image. One or two
                // fill that many slots and leave the rest INVISIBLE so they keep their space.
                // Three or more show only the first three.
                switch (imageList.size()) {
                    case 0:
                        // With neither images nor a cover, the whole image strip is hidden.
                        if (TextUtils.isEmpty(been.cover_image)) {
                            newsHolder.imageLayout.setVisibility(View.GONE);
                        } else {
                            newsHolder.imageLayout.setVisibility(View.VISIBLE);
                            ImageLoadUtils.displayPlaceholder(newsHolder.oneImage, been.cover_image);
                            newsHolder.oneImage.setVisibility(View.VISIBLE);
                            newsHolder.twoImage.setVisibility(View.INVISIBLE);
                            newsHolder.threeImage.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 1:
                        newsHolder.imageLayout.setVisibility(View.VISIBLE);
                        // Every "_6." in the URL is replaced by "_w210." before loading; an empty
                        // entry is passed on as an empty string.
                        ImageLoadUtils.displayPlaceholder(newsHolder.oneImage, TextUtils.isEmpty(imageList.get(0)) ? "" : imageList.get(0).replace("_6.", "_w210."));
                        newsHolder.oneImage.setVisibility(View.VISIBLE);
                        newsHolder.twoImage.setVisibility(View.INVISIBLE);
                        newsHolder.threeImage.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        newsHolder.imageLayout.setVisibility(View.VISIBLE);
                        ImageLoadUtils.displayPlaceholder(newsHolder.oneImage, TextUtils.isEmpty(imageList.get(0)) ? "" : imageList.get(0).replace("_6.", "_w210."));
                        ImageLoadUtils.displayPlaceholder(newsHolder.twoImage, TextUtils.isEmpty(imageList.get(1)) ? "" : imageList.get(1).replace("_6.", "_w210."));
                        newsHolder.oneImage.setVisibility(View.VISIBLE);
                        newsHolder.twoImage.setVisibility(View.VISIBLE);
                        newsHolder.threeImage.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        newsHolder.imageLayout.setVisibility(View.VISIBLE);
                        ImageLoadUtils.displayPlaceholder(newsHolder.oneImage, TextUtils.isEmpty(imageList.get(0)) ? "" : imageList.get(0).replace("_6.", "_w210."));
                        ImageLoadUtils.displayPlaceholder(newsHolder.twoImage, TextUtils.isEmpty(imageList.get(1)) ? "" : imageList.get(1).replace("_6.", "_w210."));
                        ImageLoadUtils.displayPlaceholder(newsHolder.threeImage, TextUtils.isEmpty(imageList.get(2)) ? "" : imageList.get(2).replace("_6.", "_w210."));
                        newsHolder.oneImage.setVisibility(View.VISIBLE);
                        newsHolder.twoImage.setVisibility(View.VISIBLE);
                        newsHolder.threeImage.setVisibility(View.VISIBLE);
                        break;
                }
                newsHolder.title.setText(been.title);
                // Shows source, a middle dot, then create_time formatted by
                // TimeUtil.timeToTimeString1.
                newsHolder.time.setText(been.source + "·" + TimeUtil.timeToTimeString1(been.create_time));
                // label is split on single spaces. For "a b c", "a" becomes the flag chip and "b"
                // the car chip, and later tokens are not shown.
                final String[] strings = been.label.split(" ");
                final String flag = strings[0];
                newsHolder.flag.setText(strings[0]);
                // With a single token, the car chip is INVISIBLE but keeps its space.
                if (strings.length >= 2) {
                    final String car = strings[1];
                    newsHolder.car.setVisibility(View.VISIBLE);
                    newsHolder.car.setText(strings[1]);
                    // Tapping the car chip copies its text into SearchActivity's search box and
                    // broadcasts it with action com.search.content and extra msg.
                    newsHolder.car.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((SearchActivity) mContext).searchEdit.setText(car);
                            Intent intent = new Intent("com.search.content");
                            intent.putExtra("msg", car);
                            mContext.sendBroadcast(intent);
                        }
                    });
                } else {
                    newsHolder.car.setVisibility(View.INVISIBLE);
                }
                // comment_count is followed by a fixed one-character suffix.
                newsHolder.comment.setText(been.comment_count + "评");
                // A new listener is set on every bind, so a recycled row opens NewsDetailActivity
                // for its current item's id, sent in extra id.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("id", been.id);
                        mContext.startActivity(intent);
                    }
                });
                // Same search broadcast as the car chip, using the first label token.
                newsHolder.flag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SearchActivity) mContext).searchEdit.setText(flag);
                        Intent intent = new Intent("com.search.content");
                        intent.putExtra("msg", flag);
                        mContext.sendBroadcast(intent);
                    }
                });
                break;
            case 1:
                VideoHolder videoHolder = (VideoHolder) holder;
                ImageLoadUtils.displayPlaceholder(videoHolder.image, been.cover_image);
                videoHolder.title.setText(been.title);
                videoHolder.look.setText(been.click_count);
                // Video rows check for an empty label first and hide both chips with GONE when
                // there is none.
                if (!TextUtils.isEmpty(been.label)) {
                    videoHolder.flag.setVisibility(View.VISIBLE);
                    final String[] sts = been.label.split(" ");
                    final String flags = sts[0];
                    videoHolder.flag.setText(sts[0]);
                    // A second token shows the car chip; with only one token the car chip is GONE.
                    if (sts.length > 1) {
                        final String cars = sts[1];
                        videoHolder.car.setVisibility(View.VISIBLE);
                        videoHolder.car.setText(sts[1]);
                        videoHolder.car.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((SearchActivity) mContext).searchEdit.setText(cars);
                                Intent intent = new Intent("com.search.content");
                                intent.putExtra("msg", cars);
                                mContext.sendBroadcast(intent);
                            }
                        });
                    } else {
                        videoHolder.car.setVisibility(View.GONE);
                    }
                    videoHolder.flag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((SearchActivity) mContext).searchEdit.setText(flags);
                            Intent intent = new Intent("com.search.content");
                            intent.putExtra("msg", flags);
                            mContext.sendBroadcast(intent);
                        }
                    });
                } else {
                    videoHolder.flag.setVisibility(View.GONE);
                    videoHolder.car.setVisibility(View.GONE);
                }
                // Opens VideoDetailActivity with the item id in extra id.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("id", been.id);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 2:
                KankeHolder kankeHolder = (KankeHolder) holder;
                kankeHolder.title.setText(been.title);
                ImageLoadUtils.displayPlaceholder(kankeHolder.image, been.cover_image);
                kankeHolder.name.setText(been.u_name);
                // Kanke rows show the whole label, unsplit, as the car chip, and tapping it
                // searches for that whole text.
                kankeHolder.car.setText(been.label);
                kankeHolder.comment.setText(been.comment_count);
                kankeHolder.zan.setText(been.zan_count);
                // source picks a fixed label text and background: "0", "1" and "2" each have their
                // own drawable, and any other value clears both, since resource 0 removes the
                // background.
                if (been.source.equals("0")) {
                    kankeHolder.flag.setText("用户口碑");
                    kankeHolder.flag.setBackgroundResource(R.drawable.icon_cepinleibie_lv);
                } else if (been.source.equals("1")) {
                    kankeHolder.flag.setText("编辑精测");
                    kankeHolder.flag.setBackgroundResource(R.drawable.icon_cepinleibie_lan);
                } else if (been.source.equals("2")) {
                    kankeHolder.flag.setText("热门评测");
                    kankeHolder.flag.setBackgroundResource(R.drawable.icon_cepinleibie_hei);
                } else {
                    kankeHolder.flag.setText("");
                    kankeHolder.flag.setBackgroundResource(0);
                }

                // Opens KankeAssessDetailActivity with the item id in extra id.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, KankeAssessDetailActivity.class);
                        i.putExtra("id", been.id);
                        mContext.startActivity(i);
                    }
                });
                kankeHolder.car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SearchActivity) mContext).searchEdit.setText(been.label);
                        Intent intent = new Intent("com.search.content");
                        intent.putExtra("msg", been.label);
                        mContext.sendBroadcast(intent);
                    }
                });
                break;
            case 3:
                CommunicateHolder communicateHolder = (CommunicateHolder) holder;
                communicateHolder.title.setText(been.title);
                // An empty label hides the car chip with GONE.
                if (!TextUtils.isEmpty(been.label)) {
                    communicateHolder.car.setVisibility(View.VISIBLE);
                    communicateHolder.car.setText(been.label);
                } else {
                    communicateHolder.car.setVisibility(View.GONE);
                }
                // Answer, comment and collection counts are set directly from the item.
                communicateHolder.num.setText(been.q_answer_count);
                communicateHolder.comment.setText(been.comment_count);
                communicateHolder.star.setText(been.collect_count);
                // Rebinds the nested answer list to this item's comments after the row's counts are bound.
                searchCommunicateAdapter = new SearchCommunicateAdapter(mContext, been.commentList);
                communicateHolder.communicatelistview.setAdapter(searchCommunicateAdapter);

                // Reads the id from data by position at click time and passes it to
                // QuestionDetailActivity as an Integer extra named id.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                        intent.putExtra("id", Integer.valueOf(data.get(position).id));
                        mContext.startActivity(intent);
                    }
                });
                // Searches for the whole label, as in kanke rows.
                communicateHolder.car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SearchActivity) mContext).searchEdit.setText(been.label);
                        Intent intent = new Intent("com.search.content");
                        intent.putExtra("msg", been.label);
                        mContext.sendBroadcast(intent);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Child views of a news row; imageLayout holds the three equal thumbnail slots.
     */
    private static class NewsHolder extends ViewHolder {
        TextView title;
        LinearLayout imageLayout;
        ImageView oneImage;
        ImageView twoImage;
        ImageView threeImage;
        TextView time;
        TextView flag;
        TextView car;
        TextView comment;
        ImageView delete;
    }

    /**
     * Base holder whose type records the layout the view was inflated for, with -1 for the blank
     * fallback.
     */
    private static class ViewHolder {
        int type;
    }

    /**
     * Child views of a video row.
     */
    private static class VideoHolder extends ViewHolder {
        ImageView image;
        TextView title;
        TextView look;
        TextView flag;
        TextView car;
    }

    /**
     * Child views of a kanke row; flag shows the source label.
     */
    private static class KankeHolder extends ViewHolder {
        ImageView image;
        TextView title;
        TextView name;
        TextView car;
        TextView comment;
        TextView zan;
        TextView flag;
    }
    /**
     * Child views of a communicate row, including the nested comment list.
     */
    private static class CommunicateHolder extends ViewHolder {
        TextView title;
        TextView car;
        TextView num;
        TextView comment;
        TextView star;
        DisplayCompleteListView communicatelistview;
    }

}
