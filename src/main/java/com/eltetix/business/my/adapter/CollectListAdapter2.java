/*
 * Binds a mixed list of CollectListBean records to seven row layouts in a RecyclerView.
 * getItemViewType turns each bean's type field into a view-type number; for type 1 it also uses
 * the parsed imgs JSON and cover_image. onCreateViewHolder inflates the matching layout and wraps
 * it in a holder that caches its child views. onBindViewHolder picks its branch by the holder's
 * class and fills text, counts, "#" labels and images from the bean at that position. Each bind
 * also attaches new click listeners built from the adapter and the position. The items list and
 * timePattern are shared state read at every bind.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * @Description 收藏列表适配器
 * @Package com.eltetix.business.my.adapter
 */

public class CollectListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Package-private, so classes in this package can read it; here it supplies the layout
     * inflater and the dp-to-pixel conversion for image sizes.
     */
    Context context;
    /**
     * The empty list is replaced in the constructor; after that the adapter holds the caller's own
     * list, not a copy, and every method indexes it by adapter position.
     */
    List<CollectListBean> items = new ArrayList<>();
    /**
     * Overwritten by each onCreateViewHolder call, so it only refers to the most recently inflated
     * row view.
     */
    private View inflatedView;
    /**
     * Passed to TimeFormatUtils.formatRelativeTime on each bind and stays empty until
     * setTimePattern is called.
     */
    private String timePattern = "";


    /**
     * data must not be null, since getItemCount calls size on it.
     */
    public CollectListAdapter2(Context context, List<CollectListBean> data) {
        this.context = context;
        this.items = data;
    }

    /**
     * The pattern is read at bind time, so a change only shows in rows bound afterwards.
     */
    public void setTimePattern(String timePattern) {
        this.timePattern = timePattern;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Stays null only for a viewType outside 0 to 5 and 7. getItemViewType only returns 0, 1,
        // 2, 3, 4, 5 or 7, so every holder it leads to is non-null.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                // With attachToRoot false, the inflated row takes the parent's layout params while
                // RecyclerView attaches the view itself.
                inflatedView = inflater.inflate(
                        R.layout.info_fragment_list_item, parent, false);
                holder = new InfoViewHolder(inflatedView);
                break;
            case 1:
                inflatedView = inflater.inflate(R.layout.car_mouth_list_item,
                        parent, false);
                holder = new CarMouthViewHolder(inflatedView);
                break;
            case 2:
                inflatedView = inflater.inflate(
                        R.layout.communicaton_discussion_list_item, parent,
                        false);
                holder = new DiscussionViewHolder(inflatedView);
                break;
            case 3:
                inflatedView = inflater.inflate(
                        R.layout.communicaton_discussion_answer_list_item, parent,
                        false);
                holder = new AnswerViewHolder(inflatedView);
                break;
            case 4:
                inflatedView = inflater.inflate(R.layout.list_car_video_item,
                        parent, false);
                holder = new CarVideoViewHolder(inflatedView);
                break;
            case 5:
                inflatedView = inflater.inflate(R.layout.info_fragment_one_img,
                        parent, false);
                holder = new OneImgViewHolder(inflatedView);
                break;
            case 7:
                inflatedView = inflater.inflate(R.layout.info_fragment_no_img,
                        parent, false);
                holder = new NoImgViewHolder(inflatedView);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Reads size from the caller's list, so the row count follows that list directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Set only by the three article branches; the video branch formats its own timeStr.
        String timeStrNormal;
        // The branch is chosen by holder class, which follows from the view type through
        // onCreateViewHolder. The final else therefore only ever receives a CarVideoViewHolder.
        if (holder instanceof InfoViewHolder) {
            timeStrNormal = TimeFormatUtils.formatRelativeTime(
                    timePattern, items.get(position).create_time);

            String count = "";
            // Counts of 1000 or more are shown in thousands with one truncated decimal. For 12345
            // the parts are 12 and 345 / 100 = 3, giving "12.3K". 1999 gives "1.9K", not a rounded
            // value. Below 1000 the plain number is shown.
            if (items.get(position).click_count >= 1000) {
                count = (items.get(position).click_count / 1000) + "."
                        + ((items.get(position).click_count % 1000) / 100) + "K";
            } else {
                count = items.get(position).click_count + "";
            }

            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            infoViewHolder.tvInfoTitle.setText(items.get(position).title);
            // An empty or null source shows the fixed text "示例资讯"; otherwise the source is shown
            // with a trailing space.
            if (TextUtils.isEmpty(items.get(position).source)) {
                infoViewHolder.tvInfoFrom.setText("示例资讯");
            } else {
                infoViewHolder.tvInfoFrom.setText(items.get(position).source + " ");
            }

            // Each thumbnail gets a third of the screen width minus 32dp of margin, in integer
            // pixels. If screenWidth is 1080 and dpToPx returns 96, the width is 984 / 3 = 328.
            int imgWidth = (ElteTixAppliction.getInstance().screenWidth - DensityUtil
                    .dpToPx(context, 16 + 16)) / 3;
            // Height is two thirds of the width, with integer division at each step: 984 / 3 =
            // 328, 328 / 3 = 109, and 109 * 2 = 218, a little under an exact 2:3 ratio.
            int imgHeight = (ElteTixAppliction.getInstance().screenWidth - DensityUtil
                    .dpToPx(context, 16 + 16)) / 3 / 3 * 2;

            // One params object is shared by all three image views, so each keeps this fixed size
            // whatever the loaded picture's size.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(imgWidth, imgHeight);
            infoViewHolder.ivImg1.setLayoutParams(layoutParams);
            infoViewHolder.ivImg2.setLayoutParams(layoutParams);
            infoViewHolder.ivImg3.setLayoutParams(layoutParams);

            // 展示图片
            List<String> imgs = JSON.parseArray(items.get(position).imgs, String.class);
            // The else path reads indexes 0 to 2. It relies on getItemViewType giving view type 0
            // only when this same JSON parses to three or more entries.
            if (imgs == null || imgs.size() == 0) {
                ImageLoadUtils.displayPlaceholder(infoViewHolder.ivImg1,
                        items.get(position).cover_image);
            } else {
                // Each URL has its "_6." fragment replaced with "_w210." before loading; a URL
                // without that fragment loads unchanged.
                ImageLoadUtils.displayPlaceholder(infoViewHolder.ivImg1, imgs.get(0)
                        .replace("_6.", "_w210."));
                ImageLoadUtils.displayPlaceholder(infoViewHolder.ivImg2, imgs.get(1)
                        .replace("_6.", "_w210."));
                ImageLoadUtils.displayPlaceholder(infoViewHolder.ivImg3, imgs.get(2)
                        .replace("_6.", "_w210."));
            }

            infoViewHolder.tvLikeCount.setText(count);

            // The trimmed label is split at its first space, so "SUV Compact Sedan" shows "#SUV"
            // and "#Compact Sedan". Without a space the whole label goes in the first view and the
            // second is hidden. VISIBLE is set again because a recycled holder may still be GONE
            // from an earlier row.
            if (items.get(position).label.trim().contains(" ")) {
                infoViewHolder.tvVideoProperty.setText("#" + items.get(position).label.trim().substring(0,
                        items.get(position).label.trim().indexOf(" ")).trim());
                infoViewHolder.tvCarStyle.setVisibility(View.VISIBLE);
                infoViewHolder.tvCarStyle.setText("#"
                        + items.get(position).label.trim().substring(
                            items.get(position).label.trim().indexOf(" "),
                        items.get(position).label.trim().length()).trim());
            } else {
                infoViewHolder.tvVideoProperty.setText("#" + items.get(position).label.trim());
                infoViewHolder.tvCarStyle.setVisibility(View.GONE);
            }

            // The time is prefixed with the U+25AA small square and a space.
            infoViewHolder.tvInfoTime.setText("\u25aa "+timeStrNormal);
            // Each listener receives the adapter and the position captured at this bind; rebinding
            // replaces the listener on the same view.
            infoViewHolder.llInfoFragment.setOnClickListener(new CollectNewsListener(this, position));

            infoViewHolder.tvVideoProperty.setOnClickListener(new CollectLabelFirstWordListener(this, position));

            infoViewHolder.tvCarStyle.setOnClickListener(new CollectLabelSuffixListener(this, position));
        } else if (holder instanceof OneImgViewHolder) {
            // Uses the same count, label and source formats as the three-image row, but its time
            // is shown without the square prefix.
            timeStrNormal = TimeFormatUtils.formatRelativeTime(
                    timePattern, items.get(position).create_time);

            String count = "";
            if (items.get(position).click_count >= 1000) {
                count = (items.get(position).click_count / 1000) + "."
                        + ((items.get(position).click_count % 1000) / 100) + "K";
            } else {
                count = items.get(position).click_count + "";
            }

            OneImgViewHolder oneImgViewHolder = (OneImgViewHolder) holder;
            oneImgViewHolder.tvTitle.setText(items.get(position).title);

            if (items.get(position).label.trim().contains(" ")) {
                oneImgViewHolder.tvLabelOne.setText("#" + items.get(position).label.trim().substring(0,
                        items.get(position).label.trim().indexOf(" ")).trim());
                oneImgViewHolder.tvLabelTwo.setVisibility(View.VISIBLE);
                oneImgViewHolder.tvLabelTwo.setText("#"
                        + items.get(position).label.trim().substring(
                            items.get(position).label.trim().indexOf(" "),
                        items.get(position).label.trim().length()).trim());
            } else {
                oneImgViewHolder.tvLabelOne.setText("#" + items.get(position).label.trim());
                oneImgViewHolder.tvLabelTwo.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(items.get(position).source)) {
                oneImgViewHolder.tvFrom.setText("示例资讯");
            } else {
                oneImgViewHolder.tvFrom.setText(items.get(position).source + " ");
            }
            oneImgViewHolder.tvLookCount.setText(count);
            // The one-image row always loads cover_image, even when imgs holds one or two entries.
            ImageLoadUtils.displayPlaceholder(oneImgViewHolder.ivRight,
                items.get(position).cover_image);
            oneImgViewHolder.tvTime.setText(timeStrNormal);

            oneImgViewHolder.rlItem.setOnClickListener(new CollectOneImgNewsListener(this, position));

            oneImgViewHolder.tvLabelOne.setOnClickListener(new CollectOneImgLabelFirstWordListener(this, position));

            oneImgViewHolder.tvLabelTwo.setOnClickListener(new CollectOneImgLabelSuffixListener(this, position));
        } else if (holder instanceof NoImgViewHolder) {
            // Text-only rows repeat the count, source and label formats of the image rows and load
            // no image.
            timeStrNormal = TimeFormatUtils.formatRelativeTime(
                    timePattern, items.get(position).create_time);

            String count = "";
            if (items.get(position).click_count >= 1000) {
                count = (items.get(position).click_count / 1000) + "."
                        + ((items.get(position).click_count % 1000) / 100) + "K";
            } else {
                count = items.get(position).click_count + "";
            }

            NoImgViewHolder noImgViewHolder = (NoImgViewHolder) holder;
            noImgViewHolder.tvTitle.setText(items.get(position).title);
            if (TextUtils.isEmpty(items.get(position).source)) {
                noImgViewHolder.tvFrom.setText("示例资讯");
            } else {
                noImgViewHolder.tvFrom.setText(items.get(position).source + " ");
            }

            if (items.get(position).label.trim().contains(" ")) {
                noImgViewHolder.tvLabelOne.setText("#" + items.get(position).label.trim().substring(0,
                        items.get(position).label.trim().indexOf(" ")).trim());
                noImgViewHolder.tvLabelTwo.setVisibility(View.VISIBLE);
                noImgViewHolder.tvLabelTwo.setText("#"
                        + items.get(position).label.trim().substring(
                            items.get(position).label.trim().indexOf(" "),
                        items.get(position).label.trim().length()).trim());
            } else {
                noImgViewHolder.tvLabelOne.setText("#" + items.get(position).label.trim());
                noImgViewHolder.tvLabelTwo.setVisibility(View.GONE);
            }

            noImgViewHolder.tvLookCount.setText(count);
            noImgViewHolder.tvTime.setText(timeStrNormal);

            noImgViewHolder.llItem.setOnClickListener(new CollectNoImgNewsListener(this, position));

            noImgViewHolder.tvLabelOne.setOnClickListener(new CollectNoImgLabelFirstWordListener(this, position));

            noImgViewHolder.tvLabelTwo.setOnClickListener(new CollectNoImgLabelSuffixListener(this, position));
        } else if (holder instanceof CarMouthViewHolder) {
            CarMouthViewHolder carMouthViewHolder = (CarMouthViewHolder) holder;
            ImageLoadUtils.displayPlaceholder(carMouthViewHolder.ivCarPic,
                    items.get(position).cover_image);
            carMouthViewHolder.tvCarDes.setText(items.get(position).title);
            // Shows cpp_detail_name as a "#" tag and u_name as the source. The comment and zan
            // counts are shown raw, without the thousands format.
            carMouthViewHolder.tvCar.setText("#" + items.get(position).cpp_detail_name);
            carMouthViewHolder.tvFrom.setText(items.get(position).u_name);
            carMouthViewHolder.tvComment.setText(items.get(position).comment_count + "");
            carMouthViewHolder.tvZan.setText(items.get(position).zan_count + "");

            // The row click and the tag click get separate listeners, both given the bound
            // position.
            carMouthViewHolder.llCarMouth.setOnClickListener(new KankeAssessClickListener(this, position));

            carMouthViewHolder.tvCar.setOnClickListener(new CollectSortNameListener(this, position));
        } else if (holder instanceof DiscussionViewHolder) {
            DiscussionViewHolder discussionViewHolder = (DiscussionViewHolder) holder;
            discussionViewHolder.tvTitleDes.setText(items.get(position).title);
            // The label is shown whole after "#", without trimming or splitting, and tvAnswerCount
            // is filled from jubao_count.
            discussionViewHolder.tvFrom.setText("#" + items.get(position).label);
            discussionViewHolder.tvAnswerCount.setText(items.get(position).jubao_count + "");
            discussionViewHolder.tvCommentCount
                    .setText(items.get(position).comment_count + "");
            discussionViewHolder.tvFavCount.setText(items.get(position).shoucang_count
                    + "");

            discussionViewHolder.llDiscussion.setOnClickListener(new CollectQuestionListener(this, position));

            discussionViewHolder.tvFrom.setOnClickListener(new CollectLabelListener(this, position));
        } else if (holder instanceof AnswerViewHolder) {
            // 问答
            AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
            answerViewHolder.tvTitle.setText(items.get(position).title);
            // HTML markup in content is removed by HtmlStripper before display.
            answerViewHolder.tvContent.setText(HtmlStripper.stripHtml(items.get(position).content));
            answerViewHolder.tvName.setText(items.get(position).u_nick);
            answerViewHolder.tvFrom.setText("#" + items.get(position).label);
            answerViewHolder.tvCommentCount.setText(items.get(position).comment_count
                    + "");
            answerViewHolder.tvAnswerCount.setText(items.get(position).answer_count
                    + "");
            // An invite_answer_flag of 1 shows "受邀"; any other value shows "热门".
            if (1 == items.get(position).invite_answer_flag) {
                answerViewHolder.tvFlag.setText("受邀");
            } else {
                answerViewHolder.tvFlag.setText("热门");
            }

            answerViewHolder.llDiscussionAnswer.setOnClickListener(new CollectAnswerListener(this, position));

            // The avatar uses displayAvatar; every other image in this adapter uses
            // displayPlaceholder.
            ImageLoadUtils.displayAvatar(answerViewHolder.ivHead,
                    items.get(position).u_head);

            answerViewHolder.tvFrom.setOnClickListener(new CollectAnswerLabelListener(this, position));
        } else {
            // Reached for view type 4, which getItemViewType returns for any bean type other than
            // 1, 3, 4 or 5.
            CarVideoViewHolder carVideoViewHolder = (CarVideoViewHolder) holder;
            ImageLoadUtils.displayPlaceholder(carVideoViewHolder.ivVideoPic,
                    items.get(position).cover_image);
            carVideoViewHolder.tvVideoDes.setText(items.get(position).title);
            if (TextUtils.isEmpty(items.get(position).source)) {
                carVideoViewHolder.tvFrom.setText("示例资讯");
            } else {
                carVideoViewHolder.tvFrom.setText(items.get(position).source + " ");
            }
            String count = "";
            if (items.get(position).click_count >= 1000) {
                count = (items.get(position).click_count / 1000) + "."
                        + ((items.get(position).click_count % 1000) / 100) + "K";
            } else {
                count = items.get(position).click_count + "";
            }
            carVideoViewHolder.tvLikeCount.setText(count);
            if (items.get(position).label.trim().contains(" ")) {
                carVideoViewHolder.tvVideoProperty.setText("#" + items.get(position).label.trim().substring(0,
                        items.get(position).label.trim().indexOf(" ")).trim());
                carVideoViewHolder.tvCarStyle.setVisibility(View.VISIBLE);
                carVideoViewHolder.tvCarStyle.setText("#"
                        + items.get(position).label.trim().substring(
                            items.get(position).label.trim().indexOf(" "),
                        items.get(position).label.trim().length()).trim());
            } else {
                carVideoViewHolder.tvVideoProperty.setText("#" + items.get(position).label.trim());
                carVideoViewHolder.tvCarStyle.setVisibility(View.GONE);
            }
            // Formatted into timeStr rather than timeStrNormal, with the same square prefix as the
            // three-image row.
            String timeStr = TimeFormatUtils.formatRelativeTime(
                    timePattern, items.get(position).create_time);
            carVideoViewHolder.tvTime.setText("\u25aa "+timeStr);

            carVideoViewHolder.llCarVideo.setOnClickListener(new CollectVideoListener(this, position));

            carVideoViewHolder.tvVideoProperty.setOnClickListener(new CollectVideoLabelFirstWordListener(this, position));

            carVideoViewHolder.tvCarStyle.setOnClickListener(new CollectVideoLabelSuffixListener(this, position));
        }

    }

    // 根据数据源的position返回需要显示的的layout的type

    @Override
    public int getItemViewType(int position) {
        // Bean types 3, 4 and 5 map to view types 1, 2 and 3, and type 1 maps to 0, 5 or 7. Any
        // other type, such as 0 or 2, falls through to 4.
        switch (items.get(position).type){
            case 1:///图文
                // For type 1, a parsed imgs list of three or more gives the three-image row
                // (0). Fewer entries with an image or cover_image give the one-image row (5). With no entries
                // and no cover_image it gives the text-only row (7). onBindViewHolder parses imgs
                // again for view type 0.
                List<String> imgs = JSON.parseArray(items.get(position).imgs, String.class);
                // cover_image counts here whenever it is non-null, so an empty cover_image string
                // with no imgs still gives view type 5.
                if ((imgs != null && imgs.size() != 0) || items.get(position).cover_image != null) {
                    if (imgs != null && imgs.size() >= 3) {
                        return 0;
                    }
                    return 5;
                }
                // Reached when imgs is null or empty and cover_image is null.
                return 7;
            case 3://赞吐槽
                return 1;
            case 4://话题
                return 2;
            case 5://回答
                return 3;
        }
        return 4;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever earlier rows are inserted or
        // removed.
        return position;
    }

    /**
     * Looks up the three-image layout's views once, when the holder is created, so each bind only
     * sets values.
     */
    private static class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView tvInfoTitle, tvInfoFrom, tvInfoTime, tvVideoProperty, tvCarStyle, tvLikeCount;
        ImageView ivImg1, ivImg2, ivImg3;
        LinearLayout llInfoFragment;// 资讯列表条目

        public InfoViewHolder(View view) {
            super(view);
            tvInfoTitle = (TextView) view.findViewById(R.id.tv_info_title);
            ivImg1 = (ImageView) view.findViewById(R.id.iv_img1);
            ivImg2 = (ImageView) view.findViewById(R.id.iv_img2);
            ivImg3 = (ImageView) view.findViewById(R.id.iv_img3);
            tvInfoFrom = (TextView) view.findViewById(R.id.tv_info_from);
            tvInfoTime = (TextView) view.findViewById(R.id.tv_info_time);
            tvVideoProperty = (TextView) view.findViewById(R.id.tv_video_property);
            tvCarStyle = (TextView) view.findViewById(R.id.tv_car_style);
            tvLikeCount = (TextView) view.findViewById(R.id.tv_like_count);
            llInfoFragment = (LinearLayout) view.findViewById(R.id.ll_info_fragment);
        }

    }

    /**
     * Holds the one-image layout's views. Unlike the static holders here, this is an inner class,
     * so each instance keeps a reference to its adapter.
     */
    private class OneImgViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvLabelOne, tvLabelTwo, tvFrom, tvTime, tvLookCount;
        ImageView ivRight;
       RelativeLayout rlItem;

        public OneImgViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_one_img_title);
            tvLabelOne = (TextView) view.findViewById(R.id.tv_one_img_labelone);
            tvLabelTwo = (TextView) view.findViewById(R.id.tv_one_img_labeltwo);
            tvFrom = (TextView) view.findViewById(R.id.tv_one_img_from);
            tvTime = (TextView) view.findViewById(R.id.tv_one_img_time);
            ivRight = (ImageView) view.findViewById(R.id.iv_one_img_right);
            tvLookCount = (TextView) view.findViewById(R.id.tv_one_img_look_count);
            rlItem = (RelativeLayout) view.findViewById(R.id.rl_one_img);
        }

    }

    /**
     * Holds the text-only layout's views, and is also an inner class.
     */
    private class NoImgViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvLabelOne, tvLabelTwo, tvFrom, tvTime, tvLookCount;
        LinearLayout llItem;

        public NoImgViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_no_img_title);
            tvLabelOne = (TextView) view.findViewById(R.id.tv_no_img_label_one);
            tvLabelTwo = (TextView) view.findViewById(R.id.tv_no_img_label_two);
            tvFrom = (TextView) view.findViewById(R.id.tv_no_img_from);
            tvTime = (TextView) view.findViewById(R.id.tv_no_img_time);
            tvLookCount = (TextView) view.findViewById(R.id.tv_no_img_look_count);
            llItem = (LinearLayout) view.findViewById(R.id.ll_no_img_fragment);
        }
    }

    /**
     * Uses the same view ids as the three-image layout for source, time, labels and count, so both
     * layouts need views with those ids.
     */
    private static class CarVideoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideoPic;
        TextView tvVideoDes, tvFrom, tvTime, tvVideoProperty, tvCarStyle, tvLikeCount;
        LinearLayout llCarVideo;

        public CarVideoViewHolder(View view) {
            super(view);
            ivVideoPic = (ImageView) view.findViewById(R.id.iv_video_pic);
            tvVideoDes = (TextView) view.findViewById(R.id.tv_car_video_des);
            tvFrom = (TextView) view.findViewById(R.id.tv_info_from);
            tvTime = (TextView) view.findViewById(R.id.tv_info_time);
            tvVideoProperty = (TextView) view.findViewById(R.id.tv_video_property);
            tvCarStyle = (TextView) view.findViewById(R.id.tv_car_style);
            tvLikeCount = (TextView) view.findViewById(R.id.tv_like_count);
            llCarVideo = (LinearLayout) view.findViewById(R.id.ll_car_video);
        }

    }

    /**
     * Holds the discussion row's views; llDiscussion is the row's click target and tvFrom the
     * label's.
     */
    private static class DiscussionViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitleDes, tvFrom, tvAnswerCount, tvCommentCount, tvFavCount;
        LinearLayout llDiscussion;

        public DiscussionViewHolder(View view) {
            super(view);
            tvTitleDes = (TextView) view.findViewById(R.id.tv_discussion_title_des);
            tvFrom = (TextView) view.findViewById(R.id.tv_discussion_from);
            tvAnswerCount = (TextView) view.findViewById(R.id.tv_answer_count);
            tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            tvFavCount = (TextView) view.findViewById(R.id.tv_fav_count);
            llDiscussion = (LinearLayout) view.findViewById(R.id.ll_discussion);
        }

    }

    /**
     * 赞吐槽
     */
    private static class CarMouthViewHolder extends RecyclerView.ViewHolder {
        /**
         * llCarMouth takes the row click and tvCar the tag click.
         */
        ImageView ivCarPic;
        TextView tvCarDes, tvFrom, tvCar, tvComment, tvZan;
        LinearLayout llCarMouth;

        public CarMouthViewHolder(View view) {
            super(view);
            ivCarPic = (ImageView) view.findViewById(R.id.iv_mouth_car_pic);
            tvCarDes = (TextView) view.findViewById(R.id.tv_mouth_car_des);
            tvCar = (TextView) view.findViewById(R.id.tv_mouth_car);
            tvFrom = (TextView) view.findViewById(R.id.tv_mouth_from);
            tvComment = (TextView) view.findViewById(R.id.tv_mouth_comment);
            tvZan = (TextView) view.findViewById(R.id.tv_mouth_zan);
            llCarMouth = (LinearLayout) view.findViewById(R.id.ll_car_mouth);
        }
    }

    /**
     * 问答
     */
    private static class AnswerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each question-and-answer row view is found once by id in the constructor below.
         */
        TextView tvTitle;
        TextView tvName;
        TextView tvAnswerCount;
        TextView tvContent;
        ImageView ivHead;
        TextView tvFrom;
        TextView tvFlag;
        TextView tvCommentCount;
        LinearLayout llDiscussionAnswer;
        public AnswerViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.item_recommend_communicate_answer_item_title);
            tvName = (TextView) view
                    .findViewById(R.id.item_recommend_communicate_answer_item_name);
            tvAnswerCount = (TextView) view.findViewById(R.id.tv_communicaton_answer);
            tvContent = (TextView) view
                    .findViewById(R.id.item_recommend_communicate_item_content);
            ivHead = (ImageView) view
                    .findViewById(R.id.item_recommend_communicate_answer_item_head);
            tvFrom = (TextView) view
                    .findViewById(R.id.tv_communicaton_from);
            tvCommentCount = (TextView) view.findViewById(R.id.tv_commucicaton_count);
            llDiscussionAnswer = (LinearLayout) view.findViewById(R.id.ll_discussion_answer);
            tvFlag = (TextView) view.findViewById(R.id.item_recommend_communicate_answer_item_flag);
        }
    }

}
