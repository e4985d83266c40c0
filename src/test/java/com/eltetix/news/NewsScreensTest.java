/*
 * Covers the news screens. The NewsAllListActivity hub pages three tabs and keeps a label strip
 * whose tapped entry moves to the front. NewsDetailActivity and NewsKankeDetailActivity load a web
 * page and handle likes, comments, replies, deletes, favourites and sharing, prompting for login
 * where none exists. NewSortListActivity shows a car header and mixed rows, and AdInfoActivity
 * follows its page title. Page updates are checked through the WebView's last loaded URL, because
 * javascript: calls go through the same loadUrl path.
 */
package com.eltetix.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.business.recommend.news.AdInfoActivity;
import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.business.recommend.news.NewsAllListActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.recommend.news.NewsKankeDetailActivity;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.share.ShareAction;
import com.eltetix.util.AppPreferences;
import com.eltetix.view.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

public class NewsScreensTest extends ScreenTestBase {

    /**
     * getCount includes header and footer views, so they are taken away. For example, a count of 4
     * with one header and one footer gives 2 data rows.
     */
    static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The shadow records the last address given to loadUrl. That is either the page itself or the
     * most recent javascript: call.
     */
    static String lastJs(Activity a, int webViewId) {
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** Types into the latest ReplyDialog and presses its submit button. */
    static void submitReply(String content) {
        // It reads the latest dialog, so call it right after the tap that opens the reply dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_msg_discussion_edittext)).setText(content);
        dialog.findViewById(R.id.dialog_msg_discussion_submit).performClick();
        settle();
    }

    @Test
    public void hubShowsThreeTabsThatPage() {
        NewsAllListActivity hub = Robolectric.buildActivity(NewsAllListActivity.class, new Intent()).setup().get();
        settle();
        ViewPager pager = hub.findViewById(R.id.news_all_list_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        XListView selected = hub.findViewById(R.id.news_all_list_listview);
        assertEquals(2, rows(selected));
        assertEquals("10", sent("news/getPage.x").param("size"));
        // Fragment 0 backs the selected tab and implements the paging listener, so paging can be
        // driven directly.
        XListView.IXListViewListener paging = (XListView.IXListViewListener) hub.getSupportFragmentManager().getFragments().get(0);
        paging.onLoadMore();
        settle();
        assertEquals("2", sent("news/getPage.x").param("page"));
        // Load more asks for page 2 and appends, so 2 rows become 4. Refresh asks for page 1 and
        // replaces them, back to 2.
        assertEquals(4, rows(selected));
        paging.onRefresh();
        settle();
        assertEquals("1", sent("news/getPage.x").param("page"));
        assertEquals(2, rows(selected));
        // The ViewPager has already created the neighbouring page, so the second tab's list is
        // loaded too.
        assertEquals(2, rows((ListView) hub.findViewById(R.id.news_list_listview)));

        hub.findViewById(R.id.news_all_list_viewpager_kanke_layout).performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, rows((ListView) hub.findViewById(R.id.news_kanke_listview)));
        // On the kanke tab, at index 2, the label strip is hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.news_all_list_recyclerview).getVisibility());
        hub.findViewById(R.id.news_all_list_viewpager_search).performClick();
        assertEquals("com.eltetix.business.search.SearchActivity", shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedLabelMovesToTheFrontAndOpensItsList() {
        NewsAllListActivity hub = Robolectric.buildActivity(NewsAllListActivity.class, new Intent()).setup().get();
        RecyclerView strip = hub.findViewById(R.id.news_all_list_recyclerview);
        assertEquals(12, strip.getAdapter().getItemCount());
        // The third label, index 2, is tapped. It moves to the front, so with 资讯 and 车委会 ahead of
        // it the stored order starts 凹凸榜, 资讯, 车委会.
        strip.getChildAt(2).findViewById(R.id.item_news_all_search_text).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(NewSortListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("凹凸榜", next.getStringExtra("content"));
        assertTrue(AppPreferences.getInstance().getString("NewsAllSearchData").startsWith("[\"凹凸榜\",\"资讯\",\"车委会\""));
        // A new hub reads the saved order, so the tapped label is now first in the strip.
        NewsAllListActivity again = Robolectric.buildActivity(NewsAllListActivity.class, new Intent()).setup().get();
        RecyclerView strip2 = again.findViewById(R.id.news_all_list_recyclerview);
        assertEquals("凹凸榜", ((TextView) strip2.getChildAt(0).findViewById(R.id.item_news_all_search_text)).getText().toString());
    }

    @Test
    public void articleLoadsLikesCommentsAndDeletes() throws Exception {
        login(7);
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("id", "101").putExtra("isPos", true)).setup().get();
        settle();
        // The page address carries the article id, the logged-in uid 7, and pos=1 because isPos is
        // true.
        assertEquals("https://www.carnews.example/news/info.x?id=101&uid=7&pos=1", lastJs(article, R.id.news_all_detail_webview));
        assertEquals("101", sent("news/article_detail.x").param("aid"));
        assertEquals("5", text(article, R.id.news_all_detail_comment));
        assertEquals("12", text(article, R.id.news_all_detail_zan));

        // Likes toggle: the first tap raises 12 to 13 and runs updataZanCount, the second lowers
        // it to 12 and runs deleZan.
        article.findViewById(R.id.news_all_detail_zan_ll).performClick();
        settle();
        assertEquals("101", sent("news/zan.x").param("aid"));
        assertEquals("13", text(article, R.id.news_all_detail_zan));
        assertEquals("javascript:updataZanCount()", lastJs(article, R.id.news_all_detail_webview));
        article.findViewById(R.id.news_all_detail_zan_ll).performClick();
        settle();
        assertEquals("12", text(article, R.id.news_all_detail_zan));
        assertEquals("javascript:deleZan()", lastJs(article, R.id.news_all_detail_webview));

        article.findViewById(R.id.news_all_detail_say).performClick();
        submitReply("写得好");
        assertEquals(URLEncoder.encode("写得好", "UTF-8"), sent("news/comment.x").param("content"));
        // A top-level comment references cid 0. After a broad_reply broadcast with cid 9, the next
        // reply references 9.
        assertEquals("0", sent("news/comment.x").param("cid_reference"));
        assertEquals("javascript:getNewComm()", lastJs(article, R.id.news_all_detail_webview));
        article.sendBroadcast(new Intent("broad_reply").putExtra("cid", 9).putExtra("nick", "车友"));
        settle();
        submitReply("同意");
        assertEquals("9", sent("news/comment.x").param("cid_reference"));

        // A delete broadcast with id 9 sends delComment for that cid and removes the item from the
        // page.
        article.sendBroadcast(new Intent("com.kanke.delete").putExtra("id", "9"));
        settle();
        assertEquals("9", sent("news/delComment.x").param("cid"));
        assertEquals("javascript:removeCommItem()", lastJs(article, R.id.news_all_detail_webview));

        shadowOf(article).clickMenuItem(R.id.news_all_detail_collection);
        settle();
        assertEquals("1", sent("dzkc/add_favorites.x").param("type"));
        assertEquals("101", sent("dzkc/add_favorites.x").param("valueId"));
        // Removing the favourite sends the favouritesId 31, not the article id.
        shadowOf(article).clickMenuItem(R.id.news_all_detail_collectioned);
        settle();
        assertEquals("31", sent("dzkc/delete_favorites.x").param("favoritesId"));
        shadowOf(article).clickMenuItem(R.id.news_all_detail_more);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottonmenu_list);
        // Bottom menu item 1 is share. It opens ShareAction with the article's share url.
        menu.performItemClick(null, 1, 1);
        Intent share = shadowOf(article).getNextStartedActivity();
        assertEquals(ShareAction.class.getName(), share.getComponent().getClassName());
        assertEquals("http://share.example/news/101", share.getStringExtra("url"));
    }

    @Test
    public void articleAsksToLogInAndRefusesEmptyComments() {
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("id", "101")).setup().get();
        settle();
        // Without login, comment, like and favourite each open LoginActivity with type 1, and no
        // like request is sent.
        for (int id : new int[]{R.id.news_all_detail_say, R.id.news_all_detail_zan_ll}) {
            article.findViewById(id).performClick();
            Intent next = shadowOf(article).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("type", 0));
        }
        shadowOf(article).clickMenuItem(R.id.news_all_detail_collection);
        assertEquals(1, shadowOf(article).getNextStartedActivity().getIntExtra("type", 0));
        assertNull(sent("news/zan.x"));

        login(7);
        article.findViewById(R.id.news_all_detail_say).performClick();
        // A comment of only spaces is refused with a toast, and no comment request is sent.
        submitReply("   ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertNull(sent("news/comment.x"));
    }

    @Test
    public void kankeArticleLoadsAndComments() throws Exception {
        login(7);
        NewsKankeDetailActivity article = Robolectric.buildActivity(NewsKankeDetailActivity.class,
                new Intent().putExtra("id", "301")).setup().get();
        settle();
        assertEquals("https://www.autonews.example/moblie/app_kk_article.x?aid=301", lastJs(article, R.id.news_kanke_detail_webview));
        assertEquals("7", text(article, R.id.news_kanke_detail_comment));
        article.findViewById(R.id.news_kanke_detail_say).performClick();
        submitReply("真实");
        assertEquals("301", sent("api/add_kanke_comment.x").param("aid"));
        // The uid sent comes from the login above, 7.
        assertEquals("7", sent("api/add_kanke_comment.x").param("uid"));
        assertEquals(URLEncoder.encode("真实", "UTF-8"), sent("api/add_kanke_comment.x").param("content"));
        assertEquals("javascript:postArticleComment()", lastJs(article, R.id.news_kanke_detail_webview));
        shadowOf(article).clickMenuItem(R.id.news_kanke_more);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottonmenu_list);
        menu.performItemClick(null, 1, 1);
        assertEquals("http://share.example/kanke/301", shadowOf(article).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void kankeArticleWhoseShareInfoFailedDoesNotShare() {
        // The article is started while the server is down, so its share info never arrives.
        // Selecting item 1 then starts nothing.
        NewsKankeDetailActivity article = withServerDown(() -> {
            NewsKankeDetailActivity started = Robolectric.buildActivity(NewsKankeDetailActivity.class,
                    new Intent().putExtra("id", "301")).setup().get();
            settle();
            return started;
        });
        article.onItemSelected(1);
        assertNull(shadowOf(article).getNextStartedActivity());
    }

    @Test
    public void labelListShowsTheCarAndMixedRows() {
        login(7);
        NewSortListActivity list = Robolectric.buildActivity(NewSortListActivity.class,
                new Intent().putExtra("content", "卡罗拉")).setup().get();
        settle();
        // The "content" extra is both the search key and the toolbar title.
        assertEquals("卡罗拉", sent("api/searchContentList.x").param("key"));
        assertEquals("卡罗拉", ((Toolbar) list.findViewById(R.id.default_toolbar)).getTitle().toString());
        assertEquals("10.98-15.98万", text(list, R.id.new_sort_list_price));
        XListView rowsView = list.findViewById(R.id.new_sort_list_listview);
        assertEquals(5, rows(rowsView));

        list.findViewById(R.id.new_sort_list_collect).performClick();
        settle();
        assertEquals("88", sent("api/add_favorites.x").param("valueId"));
        assertEquals("已收藏", text(list, R.id.new_sort_list_collect));
        java.util.List<Intent> sentIntents = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("is.to.guanzhu", sentIntents.get(sentIntents.size() - 1).getAction());

        // Adapter positions count the header views, so data row n sits at first plus n.
        int first = rowsView.getHeaderViewsCount();
        View question = rowsView.getAdapter().getView(first + 2, null, rowsView);
        // The view built for first+2 is passed as convertView for first+3. The row at first+3 must
        // still bind its own comment list even when handed a view made for another row.
        View recycled = rowsView.getAdapter().getView(first + 3, question, rowsView);
        ListView comments = recycled.findViewById(R.id.item_search_communicate_listview);
        assertEquals("后排空间够用", ((com.eltetix.entity.SearchCommentBeen) comments.getAdapter().getItem(0)).content);
        recycled.performClick();
        assertEquals(QuestionDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        rowsView.getAdapter().getView(first + 1, null, rowsView).performClick();
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        com.eltetix.entity.SearchBeen video = (com.eltetix.entity.SearchBeen) rowsView.getAdapter().getItem(first + 1);
        // With an empty label, the time line falls back to the "视频 · " prefix.
        video.label = "";
        View untagged = rowsView.getAdapter().getView(first + 1, null, rowsView);
        assertTrue(((TextView) untagged.findViewById(R.id.item_find_video_time)).getText().toString().startsWith("视频 · "));
        // Type 4 yields a bare View. The type is set back to 1 so the paging below sees the item
        // unchanged.
        video.type = 4;
        assertEquals(View.class, rowsView.getAdapter().getView(first + 1, null, rowsView).getClass());
        video.type = 1;

        list.onLoadMore();
        settle();
        assertEquals("2", sent("api/searchContentList.x").param("page"));
        // Page 2 appends five more rows to the five from page 1.
        assertEquals(10, rows(rowsView));
    }

    @Test
    public void advertPageFollowsItsTitleAndDropsTheProgress() {
        AdInfoActivity ad = Robolectric.buildActivity(AdInfoActivity.class, new Intent().putExtra("url", "http://ad.example/p")
                .putExtra("title", "春季促销").putExtra("image", "http://img.example/ad.jpg").putExtra("id", "5")).setup().get();
        WebView web = ad.findViewById(R.id.ad_info_webview);
        Toolbar toolbar = ad.findViewById(R.id.default_toolbar);
        assertEquals("http://ad.example/p", shadowOf(web).getLastLoadedUrl());
        assertEquals("春季促销", toolbar.getTitle().toString());
        // A progress dialog is shown while the page loads.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "促销详情");
        assertEquals("促销详情", toolbar.getTitle().toString());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://ad.example/p");
        // The dismissal is checked only after the main looper has been advanced by one second
        // following onPageFinished.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(!progress.isShowing());
    }
}
