/*
 * Tests the search screen: where keywords come from (saved history, the launch Intent's content
 * extra, typed text and tags on result rows), the content and user searches each keyword sends,
 * and the history saved in AppPreferences under "SearchHistory" as a JSON array string. open() and
 * submit() both call settle(), so requests and result lists are in place before assertions run.
 * footerVisibility() reads the load-more footer as the last item of the full adapter, headers and
 * footers included.
 */
package com.eltetix.feeds;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eltetix.R;
import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchScreenTest extends FeedsTestBase {

    /**
     * Builds the screen with the given Intent and settles, so a content extra in the Intent has
     * already been searched.
     */
    private static SearchActivity open(Intent intent) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        settle();
        return search;
    }

    /**
     * Types the text and fires the search IME action as a keyboard would, then settles.
     */
    private static void submit(SearchActivity search, String text) {
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static String saved() {
        return AppPreferences.getInstance().getString("SearchHistory");
    }

    /**
     * Uses the whole adapter, not the wrapped one that rows() returns, since the footer sits after
     * every data row.
     */
    private static int footerVisibility(ListView list) {
        ListAdapter all = list.getAdapter();
        return all.getView(all.getCount() - 1, null, list).findViewById(R.id.xlistview_footer_content).getVisibility();
    }

    @Test
    public void searchFromHistoryShowsContentAndUsers() {
        // History is seeded before the screen opens so the saved list is shown at startup.
        AppPreferences.getInstance().putString("SearchHistory", "[\"轿车A\"]");
        SearchActivity search = open(new Intent());
        ListView history = search.findViewById(R.id.search_history_listview);
        history.getAdapter().getView(0, null, history).findViewById(R.id.item_search_history_msg_ll).performClick();
        settle();
        // One keyword sends both a content search and a user search with the same key.
        assertEquals("轿车A", sent("search_content_list.x").param("key"));
        assertEquals("轿车A", sent("search_user_list.x").param("key"));
        ListView results = search.findViewById(R.id.search_listview);
        ListView users = search.findViewById(R.id.search_user_listview);
        assertEquals(5, rows(results).getCount());
        assertEquals(10, rows(users).getCount());
        // With 5 content results the footer is hidden; with 10 users it stays visible.
        assertEquals(View.GONE, footerVisibility(results));
        assertEquals(View.VISIBLE, footerVisibility(users));

        row(results, 0).performClick();
        assertEquals("101", opened(search, NewsDetailActivity.class, "id"));
        row(results, 4).performClick();
        // The question result at position 4 passes its id as an int.
        assertEquals(701, next(search).getIntExtra("id", 0));
        View user = row(users, 0);
        user.performClick();
        assertEquals(501, next(search).getIntExtra("uid", 0));
        user.findViewById(R.id.item_search_user_list_follow_ll).performClick();
        settle();
        assertEquals("501", sent("addUserFocusCool.x").param("focus_uid"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tagsSearchAgainInPlaceOrOpenTheSortList() {
        // A content extra in the launch Intent searches at once, with no typing.
        SearchActivity search = open(new Intent().putExtra("content", "轿车A"));
        assertEquals("轿车A", sent("search_content_list.x").param("key"));
        ListView results = search.findViewById(R.id.search_listview);
        // A tag on the first result refills the search box and searches again on this screen,
        // while the tag on the second row's layout opens NewSortListActivity instead.
        row(results, 0).findViewById(R.id.item_news_all_list_flag).performClick();
        settle();
        assertEquals("新车", ((EditText) search.findViewById(R.id.search_edit)).getText().toString());
        assertEquals("新车", sent("search_content_list.x").param("key"));
        row(results, 1).findViewById(R.id.item_find_news_one_image_flag).performClick();
        assertEquals("导购", opened(search, NewSortListActivity.class, "content"));
    }

    @Test
    public void clearingTheOpeningKeywordShowsTheSavedHistory() {
        AppPreferences.getInstance().putString("SearchHistory", "[\"SUV\"]");
        SearchActivity search = open(new Intent().putExtra("content", "轿车A"));
        // Clearing the opening keyword switches to the history list, which holds the seeded "SUV".
        search.findViewById(R.id.search_delete).performClick();
        ListView history = search.findViewById(R.id.search_history_listview);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("SUV", history.getAdapter().getItem(0));
    }

    @Test
    public void historyIsKeptDedupedDeletedAndCleared() {
        AppPreferences.getInstance().putString("SearchHistory", "[\"SUV\"]");
        SearchActivity search = open(new Intent().putExtra("content", "轿车A"));
        // A keyword of spaces only is rejected with a toast, so blank input is not searched.
        submit(search, "  ");
        assertEquals("请输入你想搜索的内容", ShadowToast.getTextOfLatestToast());
        submit(search, "MPV");
        submit(search, "MPV");
        // The seeded SUV, the opening keyword and two MPV submits leave only two saved entries, so
        // a repeated keyword is not stored twice.
        assertEquals(2, com.alibaba.fastjson.JSON.parseArray(saved()).size());

        // Reopening without a keyword shows the two saved entries.
        search = open(new Intent());
        ListView history = search.findViewById(R.id.search_history_listview);
        assertEquals(2, history.getAdapter().getCount());
        // Deleting one history row updates the saved string at once, leaving one entry.
        history.getAdapter().getView(0, null, history).findViewById(R.id.item_search_history_delete).performClick();
        assertEquals(1, com.alibaba.fastjson.JSON.parseArray(saved()).size());
        // Clear-all empties the history, so the next search leaves exactly ["轿车A"] saved.
        history.getAdapter().getView(0, null, history).findViewById(R.id.item_search_history_all_delete).performClick();
        submit(search, "轿车A");
        assertEquals("[\"轿车A\"]", saved());
    }
}
