/*
 * Feeds the home recommend list, where each MainRecommendBeen row is one section chosen by
 * show_type: a review grid, a video grid, a horizontal user strip, a horizontal car strip or a
 * community list. getView inflates a section layout once per recycled view and tags it with a
 * typed holder. On every bind it installs a fresh nested adapter on the row's own list, plus the
 * section's click listener. The change-batch listeners call loadMoreCars and loadMoreUsers, which
 * post the user id and an incremented page number; their callbacks refill the row's list in place
 * and notify the car or user adapter this class last created.
 */
package com.eltetix.business.recommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eltetix.R;
import com.eltetix.entity.MainRecommendBeen;
import com.eltetix.util.AppPreferences;
import com.eltetix.view.DisplayCompleteGridView;
import com.eltetix.view.DisplayCompleteListView;
import com.eltetix.view.decoration.ItemSpacingDecoration;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    /**
     * View type constants returned by getItemViewType; the values 0 to 4 that it hands out must
     * stay below getViewTypeCount.
     */
    private final int assessType = 0;
    private final int videoType = 1;
    private final int userType = 2;
    private final int carType = 3;
    private final int communicateType = 4;
    private final int unusedType = 5;

    /**
     * Shared with the page callbacks, which clear and refill a row's nested list after a load.
     */
    List<MainRecommendBeen> recommendList;
    Context context;
    /**
     * Page counters start at 0 and only grow; the first change click asks for page 1, and a failed
     * request still uses up its page number.
     */
    private int userPage;
    private int carPage;

    /**
     * Package-visible so UserListCallback and CarListCallback can notify them; each is replaced on
     * every bind of a row of its type, so it points at the adapter made most recently.
     */
    RecommendUserAdapter userAdapter;
    CarListAdapter carAdapter;
    private KankeAdapter assessAdapter;
    private VideoListAdapter videoAdapter;
    private CommunityListAdapter communicateAdapter;

    /**
     * Supplies the user id sent with every page request.
     */
    private AppPreferences session;

    public RecommendAdapter(Context mContext, List<MainRecommendBeen> mRecommendList) {
        // The preferences singleton is initialised with the context here, before any request reads
        // the user id from it.
        session = AppPreferences.getInstance();
        context = mContext;
        recommendList = mRecommendList;
        session.init(context);
    }


    @Override
    public int getCount() {
        return recommendList != null ? recommendList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return recommendList != null && position >= 0 ? recommendList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType hands out for recyclable rows:
        // types 0 to 4.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // show_type maps one to one onto the view types, e.g. show_type 3 gives carType; unknown
        // values and an empty list give -1.
        if (recommendList.size() != 0) {
            switch (recommendList.get(position).show_type) {
                case 0:
                    return assessType;
                case 1:
                    return videoType;
                case 2:
                    return userType;
                case 3:
                    return carType;
                case 4:
                    return communicateType;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int type = getItemViewType(position);
        if (convertView == null) {

            // A new manager is made for each inflation because a LayoutManager can belong to only
            // one RecyclerView; only the user and car strips use it, which makes them scroll
            // horizontally.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            viewHolder = null;
            switch (type) {
                case assessType:
                    AssessViewHolder assessViewHolder = new AssessViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_assess, parent, false);
                    assessViewHolder.assessGrid = (DisplayCompleteGridView) convertView.findViewById(R.id.item_recommend_assess_gridview);
                    viewHolder = assessViewHolder;
                    // The bind step below switches on this stored type rather than recomputing it
                    // from the row.
                    viewHolder.viewType = assessType;

                    // This adapter set at inflation is replaced by the bind step below, which runs
                    // right after it.
                    assessAdapter = new KankeAdapter(context, recommendList.get(position).reviewList);
                    assessViewHolder.assessGrid.setAdapter(assessAdapter);

                    break;
                case videoType:
                    VideoViewHolder videoViewHolder = new VideoViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_video, parent, false);
                    videoViewHolder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.item_recommend_video_ll);
                    videoViewHolder.videoGrid = (DisplayCompleteGridView) convertView.findViewById(R.id.item_recommend_video_gridview);
                    viewHolder = videoViewHolder;
                    viewHolder.viewType = videoType;

                    videoAdapter = new VideoListAdapter(context, recommendList.get(position).videoList);
                    videoViewHolder.videoGrid.setAdapter(videoAdapter);

                    break;
                case userType:
                    UserViewHolder userViewHolder = new UserViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_user, parent, false);
                    userViewHolder.userRecycler = (RecyclerView) convertView.findViewById(R.id.item_recommend_user_recyclerview);
                    userViewHolder.changeLayout = (LinearLayout) convertView.findViewById(R.id.item_recommend_user_change_ll);
                    viewHolder = userViewHolder;
                    viewHolder.viewType = userType;


                    userAdapter = new RecommendUserAdapter(context, recommendList.get(position).userList);

                    userViewHolder.userRecycler.setLayoutManager(layoutManager);
                    userViewHolder.userRecycler.setAdapter(userAdapter);

                    break;
                case carType:
                    CarViewHolder carViewHolder = new CarViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_car, parent, false);
                    carViewHolder.carRecycler = (RecyclerView) convertView.findViewById(R.id.item_recommend_car_recyclerview);
                    carViewHolder.changeLayout = (LinearLayout) convertView.findViewById(R.id.item_recommend_car_change_ll);
                    viewHolder = carViewHolder;
                    viewHolder.viewType = carType;

                    carAdapter = new CarListAdapter(context, recommendList.get(position).cppDetailList);
                    carViewHolder.carRecycler.setLayoutManager(layoutManager);
                    carViewHolder.carRecycler.setAdapter(carAdapter);
                    // The spacing decoration is added only here, at inflation, because decorations
                    // stack: adding one on each bind would widen the gaps every time the view is
                    // recycled.
                    carViewHolder.carRecycler.addItemDecoration(new ItemSpacingDecoration(context, 0));

                    break;
                case communicateType:
                    CommunicateViewHolder communicateViewHolder = new CommunicateViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_communicate, parent, false);
                    communicateViewHolder.communicateLayout = (RelativeLayout) convertView.findViewById(R.id.item_recommend_communicate_ll);
                    communicateViewHolder.communicateList = (DisplayCompleteListView) convertView.findViewById(R.id.item_recommend_communicate_listview);
                    viewHolder = communicateViewHolder;
                    viewHolder.viewType = communicateType;

                    communicateAdapter = new CommunityListAdapter(context, recommendList.get(position).blogsList);
                    communicateViewHolder.communicateList.setAdapter(communicateAdapter);

                    break;
                default:
                    break;
            }
            // 存储ViewHolder
            convertView.setTag(viewHolder);
        } else {
            // 取出ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each bind gives the nested views an adapter on this row's current lists, so a reload
        // that brings new lists shows them.
        switch (viewHolder.viewType) {
            case assessType:
                AssessViewHolder assessViewHolder = (AssessViewHolder) viewHolder;

                assessViewHolder.assessGrid.setAdapter(assessAdapter = new KankeAdapter(context, recommendList.get(position).reviewList));

                break;
            case videoType:
                VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;

                videoViewHolder.videoGrid.setAdapter(videoAdapter = new VideoListAdapter(context, recommendList.get(position).videoList));

                // The more-videos listener needs no position since it opens the same list screen
                // for every row.
                videoViewHolder.videoLayout.setOnClickListener(new VideoMoreClickListener(this));
                break;
            case userType:
                UserViewHolder userViewHolder = (UserViewHolder) viewHolder;

                userViewHolder.userRecycler.setAdapter(userAdapter = new RecommendUserAdapter(context, recommendList.get(position).userList));

                // The listener captures this row's position, which the page callback uses to find
                // the list to refill.
                userViewHolder.changeLayout.setOnClickListener(new ChangeUserClickListener(this, position));
                break;
            case carType:
                CarViewHolder carViewHolder = (CarViewHolder) viewHolder;

                // The car adapter is rebuilt from the row's cppDetailList on each bind; the layout
                // manager and spacing set at inflation stay on the recycled RecyclerView.
                carViewHolder.carRecycler.setAdapter(carAdapter = new CarListAdapter(context, recommendList.get(position).cppDetailList));

                carViewHolder.changeLayout.setOnClickListener(new ChangeCarClickListener(this, position));
                break;
            case communicateType:
                CommunicateViewHolder communicateViewHolder = (CommunicateViewHolder) viewHolder;

                communicateViewHolder.communicateList.setAdapter(communicateAdapter = new CommunityListAdapter(context, recommendList.get(position).blogsList));

                communicateViewHolder.communicateLayout.setOnClickListener(new CommunityMoreClickListener(this));
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Posts the user id and the next car page; CarListCallback then replaces the car list of the
     * row at position and notifies carAdapter.
     */
    final void loadMoreCars(final int position) {
        HttpParams params = new HttpParams();
        params.put("uid", session.getUserId());
        // Incremented before the request is sent, so two quick clicks ask for consecutive pages.
        carPage = carPage + 1;
        params.put("page", carPage);

        com.lzy.okgo.OkGo.post("http://www.carapp.example/api/updateCppDetailList_tuijian_index.x")
                .params(params)
                .execute(new CarListCallback(this, position));
    }

    /**
     * Same flow as loadMoreCars with its own page counter, refilling the row's userList through
     * UserListCallback.
     */
    final void loadMoreUsers(final int position) {
        HttpParams params = new HttpParams();
        params.put("uid", session.getUserId());
        userPage = userPage + 1;
        params.put("page", userPage);

        com.lzy.okgo.OkGo.post("http://www.carapp.example/api/updateUserList_tuijian_index.x")
                .params(params)
                .execute(new UserListCallback(this, position));
    }

    /**
     * Base holder stored in each section view's tag; the subclasses add the views of one section
     * layout.
     */
    private static class ViewHolder {
        int viewType;
    }

    /**
     * videoLayout is the header that opens the full video list through VideoMoreClickListener.
     */
    private static class VideoViewHolder extends ViewHolder {
        RelativeLayout videoLayout;
        DisplayCompleteGridView videoGrid;
    }

    private static class AssessViewHolder extends ViewHolder {
        DisplayCompleteGridView assessGrid;
    }

    /**
     * Both strip holders keep the change-batch layout that triggers the next page load.
     */
    private static class UserViewHolder extends ViewHolder {
        RecyclerView userRecycler;
        LinearLayout changeLayout;
    }

    private static class CarViewHolder extends ViewHolder {
        RecyclerView carRecycler;
        LinearLayout changeLayout;
    }

    private static class CommunicateViewHolder extends ViewHolder {
        RelativeLayout communicateLayout;
        DisplayCompleteListView communicateList;
    }
}
