/*
 * Exercises the find tab of the main screen: what it requests, which rows it shows and which
 * screen each header entry, banner page or row opens. open() builds MainActivity, checks the find
 * tab in the tab bar and calls settle() before taking the list, so every test starts with the
 * first page of nine rows present. Rows are bound through row(), and started screens are read one
 * at a time with opened() or next(), so each click needs one read before the next click.
 */
package com.eltetix.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltetix.MainActivity;
import com.eltetix.R;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.find.FindFragment;
import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.business.recommend.community.CommunityListActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.kanke.KankeAssessListActivity2;
import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.business.recommend.news.NewsAllListActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.recommend.news.NewsKankeDetailActivity;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.business.recommend.video.VideoListActivity;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.Advert;
import com.eltetix.entity.FindBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FindScreenTest extends FeedsTestBase {

    private MainActivity main;
    private ListView list;

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).check(R.id.main_tab_find);
        // settle() runs before the list is taken, so the rows asserted below are already bound.
        settle();
        list = main.findViewById(R.id.find_listview);
    }

    @Test
    public void findHomeShowsItsRowsAndOpensThem() {
        open();
        // The first request asks for page 1 with 10 per page, and the list then holds nine rows.
        assertEquals("1", sent("tuijian_indexNew.x").param("page"));
        assertEquals("10", sent("tuijian_indexNew.x").param("pageSize"));
        assertEquals(9, rows(list).getCount());
        // laidOut() gives the banner a size so the pager creates its children before they are
        // searched.
        ViewPager banner = (ViewPager) laidOut(main.findViewById(R.id.adv_pager));
        // Banner pages are matched by the title of the Advert in their tag, not by child index.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if ("发现页广告一".equals(((Advert) banner.getChildAt(i).getTag()).title)) banner.getChildAt(i).performClick();
        }
        assertEquals("201", opened(main, KankeAssessDetailActivity.class, "id"));
        // Header entries and the screens they open, paired by index; opened() here only checks the
        // class, and its returned extra is not used.
        int[] entries = {R.id.find_new, R.id.find_head_video, R.id.find_ceping, R.id.find_head_qa, R.id.find_search};
        Class<?>[] screens = {NewsAllListActivity.class, VideoListActivity.class, KankeAssessListActivity2.class,
                CommunityListActivity.class, SearchActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            opened(main, screens[i], "id");
        }

        // Row positions follow the data the backend returns: 0 news, 2 video, 3 review, 4 question
        // and answer, 5 kanke news, 7 another news; 6 and 8 are the car and user rows covered
        // below.
        View news = row(list, 0);
        news.performClick();
        assertEquals("101", opened(main, NewsDetailActivity.class, "id"));
        // The tag on a news row has its own click, which opens the sort list with the tag text
        // "新车" as content.
        news.findViewById(R.id.item_find_news_flag).performClick();
        assertEquals("新车", opened(main, NewSortListActivity.class, "content"));
        row(list, 2).performClick();
        assertEquals("301", opened(main, VideoDetailActivity.class, "id"));
        row(list, 3).performClick();
        assertEquals("201", opened(main, KankeAssessDetailActivity.class, "id"));
        View qa = row(list, 4);
        assertTrue(texts(qa).contains("小王|") && texts(qa).contains("小李|"));
        qa.performClick();
        // The question-and-answer row passes two String ids: 801 as id and 701 as bid.
        Intent answer = next(main);
        assertEquals(AnswerDetailActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("801", answer.getStringExtra("id"));
        assertEquals("701", answer.getStringExtra("bid"));
        row(list, 5).performClick();
        assertEquals("901", opened(main, NewsKankeDetailActivity.class, "id"));
        row(list, 7).performClick();
        assertEquals("104", opened(main, NewsDetailActivity.class, "id"));
    }

    @Test
    public void aFeedItemWithoutItsOwnLayoutShowsAnEmptyRow() {
        open();
        ((FindBean) rows(list).getItem(0)).type = 4;
        ((FindBean) rows(list).getItem(1)).type = 12;
        // row() binds afresh, so the types changed on the adapter's own items take effect; with
        // types 4 and 12 the two rows show no text at all.
        assertEquals("", texts(row(list, 0)) + texts(row(list, 1)));
    }

    @Test
    public void carAndUserRowsChangeBatchOnTheirOwnPages() {
        open();
        // Both rows are bound once before the clicks and laid out again after settle(), so these
        // same View objects must show the new batch.
        View cars = row(list, 6);
        View users = row(list, 8);
        cars.findViewById(R.id.item_find_car_refresh).performClick();
        users.findViewById(R.id.item_find_user_refresh).performClick();
        settle();
        // Each block asks for page 1 of its own request.
        assertEquals("1", sent("updateCppDetailList_tuijian_index.x").param("page"));
        assertEquals("1", sent("tuijian_kankeUserList.x").param("page"));
        assertTrue(texts(laidOut(cars)).contains("轿车C 2024款"));
        assertTrue(texts(laidOut(users)).contains("小赵"));
        // Favouriting a car as a guest is refused with the login toast and opens LoginActivity.
        cars.findViewById(R.id.item_recommend_car_collection_ll).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        opened(main, LoginActivity.class, "id");
    }

    @Test
    public void followingAFoundUserShowsFourMore() {
        open();
        View users = row(list, 8);
        // Following the found user sends focus_uid 501 with size 4, and the row then fills its
        // nested list, whose first name reads "推荐一".
        users.findViewById(R.id.item_find_user_follow).performClick();
        settle();
        assertEquals("501", sent("addUserFocusKancheAppIndex.x").param("focus_uid"));
        assertEquals("4", sent("addUserFocusKancheAppIndex.x").param("size"));
        assertEquals("已关注", ((TextView) users.findViewById(R.id.item_find_user_follow)).getText().toString());
        assertEquals("推荐一", ((TextView) users.findViewById(R.id.item_find_user_list_one_name)).getText().toString());
        // Following from the nested list uses a different request, addUserFocusCool.x, with the
        // nested user's id 511.
        users.findViewById(R.id.item_find_user_list_one_follow).performClick();
        settle();
        assertEquals("511", sent("addUserFocusCool.x").param("focus_uid"));
        assertEquals("已关注", ((TextView) users.findViewById(R.id.item_find_user_list_one_follow)).getText().toString());
    }

    @Test
    public void aLoadMoreAfterAFailedOneAsksForTheSamePage() {
        open();
        // The fragment is looked up by the tag "main_tab_1" so its onLoadMore can be handed to the
        // base helper.
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        // After a failed load more, the retry asks for page 2 again rather than 3, and the list
        // then grows from 9 to 18 rows.
        assertEquals("2", pageAfterAFailedLoadMore(find::onLoadMore, "tuijian_indexNew.x"));
        assertEquals(18, rows(list).getCount());
    }

    @Test
    public void loginReloadsAndTwoAdvertsWrapAround() {
        open();
        // Counting earlier requests makes the request at index loads the first one sent after the
        // login broadcast.
        int loads = backend.requests().size();
        main.sendBroadcast(new Intent("com.login.success"));
        settle();
        // The login broadcast makes the find tab request its home data again.
        assertTrue(backend.requests().get(loads).path.endsWith("tuijian_indexNew.x"));
        ((ViewPager) main.findViewById(R.id.adv_pager)).setCurrentItem(2);
        assertEquals("发现页广告一", ((TextView) main.findViewById(R.id.important_news_desc)).getText().toString());
    }
}
