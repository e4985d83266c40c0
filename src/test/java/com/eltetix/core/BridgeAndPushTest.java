/*
 * Drives the page-to-app JavaScript bridge and the push-notification receiver, and checks which
 * screens they open and which broadcasts they send. Bridge calls go through call(), which builds
 * the JSON message a page's injected object would hand to onJsPrompt. next() then pops the Intent
 * the host Activity started. The push test instead sends a notification-opened broadcast through
 * opened() and reads what the application started. The first test reuses one page and WebView for
 * every call, so each next() must line up with the call just before it.
 */
package com.eltetix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.eltetix.ScreenTestBase;
import com.eltetix.business.inselect.buycarcalculator.BuyCarCalculatorAction;
import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.business.recommend.community.AnswerActivity;
import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.kanke.KankeFavorActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.util.jsbridge.JsBridgeChromeClient;
import com.eltetix.util.jsbridge.WebBridge;
import com.eltetix.util.pic.ImageScanAction;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class BridgeAndPushTest extends ScreenTestBase {

    /**
     * Host Activity for bridge calls; started screens are read from its shadow.
     */
    private Activity page;
    private WebView web;
    /**
     * Bridge under test, built with the name "HostApp" and the WebBridge class; every message
     * call() builds carries that same name.
     */
    private final JsBridgeChromeClient bridge = new JsBridgeChromeClient("HostApp", WebBridge.class);

    /** Calls a bridge function the way the page's injected object does. */
    private void call(String method, String... args) throws Exception {
        // Message shape is name, method and a JSON array of string args in call order, e.g.
        // call("userInfo", "12") sends method "userInfo" with args ["12"].
        JSONObject message = new JSONObject().put("name", "HostApp").put("method", method).put("args", new JSONArray());
        for (String arg : args) message.getJSONArray("args").put(arg);
        // Nothing reads the JsPromptResult passed in, so each call is judged only by the screens
        // and broadcasts it causes.
        bridge.onJsPrompt(web, "http://www.example/", message.toString(), "", new JsPromptResult(new JsResult.ResultReceiver() {
            @Override public void onJsResultComplete(JsResult result) { }
        }));
    }

    /**
     * Takes the oldest started Intent not yet read from the page's shadow, or null when none is
     * left, so each call must be matched by one next() to keep later assertions in step.
     */
    private Intent next() {
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void pageCallsOpenTheirScreensAndSendTheirBroadcasts() throws Exception {
        // A plain Activity is the host, so any screen started here comes from the bridge and not
        // from the host's own code.
        page = Robolectric.buildActivity(Activity.class).setup().get();
        web = new WebView(page);
        call("jumpSearch", "SUV");
        Intent search = next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("SUV", search.getStringExtra("content"));
        // userInfo turns the string argument "12" into the int extra uid 12.
        call("userInfo", "12");
        Intent user = next();
        assertEquals(PersonalDetailsActivity2.class.getName(), user.getComponent().getClassName());
        assertEquals(12, user.getIntExtra("uid", 0));
        // moreComment takes one JSON string argument; the test checks that cid1 (5) reaches the
        // Intent as an int.
        call("moreComment", "{\"id\":3,\"cid\":4,\"type\":1,\"cid1\":5}");
        Intent more = next();
        assertEquals(PushCommentDetailActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(5, more.getIntExtra("cid1", 0));
        call("kankeUsers", "{\"id\":\"7\",\"bid\":\"8\",\"type\":2}");
        assertEquals(KankeFavorActivity.class.getName(), next().getComponent().getClassName());
        call("showImage", "{\"index\":1,\"list\":[{\"url\":\"http://img.example/a.jpg\"},{\"url\":\"http://img.example/b.jpg\"}]}");
        Intent images = next();
        assertEquals(ImageScanAction.class.getName(), images.getComponent().getClassName());
        assertEquals(1, images.getIntExtra("index", 0));
        // Neither this showImage with an empty list nor the kankeUsers call with an empty argument
        // starts a screen; the single assertNull after both proves that.
        call("showImage", "{\"index\":0,\"list\":[]}");
        call("kankeUsers", "");
        assertNull(next());
        call("intoMyCalcul");
        assertEquals(BuyCarCalculatorAction.class.getName(), next().getComponent().getClassName());
        // jumpKankeAssess keeps its id as the String extra "21", unlike userInfo, which converts
        // its id to an int.
        call("jumpKankeAssess", "21");
        assertEquals("21", next().getStringExtra("id"));
        call("jumpNewsDetail", "22");
        assertEquals(NewsDetailActivity.class.getName(), next().getComponent().getClassName());

        // Broadcasts are read from the application's shadow in send order, so the three calls
        // below must stay in this order for indexes 0 to 2 to match.
        Application app = RuntimeEnvironment.getApplication();
        call("replyComment", "{\"cid\":9,\"nick\":\"小王\"}");
        call("kankeDelete", "33");
        call("answerFansUser", "44");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("broad_reply", sent.get(0).getAction());
        assertEquals(9, sent.get(0).getIntExtra("cid", 0));
        assertEquals("com.kanke.delete", sent.get(1).getAction());
        assertEquals("33", sent.get(1).getStringExtra("id"));
        assertEquals("com.answer.follow", sent.get(2).getAction());
    }

    /**
     * Sends the JPush notification-opened action with the given string as its extra payload, calls
     * settle(), then returns the screen the application started, or null when nothing started.
     */
    private Intent opened(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        settle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationsOpenTheScreenOfTheirType() {
        // Type 15 opens the comment screen with a type extra of 3 rather than the payload's 15,
        // and the payload's mid "88" goes out as the id of an updateReadTime.x request.
        Intent comment = opened("{\"type\":15,\"id\":1,\"cid\":2,\"cid1\":3,\"mid\":\"88\"}");
        assertEquals(PushCommentDetailActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(3, comment.getIntExtra("type", -1));
        assertEquals(3, comment.getIntExtra("cid1", 0));
        assertEquals("88", sent("updateReadTime.x").param("id"));
        // Type 2 opens the review detail with the id kept as the String "5" and isPos set to true.
        Intent review = opened("{\"type\":2,\"id\":\"5\"}");
        assertEquals(KankeAssessDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("5", review.getStringExtra("id"));
        assertEquals(true, review.getBooleanExtra("isPos", false));
        // Type 3 passes the payload id on as the int uid extra.
        assertEquals(5, opened("{\"type\":3,\"id\":5}").getIntExtra("uid", 0));
        assertEquals(AnswerActivity.class.getName(), opened("{\"type\":5,\"id\":6}").getComponent().getClassName());
        // Type 10 swaps the ids: the payload's cid 8 becomes the id extra and its id 7 becomes
        // bid, both as Strings.
        Intent answer = opened("{\"type\":10,\"id\":7,\"cid\":8}");
        assertEquals(AnswerDetailActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("8", answer.getStringExtra("id"));
        assertEquals("7", answer.getStringExtra("bid"));
        assertEquals(QuestionDetailActivity.class.getName(), opened("{\"type\":12,\"id\":9}").getComponent().getClassName());
        // An unknown type and a payload that is not JSON both start nothing.
        assertNull(opened("{\"type\":99}"));
        assertNull(opened("not json"));
    }
}
