/*
 * Covers the recommend tab, which MainActivity shows without any tab switch, from its first
 * request to the actions of each block. open() builds the activity and calls settle() so the list
 * is loaded. Blocks above the list are found directly on the activity, while list rows are bound
 * with row() at fixed positions: 0 and 1 content, 2 users, 3 cars, 4 questions. Guest favourite
 * and follow clicks must lead to login and send no request until login() is called.
 */
package com.eltetix.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.eltetix.MainActivity;
import com.eltetix.R;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.inselect.CarsInformationsActivity;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.view.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RecommendScreenTest extends FeedsTestBase {

    private MainActivity main;
    private ListView list;

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        list = main.findViewById(R.id.recommend_listview);
    }

    @Test
    public void recommendHomeShowsItsBlocksAndOpensThem() {
        open();
        // The home request carries plat 1, and five rows come back.
        assertEquals("1", sent("tuijian_index.x").param("plat"));
        assertEquals(5, rows(list).getCount());
        // The advert above the list opens its news article with id "42" as a String.
        main.findViewById(R.id.item_recommend_news_ad).performClick();
        Intent ad = next(main);
        assertEquals(NewsDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("42", ad.getStringExtra("id"));

        RecyclerView news = (RecyclerView) laidOut(main.findViewById(R.id.item_recommend_news_recyclerview));
        assertTrue(texts(news).contains("新款轿车到店实拍"));
        // Deleting a news item sends its id 101; after settle() the recycler shows the
        // replacement's title.
        news.findViewById(R.id.item_recommend_news_delete).performClick();
        settle();
        assertEquals("101", sent("add_article_tuijian_index.x").param("id"));
        assertTrue(texts(laidOut(news)).contains("换来的新资讯"));

        assertTrue(texts(row(list, 0)).contains("长测一个月"));
        assertTrue(texts(row(list, 1)).contains("静态评测视频"));
        View users = row(list, 2);
        // The user block's message area passes 101 as the String id extra.
        users.findViewById(R.id.item_recommend_user_msg_ll).performClick();
        assertEquals("101", next(main).getStringExtra("id"));
        users.findViewById(R.id.item_recommend_user_change_ll).performClick();
        settle();
        assertTrue(texts(laidOut(users)).contains("小赵"));
        View cars = row(list, 3);
        cars.findViewById(R.id.item_recommend_car_detail).performClick();
        Intent car = next(main);
        assertEquals(CarsInformationsActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("601", car.getStringExtra("cppDetailId"));
        // The question row passes its id as the int 701.
        row(list, 4).findViewById(R.id.item_recommend_communicate_item_ll).performClick();
        Intent question = next(main);
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(701, question.getIntExtra("id", 0));
    }

    @Test
    public void blocksShowTheListsOfAReload() {
        open();
        // cars is bound before the refresh; passing it back as convertView rebinds the same View
        // with the reloaded data, so the change click below acts on the lists of the reload.
        View cars = row(list, 3);
        ((XListView.IXListViewListener) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        settle();
        rows(list).getView(3, cars, list);
        // Changing the car batch after the reload asks for page 1 and shows the new car.
        cars.findViewById(R.id.item_recommend_car_change_ll).performClick();
        settle();
        assertEquals("1", sent("updateCppDetailList_tuijian_index.x").param("page"));
        assertTrue(texts(laidOut(cars)).contains("轿车C 2024款"));
    }

    @Test
    public void favouriteAndFollowAskForLoginFirst() {
        open();
        View cars = row(list, 3);
        cars.findViewById(R.id.item_recommend_car_collection_ll).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        row(list, 2).findViewById(R.id.item_recommend_user_concern).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        // Neither guest click may have sent its request.
        assertNull(sent("add_favorites.x"));
        assertNull(sent("addUserFocusCool.x"));

        // After login(5), uid 5 goes out with the favourite request.
        login(5);
        cars.findViewById(R.id.item_recommend_car_collection_ll).performClick();
        settle();
        assertEquals("601", sent("add_favorites.x").param("valueId"));
        assertEquals("5", sent("add_favorites.x").param("uid"));
        // Only the collection button's own text is checked for the favourited state, after laying
        // the row out again.
        assertTrue(texts(laidOut(cars).findViewById(R.id.item_recommend_car_collection_ll)).contains("已收藏"));
        View users = row(list, 2);
        users.findViewById(R.id.item_recommend_user_concern).performClick();
        settle();
        // Following from the user block sends focus_uid 501 and ends with the success toast.
        assertEquals("501", sent("addUserFocusCool.x").param("focus_uid"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }
}
