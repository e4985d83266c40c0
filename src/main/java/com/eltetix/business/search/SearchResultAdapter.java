/*
 * Adapts mixed search results to list rows, choosing a layout for each item from its numeric type:
 * news with an image strip, news with one image, video, review, community question, and the yunmei
 * and find-list layouts. getItemViewType maps an item to a layout code. getView inflates that
 * layout once and keeps a holder tagged with the code, then on every call binds the current item's
 * fields and click listeners onto the holder's views. Community rows nest a SearchCommentAdapter
 * over the item's comments, and codes without a layout get a blank view.
 */
package com.eltetix.business.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.entity.SearchBeen;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.view.DisplayCompleteListView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * Layout codes returned by getItemViewType. Item type 0 splits into two codes: 0 when the item
     * carries an imgs string and -2 when it does not.
     */
    private final int TYPE_NEWS_ALL_LIST = 0; //新闻列表
    private final int TYPE_NEWS_ONE_IMAGE = -2; //新闻单图


    /**
     * Codes 1 to 7 are both item type values and layout codes. Codes 4 and 6 reach the blank
     * default row in getView, and item type 8 matches no case.
     */
    private final int TYPE_FIND_VIDEO = 1;   // 发现 - 视频
    private final int TYPE_KANKE_ASSESS = 2;   // 看客 - 评测
    private final int TYPE_COMMUNICATE = 3;   // 社区
    private final int TYPE_UNUSED_4 = 4;   // 无用
    private final int TYPE_YUNMEI = 5;   // 发现 - 云眉
    private final int TYPE_UNUSED_6 = 6;   // 无用
    private final int TYPE_FIND_LIST = 7;   // 发现 - 列表
    private final int TYPE_UNUSED_8 = 8;   // 无用



    Context context;
    List<SearchBeen> searchList;

    /**
     * Reassigned whenever a community row is built or bound, so it refers to the adapter of the
     * last such row; each row's nested list gets its own instance.
     */
    private SearchCommentAdapter commentAdapter;

    public SearchResultAdapter(Context context, List<SearchBeen> list) {
        this.context = context;
        this.searchList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view shows nothing before results are set.
        return searchList != null ? searchList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position; a position past the end goes to
        // List.get unchecked.
        return searchList == null || position < 0 ? null : searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The list view sizes its pools of recycled rows from this count.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is the result for an empty list and for any item type without a case here, and
        // getView turns it into a blank row.
        int type = -1;
        if (searchList.size() != 0) {
            switch (searchList.get(position).type) {
                case TYPE_NEWS_ALL_LIST:   //新闻全部列表
                    // An item of type 0 with a null or empty imgs string uses the one-image layout
                    // (-2). Any imgs text keeps the three-image layout (0), so imgs "[]" picks
                    // layout 0 and is later bound as zero images.
                    if(TextUtils.isEmpty(searchList.get(position).imgs)){
                        type = TYPE_NEWS_ONE_IMAGE;
                    }else{
                        type = TYPE_NEWS_ALL_LIST;
                    }
                    break;
                case TYPE_FIND_VIDEO:
                    type = TYPE_FIND_VIDEO;
                    break;
                case TYPE_KANKE_ASSESS:
                    type = TYPE_KANKE_ASSESS;
                    break;
                case TYPE_COMMUNICATE:
                    type = TYPE_COMMUNICATE;
                    break;
                case TYPE_UNUSED_4:
                    type = TYPE_UNUSED_4;
                    break;
                case TYPE_YUNMEI:
                    type = TYPE_YUNMEI;
                    break;
                case TYPE_UNUSED_6:
                    type = TYPE_UNUSED_6;
                    break;
                case TYPE_FIND_LIST:
                    type = TYPE_FIND_LIST;
                    break;
            }

        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The code is computed from the current item but only used when a new row is inflated; a
        // recycled row is bound by the code saved in its holder.
        int viewType = getItemViewType(position);
        BaseViewHolder holder = null;
        View view = null;

        // A null convertView means no row is free for reuse, so the layout for the code is
        // inflated and its child views are looked up once into a holder of the matching class.
        if (convertView == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            switch (viewType) {

                case TYPE_FIND_VIDEO:
                    holder = new VideoViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_find_video, parent, false);
                    ((VideoViewHolder) holder).image = (ImageView) view.findViewById(R.id.item_find_video_image);
                    ((VideoViewHolder) holder).title = (TextView) view.findViewById(R.id.item_find_video_title);
                    ((VideoViewHolder) holder).flag = (TextView) view.findViewById(R.id.item_find_video_flag);
                    ((VideoViewHolder) holder).car = (TextView) view.findViewById(R.id.item_find_video_car);
                    ((VideoViewHolder) holder).lookCount = (TextView) view.findViewById(R.id.item_find_video_look);
                    ((VideoViewHolder) holder).time = (TextView) view.findViewById(R.id.item_find_video_time);
                    // Recording the code in the holder lets the bind switch below cast the tag
                    // back to VideoViewHolder when the row is reused.
                    holder.viewType = TYPE_FIND_VIDEO;

                    break;
                case TYPE_NEWS_ALL_LIST:
                    holder = new NewsAllViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_news_all_list, parent, false);
                    ((NewsAllViewHolder) holder).title = (TextView) view.findViewById(R.id.item_news_all_list_title);
                    ((NewsAllViewHolder) holder).tagLayout = (LinearLayout) view.findViewById(R.id.item_news_all_list_ll);
                    ((NewsAllViewHolder) holder).imageOne = (ImageView) view.findViewById(R.id.item_news_all_list_one);
                    ((NewsAllViewHolder) holder).imageTwo = (ImageView) view.findViewById(R.id.item_news_all_list_two);
                    ((NewsAllViewHolder) holder).imageThree = (ImageView) view.findViewById(R.id.item_news_all_list_three);
                    ((NewsAllViewHolder) holder).time = (TextView) view.findViewById(R.id.item_news_all_list_time);
                    ((NewsAllViewHolder) holder).flag = (TextView) view.findViewById(R.id.item_news_all_list_flag);
                    ((NewsAllViewHolder) holder).car = (TextView) view.findViewById(R.id.item_news_all_list_car);
                    ((NewsAllViewHolder) holder).commentCount = (TextView) view.findViewById(R.id.item_news_all_list_comment);
                    ((NewsAllViewHolder) holder).deleteIcon = (ImageView) view.findViewById(R.id.item_news_all_list_delete);
                    holder.viewType = TYPE_NEWS_ALL_LIST;

                    break;
                case TYPE_NEWS_ONE_IMAGE:
                    holder = new NewsOneImageViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_find_news_one_image, parent, false);
                    ((NewsOneImageViewHolder) holder).title = (TextView) view.findViewById(R.id.item_find_news_one_image_title);
                    ((NewsOneImageViewHolder) holder).image = (ImageView) view.findViewById(R.id.item_find_news_one_image_image);
                    ((NewsOneImageViewHolder) holder).time = (TextView) view.findViewById(R.id.item_find_news_one_image_time);
                    ((NewsOneImageViewHolder) holder).flag = (TextView) view.findViewById(R.id.item_find_news_one_image_flag);
                    ((NewsOneImageViewHolder) holder).car = (TextView) view.findViewById(R.id.item_find_news_one_image_car);
                    ((NewsOneImageViewHolder) holder).commentCount = (TextView) view.findViewById(R.id.item_find_news_one_image_comment);

                    holder.viewType = TYPE_NEWS_ONE_IMAGE;

                    break;

                case TYPE_YUNMEI:
                    holder = new YunmeiViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_find_yunmei, parent, false);
                    ((YunmeiViewHolder) holder).image = (ImageView) view.findViewById(R.id.item_find_yunmei_image);
                    ((YunmeiViewHolder) holder).title = (TextView) view.findViewById(R.id.item_find_yunmei_title);
                    ((YunmeiViewHolder) holder).headImage = (ImageView) view.findViewById(R.id.item_find_yunmei_head);
                    ((YunmeiViewHolder) holder).name = (TextView) view.findViewById(R.id.item_find_yunmei_name);
                    ((YunmeiViewHolder) holder).time = (TextView) view.findViewById(R.id.item_find_yunmei_time);
                    ((YunmeiViewHolder) holder).commentCount = (TextView) view.findViewById(R.id.item_find_yunmei_comment);
                    ((YunmeiViewHolder) holder).lookCount = (TextView) view.findViewById(R.id.item_find_yunmei_look);
                    holder.viewType = TYPE_YUNMEI;

                    break;
                case TYPE_FIND_LIST:
                    holder = new FindListViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_find_lists, parent, false);
                    ((FindListViewHolder) holder).image = (ImageView) view.findViewById(R.id.item_find_list_image);
                    ((FindListViewHolder) holder).title = (TextView) view.findViewById(R.id.item_find_list_title);
                    ((FindListViewHolder) holder).time = (TextView) view.findViewById(R.id.item_find_list_time);
                    ((FindListViewHolder) holder).lookCount = (TextView) view.findViewById(R.id.item_find_list_look);
                    holder.viewType = TYPE_FIND_LIST;

                    break;
                case TYPE_KANKE_ASSESS:
                    holder = new AssessViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_kanke_assess_list, parent, false);
                    ((AssessViewHolder) holder).image = (ImageView) view.findViewById(R.id.item_kanke_assess_list_image);
                    ((AssessViewHolder) holder).title = (TextView) view.findViewById(R.id.item_kanke_assess_list_title);
                    ((AssessViewHolder) holder).name = (TextView) view.findViewById(R.id.item_kanke_assess_list_name);
                    ((AssessViewHolder) holder).car = (TextView) view.findViewById(R.id.item_kanke_assess_list_car);
                    ((AssessViewHolder) holder).commentCount = (TextView) view.findViewById(R.id.item_kanke_assess_list_comment);
                    ((AssessViewHolder) holder).zanCount = (TextView) view.findViewById(R.id.item_kanke_assess_list_zan);
                    ((AssessViewHolder) holder).sourceType = (TextView) view.findViewById(R.id.item_kanke_assess_list_type);
                    holder.viewType = TYPE_KANKE_ASSESS;

                    break;
                case TYPE_COMMUNICATE:
                    holder = new CommunicateViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_search_communicate, parent, false);
                    ((CommunicateViewHolder) holder).title = (TextView) view.findViewById(R.id.item_search_communicate_title);
                    ((CommunicateViewHolder) holder).car = (TextView) view.findViewById(R.id.item_search_communicate_car);
                    ((CommunicateViewHolder) holder).num = (TextView) view.findViewById(R.id.item_search_communicate_num);
                    ((CommunicateViewHolder) holder).commentCount = (TextView) view.findViewById(R.id.item_search_communicate_comment);
                    ((CommunicateViewHolder) holder).starCount = (TextView) view.findViewById(R.id.item_search_communicate_star);
                    ((CommunicateViewHolder) holder).commentList = (DisplayCompleteListView) view.findViewById(R.id.item_search_communicate_listview);
                    holder.viewType = TYPE_COMMUNICATE;
                    // The row's nested list gets an adapter over this item's comments when the row
                    // is built; the binding step below replaces it for whichever item the row
                    // shows.
                    commentAdapter = new SearchCommentAdapter(context, searchList.get(position).commentList);
                    ((CommunicateViewHolder) holder).commentList.setAdapter(commentAdapter);
                    break;
                // Codes without a layout, such as 4, 6 and -1, get an empty View whose holder has
                // no child views, and the bind switch has no case for them.
                default:
                    holder = new BaseViewHolder();
                    view = new View(context);
                    holder.viewType = viewType;
                    break;

            }
            // The holder travels with the view as its tag, which is how a recycled row gets it
            // back.
            view.setTag(holder);
        } else {
            // Reuse relies on the list view handing back only rows whose tag is a holder built by
            // this adapter.
            holder = (BaseViewHolder) convertView.getTag();
            view = convertView;
        }

        SearchBeen been = searchList.get(position);
        // Binding runs on every call, for new and recycled rows alike. It switches on the holder's
        // code rather than the item's, so each branch casts to the holder class it built.
        switch (holder.viewType) {

            case TYPE_FIND_VIDEO:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

                // The video image spans the screen width less 28dp at a 16:9 ratio. The division
                // runs first, so a remaining width of 1000 px gives 1000 / 16 = 62, times 9 = 558
                // px high.
                int width = ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 28f);
                int height = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 28f)) / 16 * 9;
                RelativeLayout.LayoutParams imageVideoParams = new RelativeLayout.LayoutParams(width, height);

                videoViewHolder.image.setLayoutParams(imageVideoParams);

                ImageLoadUtils.displayPlaceholder(videoViewHolder.image, been.cover_image);
                videoViewHolder.title.setText(been.title);
                videoViewHolder.lookCount.setText(been.click_count);

                videoViewHolder.time.setText(been.source + " · " + TimeFormatUtils.formatMonthDay(been.create_time));
                // The label is split on single spaces: the first word becomes the flag tag and the
                // second, if any, the car tag. "SUV Sedan" shows "#SUV" and "#Sedan"; any further
                // words are dropped.
                if (!TextUtils.isEmpty(been.label)) {
                    videoViewHolder.flag.setVisibility(View.VISIBLE);
                    String[] s = been.label.split(" ");
                    final String flag = s [ 0];
                    videoViewHolder.flag.setText("#" + s[0]);
                    if (s.length > 1) {
                        final String car = s[1];
                        videoViewHolder.car.setVisibility(View.VISIBLE);
                        videoViewHolder.car.setText("#" + s[1]);
                        videoViewHolder.car.setOnClickListener(new NewSortHeaderClickListener(this, car));
                    } else {
                        // GONE here, unlike INVISIBLE in the news branches, lets the row close up
                        // the space of a missing car tag.
                        videoViewHolder.car.setVisibility(View.GONE);
                    }
                    videoViewHolder.flag.setOnClickListener(new NewSortFooterClickListener(this, flag));
                } else {
                    videoViewHolder.flag.setVisibility(View.GONE);
                    videoViewHolder.car.setVisibility(View.GONE);
                }

                // Listeners are created again on every bind so each one refers to the item the row
                // now shows.
                view.setOnClickListener(new VideoDetailClickListener(this, been));
                break;
            case TYPE_NEWS_ALL_LIST:
                NewsAllViewHolder newsAllViewHolder = (NewsAllViewHolder) holder;
                // Three equal thumbnails share the width left after 32dp, each two thirds as tall
                // as it is wide, using integer division. A remaining 1000 px gives 333 px wide and
                // 333 / 3 * 2 = 222 px high, the same size for all three images.
                int widthAll = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 32f)) / 3;
                int heightAll = ((ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 32f)) / 3) / 3 * 2;
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(widthAll, heightAll);
                newsAllViewHolder.imageOne.setLayoutParams(imageParams);
                newsAllViewHolder.imageTwo.setLayoutParams(imageParams);
                newsAllViewHolder.imageThree.setLayoutParams(imageParams);
                List<String> list = new ArrayList<>();
                // imgs holds a JSON array of URL strings that fastjson parses into the list; a
                // null or empty imgs skips parsing and leaves the list empty.
                if (!TextUtils.isEmpty(been.imgs)) {
                    list.addAll(JSON.parseArray(been.imgs, String.class));
                }
                // The number of URLs decides how many thumbnails show, and unused slots turn
                // INVISIBLE so the strip keeps its three positions. With no URLs the cover image
                // fills the first slot, and with no cover either the whole strip is hidden.
                switch (list.size()) {
                    case 0:
                        if (TextUtils.isEmpty(been.cover_image)) {
                            newsAllViewHolder.tagLayout.setVisibility(View.GONE);
                        } else {
                            newsAllViewHolder.tagLayout.setVisibility(View.VISIBLE);
                            ImageLoadUtils.displayPlaceholder(newsAllViewHolder.imageOne, been.cover_image);
                            newsAllViewHolder.imageOne.setVisibility(View.VISIBLE);
                            newsAllViewHolder.imageTwo.setVisibility(View.INVISIBLE);
                            newsAllViewHolder.imageThree.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 1:
                        newsAllViewHolder.tagLayout.setVisibility(View.VISIBLE);
                        // Every "_6." in the URL is replaced with "_w210." before loading, so
                        // "a_6.jpg" becomes "a_w210.jpg"; an empty entry loads an empty string.
                        ImageLoadUtils.displayPlaceholder(newsAllViewHolder.imageOne, !TextUtils.isEmpty(list.get(0)) ? list.get(0).replace("_6.", "_w210.") : "");
                        newsAllViewHolder.imageOne.setVisibility(View.VISIBLE);
                        newsAllViewHolder.imageTwo.setVisibility(View.INVISIBLE);
                        newsAllViewHolder.imageThree.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        newsAllViewHolder.tagLayout.setVisibility(View.VISIBLE);
                        ImageLoadUtils.displayPlaceholder(newsAllViewHolder.imageOne, !TextUtils.isEmpty(list.get(0)) ? list.get(0).replace("_6.", "_w210.") : "");
                        ImageLoadUtils.displayPlaceholder(newsAllViewHolder.imageTwo, !TextUtils.isEmpty(list.get(1)) ? list.get(1).replace("_6.", "_w210.") : "");
                        newsAllViewHolder.imageOne.setVisibility(View.VISIBLE);
                        newsAllViewHolder.imageTwo.setVisibility(View.VISIBLE);
                        newsAllViewHolder.imageThree.setVisibility(View.INVISIBLE);
                        break;
                    // Three or more URLs show the first three; the rest are ignored.
                    default:
                        newsAllViewHolder.tagLayout.setVisibility(View.VISIBLE);
                        ImageLoadUtils.displayPlaceholder(newsAllViewHolder.imageOne, !TextUtils.isEmpty(list.get(0)) ? list.get(0).replace("_6.", "_w210.") : "");
                        ImageLoadUtils.displayPlaceholder(newsAllViewHolder.imageTwo, !TextUtils.isEmpty(list.get(1)) ? list.get(1).replace("_6.", "_w210.") : "");
                        ImageLoadUtils.displayPlaceholder(newsAllViewHolder.imageThree, !TextUtils.isEmpty(list.get(2)) ? list.get(2).replace("_6.", "_w210.") : "");
                        newsAllViewHolder.imageOne.setVisibility(View.VISIBLE);
                        newsAllViewHolder.imageTwo.setVisibility(View.VISIBLE);
                        newsAllViewHolder.imageThree.setVisibility(View.VISIBLE);
                        break;
                }
                newsAllViewHolder.title.setText(been.title);
                newsAllViewHolder.time.setText(been.source + "·" + TimeFormatUtils.formatMonthDay(been.create_time));
                // Here the label is split without an emptiness check, so it must be non-null, and
                // an empty label gives one empty word that makes the flag read just "#". A second
                // word shows as the car tag; otherwise the car slot stays INVISIBLE and keeps its
                // space.
                String[] split = been.label.split(" ");
                final String flag = split[0];
                newsAllViewHolder.flag.setText("#" + split[0]);
                if (split.length >= 2) {
                    final String car = split[1];
                    newsAllViewHolder.car.setVisibility(View.VISIBLE);
                    newsAllViewHolder.car.setText("#" + split[1]);
                    newsAllViewHolder.car.setOnClickListener(new SearchTextClickListener(this, car));
                } else {
                    newsAllViewHolder.car.setVisibility(View.INVISIBLE);
                }
                newsAllViewHolder.commentCount.setText(been.click_count);
                view.setOnClickListener(new NewsDetailItemClickListener(this, been));
                newsAllViewHolder.flag.setOnClickListener(new SearchTextSendListener(this, flag));
                break;
            case TYPE_NEWS_ONE_IMAGE:
                NewsOneImageViewHolder oneImageViewHolder = (NewsOneImageViewHolder) holder;
                // The one-image layout binds cover_image, since items only reach it when imgs is
                // empty.
                ImageLoadUtils.displayPlaceholder(oneImageViewHolder.image, been.cover_image);
                oneImageViewHolder.title.setText(been.title);
                oneImageViewHolder.time.setText(been.source + "·" + TimeFormatUtils.formatMonthDay(been.create_time));

                // The same label rule applies as in the three-image branch: the label must be
                // non-null, the first word is the flag, and a second word, when present, becomes
                // the car tag.
                String[] split2 = been.label.split(" ");
                final String flag2 = split2[0];
                oneImageViewHolder.flag.setText("#" + split2[0]);
                if (split2.length >= 2) {
                    final String car2 = split2[1];
                    oneImageViewHolder.car.setVisibility(View.VISIBLE);
                    oneImageViewHolder.car.setText("#" + split2[1]);
                    oneImageViewHolder.car.setOnClickListener(new NewSortListClickListener(this, car2));
                } else {
                    oneImageViewHolder.car.setVisibility(View.INVISIBLE);
                }
                oneImageViewHolder.commentCount.setText(been.click_count);

                view.setOnClickListener(new NewsDetailCardClickListener(this, been));
                oneImageViewHolder.flag.setOnClickListener(new NewSortTagClickListener(this, flag2));
                break;
            case TYPE_YUNMEI:
                YunmeiViewHolder yunmeiViewHolder = (YunmeiViewHolder) holder;
                yunmeiViewHolder.title.setText(been.title);
                ImageLoadUtils.displayAvatar(yunmeiViewHolder.headImage, been.head);
                yunmeiViewHolder.name.setText(been.name);
                ImageLoadUtils.displayPlaceholder(yunmeiViewHolder.image, been.cover_image);
                // Unlike the news and video rows, the time line shows the date alone, without the
                // source.
                yunmeiViewHolder.time.setText(TimeFormatUtils.formatMonthDay(been.create_time));
                yunmeiViewHolder.commentCount.setText(been.comment_count);
                yunmeiViewHolder.lookCount.setText(been.click_count);
                view.setOnClickListener(new NewsKankeDetailClickListener(this, been));
                break;
            case TYPE_FIND_LIST:
                FindListViewHolder findListViewHolder = (FindListViewHolder) holder;
                findListViewHolder.title.setText(been.title);
                ImageLoadUtils.displayPlaceholder(findListViewHolder.image, been.cover_image);
                findListViewHolder.time.setText(TimeFormatUtils.formatMonthDay(been.create_time));
                findListViewHolder.lookCount.setText(been.click_count);
                view.setOnClickListener(new NewsDetailClickListener(this, been));
                break;
            case TYPE_KANKE_ASSESS:
                AssessViewHolder assessViewHolder = (AssessViewHolder) holder;
                assessViewHolder.title.setText(been.title);
                ImageLoadUtils.displayPlaceholder(assessViewHolder.image, been.cover_image);
                assessViewHolder.name.setText(been.u_name);
                // The whole label becomes one tag, not split into words as in the news and video
                // rows, and it is shown even when empty.
                assessViewHolder.car.setText("#" + been.label);
                assessViewHolder.commentCount.setText(been.comment_count);
                assessViewHolder.zanCount.setText(been.zan_count);
                // Source codes 0, 1 and 2 each set the badge text and background. Any other value
                // clears both, so a recycled row does not keep its previous badge.
                if (been.source.equals("0")) {
                    assessViewHolder.sourceType.setText("用户口碑");
                    assessViewHolder.sourceType.setBackgroundResource(R.drawable.icon_cepinleibie_lv);

                } else if (been.source.equals("1")) {
                    assessViewHolder.sourceType.setText("编辑精测");
                    assessViewHolder.sourceType.setBackgroundResource(R.drawable.icon_cepinleibie_lan);

                } else if (been.source.equals("2")) {
                    assessViewHolder.sourceType.setText("热门评测");
                    assessViewHolder.sourceType.setBackgroundResource(R.drawable.icon_cepinleibie_hei);
                } else {
                    assessViewHolder.sourceType.setText("");
                    assessViewHolder.sourceType.setBackgroundResource(0);
                }


                view.setOnClickListener(new KankeAssessClickListener(this, been));
                // The car tag listener receives the whole item rather than a single word.
                assessViewHolder.car.setOnClickListener(new SearchLabelClickListener(this, been));
                break;
            case TYPE_COMMUNICATE:
                CommunicateViewHolder communicateViewHolder = (CommunicateViewHolder) holder;
                communicateViewHolder.title.setText(been.title);
                // A null or empty label hides the tag; otherwise the tag shows the whole label
                // after "#".
                if (!TextUtils.isEmpty(been.label)) {
                    communicateViewHolder.car.setVisibility(View.VISIBLE);
                    communicateViewHolder.car.setText("#" + been.label);
                } else {
                    communicateViewHolder.car.setVisibility(View.GONE);

                }
                communicateViewHolder.num.setText(been.q_answer_count);
                communicateViewHolder.commentCount.setText(been.comment_count);
                communicateViewHolder.starCount.setText(been.collect_count);
                // A fresh comment adapter for this item replaces the one set when the row was
                // built, so a recycled row lists the comments of its current item.
                communicateViewHolder.commentList.setAdapter(commentAdapter = new SearchCommentAdapter(context, been.commentList));
                // This listener gets the row position rather than the item.
                view.setOnClickListener(new QuestionDetailClickListener(this, position));
                // 标签
                communicateViewHolder.car.setOnClickListener(new SearchLabelSendListener(this, been));
                break;
        }

        return view;
    }

    /**
     * Base of every holder and the type stored as each row's tag. viewType is the layout code the
     * row was inflated with, and blank default rows carry nothing else.
     */
    private static class BaseViewHolder {
        int viewType;
    }


    /**
     * Views of the three-image news row; tagLayout is the image strip, hidden when an item has
     * neither image URLs nor a cover.
     */
    private static class NewsAllViewHolder extends BaseViewHolder {
        TextView title;
        LinearLayout tagLayout;
        ImageView imageOne;
        ImageView imageTwo;
        ImageView imageThree;
        TextView time;
        TextView flag;
        TextView car;
        ImageView deleteIcon;
        TextView commentCount;
    }

    private static class NewsOneImageViewHolder extends BaseViewHolder {
        TextView title;
        ImageView image;
        TextView time;
        TextView flag;
        TextView car;
        TextView commentCount;
    }

    private static class VideoViewHolder extends BaseViewHolder {
        ImageView image;
        TextView title;
        TextView flag;
        TextView car;
        TextView lookCount;
        TextView time;
    }

    private static class AssessViewHolder extends BaseViewHolder {
        ImageView image;
        TextView title;
        TextView name;
        TextView car;
        TextView commentCount;
        TextView zanCount;
        TextView sourceType;
    }

    private static class FindListViewHolder extends BaseViewHolder {
        ImageView image;
        TextView title;
        TextView time;
        TextView lookCount;
    }

    /**
     * commentList is a nested list whose adapter is replaced on every bind.
     */
    private static class CommunicateViewHolder extends BaseViewHolder {
        TextView title;
        TextView car;
        TextView num;
        TextView commentCount;
        TextView starCount;
        DisplayCompleteListView commentList;
    }

    private static class YunmeiViewHolder extends BaseViewHolder {
        ImageView image;
        TextView title;
        ImageView headImage;
        TextView name;
        TextView time;
        TextView commentCount;
        TextView lookCount;
    }
}
