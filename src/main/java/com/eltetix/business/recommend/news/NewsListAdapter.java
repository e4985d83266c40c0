/*
 * Fills a ListView with SearchBeen results and picks a row layout for each item: getItemViewType
 * maps the item's type field, and for type 0 whether imgs is empty, to a view-type constant.
 * getView inflates that layout only when no view is offered for reuse. It looks up the layout's
 * children once into a ViewHolder subclass, keeps that holder as the view's tag and records the
 * type on it. Every call then binds the item at the position into the views chosen by the holder's
 * stored type. It also attaches new click listeners built from this adapter and the item, its
 * label text or its position. Types without a layout get a blank view.
 */
package com.eltetix.business.recommend.news;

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
import com.eltetix.business.search.SearchCommentAdapter;
import com.eltetix.entity.SearchBeen;
import com.eltetix.entity.SearchCommentBeen;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.view.DisplayCompleteListView;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter{
    /**
     * View-type constants returned by getItemViewType and stored in each holder. Item types 1 to 7
     * map to the constant of the same value. Type 0 maps to typeNewsAll when imgs is non-empty,
     * and to typeOneImage (-2) when imgs is empty or null.
     */
    private final int typeOneImage = -2;//一张图的资讯列表
    private final int typeNewsAll = 0;//全部资讯
    private final int typeVideo = 1;//视频列表
    private final int typeAssess = 2;//看客评测
    private final int typeCommunicate = 3;//我要提问
    private final int typeFour = 4;
    private final int typeYunmei = 5;//看客说车
    private final int typeSix = 6;
    private final int typeFindList = 7;//发现列表
    private final int typeEight = 8;
    /**
     * Inflates rows, converts dp to px for image sizing and is passed to every
     * SearchCommentAdapter.
     */
    Context context;
    /**
     * Replaced each time a question row is created or bound, so it refers only to the adapter of
     * the last such row handled.
     */
    private SearchCommentAdapter searchCommentAdapter;
    /**
     * The caller's list, held by reference; getView and getItemViewType read it by position on
     * each call.
     */
    List<SearchBeen> items;

    String tag;

    public NewsListAdapter(Context context, List<SearchBeen> items, String tag) {
        this.context = context;
        this.items = items;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list or a negative position gives null; a position at or past the end goes
        // straight to List.get.
        if (items != null && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row slot, not the item, when the list
        // changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list yields -1 before items.get is reached. For example, type 0 with imgs ""
        // gives -2, type 0 with a non-empty imgs gives 0, and type 5 gives 5. Type 8, like any
        // other unlisted type, reaches default and gives -1.
        if(items.size()!=0) {
            switch (items.get(position).type) {
                case 0:
                    // TextUtils.isEmpty treats null and "" alike, so both choose the one-image
                    // layout.
                    if (TextUtils.isEmpty(items.get(position).imgs)) {
                        return typeOneImage;
                    } else {
                        return typeNewsAll;
                    }
                case 1:
                    return typeVideo;
                case 2:
                    return typeAssess;
                case 3:
                    return typeCommunicate;
                case 4:
                    return typeFour;
                case 5:
                    return typeYunmei;
                case 6:
                    return typeSix;
                case 7:
                    return typeFindList;
                default:
                    return -1;
            }
        }else{
            return -1;
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        SearchBeen item = null;
        // Only used to pick the layout when a new row is built; binding below goes by the holder's
        // stored type.
        int viewType = getItemViewType(position);
        // No view to reuse: inflate the layout for this type, look up its children once and keep
        // them in a new holder.
        if (convertView == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            switch (viewType) {
                case typeNewsAll:
                    viewHolder = new NewsAllHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_news_all_list, parent, false);
                    ((NewsAllHolder) viewHolder).title = (TextView) convertView.findViewById(R.id.item_news_all_list_title);//标题
                    ((NewsAllHolder) viewHolder).imageContainer = (LinearLayout) convertView.findViewById(R.id.item_news_all_list_ll);//图片布局容器
                    ((NewsAllHolder) viewHolder).imageOne = (android.widget.ImageView) convertView.findViewById(R.id.item_news_all_list_one);//图片
                    ((NewsAllHolder) viewHolder).imageTwo = (android.widget.ImageView) convertView.findViewById(R.id.item_news_all_list_two);//图片
                    ((NewsAllHolder) viewHolder).imageThree = (android.widget.ImageView) convertView.findViewById(R.id.item_news_all_list_three);//图片
                    ((NewsAllHolder) viewHolder).time = (TextView) convertView.findViewById(R.id.item_news_all_list_time);//时间
                    ((NewsAllHolder) viewHolder).flag = (TextView) convertView.findViewById(R.id.item_news_all_list_flag);//资讯类型
                    ((NewsAllHolder) viewHolder).car = (TextView) convertView.findViewById(R.id.item_news_all_list_car);//车名
                    ((NewsAllHolder) viewHolder).commentCount = (TextView) convertView.findViewById(R.id.item_news_all_list_comment);//评论数量
                    ((NewsAllHolder) viewHolder).deleteIcon = (ImageView) convertView.findViewById(R.id.item_news_all_list_delete);//删除
                    // Recorded on the holder so a reused view is bound with the cast that matches
                    // the layout it was inflated with.
                    viewHolder.viewType = typeNewsAll;
                    break;
                case typeOneImage:
                    viewHolder = new OneImageHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_find_news_one_image, parent, false);
                    ((OneImageHolder) viewHolder).title = (TextView) convertView.findViewById(R.id.item_find_news_one_image_title);//标题
                    ((OneImageHolder) viewHolder).coverImage = (android.widget.ImageView) convertView.findViewById(R.id.item_find_news_one_image_image);//图片
                    ((OneImageHolder) viewHolder).time = (TextView) convertView.findViewById(R.id.item_find_news_one_image_time);//时间
                    ((OneImageHolder) viewHolder).flag = (TextView) convertView.findViewById(R.id.item_find_news_one_image_flag);//资讯类型
                    ((OneImageHolder) viewHolder).car = (TextView) convertView.findViewById(R.id.item_find_news_one_image_car);//车名
                    ((OneImageHolder) viewHolder).commentCount = (TextView) convertView.findViewById(R.id.item_find_news_one_image_comment);//浏览次数
                    viewHolder.viewType = typeOneImage;
                    break;
                case typeVideo:
                    viewHolder = new VideoHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_find_video, parent, false);
                    ((VideoHolder) viewHolder).coverImage = (android.widget.ImageView) convertView.findViewById(R.id.item_find_video_image);//图片
                    ((VideoHolder) viewHolder).title = (TextView) convertView.findViewById(R.id.item_find_video_title);//标题
                    ((VideoHolder) viewHolder).flag = (TextView) convertView.findViewById(R.id.item_find_video_flag);//标签
                    ((VideoHolder) viewHolder).car = (TextView) convertView.findViewById(R.id.item_find_video_car);//车标签
                    ((VideoHolder) viewHolder).lookCount = (TextView) convertView.findViewById(R.id.item_find_video_look);//浏览量
                    ((VideoHolder) viewHolder).time = (TextView) convertView.findViewById(R.id.item_find_video_time);
                    viewHolder.viewType = typeVideo;
                    break;
                case typeAssess:
                    viewHolder = new AssessHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_kanke_assess_list, parent, false);
                    ((AssessHolder) viewHolder).coverImage = (ImageView) convertView.findViewById(R.id.item_kanke_assess_list_image);
                    ((AssessHolder) viewHolder).title = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_title);
                    ((AssessHolder) viewHolder).userName = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_name);
                    ((AssessHolder) viewHolder).car = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_car);
                    ((AssessHolder) viewHolder).commentCount = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_comment);
                    ((AssessHolder) viewHolder).zanCount = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_zan);
                    ((AssessHolder) viewHolder).sourceType = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_type);
                    viewHolder.viewType = typeAssess;
                    break;
                case typeCommunicate:
                    viewHolder = new CommunicateHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_search_communicate, parent, false);
                    ((CommunicateHolder) viewHolder).title = (TextView) convertView.findViewById(R.id.item_search_communicate_title);
                    ((CommunicateHolder) viewHolder).car = (TextView) convertView.findViewById(R.id.item_search_communicate_car);
                    ((CommunicateHolder) viewHolder).answerCount = (TextView) convertView.findViewById(R.id.item_search_communicate_num);
                    ((CommunicateHolder) viewHolder).commentCount = (TextView) convertView.findViewById(R.id.item_search_communicate_comment);
                    ((CommunicateHolder) viewHolder).collectCount = (TextView) convertView.findViewById(R.id.item_search_communicate_star);
                    ((CommunicateHolder) viewHolder).commentListView = (DisplayCompleteListView) convertView.findViewById(R.id.item_search_communicate_listview);
                    viewHolder.viewType = typeCommunicate;
                    // Gives the nested list an adapter on the comments of the item that first
                    // fills this row; the bind step replaces it on every call.
                    List<SearchCommentBeen> commentList = items.get(position).commentList;
                    searchCommentAdapter = new SearchCommentAdapter(context, commentList);
                    ((CommunicateHolder) viewHolder).commentListView.setAdapter(searchCommentAdapter);
                    break;
                case typeYunmei:
                    viewHolder = new FindYunmeiHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_find_yunmei, parent, false);
                    ((FindYunmeiHolder) viewHolder).coverImage = (android.widget.ImageView) convertView.findViewById(R.id.item_find_yunmei_image);//封面图片
                    ((FindYunmeiHolder) viewHolder).title = (TextView) convertView.findViewById(R.id.item_find_yunmei_title);//标题
                    ((FindYunmeiHolder) viewHolder).headImage = (android.widget.ImageView) convertView.findViewById(R.id.item_find_yunmei_head);
                    ((FindYunmeiHolder) viewHolder).name = (TextView) convertView.findViewById(R.id.item_find_yunmei_name);
                    ((FindYunmeiHolder) viewHolder).time = (TextView) convertView.findViewById(R.id.item_find_yunmei_time);//时间
                    ((FindYunmeiHolder) viewHolder).commentCount = (TextView) convertView.findViewById(R.id.item_find_yunmei_comment);//评论数量
                    ((FindYunmeiHolder) viewHolder).clickCount = (TextView) convertView.findViewById(R.id.item_find_yunmei_look);//浏览量
                    viewHolder.viewType = typeYunmei;
                    break;
                case typeFindList:
                    viewHolder = new FindListsHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_find_lists, parent, false);
                    ((FindListsHolder) viewHolder).coverImage = (android.widget.ImageView) convertView.findViewById(R.id.item_find_list_image);
                    ((FindListsHolder) viewHolder).title = (TextView) convertView.findViewById(R.id.item_find_list_title);
                    ((FindListsHolder) viewHolder).time = (TextView) convertView.findViewById(R.id.item_find_list_time);
                    ((FindListsHolder) viewHolder).clickCount = (TextView) convertView.findViewById(R.id.item_find_list_look);
                    viewHolder.viewType = typeFindList;
                    break;
                default:
                    // Types with no layout of their own, namely 4, 6 and the -1 from unlisted item
                    // types, get a blank View. The bind switch has no case for them either, so the
                    // row shows nothing and gets no click listener.
                    viewHolder = new ViewHolder();
                    convertView = new View(context);
                    viewHolder.viewType = viewType;
                    break;
            }
            // Without the tag, a reused view would give a null holder at getTag and reading
            // viewType would throw.
            convertView.setTag(viewHolder);
        } else {
            // A reused row keeps the holder it was built with, so its children are found without
            // another findViewById pass.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        item = items.get(position);
        // Each branch sets every view it shows, since a reused row still holds the previous item's
        // text, images, visibility and listeners.
        switch (viewHolder.viewType) {
            case typeNewsAll:
                NewsAllHolder newsAllHolder = (NewsAllHolder) viewHolder;
                // This adapter hides the delete icon on every bind.
                newsAllHolder.deleteIcon.setVisibility(View.GONE);
                // Three equal slots across the screen less 32dp, each as high as two thirds of its
                // width. Example: with screenWidth 1080 and 32dp at 96px, width is (1080 − 96) / 3
                // = 328. Height is 328 / 3 * 2 = 109 * 2 = 218, because the integer division
                // truncates before the doubling.
                int imgWidth = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 32.0F)) / 3;
                int imgHeight = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 32.0F)) / 3 / 3 * 2;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                // One LayoutParams object is shared by the three image views and rebuilt on each
                // bind, so all slots match the current screen width.
                newsAllHolder.imageOne.setLayoutParams(layoutParams);
                newsAllHolder.imageTwo.setLayoutParams(layoutParams);
                newsAllHolder.imageThree.setLayoutParams(layoutParams);
                List<String> list = new ArrayList<>();
                // fastjson parses imgs as a JSON array of strings; for example,
                // ["a_6.jpg","b_6.jpg"] gives two entries. This layout is chosen only for
                // non-empty imgs, so the empty case below is reached when imgs parses to no
                // entries, as "[]" does.
                if (!TextUtils.isEmpty(item.imgs)) {
                    list.addAll(JSON.parseArray(item.imgs, String.class));
                }
                // The entry count picks how many slots are filled. Unused slots are INVISIBLE
                // rather than GONE, so the filled ones keep their width and place. Each case sets
                // all three slots because the row may be a reused one.
                switch (list.size()) {
                    case 0://空
                        // With no gallery entries, the cover image fills the first slot; with no
                        // cover either, the whole image row is hidden.
                        if (!TextUtils.isEmpty(item.cover_image)) {
                            newsAllHolder.imageContainer.setVisibility(View.VISIBLE);
                            ImageLoadUtils.displayPlaceholder(newsAllHolder.imageOne, item.cover_image);
                            newsAllHolder.imageOne.setVisibility(View.VISIBLE);
                            newsAllHolder.imageTwo.setVisibility(View.INVISIBLE);
                            newsAllHolder.imageThree.setVisibility(View.INVISIBLE);
                        } else {
                            newsAllHolder.imageContainer.setVisibility(View.GONE);
                        }
                        break;
                    case 1://一张图
                        newsAllHolder.imageContainer.setVisibility(View.VISIBLE);
                        // An entry's "_6." is replaced by "_w210.", so "a_6.jpg" becomes
                        // "a_w210.jpg"; an empty or null entry loads "" instead.
                        ImageLoadUtils.displayPlaceholder(newsAllHolder.imageOne, TextUtils.isEmpty(list.get(0)) ? "" : list.get(0).replace("_6.", "_w210."));
                        newsAllHolder.imageOne.setVisibility(View.VISIBLE);
                        newsAllHolder.imageTwo.setVisibility(View.INVISIBLE);
                        newsAllHolder.imageThree.setVisibility(View.INVISIBLE);
                        break;
                    case 2://两张图，图三隐藏
                        newsAllHolder.imageContainer.setVisibility(View.VISIBLE);
                        ImageLoadUtils.displayPlaceholder(newsAllHolder.imageOne, TextUtils.isEmpty(list.get(0)) ? "" : list.get(0).replace("_6.", "_w210."));
                        ImageLoadUtils.displayPlaceholder(newsAllHolder.imageTwo, TextUtils.isEmpty(list.get(1)) ? "" : list.get(1).replace("_6.", "_w210."));
                        newsAllHolder.imageOne.setVisibility(View.VISIBLE);
                        newsAllHolder.imageTwo.setVisibility(View.VISIBLE);
                        newsAllHolder.imageThree.setVisibility(View.INVISIBLE);
                        break;

                    // Three or more entries fill all slots; entries past the third are not shown.
                    default:
                        newsAllHolder.imageContainer.setVisibility(View.VISIBLE);
                        ImageLoadUtils.displayPlaceholder(newsAllHolder.imageOne, TextUtils.isEmpty(list.get(0)) ? "" : list.get(0).replace("_6.", "_w210."));
                        ImageLoadUtils.displayPlaceholder(newsAllHolder.imageTwo, TextUtils.isEmpty(list.get(1)) ? "" : list.get(1).replace("_6.", "_w210."));
                        ImageLoadUtils.displayPlaceholder(newsAllHolder.imageThree, TextUtils.isEmpty(list.get(2)) ? "" : list.get(2).replace("_6.", "_w210."));
                        newsAllHolder.imageOne.setVisibility(View.VISIBLE);
                        newsAllHolder.imageTwo.setVisibility(View.VISIBLE);
                        newsAllHolder.imageThree.setVisibility(View.VISIBLE);
                        break;
                }
                newsAllHolder.title.setText(item.title);
                newsAllHolder.time.setText(item.source + "·" + TimeFormatUtils.formatSmartTime(item.create_time));
                // label must be non-null and is split on single spaces. "SUV Sedan" gives #SUV on
                // flag and #Sedan on car. "SUV" alone hides car with INVISIBLE, which keeps its
                // space, and "" shows a bare "#". Two spaces in a row give an empty second part,
                // so car shows "#".
                String[] flags = item.label.split(" ");
                String content = flags[0];
                newsAllHolder.flag.setText("#" + flags[0]);
                if (flags.length >= 2) {
                    String content2 = flags[1];
                    newsAllHolder.car.setVisibility(View.VISIBLE);
                    newsAllHolder.car.setText("#" + flags[1]);
                    newsAllHolder.car.setOnClickListener(new LabelClickListener(this,content2));
                } else {
                    newsAllHolder.car.setVisibility(View.INVISIBLE);
                }
                newsAllHolder.commentCount.setText(item.comment_count + "评");
                // New listeners are made on each bind, so a reused row opens the item it now
                // shows, not the one it first held.
                convertView.setOnClickListener(new SearchNewsDetailClickListener(this,item));
                newsAllHolder.flag.setOnClickListener(new SortLabelClickListener(this, content));
                break;
            case typeOneImage:
                OneImageHolder oneImageHolder = (OneImageHolder) viewHolder;
                // This layout shows cover_image alone; imgs is empty or null for every item routed
                // here.
                ImageLoadUtils.displayPlaceholder(oneImageHolder.coverImage, item.cover_image);
                oneImageHolder.title.setText(item.title);
                oneImageHolder.time.setText(item.source + "·" + TimeFormatUtils.formatSmartTime(item.create_time));
                String[] flags2 = item.label.split(" ");
                String content3 = flags2[0];
                oneImageHolder.flag.setText("#" + flags2[0]);
                if (flags2.length >= 2) {
                    String content4 = flags2[1];
                    oneImageHolder.car.setVisibility(View.VISIBLE);
                    oneImageHolder.car.setText("#" + flags2[1]);
                    oneImageHolder.car.setOnClickListener(new TagLabelClickListener(this,content4));
                } else {
                    oneImageHolder.car.setVisibility(View.INVISIBLE);
                }
                // This view, named commentCount, is given click_count.
                oneImageHolder.commentCount.setText(item.click_count);
                convertView.setOnClickListener(new ArticleClickListener(this,item));
                oneImageHolder.flag.setOnClickListener(new CategoryClickListener(this,content3));
                break;
            case typeVideo:
                VideoHolder videoHolder = (VideoHolder) viewHolder;
                // The cover spans the screen less 28dp at 16:9. Example: if 28dp is 84px on a 1080
                // screen, it is 996 wide and 996 / 16 * 9 = 62 * 9 = 558 high, truncating before
                // multiplying.
                int width = ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 28.0F);
                int height = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 28.0F)) / 16 * 9;
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, height);
                videoHolder.coverImage.setLayoutParams(layoutParams1);
                ImageLoadUtils.displayPlaceholder(videoHolder.coverImage, item.cover_image);
                videoHolder.title.setText(item.title);
                videoHolder.lookCount.setText(item.click_count);
                videoHolder.time.setText(item.source + " · " + TimeFormatUtils.formatSmartTime(item.create_time));
                // Unlike the news rows, an empty or null label hides both tags here, and a
                // one-part label hides car with GONE.
                if (!TextUtils.isEmpty(item.label)) {
                    videoHolder.flag.setVisibility(View.VISIBLE);
                    String[] flags3 = item.label.split(" ");
                    String content5 = flags3[0];
                    videoHolder.flag.setText("#" + flags3[0]);
                    if (flags3.length > 1) {
                        String content6 = flags3[1];
                        videoHolder.car.setVisibility(View.VISIBLE);
                        videoHolder.car.setText("#" + flags3[1]);
                        videoHolder.car.setOnClickListener(new ChipClickListener(this,content6));
                    } else {
                        videoHolder.car.setVisibility(View.GONE);
                    }
                    videoHolder.flag.setOnClickListener(new TopicClickListener(this,content5));
                } else {
                    videoHolder.flag.setVisibility(View.GONE);
                    videoHolder.car.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new VideoClickListener(this,item));
                break;
            case typeAssess:
                AssessHolder assessHolder = (AssessHolder) viewHolder;
                assessHolder.title.setText(item.title);
                ImageLoadUtils.displayPlaceholder(assessHolder.coverImage, item.cover_image);
                assessHolder.userName.setText(item.u_name);//评测昵称
                // The whole label is shown as one tag here, without splitting on spaces.
                assessHolder.car.setText("#" + item.label);
                assessHolder.commentCount.setText(item.comment_count);
                assessHolder.zanCount.setText(item.zan_count);
                // source picks the badge: "0", "1" and "2" each set their own text and background; any
                // other value clears both. equals is called on source, so source must be non-null here.
                if (item.source.equals("0")) {
                    assessHolder.sourceType.setText("用户口碑");
                    assessHolder.sourceType.setBackgroundResource(R.drawable.icon_cepinleibie_lv);
                } else if (item.source.equals("1")) {
                    assessHolder.sourceType.setText("编辑精测");
                    assessHolder.sourceType.setBackgroundResource(R.drawable.icon_cepinleibie_lan);
                } else if (item.source.equals("2")) {
                    assessHolder.sourceType.setText("热门评测");
                    assessHolder.sourceType.setBackgroundResource(R.drawable.icon_cepinleibie_hei);
                } else {
                    assessHolder.sourceType.setText("");
                    assessHolder.sourceType.setBackgroundResource(0);
                }
                convertView.setOnClickListener(new KankeAssessClickListener(this,item));
                // The label listener gets the whole item, not a split label string.
                assessHolder.car.setOnClickListener(new SearchLabelClickListener(this,item));
                break;
            case typeCommunicate:
                CommunicateHolder communicateHolder = (CommunicateHolder) viewHolder;
                communicateHolder.title.setText(item.title);
                // Question rows show the full label as one tag and hide it when label is empty or
                // null.
                if (!TextUtils.isEmpty(item.label)) {
                    communicateHolder.car.setVisibility(View.VISIBLE);
                    communicateHolder.car.setText("#" + item.label);
                } else {
                    communicateHolder.car.setVisibility(View.GONE);
                }
                communicateHolder.answerCount.setText(item.q_answer_count);
                communicateHolder.commentCount.setText(item.comment_count);
                communicateHolder.collectCount.setText(item.collect_count);
                // Each bind gives the row's list an adapter on this item's comments.
                communicateHolder.commentListView.setAdapter(searchCommentAdapter = new SearchCommentAdapter(context, item.commentList));
                // The row listener gets the position rather than the item.
                convertView.setOnClickListener(new QuestionClickListener(this,position));
                communicateHolder.car.setOnClickListener(new QuestionLabelClickListener(this,item));
                break;
            case typeYunmei:
                FindYunmeiHolder yunmeiHolder = (FindYunmeiHolder) viewHolder;
                yunmeiHolder.title.setText(item.title);
                // The avatar loads through displayAvatar and the cover through displayPlaceholder.
                ImageLoadUtils.displayAvatar(yunmeiHolder.headImage, item.head);
                yunmeiHolder.name.setText(item.name);
                ImageLoadUtils.displayPlaceholder(yunmeiHolder.coverImage, item.cover_image);
                // Time is shown without the source prefix used by the news and video rows.
                yunmeiHolder.time.setText(TimeFormatUtils.formatSmartTime(item.create_time));
                yunmeiHolder.commentCount.setText(item.comment_count);
                yunmeiHolder.clickCount.setText(item.click_count);
                convertView.setOnClickListener(new KankeNewsClickListener(this,item));
                break;
            case typeFindList:
                FindListsHolder listsHolder = (FindListsHolder) viewHolder;
                listsHolder.title.setText(item.title);
                ImageLoadUtils.displayPlaceholder(listsHolder.coverImage, item.cover_image);
                listsHolder.time.setText(TimeFormatUtils.formatSmartTime(item.create_time));
                listsHolder.clickCount.setText(item.click_count);
                convertView.setOnClickListener(new SearchArticleClickListener(this,item));
                break;
        }
        return convertView;
    }

    /**
     * Holds the review row's views; sourceType shows the badge chosen from item.source.
     */
    private static class AssessHolder extends ViewHolder {
        ImageView coverImage;
        TextView title;
        TextView userName;//评测用户名
        TextView car;
        TextView commentCount;
        TextView zanCount;
        TextView sourceType;
    }

    /**
     * Holds the multi-image row's views; the three image views are resized on every bind.
     */
    private static class NewsAllHolder extends ViewHolder {
        TextView title;
        LinearLayout imageContainer;
        ImageView imageOne;
        ImageView imageTwo;
        ImageView imageThree;
        TextView time;
        TextView flag;
        TextView car;
        TextView commentCount;
        ImageView deleteIcon;
    }

    private static class FindListsHolder extends ViewHolder {
        ImageView coverImage;
        TextView title;
        TextView time;
        TextView clickCount;
    }

    private static class VideoHolder extends ViewHolder {
        android.widget.ImageView coverImage;
        TextView title;
        TextView flag;
        TextView car;
        TextView lookCount;
        TextView time;
    }

    /**
     * Holds the single-image row's views; commentCount shows click_count.
     */
    private static class OneImageHolder extends ViewHolder {
        TextView title;
        android.widget.ImageView coverImage;
        TextView time;
        TextView flag;
        TextView car;
        TextView commentCount;
    }

    private static class FindYunmeiHolder extends ViewHolder {
        android.widget.ImageView coverImage;
        TextView title;
        android.widget.ImageView headImage;
        TextView name;
        TextView time;
        TextView commentCount;
        TextView clickCount;
    }

    /**
     * commentListView gets a new SearchCommentAdapter at creation and again at every bind.
     */
    private static class CommunicateHolder extends ViewHolder {
        TextView title;
        TextView car;
        TextView answerCount;
        TextView commentCount;
        TextView collectCount;
        DisplayCompleteListView commentListView;
    }

    /**
     * Base holder for every row: viewType tells getView which subclass this is and so which cast
     * is valid. Blank rows use this class directly.
     */
    private static class ViewHolder {
        int viewType;
    }

}
