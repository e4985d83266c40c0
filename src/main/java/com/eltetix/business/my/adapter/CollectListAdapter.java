/*
 * Backs a list of the user's collected items, each drawn with one of five layouts: news, car
 * review, discussion, answer or video. getItemViewType maps the entity's server type to a view
 * type from 0 to 4. getView inflates a row and tags it with a holder, or reuses a recycled row's
 * tagged holder. It then fills that layout's fields and attaches listeners that open search or
 * detail screens. setNowTime sets the reference time for relative timestamps. The list passed in
 * is kept by reference, so changes to it show after notifyDataSetChanged.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.entity.CollectListBean;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.HtmlStripper;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectListAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor's argument, and a null argument makes
     * getCount throw.
     */
    private List<CollectListBean> items = new ArrayList<>();
    /**
     * Package-visible so the click listeners in this package can start activities with it.
     */
    Context context;
    /**
     * Reference time for TimeFormatUtils.formatRelativeTime, and it stays empty until setNowTime
     * is called.
     */
    private String nowTime = "";

    public CollectListAdapter(Context context, List<CollectListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CollectListBean getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Declares six types while getItemViewType returns only 0 to 4, and every returned type
        // must stay below this count for row recycling.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        final CollectListBean entity = items.get(position);
        // Server type 1 maps to 0 (news), 3 to 1 (car review), 4 to 2 (discussion) and 5 to 3
        // (answer). Every other value, including 2, falls to 4 (video).
        int type = entity.type;
        if (type == 1)//资讯
            return 0;
        else if (type == 3)//车口碑
            return 1;
        else if (type == 4)//讨论
            return 2;
        else if (type == 5)//回答
            return 3;
        else
            return 4;//视频
    }

    /**
     * A field rather than a local: each init method stores its new holder here and getView reads
     * it right after, so binds must not overlap.
     */
    BaseViewHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取每一个item,并且对convertView进行复用
        final int itemViewType = getItemViewType(position);
        // A new row is inflated for its view type. A recycled convertView already has this type,
        // because the list recycles rows only within the same view type.
        if (convertView == null) {
            switch (itemViewType) {
                case 0://资讯
                    convertView = initInfoViewHolder();
                    break;
                case 1://车口碑
                    convertView = initCarMouthViewHolder();
                    break;
                case 2://讨论
                    convertView = initDiscussionViewHolder();
                    break;
                case 3://回答
                    convertView = initAnswerViewHolder();
                    break;
                case 4://视频
                    convertView = initVideoViewHolder();
                    break;
            }
            // Without this tag the else branch would read null when the row is recycled.
            convertView.setTag(holder);//系统也缓存
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        final CollectListBean entity = getItem(position);
        String content;
        // holder.type always equals itemViewType, because each init method sets type to its own
        // case number.
        switch (holder.type) {
            case 0://资讯
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                infoViewHolder.title.setText(entity.title);
                if(TextUtils.isEmpty(entity.source)){
                    infoViewHolder.source.setText("大众侃车");
                }else {
                    infoViewHolder.source.setText(entity.source + " ");
                }
                // Three thumbnails share the screen width minus 32dp, with integer division. With
                // 1080px and 96px for 32dp, each is (1080 − 96) / 3 = 328px wide and 328 / 3 * 2 =
                // 218px tall, about 3:2.
                int width = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 32)) / 3;
                int height2 = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 32)) / 3 / 3 * 2;
                // One LayoutParams object is shared by all three images.
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height2);
                infoViewHolder.image1.setLayoutParams(layoutParams);
                infoViewHolder.image2.setLayoutParams(layoutParams);
                infoViewHolder.image3.setLayoutParams(layoutParams);
                List<String> imgs = JSON.parseArray(entity.imgs, String.class);
                // A null or empty list falls back to showing cover_image in the first slot.
                if (imgs == null || imgs.size() == 0) {
                    ImageLoadUtils.displayPlaceholder(infoViewHolder.image1, entity.cover_image);
                    // Unused slots are cleared because the row may be recycled from an item that
                    // had images there.
                    infoViewHolder.image2.setImageDrawable(null);
                    infoViewHolder.image3.setImageDrawable(null);
                } else {
                    // Every "_6." in each URL is replaced by "_w210." before loading, and URLs
                    // without it load unchanged.
                    ImageLoadUtils.displayPlaceholder(infoViewHolder.image1, imgs.get(0).replace("_6.", "_w210."));
                    if (imgs.size() > 1) {
                        ImageLoadUtils.displayPlaceholder(infoViewHolder.image2, imgs.get(1).replace("_6.", "_w210."));
                    } else {
                        infoViewHolder.image2.setImageDrawable(null);
                    }
                    if (imgs.size() > 2) {
                        ImageLoadUtils.displayPlaceholder(infoViewHolder.image3, imgs.get(2).replace("_6.", "_w210."));
                    } else {
                        infoViewHolder.image3.setImageDrawable(null);
                    }
                }
                // Counts above 1000 show in thousands with one truncated decimal. For 12345, 12345
                // / 1000 = 12 and 345 / 100 = 3, giving "12.3K". Exactly 1000 stays "1000".
                if (entity.click_count > 1000) {
                    content = entity.click_count / 1000 + "." + entity.click_count % 1000 / 100 + "K";
                } else {
                    content = entity.click_count + "";
                }
                infoViewHolder.likeCount.setText(content);
                // A label with an inner space is split at the first space: "SUV Model X" puts
                // "SUV" in property and " Model X" in carStyle. carStyle is hidden for one-word
                // labels.
                if (entity.label.trim().contains(" ")) {
                    infoViewHolder.property.setText(entity.label.trim().substring(0, entity.label.trim().indexOf(" ")));
                    infoViewHolder.carStyle.setVisibility(View.VISIBLE);
                    infoViewHolder.carStyle.setText(entity.label.trim().substring(entity.label.trim().indexOf(" "), entity.label.trim().length()));
                } else {
                    infoViewHolder.property.setText(entity.label);
                    infoViewHolder.carStyle.setVisibility(View.GONE);
                }
                infoViewHolder.time.setText("▪ " + TimeFormatUtils.formatRelativeTime(nowTime, entity.create_time));
                // New listeners are made on every bind, so a recycled row acts on its current
                // entity rather than the one it showed before.
                infoViewHolder.property.setOnClickListener(new LabelFirstWordSearchListener(this, entity));
                infoViewHolder.carStyle.setOnClickListener(new LabelTailSearchListener(this, entity));

                break;
            case 1://车口碑
                CarMouthViewHolder carMouthViewHolder = (CarMouthViewHolder) holder;
                ImageLoadUtils.displayPlaceholder(carMouthViewHolder.coverImage, entity.cover_image);

                carMouthViewHolder.desc.setText(entity.title);
                carMouthViewHolder.carName.setText(entity.cpp_detail_name);
                carMouthViewHolder.source.setText(entity.u_name);

                // Counts are joined to "" so setText gets text, because an int passed to setText
                // is read as a resource id.
                carMouthViewHolder.commentCount.setText("" + entity.comment_count);
                carMouthViewHolder.zanCount.setText("" + entity.zan_count);
                carMouthViewHolder.carName.setOnClickListener(new CollectCppNameSearchListener(this, entity));

                break;
            case 2://讨论
                DiscussionViewHolder discussionViewHolder = (DiscussionViewHolder) holder;
                discussionViewHolder.title.setText(entity.title);
                discussionViewHolder.source.setText(entity.label);
                discussionViewHolder.answerCount.setText(entity.jubao_count + "");
                discussionViewHolder.commentCount.setText(entity.comment_count + "");
                discussionViewHolder.favCount.setText(entity.shoucang_count + "");
                discussionViewHolder.source.setOnClickListener(new CollectLabelSearchListener(this, entity));

                break;
            case 3://回答

                AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
                answerViewHolder.title.setText(entity.title);
                answerViewHolder.content.setText(HtmlStripper.stripHtml(entity.content));
                answerViewHolder.name.setText(entity.u_nick);
                answerViewHolder.answerTotal.setText("已回答" + entity.answer_total + "个问题");
                ImageLoadUtils.displayPlaceholder(answerViewHolder.headImage, entity.u_head);

                break;
            case 4://视频
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                ImageLoadUtils.displayPlaceholder(videoViewHolder.coverImage, entity.cover_image);

                videoViewHolder.title.setText(entity.title);
                // There is no fallback for an empty source as in the news row, and a null source
                // displays as "null ".
                videoViewHolder.source.setText(entity.source + " ");
                if (entity.click_count > 1000) {
                    content = entity.click_count / 1000 + "." + entity.click_count % 1000 / 100 + "K";
                } else {
                    content = entity.click_count + "";
                }
                videoViewHolder.likeCount.setText(content);
                // Same first-space split as the news row.
                if (entity.label.trim().contains(" ")) {
                    videoViewHolder.property.setText(entity.label.trim().substring(0, entity.label.trim().indexOf(" ")));
                    videoViewHolder.carStyle.setVisibility(View.VISIBLE);
                    videoViewHolder.carStyle.setText(entity.label.trim().substring(entity.label.trim().indexOf(" "), entity.label.trim().length()));
                } else {
                    videoViewHolder.property.setText(entity.label);
                    videoViewHolder.carStyle.setVisibility(View.GONE);
                }
                videoViewHolder.time.setText("▪ " + TimeFormatUtils.formatRelativeTime(nowTime, entity.create_time));
                videoViewHolder.property.setOnClickListener(new VideoLabelFirstWordSearchListener(this, entity));
                // Tapping carStyle searches the label from its first space on, the same text
                // carStyle shows.
                videoViewHolder.carStyle.setOnClickListener(new CollectLabelClickListener(this, entity));

                break;
        }
        // The row listener gets the view type, which picks the detail screen, and it is reset on
        // every bind so a recycled row opens the current item.
        convertView.setOnClickListener(new CollectItemClickListener(this, itemViewType, entity));
        return convertView;
    }

    /**
     * Applies to rows bound afterwards, and visible rows keep their time text until they are
     * rebound.
     */
    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Each init method inflates its layout with no parent, fills a new holder and sets its type to
     * the matching view type. It leaves the holder in the shared field, and getView then tags it
     * onto the view.
     */
    private View initInfoViewHolder() {
        InfoViewHolder viewHolder = new InfoViewHolder();
        View convertView;
        convertView = View.inflate(context, R.layout.info_fragment_list_item, null);
        viewHolder.title = (TextView) convertView.findViewById(R.id.tv_info_title);
        viewHolder.image1 = (ImageView) convertView.findViewById(R.id.iv_img1);
        viewHolder.image2 = (ImageView) convertView.findViewById(R.id.iv_img2);
        viewHolder.image3 = (ImageView) convertView.findViewById(R.id.iv_img3);
        viewHolder.source = (TextView) convertView.findViewById(R.id.tv_info_from);
        viewHolder.time = (TextView) convertView.findViewById(R.id.tv_info_time);
        // The news and video layouts use the same ids for source, time, property, carStyle and
        // likeCount, so both rows bind them the same way.
        viewHolder.property = (TextView) convertView.findViewById(R.id.tv_video_property);
        viewHolder.carStyle = (TextView) convertView.findViewById(R.id.tv_car_style);
        viewHolder.likeCount = (TextView) convertView.findViewById(R.id.tv_like_count);

        viewHolder.type = 0;
        holder = viewHolder;
        return convertView;
    }

    private View initCarMouthViewHolder() {
        CarMouthViewHolder viewHolder = new CarMouthViewHolder();
        View convertView = View.inflate(context, R.layout.car_mouth_list_item, null);
        viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.iv_mouth_car_pic);
        viewHolder.desc = (TextView) convertView.findViewById(R.id.tv_mouth_car_des);
        viewHolder.carName = (TextView) convertView.findViewById(R.id.tv_mouth_car);
        viewHolder.source = (TextView) convertView.findViewById(R.id.tv_mouth_from);
        viewHolder.commentCount = (TextView) convertView.findViewById(R.id.tv_mouth_comment);
        viewHolder.zanCount = (TextView) convertView.findViewById(R.id.tv_mouth_zan);
        viewHolder.type = 1;
        holder = viewHolder;
        return convertView;
    }

    private View initDiscussionViewHolder() {
        DiscussionViewHolder viewHolder = new DiscussionViewHolder();
        View convertView = View.inflate(context, R.layout.communicaton_discussion_list_item, null);
        viewHolder.title = (TextView) convertView.findViewById(R.id.tv_discussion_title_des);
        viewHolder.source = (TextView) convertView.findViewById(R.id.tv_discussion_from);
        viewHolder.answerCount = (TextView) convertView.findViewById(R.id.tv_answer_count);
        viewHolder.commentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);
        viewHolder.favCount = (TextView) convertView.findViewById(R.id.tv_fav_count);
        viewHolder.type = 2;
        holder = viewHolder;
        return convertView;
    }

    private View initAnswerViewHolder() {
        AnswerViewHolder viewHolder = new AnswerViewHolder();
        View convertView = View.inflate(context, R.layout.communicaton_discussion_answer_list_item, null);
        viewHolder.title = (TextView) convertView.findViewById(R.id.item_recommend_communicate_answer_item_title);
        viewHolder.name = (TextView) convertView.findViewById(R.id.item_recommend_communicate_answer_item_name);
        viewHolder.content = (TextView) convertView.findViewById(R.id.item_recommend_communicate_item_content);
        viewHolder.headImage = (ImageView) convertView.findViewById(R.id.item_recommend_communicate_answer_item_head);
        viewHolder.answerTotal = (TextView) convertView.findViewById(R.id.tv_communicaton_answer);
        viewHolder.type = 3;
        holder = viewHolder;
        return convertView;
    }

    private View initVideoViewHolder() {
        VideoViewHolder videoViewHolder = new VideoViewHolder();
        View convertView = View.inflate(context, R.layout.list_car_video_item, null);
        videoViewHolder.coverImage = (ImageView) convertView.findViewById(R.id.iv_video_pic);
        videoViewHolder.title = (TextView) convertView.findViewById(R.id.tv_car_video_des);
        videoViewHolder.source = (TextView) convertView.findViewById(R.id.tv_info_from);
        videoViewHolder.time = (TextView) convertView.findViewById(R.id.tv_info_time);
        videoViewHolder.property = (TextView) convertView.findViewById(R.id.tv_video_property);
        videoViewHolder.carStyle = (TextView) convertView.findViewById(R.id.tv_car_style);
        videoViewHolder.likeCount = (TextView) convertView.findViewById(R.id.tv_like_count);
        videoViewHolder.type = 4;
        holder = videoViewHolder;
        return convertView;
    }

    /**
     * Holds the view type, 0 to 4, recorded at inflation, which getView uses to cast the tag to
     * the right subclass.
     */
    private static class BaseViewHolder {
        int type;
    }

    /**
     * Views of a news row, where image1 to image3 hold up to three thumbnails.
     */
    private static class InfoViewHolder extends BaseViewHolder {
        TextView title;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView source;
        TextView time;
        TextView property;
        TextView carStyle;
        TextView likeCount;
    }

    private static class CarMouthViewHolder extends BaseViewHolder {
        TextView desc;
        ImageView coverImage;
        TextView carName;
        TextView source;
        TextView commentCount;
        TextView zanCount;
    }

    private static class DiscussionViewHolder extends BaseViewHolder {
        TextView title;
        TextView source;
        TextView answerCount;
        TextView commentCount;
        TextView favCount;
    }

    private static class AnswerViewHolder extends BaseViewHolder {
        TextView title;
        ImageView headImage;
        TextView name;
        TextView content;
        TextView answerTotal;
    }

    private static class VideoViewHolder extends BaseViewHolder {
        ImageView coverImage;
        TextView title;
        TextView source;
        TextView time;
        TextView property;
        TextView carStyle;
        TextView likeCount;
    }
}
