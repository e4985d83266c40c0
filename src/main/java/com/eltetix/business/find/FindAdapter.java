/*
 * Drives a feed list by turning each FindBean into one of several row layouts, picked by the
 * bean's type code and, for type 0, by whether imgs is empty. getView inflates a layout and a
 * matching holder only when no recycled view is offered, and stores the holder in the view's tag.
 * It then binds the current bean by switching on the type the holder recorded, so a reused view is
 * always filled as the layout it was built with. Car and user rows host horizontal RecyclerViews
 * with their own nested adapters and one shared spacing decoration. loadCarList and loadUserList
 * post paging requests carrying the stored user id and separate page counters, and hand each
 * response to a callback given this adapter, the row position and the target RecyclerView.
 */
package com.eltetix.business.find;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.eltetix.business.recommend.CarListAdapter;
import com.eltetix.business.search.SearchCommentAdapter;
import com.eltetix.entity.FindBean;
import com.eltetix.entity.FindUserBean;
import com.eltetix.entity.RecommendCarBeen;
import com.eltetix.entity.SearchCommentBeen;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.view.DisplayCompleteListView;
import com.eltetix.view.decoration.SpaceItemDecoration;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Row type codes: bean type 0 splits into typeNews or typeOneImageNews depending on whether imgs
 * is empty, bean types 1 through 8 map onto the codes with the same value, and any other bean
 * type, or an empty list, yields -1. Each holder stores one of these codes, and the bind switch in
 * getView matches on that stored code.
 */
public class FindAdapter extends BaseAdapter {
    //新闻
    private final int typeNews = 0;
    //没有图片列表的新闻
    private final int typeOneImageNews = -2;
    //视频
    private final int typeVideo = 1;
    //看客测评
    private final int typeAssess = 2;
    /**
     * Row with a title, an optional label tag, answer, comment and collect counts, and a nested
     * list of the item's comments.
     */
    private final int typeCommunicate = 3;
    //没有对应布局
    private final int typeReserved4 = 4;
    /**
     * Row with a 16:9 cover image, an author avatar and name, a date, and comment and view counts.
     */
    private final int typeYunmei = 5;
    /**
     * Row holding a horizontal RecyclerView of recommended cars and a refresh button.
     */
    private final int typeCar = 6;
    /**
     * Compact row with a cover image, title, date and view count.
     */
    private final int typeList = 7;
    //用户列表
    private final int typeUser = 8;
    private  final int typeReserved9 = 9;
    /**
     * Used to inflate layouts, build the nested adapters, create layout managers and convert dp to
     * px.
     */
    Context context;
    /**
     * loadUserList and loadCarList each keep their own counter and increment it before use.
     */
    private int pageNumber;
    /**
     * Kept apart from pageNumber, so requesting more cars does not move the paging of the user
     * list, and the reverse.
     */
    private int carPageNumber;
    /**
     * Held by reference, so the caller's later edits show up after a data-set change notice. A
     * null list is treated as zero rows by getCount.
     */
    List<FindBean> beans;
    /**
     * Its user id is sent as uid in both paging requests.
     */
    private AppPreferences userManager = AppPreferences.getInstance();
    /**
     * Overwritten on every communicate-row inflation and bind, so it always points to the comment
     * adapter assigned last.
     */
    private SearchCommentAdapter communicateAdapter;
    /**
     * Replaced on each car-row bind by a new CarListAdapter, so it refers to the car row bound
     * most recently.
     */
    CarListAdapter carAdapter;
    /**
     * Replaced on each user-row bind, so it refers to the user row bound most recently.
     */
    FindUserAdapter userAdapter;
    /**
     * One instance is shared by every car and user carousel. Each bind removes it before adding
     * it, so a reused RecyclerView carries it only once.
     */
    private RecyclerView.ItemDecoration itemDecoration;



    /**
     * Creates the shared 24-unit spacing decoration and initialises the preferences singleton with
     * the context, so a user id is available before any paging request reads it.
     */
    public FindAdapter(Context context, List<FindBean> beans) {
        this.context = context;
        this.beans = beans;
        itemDecoration = new SpaceItemDecoration(24);
        userManager.init(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never calls getView or getItemViewType for
        // it.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A negative position gives null. A position past the end goes straight to List.get, which
        // throws.
        if (beans != null&&position>=0) {
            return beans.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever rows are inserted or removed ahead
        // of an item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list no bean is read and the method falls through to -1.
        if (beans.size() != 0) {
            switch (beans.get(position).type) {
                case 0:
                    // 没有图片列表时使用单图布局
                    if (TextUtils.isEmpty(beans.get(position).imgs)) {
                        return typeOneImageNews;
                    } else {
                        return typeNews;
                    }
                case 1:
                    return typeVideo;
                case 2:
                    return typeAssess;
                case 3:
                    return typeCommunicate;
                case 4:
                    return typeReserved4;
                case 5:
                    return typeYunmei;
                case 6:
                    return typeCar;
                case 7:
                    return typeList;
                case 8:
                    return typeUser;
                // Unknown bean types fall through to -1. In getView this reaches the default
                // branch, which builds an empty View.
                default:
                    break;
            }
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        return 9;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder baseHolder;
        View view = convertView;
        int viewType = getItemViewType(position);
        // Inflation and findViewById happen only here. The holder put in the view's tag lets later
        // calls reuse the looked-up views without searching again.
        if (view == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            switch (viewType) {
                // Single-image layout, chosen for bean type 0 when imgs is empty.
                case typeOneImageNews:
                    OneImageNewsHolder oneImageNewsHolder = new OneImageNewsHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_find_news_one_image, parent, false);
                    oneImageNewsHolder.title = (TextView) view.findViewById(R.id.item_find_news_one_image_title);
                    oneImageNewsHolder.image = (ImageView) view.findViewById(R.id.item_find_news_one_image_image);
                    oneImageNewsHolder.time = (TextView) view.findViewById(R.id.item_find_news_one_image_time);
                    oneImageNewsHolder.flag = (TextView) view.findViewById(R.id.item_find_news_one_image_flag);
                    oneImageNewsHolder.car = (TextView) view.findViewById(R.id.item_find_news_one_image_car);
                    oneImageNewsHolder.comment = (TextView) view.findViewById(R.id.item_find_news_one_image_comment);
                    baseHolder = oneImageNewsHolder;
                    baseHolder.viewType = typeOneImageNews;
                    break;
                case typeNews:
                    NewsHolder newsHolder = new NewsHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_find_news, parent, false);
                    newsHolder.title = (TextView) view.findViewById(R.id.item_find_news_title);
                    newsHolder.imageLayout = (LinearLayout) view.findViewById(R.id.item_find_news_ll);
                    newsHolder.imageOne = (ImageView) view.findViewById(R.id.item_find_news_one);
                    newsHolder.imageTwo = (ImageView) view.findViewById(R.id.item_find_news_two);
                    newsHolder.imageThree = (ImageView) view.findViewById(R.id.item_find_news_three);
                    newsHolder.time = (TextView) view.findViewById(R.id.item_find_news_time);
                    newsHolder.flag = (TextView) view.findViewById(R.id.item_find_news_flag);
                    newsHolder.car = (TextView) view.findViewById(R.id.item_find_news_car);
                    newsHolder.comment = (TextView) view.findViewById(R.id.item_find_news_comment);
                    newsHolder.delete = (ImageView) view.findViewById(R.id.item_find_news_delete);
                    baseHolder = newsHolder;
                    baseHolder.viewType = typeNews;
                    break;
                case typeVideo:
                    VideoHolder videoHolder = new VideoHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_find_video, parent, false);
                    videoHolder.image = (ImageView) view.findViewById(R.id.item_find_video_image);
                    videoHolder.title = (TextView) view.findViewById(R.id.item_find_video_title);
                    videoHolder.flag = (TextView) view.findViewById(R.id.item_find_video_flag);
                    videoHolder.car = (TextView) view.findViewById(R.id.item_find_video_car);
                    videoHolder.look = (TextView) view.findViewById(R.id.item_find_video_look);
                    videoHolder.time = (TextView) view.findViewById(R.id.item_find_video_time);
                    baseHolder = videoHolder;
                    baseHolder.viewType = typeVideo;
                    break;
                case typeAssess:
                    AssessHolder assessHolder = new AssessHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_kanke_assess_list, parent, false);
                    assessHolder.image = (ImageView) view.findViewById(R.id.item_kanke_assess_list_image);
                    assessHolder.title = (TextView) view.findViewById(R.id.item_kanke_assess_list_title);
                    assessHolder.head = (ImageView) view.findViewById(R.id.item_kanke_assess_list_head);
                    assessHolder.name = (TextView) view.findViewById(R.id.item_kanke_assess_list_name);
                    assessHolder.car = (TextView) view.findViewById(R.id.item_kanke_assess_list_car);
                    assessHolder.comment = (TextView) view.findViewById(R.id.item_kanke_assess_list_comment);
                    assessHolder.zan = (TextView) view.findViewById(R.id.item_kanke_assess_list_zan);
                    assessHolder.type = (TextView) view.findViewById(R.id.item_kanke_assess_list_type);
                    baseHolder = assessHolder;
                    baseHolder.viewType = typeAssess;
                    break;
                case typeCommunicate:
                    CommunicateHolder communicateHolder = new CommunicateHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_search_communicate, parent, false);
                    communicateHolder.title = (TextView) view.findViewById(R.id.item_search_communicate_title);
                    communicateHolder.car = (TextView) view.findViewById(R.id.item_search_communicate_car);
                    communicateHolder.num = (TextView) view.findViewById(R.id.item_search_communicate_num);
                    communicateHolder.comment = (TextView) view.findViewById(R.id.item_search_communicate_comment);
                    communicateHolder.star = (TextView) view.findViewById(R.id.item_search_communicate_star);
                    communicateHolder.listView = (DisplayCompleteListView) view.findViewById(R.id.item_search_communicate_listview);
                    baseHolder = communicateHolder;
                    baseHolder.viewType = typeCommunicate;
                    // The comment adapter made here is replaced on every bind below.
                    List<SearchCommentBeen> communicateList = beans.get(position).commentList;
                    communicateAdapter = new SearchCommentAdapter(context, communicateList);
                    communicateHolder.listView.setAdapter(communicateAdapter);
                    break;
                // Type 4 gets a bare View with no content, and its bind case does nothing.
                case typeReserved4:
                    view = new View(context);
                    baseHolder = new BaseHolder();
                    baseHolder.viewType = typeReserved4;
                    break;
                case typeYunmei:
                    YunmeiHolder yunmeiHolder = new YunmeiHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_find_yunmei, parent, false);
                    yunmeiHolder.image = (ImageView) view.findViewById(R.id.item_find_yunmei_image);
                    yunmeiHolder.title = (TextView) view.findViewById(R.id.item_find_yunmei_title);
                    yunmeiHolder.head = (ImageView) view.findViewById(R.id.item_find_yunmei_head);
                    yunmeiHolder.name = (TextView) view.findViewById(R.id.item_find_yunmei_name);
                    yunmeiHolder.time = (TextView) view.findViewById(R.id.item_find_yunmei_time);
                    yunmeiHolder.comment = (TextView) view.findViewById(R.id.item_find_yunmei_comment);
                    yunmeiHolder.look = (TextView) view.findViewById(R.id.item_find_yunmei_look);
                    baseHolder = yunmeiHolder;
                    baseHolder.viewType = typeYunmei;
                    break;
                case typeCar:
                    CarListHolder carListHolder = new CarListHolder();
                    view= LayoutInflater.from(context).inflate(R.layout.item_find_car,  parent, false);
                    carListHolder.recyclerView = (RecyclerView) view.findViewById(R.id.item_find_car_recyclerview);
                    carListHolder.refresh = (ImageView) view.findViewById(R.id.item_find_car_refresh);
                    baseHolder  = carListHolder;
                    baseHolder .viewType =typeCar;
                    break;
                case typeList:
                    FindListHolder findListHolder = new FindListHolder();
                    view =LayoutInflater.from(context).inflate(R.layout.item_find_lists,parent,false);
                    findListHolder.image = (ImageView) view.findViewById(R.id.item_find_list_image);
                    findListHolder.title= (TextView) view.findViewById(R.id.item_find_list_title);
                    findListHolder.time= (TextView) view.findViewById(R.id.item_find_list_time);
                    findListHolder.look= (TextView) view.findViewById(R.id.item_find_list_look);
                    baseHolder = findListHolder;
                    baseHolder.viewType = typeList;
                    break;
                case typeUser:
                    UserListHolder userListHolder = new UserListHolder();
                    view =LayoutInflater.from(context).inflate(R.layout.item_find_user,parent,false);
                    userListHolder.recyclerView = (RecyclerView) view.findViewById(R.id.item_find_user_recyclerview);
                    userListHolder.refresh= (ImageView) view.findViewById(R.id.item_find_user_refresh);
                    baseHolder = userListHolder;
                    baseHolder.viewType = typeUser;
                    break;
                // Any other code, including -1, also gets an empty View. Its holder keeps that
                // code, so binding takes the switch's no-op default.
                default:
                    view = new View(context);
                    baseHolder = new BaseHolder();
                    baseHolder.viewType = viewType;
                    break;
            }
            // The tag must be set before returning, because the else branch below casts it back to
            // BaseHolder on reuse.
            view.setTag(baseHolder);
        } else {
            // A recycled view arrives for the same type code, so its tagged holder matches the
            // layout. Binding below relies on the holder's stored viewType.
            baseHolder = (BaseHolder) view.getTag();
        }
        // Built fresh on each call because a LayoutManager can be attached to only one
        // RecyclerView. The car and user branches each hand this one to their RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        FindBean findBean = beans.get(position);
        switch (baseHolder.viewType) {
            case typeOneImageNews:
                OneImageNewsHolder oneImageNewsHolder = (OneImageNewsHolder) baseHolder;
                // Unlike the multi-image row, this layout always shows cover_image in its single
                // image slot.
                ImageLoadUtils.displayPlaceholder(oneImageNewsHolder.image, findBean.cover_image);
                oneImageNewsHolder.title.setText(findBean.title);
                oneImageNewsHolder.time.setText(findBean.source + "·" + TimeFormatUtils.formatMonthDay(findBean.create_time));
                // The label is split on single spaces, so "SUV Sedan" gives ["SUV", "Sedan"]. The
                // first part becomes the flag tag and the second, if present, the car tag. Parts
                // after the second are ignored.
                String[] oneImagelabel = findBean.label.split("\\ ");
                final String oneImageTagName = oneImagelabel[0];
                oneImageNewsHolder.flag.setText("#" + oneImagelabel[0]);
                if (oneImagelabel.length>=2) {
                    final String categoryName = oneImagelabel[1];
                    oneImageNewsHolder.car.setVisibility(View.VISIBLE);
                    oneImageNewsHolder.car.setText("#" + oneImagelabel[1]);
                    oneImageNewsHolder.car.setOnClickListener(new FindSubjectClickListener(this, categoryName));
                } else {
                    // INVISIBLE rather than GONE keeps the tag's space in the row when there is
                    // only one label part.
                    oneImageNewsHolder.car.setVisibility(View.INVISIBLE);
                }
                // The comment view shows click_count, not comment_count.
                oneImageNewsHolder.comment.setText(findBean.click_count);
                // Listeners are reset on every bind, so a recycled view acts on the bean it now
                // shows rather than the one it was created for.
                view.setOnClickListener(new FindNewsItemClickListener(this, findBean));
                oneImageNewsHolder.flag.setOnClickListener(new FindColumnClickListener(this, oneImageTagName));
                break;
            case typeNews:
                NewsHolder newsHolder = (NewsHolder) baseHolder;
                ElteTixAppliction.getInstance();
                // The three thumbnails share the screen width minus 34dp of margins. With
                // screenWidth 1080 and 34dp = 102px, each one is (1080 - 102) / 3 = 326px wide.
                int firstImageWidth = (ElteTixAppliction.screenWidth - DensityUtil.dpToPx(context, 34.0F)) / 3;
                ElteTixAppliction.getInstance();
                // The height is two thirds of that width, with integer division done before the
                // multiply: 326 / 3 = 108, and 108 * 2 = 216px.
                int firstImageHeight = (ElteTixAppliction.screenWidth - DensityUtil.dpToPx(context, 34.0F)) / 3 / 3 * 2;
                LinearLayout.LayoutParams firstImageParams = new LinearLayout.LayoutParams(firstImageWidth, firstImageHeight);
                newsHolder.imageOne.setLayoutParams(firstImageParams);
                newsHolder.imageTwo.setLayoutParams(firstImageParams);
                newsHolder.imageThree.setLayoutParams(firstImageParams);
                List<String> imgList = new ArrayList<>();
                if (!TextUtils.isEmpty(findBean.imgs)) {
                    // imgs holds a JSON array of URL strings, parsed with fastjson. It is parsed
                    // again on every bind.
                    imgList.addAll(JSON.parseArray(findBean.imgs, String.class));
                }
                int count = imgList.size();
                // The number of parsed URLs decides how many slots are shown. Unused slots are
                // INVISIBLE, so the visible slots keep their one-third widths.
                switch (count) {
                    // This case is reached only when imgs is non-empty but parses to an empty
                    // array such as "[]", because an empty imgs selects the single-image layout.
                    // The cover image then fills the first slot, or, without a cover image, the
                    // whole strip is hidden.
                    case 0:
                        if (TextUtils.isEmpty(findBean.cover_image)) {
                            newsHolder.imageLayout.setVisibility(View.GONE);
                        } else {
                            newsHolder.imageLayout.setVisibility(View.VISIBLE);
                            ImageLoadUtils.displayPlaceholder(newsHolder.imageOne, findBean.cover_image);
                            newsHolder.imageOne.setVisibility(View.VISIBLE);
                            newsHolder.imageTwo.setVisibility(View.INVISIBLE);
                            newsHolder.imageThree.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 1:
                        newsHolder.imageLayout.setVisibility(View.VISIBLE);
                        String image1 = "";
                        newsHolder.imageOne.setVisibility(View.VISIBLE);
                        newsHolder.imageTwo.setVisibility(View.INVISIBLE);
                        newsHolder.imageThree.setVisibility(View.INVISIBLE);
                        // The URL's "_6." is swapped for "_w210.", so "x_6.jpg" becomes
                        // "x_w210.jpg". An empty entry is passed on as "".
                        image1 = TextUtils.isEmpty(imgList.get(0)) ? "" : imgList.get(0).replace("_6.", "_w210.");
                        ImageLoadUtils.displayPlaceholder(newsHolder.imageOne, image1);
                        break;
                    case 2:
                        newsHolder.imageLayout.setVisibility(View.VISIBLE);
                        String image21 = "";
                        String image22 = "";
                        newsHolder.imageOne.setVisibility(View.VISIBLE);
                        newsHolder.imageTwo.setVisibility(View.VISIBLE);
                        newsHolder.imageThree.setVisibility(View.INVISIBLE);
                        image21 = TextUtils.isEmpty(imgList.get(0)) ? "" : imgList.get(0).replace("_6.", "_w210.");
                        image22 = TextUtils.isEmpty(imgList.get(1)) ? "" : imgList.get(1).replace("_6.", "_w210.");
                        ImageLoadUtils.displayPlaceholder(newsHolder.imageOne, image21);
                        ImageLoadUtils.displayPlaceholder(newsHolder.imageTwo, image22);
                        break;
                    // Three or more entries: only the first three are shown.
                    default:
                        newsHolder.imageLayout.setVisibility(View.VISIBLE);
                        String image31 = "";
                        String image32 = "";
                        String image33 = "";
                        newsHolder.imageOne.setVisibility(View.VISIBLE);
                        newsHolder.imageTwo.setVisibility(View.VISIBLE);
                        newsHolder.imageThree.setVisibility(View.VISIBLE);
                        image31 = TextUtils.isEmpty(imgList.get(0)) ? "" : imgList.get(0).replace("_6.", "_w210.");
                        image32 = TextUtils.isEmpty(imgList.get(1)) ? "" : imgList.get(1).replace("_6.", "_w210.");
                        image33 = TextUtils.isEmpty(imgList.get(2)) ? "" : imgList.get(2).replace("_6.", "_w210.");
                        ImageLoadUtils.displayPlaceholder(newsHolder.imageOne, image31);
                        ImageLoadUtils.displayPlaceholder(newsHolder.imageTwo, image32);
                        ImageLoadUtils.displayPlaceholder(newsHolder.imageThree, image33);
                        break;
                }
                newsHolder.title.setText(findBean.title);
                newsHolder.time.setText(findBean.source + "·" + TimeFormatUtils.formatMonthDay(findBean.create_time));
                final String[] firstLabel = findBean.label.split("\\ ");
                final String firstTagName = firstLabel[0];
                newsHolder.flag.setText("#" + firstLabel[0]);
                if (firstLabel.length >= 2) {
                    final String categoryName = firstLabel[1];
                    newsHolder.car.setVisibility(View.VISIBLE);
                    newsHolder.car.setText("#" + firstLabel[1]);
                    // The car tag here gets FindSortClickListener, whereas the single-image row
                    // uses FindSubjectClickListener. Both receive the second label part.
                    newsHolder.car.setOnClickListener(new FindSortClickListener(this, categoryName));
                } else {
                    newsHolder.car.setVisibility(View.INVISIBLE);
                }
                newsHolder.comment.setText(findBean.click_count);
                view.setOnClickListener(new FindNewsClickListener(this, findBean));
                newsHolder.flag.setOnClickListener(new FindTagClickListener(this, firstTagName));
                break;

            // 1视频
            case typeVideo:
                VideoHolder videoHolder = (VideoHolder) baseHolder;
                ElteTixAppliction.getInstance();
                // The video cover spans the screen width minus 28dp at 16:9. With 1080px and 28dp
                // = 84px, the width is 996. The height is 996 / 16 = 62, truncated, then 62 * 9 =
                // 558px.
                int vidoeWidth = ElteTixAppliction.screenWidth - DensityUtil.dpToPx(context, 28.0F);
                ElteTixAppliction.getInstance();
                int videoHeight = (ElteTixAppliction.screenWidth - DensityUtil.dpToPx(context, 28.0F)) / 16 * 9;
                RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(vidoeWidth, videoHeight);
                videoHolder.image.setLayoutParams(videoParams);
                ImageLoadUtils.displayPlaceholder(videoHolder.image, findBean.cover_image);
                videoHolder.title.setText(findBean.title);
                videoHolder.look.setText(findBean.click_count);
                // With an empty label, both tag views are hidden.
                videoHolder.time.setText(findBean.source + " · " + TimeFormatUtils.formatMonthDay(findBean.create_time));
                if (!TextUtils.isEmpty(findBean.label)) {
                    videoHolder.flag.setVisibility(View.VISIBLE);
                    final String[] videolabel = findBean.label.split("\\ ");
                    final String videoTagName = videolabel[0];
                    videoHolder.flag.setText("#" + videolabel[0]);
                    // A second label part is needed for the car tag. Without one, the car tag is
                    // GONE here, unlike the INVISIBLE used in the news rows.
                    if (videolabel.length > 1) {
                        final String categoryName = videolabel[1];
                        videoHolder.car.setVisibility(View.VISIBLE);
                        videoHolder.car.setText("#" + videolabel[1]);
                        videoHolder.car.setOnClickListener(new FindBannerClickListener(this, categoryName));
                    } else {
                        videoHolder.car.setVisibility(View.GONE);
                    }
                    videoHolder.flag.setOnClickListener(new FindHotClickListener(this, videoTagName));
                } else {
                    videoHolder.flag.setVisibility(View.GONE);
                    videoHolder.car.setVisibility(View.GONE);
                }
                view.setOnClickListener(new FindVideoClickListener(this, findBean));
                break;
            // 2看客测评
            case typeAssess:
                AssessHolder assessHolder = (AssessHolder) baseHolder;
                assessHolder.title.setText(findBean.title);
                ImageLoadUtils.displayPlaceholder(assessHolder.image, findBean.cover_image);
                assessHolder.name.setText(findBean.u_name);
                // The whole label goes into the tag unsplit, so "SUV Sedan" shows as "#SUV Sedan".
                assessHolder.car.setText("#" + findBean.label);
                assessHolder.comment.setText(findBean.comment_count);
                assessHolder.zan.setText(findBean.click_count);
                // The avatar is hidden first so that a row recycled from a source "0" item does
                // not keep a stale avatar. Only source "0" shows it again below.
                assessHolder.head.setVisibility(View.GONE);
                // source picks the badge text and background: "0", "1" and "2" each have their
                // own, and any other value clears both.
                if (findBean.source.equals("0")) {
                    assessHolder.head.setVisibility(View.VISIBLE);
                    ImageLoadUtils.displayAvatar(assessHolder.head, findBean.u_head);
                    assessHolder.type.setText("用户口碑");
                    assessHolder.type.setBackgroundResource(R.drawable.icon_cepinleibie_lv);
                } else if (findBean.source.equals("1")) {
                    assessHolder.type.setText("编辑精测");
                    assessHolder.type.setBackgroundResource(R.drawable.icon_cepinleibie_lan);
                } else if (findBean.source.equals("2")) {
                    assessHolder.type.setText("热门评测");
                    assessHolder.type.setBackgroundResource(R.drawable.icon_cepinleibie_hei);
                } else {
                    assessHolder.type.setText("");
                    // Resource id 0 removes the background left by an earlier bind of this
                    // recycled view.
                    assessHolder.type.setBackgroundResource(0);
                }
                view.setOnClickListener(new KankeAssessClickListener(this, findBean));
                assessHolder.car.setOnClickListener(new NewSortLabelClickListener(this, findBean));
                break;
            case typeCommunicate:
                CommunicateHolder communicateHolder = (CommunicateHolder) baseHolder;
                communicateHolder.title.setText(findBean.title);
                // An empty label hides the tag. A label with spaces is shown whole with one
                // leading "#".
                if (!TextUtils.isEmpty(findBean.label)) {
                    communicateHolder.car.setVisibility(View.VISIBLE);
                    communicateHolder.car.setText("#" + findBean.label);
                } else {
                    communicateHolder.car.setVisibility(View.GONE);
                }
                communicateHolder.num.setText(findBean.q_answer_count);
                communicateHolder.comment.setText(findBean.comment_count);
                communicateHolder.star.setText(findBean.collect_count);
                // Each bind gives the row's ListView an adapter on this item's comments.
                communicateHolder.listView.setAdapter(communicateAdapter = new SearchCommentAdapter(context, findBean.commentList));
                // Unlike the other rows, the detail listener here also receives the row position.
                view.setOnClickListener(new AnswerDetailClickListener(this, findBean, position));
                communicateHolder.car.setOnClickListener(new NewSortLabelTagClickListener(this, findBean));
                break;
            case typeReserved4:
                break;
            case typeYunmei:
                YunmeiHolder yunmeiHolder = (YunmeiHolder) baseHolder;
                yunmeiHolder.title.setText(findBean.title);
                ImageLoadUtils.displayAvatar(yunmeiHolder.head, findBean.head);
                yunmeiHolder.name.setText(findBean.name);
                ElteTixAppliction.getInstance();
                int yunmeiWidth = ElteTixAppliction.screenWidth - DensityUtil.dpToPx(context, 28.0F);
                ElteTixAppliction.getInstance();
                // The same 16:9 sizing as the video row: with 1080px and 28dp = 84px, the image is
                // 996 by 558px.
                int yunmeiHeight = (ElteTixAppliction.screenWidth - DensityUtil.dpToPx(context, 28.0F)) / 16 * 9;
                LinearLayout.LayoutParams yunmeiParams = new LinearLayout.LayoutParams(yunmeiWidth, yunmeiHeight);
                yunmeiHolder.image.setLayoutParams(yunmeiParams);
                ImageLoadUtils.displayPlaceholder(yunmeiHolder.image, findBean.cover_image);
                // This row checks create_time for emptiness before formatting it. An empty value
                // shows a blank date.
                if (!TextUtils.isEmpty(findBean.create_time)) {
                    yunmeiHolder.time.setText(TimeFormatUtils.formatMonthDay(findBean.create_time));
                } else {
                    yunmeiHolder.time.setText("");
                }
                yunmeiHolder.comment.setText(findBean.comment_count);
                yunmeiHolder.look.setText(findBean.click_count);
                view.setOnClickListener(new NewsKankeDetailClickListener(this, findBean));
                break;
            case typeCar:
                CarListHolder carListHolder = (CarListHolder) baseHolder;
                // This reads the same bean as findBean. Each bind builds a new CarListAdapter over
                // the bean's list.
                List<RecommendCarBeen> carList = beans.get(position).list;
                carAdapter = new CarListAdapter(context, carList);
                carListHolder.recyclerView.setLayoutManager(linearLayoutManager);
                carListHolder.recyclerView.setAdapter(carAdapter);
                // Removing before adding leaves one copy of the shared decoration when the same
                // RecyclerView is bound again. Adding twice would stack the spacing.
                carListHolder.recyclerView.removeItemDecoration(itemDecoration);
                carListHolder.recyclerView.addItemDecoration(itemDecoration);
                // The refresh listener receives this adapter, the row position and the holder,
                // which gives it the row's RecyclerView.
                carListHolder.refresh.setOnClickListener(new ChangeBatchClickListener(this, position, carListHolder));
                break;
            case typeList:
                FindListHolder findListHolder = (FindListHolder) baseHolder;
                findListHolder.title.setText(findBean.title);
                ImageLoadUtils.displayPlaceholder(findListHolder.image, findBean.cover_image);
                findListHolder.time.setText(TimeFormatUtils.formatMonthDay(findBean.create_time));
                findListHolder.look.setText(findBean.click_count);
                view.setOnClickListener(new NewsDetailClickListener(this, findBean));
                break;
            case typeUser:
                UserListHolder userListHolder = (UserListHolder) baseHolder;
                // User rows read kkList, whereas car rows read list.
                List<FindUserBean> userList = beans.get(position).kkList;
                userAdapter = new FindUserAdapter(context, userList);
                userListHolder.recyclerView.setLayoutManager(linearLayoutManager);
                userListHolder.recyclerView.setAdapter(userAdapter);
                userListHolder.recyclerView.removeItemDecoration(itemDecoration);
                userListHolder.recyclerView.addItemDecoration(itemDecoration);
                // As with car rows, the listener receives this adapter, the row position and the
                // holder.
                userListHolder.refresh.setOnClickListener(new RefreshBatchClickListener(this,position,userListHolder));
                break;
            case typeReserved9:
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Posts uid and the next user page, so the first call sends page 1. The counter rises as the
     * request is built, whatever its outcome, and nothing in this class resets it.
     * FindUserCallback gets this adapter, the row position and the target RecyclerView.
     */
    final void loadUserList(final int position, final RecyclerView recyclerView) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", userManager.getUserId());
        httpParams.put("page", ++pageNumber);
        com.lzy.okgo.OkGo.post("http://www.carviewer.example/app/tuijian_kankeUserList.x")
                .params(httpParams)
                .execute(new FindUserCallback(this, position, recyclerView));
    }
    /**
     * Requests the next page of recommended cars. The callback receives the row position and the
     * RecyclerView.
     */
    final void loadCarList(final int position, final RecyclerView recyclerView) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", userManager.getUserId());
        // The first call sends page 1, and each later call sends the next number.
        httpParams.put("page", ++carPageNumber);
        com.lzy.okgo.OkGo.post("http://www.carviewer.example/app/updateCppDetailList_tuijian_index.x")
                .params(httpParams)
                .execute(new RecommendCarCallback(this, position, recyclerView));
    }

    /**
     * Base for every row holder. viewType records which layout the view was inflated with, and
     * getView switches on it when binding.
     */
    private static class BaseHolder {
        int viewType;
    }

    /**
     * Handed to the refresh listener together with the row position, so it is visible to the
     * package.
     */
    static class CarListHolder extends BaseHolder{
        RecyclerView recyclerView;
        ImageView refresh;
    }

    /**
     * Passed to the user refresh listener like CarListHolder.
     */
    static class  UserListHolder extends BaseHolder{
        RecyclerView recyclerView;
        ImageView refresh;
    }
    /**
     * type is the badge whose text and background follow the bean's source.
     */
    private static class AssessHolder extends BaseHolder {

        ImageView image;
        TextView title;
        ImageView head;
        TextView name;
        TextView car;
        TextView comment;
        TextView zan;
        TextView type;
    }

    /**
     * listView gets a new SearchCommentAdapter on inflation and again on every bind.
     */
    private static class CommunicateHolder extends BaseHolder {
        TextView title;
        TextView car;
        TextView num;
        TextView comment;
        TextView star;
        DisplayCompleteListView listView;
    }

    private static class YunmeiHolder extends BaseHolder {
        ImageView image;
        TextView title;
        ImageView head;
        TextView name;
        TextView time;
        TextView comment;
        TextView look;
    }

    private static class VideoHolder extends BaseHolder {
        ImageView image;
        TextView title;
        TextView flag;
        TextView car;
        TextView look;
        TextView time;
    }
    private static  class  FindListHolder extends BaseHolder{
        ImageView image;
        TextView title;
        TextView time;
        TextView look;
    }
    /**
     * imageLayout wraps the three thumbnail slots and is hidden when there are neither URLs nor a
     * cover image.
     */
    private static class NewsHolder extends BaseHolder {
        TextView title;
        LinearLayout imageLayout;
        ImageView imageOne;
        ImageView imageTwo;
        ImageView imageThree;
        TextView time;
        TextView flag;
        TextView car;
        TextView comment;
        ImageView delete;
    }

    /**
     * Has one image slot, filled from cover_image.
     */
    private static class OneImageNewsHolder extends BaseHolder {
        TextView title;
        ImageView image;
        TextView time;
        TextView flag;
        TextView car;
        TextView comment;
    }
}
