/*
 * Drives the video list and video detail screens under Robolectric and checks both what they show
 * and what they send. The list test checks the first-page request and that exactly two data rows
 * sit between the header and footer rows. It also checks that a recycled row still gets its
 * category prefix, and that tapping a row or a tag opens the next screen with the right extras.
 * The detail test logs in first, then goes through like, favourite, comment, comment deletion and
 * full-screen video in that order. For each step it reads back the parameter posted to that step's
 * path through sent and the JavaScript URL the web view last loaded. settle() comes after every
 * step whose request is asserted and before that assertion.
 */
package com.eltetix.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.recommend.news.NewSortListActivity;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.business.recommend.video.VideoListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VideoScreensTest extends ScreenTestBase {

    @Test
    public void videoListShowsRowsAndTags() {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, new Intent()).setup().get();
        settle();
        assertEquals("1", sent("news/getVideoList.x").param("page"));
        ListView rows = list.findViewById(R.id.video_list_listview);
        // Header rows shift adapter positions, so first is the adapter index of the first data
        // row. Subtracting the header and footer counts leaves only data rows, which must be
        // exactly two.
        int first = rows.getHeaderViewsCount();
        assertEquals(2, rows.getCount() - first - rows.getFooterViewsCount());
        View row = rows.getAdapter().getView(first, null, rows);
        // The first row is offered as the convertView for the second item, so the time text
        // checked next comes from the recycle path rather than a fresh inflate.
        View recycled = rows.getAdapter().getView(first + 1, row, rows);
        assertTrue(((TextView) recycled.findViewById(R.id.item_video_list_time)).getText().toString().startsWith("用车 · "));
        // A fresh view is built just for the click. The activity it starts must carry the row's
        // id, 401, as its id extra.
        rows.getAdapter().getView(first, null, rows).performClick();
        assertEquals("401", shadowOf(list).getNextStartedActivity().getStringExtra("id"));

        RecyclerView tags = list.findViewById(R.id.video_list_recyclerview);
        // Taps the text of the tag at child index 1. The search screen it opens must get that
        // tag's text as its content extra.
        tags.getChildAt(1).findViewById(R.id.item_video_list_search_text).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewSortListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("车委会", next.getStringExtra("content"));
    }

    @Test
    public void videoPageLikesCollectsCommentsAndGoesFullscreen() {
        login(7);
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent().putExtra("id", "401")).setup().get();
        settle();
        WebView web = video.findViewById(R.id.video_detail_webview);
        assertEquals("12", ((TextView) video.findViewById(R.id.video_detail_zan)).getText().toString());
        // Tapping the like area must post the article id as aid, raise the shown count from 12 to
        // 13 and then call the page's updataZanCount script.
        video.findViewById(R.id.video_detail_zan_ll).performClick();
        settle();
        assertEquals("401", sent("news/zan.x").param("aid"));
        assertEquals("13", ((TextView) video.findViewById(R.id.video_detail_zan)).getText().toString());
        assertEquals("javascript:updataZanCount()", shadowOf(web).getLastLoadedUrl());

        // The favourite entry sits in the options menu, so it is clicked through the shadow rather
        // than as a view. The add request must carry type 6.
        shadowOf(video).clickMenuItem(R.id.news_all_detail_collection);
        settle();
        assertEquals("6", sent("dzkc/add_favorites.x").param("type"));

        video.findViewById(R.id.video_detail_say).performClick();
        // The comment box opens as a Dialog, so the most recent dialog is taken to be the one the
        // say button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_msg_discussion_edittext)).setText("好看");
        dialog.findViewById(R.id.dialog_msg_discussion_submit).performClick();
        settle();
        assertEquals("401", sent("news/comment.x").param("aid"));
        assertEquals("javascript:getNewComm()", shadowOf(web).getLastLoadedUrl());
        // Deletion arrives as a com.kanke.delete broadcast that the screen listens for. Its id
        // extra, 3, must come out as the cid parameter of the delete request.
        video.sendBroadcast(new Intent("com.kanke.delete").putExtra("id", "3"));
        settle();
        assertEquals("3", sent("news/delComment.x").param("cid"));

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Full screen is entered with a null callback. The screen must hide the web view and show
        // its container, and showing the web view again on hide is the reverse.
        chrome.onShowCustomView(new View(video), null);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_detail_container).getVisibility());
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
