/*
 * Exposes static methods for page script to call, each taking the hosting WebView and usually one
 * string argument from the page. Apart from showToast, each method uses the WebView's context
 * either to start an app screen with intent extras or to send a broadcast. Methods that take JSON
 * parse it with org.json and mostly read fields with opt getters, which fall back to 0 or an empty
 * string. On a JSONException they only print the stack trace, so a bad payload does nothing
 * visible.
 */
package com.eltetix.util.safewebviewbrige;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.eltetix.business.inselect.BuyCarAskActivity;
import com.eltetix.business.inselect.buycarcalculator.BuyCarCalculatorAction;
import com.eltetix.business.my.PersonalDetailsActivity;
import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.kanke.KankeFavorActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.CarStylePicture;
import com.eltetix.util.pic.ImageScanAction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个类中用于提供 js 调用的接口或者方法
 *
 */
public class HostJsScope {

    public HostJsScope() {
    }

    @JavascriptInterface
    public static void showToast(WebView webview, String toast) {
        // Shows the page's text as a long toast on the WebView's context.
        Toast.makeText(webview.getContext(), toast, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public static void showImage(WebView webview, String toast) {
        // 跳到大图页面
        if (toast != null && !"".equals(toast)) {
            try {
                // Expects an object such as {"index":2,"list":[...]}. When index is absent, optInt
                // gives 0, so the viewer starts at the first picture.
                JSONObject json = new JSONObject(toast);
                int index = json.optInt("index");
                // getJSONArray throws JSONException when list is missing, which falls into the
                // catch and opens nothing. The array is turned back into text and handed to
                // fastjson to build CarStylePicture items.
                ArrayList<CarStylePicture> list = (ArrayList<CarStylePicture>) JSON.parseArray(json.getJSONArray("list").toString(), CarStylePicture.class);
                // An empty list opens nothing.
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(webview.getContext(), ImageScanAction.class);
                    intent.putExtra("index", index);
                    intent.putExtra("list", list);
                    intent.putExtra("title", "图测试");
                    webview.getContext().startActivity(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @JavascriptInterface
    public static void kankeAddComment(WebView webview, String toast) {
        if (toast != null && !"".equals(toast)) {
            try {
                JSONObject json = new JSONObject(toast);
                // id falls back to 0 and nick to an empty string when either field is missing.
                int id = json.optInt("id");
                String nick = json.optString("nick");
                // 发送添加评论广播
                Intent intent = new Intent("com.kanke.add.comment");
                intent.putExtra("id", id);
                intent.putExtra("nick", nick);
                // setPackage keeps the broadcast inside this app, so only its own receivers get
                // it. The other broadcasts in this class do the same.
                intent.setPackage(webview.getContext().getPackageName());
                webview.getContext().sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public static void kankeDelete(WebView webview, String toast) {
        // The raw argument is the id itself, not JSON. It is sent as a String extra, null
        // included.
        String id = toast;
        Intent intent = new Intent();
        intent.setAction("com.kanke.delete");
        intent.putExtra("id", id);
        intent.setPackage(webview.getContext().getPackageName());
        webview.getContext().sendBroadcast(intent);
    }

    @JavascriptInterface
    public static void kankeUsers(WebView webview, String toast) {
        if (toast != null && !"".equals(toast)) {
            try {
                JSONObject json = new JSONObject(toast);
                String id = json.optString("id");
                String bid = json.optString("bid");
                // type is read as an int while id and bid stay strings, so the receiving screen
                // must read each extra with the matching type.
                int type = json.optInt("type");
                Intent intent = new Intent(webview.getContext(), KankeFavorActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("bid", bid);
                intent.putExtra("type", type);
                webview.getContext().startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public static void replyComment(WebView webview, String toast) {
        try {
            // For a payload like {"cid":7,"nick":"a"}, cid 7 is broadcast as an int extra along
            // with the nick.
            JSONObject json = new JSONObject(toast);
            int cid = json.optInt("cid");
            String nick = json.optString("nick");
            Intent mIntent = new Intent("broad_reply");
            mIntent.putExtra("cid", cid);
            mIntent.putExtra("nick", nick);
            mIntent.setPackage(webview.getContext().getPackageName());
            webview.getContext().sendBroadcast(mIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void answerComment(WebView webview, String toast) {
        try {
            JSONObject json = new JSONObject(toast);
            String id = json.optString("id");
            String nick = json.optString("nick");
            // Uses the same action as replyComment but carries id as a String instead of cid as an
            // int, so a receiver can tell the two apart by which extra is present.
            Intent mIntent = new Intent("broad_reply");
            mIntent.putExtra("id", id);
            mIntent.putExtra("nick", nick);
            mIntent.setPackage(webview.getContext().getPackageName());
            webview.getContext().sendBroadcast(mIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void moreComment(WebView webview, String toast) {
        try {
            JSONObject json = new JSONObject(toast);
            int id = json.optInt("id");
            int cid = json.optInt("cid");
            int type = json.optInt("type");
            // cid1 is required: getInt throws JSONException when it is absent or cannot be read as
            // a number, and then no screen opens. The other three fields default to 0.
            int cid1 = json.getInt("cid1");
            Intent mIntent = new Intent(webview.getContext(), PushCommentDetailActivity.class);
            mIntent.putExtra("type", type);
            mIntent.putExtra("id", id);
            mIntent.putExtra("cid", cid);
            mIntent.putExtra("cid1", cid1);
            webview.getContext().startActivity(mIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void jumpNewsDetail(WebView webview, String id) {
        // The id is passed through as a String extra without any checking. The other jump methods
        // below pass their argument the same way.
        Intent intent = new Intent(webview.getContext(), NewsDetailActivity.class);
        intent.putExtra("id", id);
        webview.getContext().startActivity(intent);
    }

    @JavascriptInterface
    public static void jumpVideoDetail(WebView webview, String id) {
        Intent intent = new Intent(webview.getContext(), VideoDetailActivity.class);
        intent.putExtra("id", id);
        webview.getContext().startActivity(intent);
    }

    @JavascriptInterface
    public static void jumpSearch(WebView webview, String content) {
        Intent intent = new Intent(webview.getContext(), SearchActivity.class);
        intent.putExtra("content", content);
        webview.getContext().startActivity(intent);
    }

    @JavascriptInterface
    public static void jumpKankeAssess(WebView webview, String id) {
        Intent intent = new Intent(webview.getContext(), KankeAssessDetailActivity.class);
        intent.putExtra("id", id);
        webview.getContext().startActivity(intent);
    }

    // 评测里的个人信息
    @JavascriptInterface
    public static void userInfo(WebView webview, String id) {
        Intent intent = new Intent(webview.getContext(), PersonalDetailsActivity.class);
        // Integer.valueOf parses the id, so it must be a decimal integer string. Here uid goes out
        // as an int, while answerFansUser and cleanfansUser send uid as a String.
        intent.putExtra("uid", Integer.valueOf(id));
        intent.putExtra("type", 5);
        webview.getContext().startActivity(intent);
    }

    // 发送关注广播
    @JavascriptInterface
    public static void fansUser(WebView webview) {
        // Carries no extras, so receivers only learn that a follow happened.
        Intent intent = new Intent("com.kanke.follow");
        intent.setPackage(webview.getContext().getPackageName());
        webview.getContext().sendBroadcast(intent);
    }

    // 发送关注广播
    @JavascriptInterface
    public static void answerFansUser(WebView webview, String id) {
        Intent intent = new Intent("com.answer.follow");
        intent.putExtra("uid", id);
        intent.setPackage(webview.getContext().getPackageName());
        webview.getContext().sendBroadcast(intent);
    }

    // 取消关注
    @JavascriptInterface
    public static void cleanfansUser(WebView webview, String id) {
        Intent intent = new Intent("com.clean.follow");
        intent.putExtra("uid", id);
        intent.setPackage(webview.getContext().getPackageName());
        webview.getContext().sendBroadcast(intent);
    }

    //    个人中心计算器
    @JavascriptInterface
    public static void intoMyCalcul(WebView webview) {
        Intent intent = new Intent(webview.getContext(), BuyCarCalculatorAction.class);
        webview.getContext().startActivity(intent);
    }

    //    车主询价
    @JavascriptInterface
    public static void headXunjia(WebView webview) {
        Intent intent = new Intent(webview.getContext(), BuyCarAskActivity.class);
        webview.getContext().startActivity(intent);
    }

}
