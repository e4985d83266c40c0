/*
 * Static JavaScript-callable entry points that a page in a WebView uses to reach native features.
 * Each method uses the context of the calling WebView to start an activity with extras taken from
 * its argument, to send a broadcast for a receiver to act on, or to show a toast. Several log a
 * StatService event first. Arguments arrive as strings, often JSON objects read with org.json,
 * where a missing optional field becomes 0 or an empty string. In the methods that catch
 * JSONException, a parse failure is printed and the call does nothing more.
 */
package com.eltetix.util.jsbridge;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.eltetix.business.inselect.BuyCarAskActivity;
import com.eltetix.business.inselect.buycarcalculator.BuyCarCalculatorAction;
import com.eltetix.business.my.PersonalDetailsActivity2;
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
 * Js回调。
 */
public class WebBridge {
    /**
     * 展示提示
     */
    @JavascriptInterface
    public static void showToast(WebView view, String message) {
        // The message is shown as passed, for the long toast duration.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public static void JumpAd(WebView view, String object) {
        try {
            // A non-JSON argument makes this throw JSONException, which is caught below; a missing
            // phone or authCode becomes an empty string.
            JSONObject jsonObject = new JSONObject(object.toString());
            String phone = jsonObject.optString("phone");
            String authCode = jsonObject.optString("authCode");
            Intent in = new Intent("APPLY_KANKE");
            // Setting the package limits delivery of the APPLY_KANKE broadcast to receivers in
            // this app.
            in.setPackage(view.getContext().getPackageName());
            in.putExtra("phone", phone);
            in.putExtra("authCode", authCode);
            view.getContext().sendBroadcast(in);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void kankeDelete(WebView view, String object) {
        Intent in = new Intent("com.kanke.delete");
        // The raw argument string is sent unparsed as the id extra.
        in.putExtra("id", object);
        view.getContext().sendBroadcast(in);
    }

    @JavascriptInterface
    public static void replyComment(WebView view, String object) {
        // 回复评论
        try {
            JSONObject jsonObject = new JSONObject(object);
            // A missing cid becomes 0. answerComment sends the same broad_reply action with a
            // string id extra instead, so the two calls differ only in their extras.
            int cid = jsonObject.optInt("cid");
            String nick = jsonObject.optString("nick");
            Intent in = new Intent("broad_reply");
            in.putExtra("cid", cid);
            in.putExtra("nick", nick);
            view.getContext().sendBroadcast(in);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void answerComment(WebView view, String object) {
        // 回复评论
        try {
            JSONObject jsonObject = new JSONObject(object);
            String id = jsonObject.optString("id");
            String nick = jsonObject.optString("nick");
            Intent in = new Intent("broad_reply");
            in.putExtra("id", id);
            in.putExtra("nick", nick);
            view.getContext().sendBroadcast(in);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void moreComment(WebView view, String object) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            int id = jsonObject.optInt("id");
            int cid = jsonObject.optInt("cid");
            int type = jsonObject.optInt("type");// 0测评
            // Unlike the fields above, cid1 is read with getInt, so a missing or non-numeric cid1
            // throws JSONException and no activity starts.
            int cid1 = jsonObject.getInt("cid1");
            Intent in = new Intent(view.getContext(),
                    PushCommentDetailActivity.class);
            in.putExtra("type", type);
            in.putExtra("id", id);
            in.putExtra("cid", cid);
            in.putExtra("cid1", cid1);
            view.getContext().startActivity(in);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public static void userInfo(WebView view, String object) {
        Intent intent = new Intent(view.getContext(),
                PersonalDetailsActivity2.class);
        // A null or non-numeric argument makes Integer.valueOf throw NumberFormatException, which
        // is not caught here; type is always 5.
        intent.putExtra("uid", Integer.valueOf(object));
        intent.putExtra("type", 5);
        view.getContext().startActivity(intent);
    }

    @JavascriptInterface
    public static void kankeUsers(WebView view, String object) {
        // 点赞
        if (object != null && !"".equals(object)) {
            // A null or empty argument is skipped entirely, so only parsed JSON reaches the
            // switch.
            try {
                JSONObject jsonObject = new JSONObject(object);
                String id = jsonObject.optString("id");
                String bid = jsonObject.optString("bid");
                int type = jsonObject.optInt("type");

                // Types 0, 1 and 2 each log their own event; any other type logs nothing but still
                // opens the list.
                switch (type) {
                case 0:
                    StatService.onEvent(view.getContext(), "TE_LikeList",
                            "点击测评点赞列表");
                    break;

                case 1:
                    StatService.onEvent(view.getContext(), "A_LikeList",
                            "点击回答点赞列表");
                    break;
                case 2:
                    StatService.onEvent(view.getContext(), "News_LikeList",
                            "点击资讯点赞列表");
                    break;
                default:
                    break;
                }
                Intent in = new Intent(view.getContext(),
                        KankeFavorActivity.class);
                in.putExtra("id", id);
                in.putExtra("bid", bid);
                in.putExtra("type", type);
                view.getContext().startActivity(in);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public static void kankeAddComment(WebView view, String object) {
        // 添加评论
        if (object != null && !"".equals(object)) {
            try {
                JSONObject jsonObject = new JSONObject(object);
                // The id is sent as an int that defaults to 0, while kankeDelete sends its id as
                // the raw string.
                int id = jsonObject.optInt("id");
                String nick = jsonObject.optString("nick");
                Intent in = new Intent("com.kanke.add.comment");
                in.putExtra("id", id);
                in.putExtra("nick", nick);
                view.getContext().sendBroadcast(in);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public static void fansUser(WebView view) {
        // The broadcast carries only the action, with no extras.
        Intent in = new Intent("com.kanke.follow");
        view.getContext().sendBroadcast(in);
    }

    @JavascriptInterface
    public static void answerFansUser(WebView view, String object) {
        StatService.onEvent(view.getContext(), "A_UsersFocus", "点击关注用户");
        // The uid extra is the raw argument string, sent after the analytics event.
        Intent in = new Intent("com.answer.follow");
        in.putExtra("uid", object);
        view.getContext().sendBroadcast(in);
    }

    @JavascriptInterface
    public static void cleanfansUser(WebView view, String object) {
        // Same shape as answerFansUser under the com.clean.follow action, but with no analytics
        // event.
        Intent in = new Intent("com.clean.follow");
        in.putExtra("uid", object);
        view.getContext().sendBroadcast(in);
    }

    @JavascriptInterface
    public static void jumpSearch(WebView view, String object) {
        Intent intent = new Intent(view.getContext(), SearchActivity.class);
        // The argument is passed unchanged as the search content.
        intent.putExtra("content", object);
        view.getContext().startActivity(intent);
    }

    @JavascriptInterface
    public static void headXunjia(WebView view) {
        // This and intoMyCalcul open their screen with no extras.
        Intent intent = new Intent(view.getContext(), BuyCarAskActivity.class);
        view.getContext().startActivity(intent);
    }

    @JavascriptInterface
    public static void intoMyCalcul(WebView view) {
        Intent in = new Intent(view.getContext(),
                BuyCarCalculatorAction.class);
        view.getContext().startActivity(in);
    }

    @JavascriptInterface
    public static void showImage(WebView view, String object) {
        // 展示图片
        if (object != null && !"".equals(object)) {
            try {
                JSONObject jsonObject = new JSONObject(object);
                int index = jsonObject.optInt("index");
                // fastjson maps each element of the list array to CarStylePicture. A missing list
                // makes getJSONArray throw JSONException, and the call ends in the catch below.
                ArrayList<CarStylePicture> styles = (ArrayList<CarStylePicture>) JSON
                        .parseArray(
                                jsonObject.getJSONArray("list").toString(),
                                CarStylePicture.class);
                // A null or empty list opens nothing. The index defaults to 0 and is not checked
                // against the list size.
                if (styles != null && styles.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), ImageScanAction.class);
                    intent.putExtra("index", index);
                    // The parsed ArrayList goes through the Serializable putExtra overload, along
                    // with a fixed title.
                    intent.putExtra("list", styles);
                    intent.putExtra("title", "图测试");
                    view.getContext().startActivity(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public static void jumpKankeAssess(WebView view, String object) {
        // 相关列表测评
        StatService.onEvent(view.getContext(), "TE_correla", "点击测评相关推荐");
        // This method and the two below each log an event and then open a detail screen, with the
        // raw argument as the id extra.
        Intent in = new Intent(view.getContext(),
                KankeAssessDetailActivity.class);
        in.putExtra("id", object);
        view.getContext().startActivity(in);
    }

    @JavascriptInterface
    public static void jumpVideoDetail(WebView view, String object) {
        // 相关列表视频
        StatService.onEvent(view.getContext(), "Videos_correla", "点击视频相关推荐");
        Intent in = new Intent(view.getContext(), VideoDetailActivity.class);
        in.putExtra("id", object);
        view.getContext().startActivity(in);
    }

    @JavascriptInterface
    public static void jumpNewsDetail(WebView view, String object) {
        // 相关列表资讯
        StatService.onEvent(view.getContext(), "News_Correla", "点击咨询相关推荐");
        Intent in = new Intent(view.getContext(), NewsDetailActivity.class);
        in.putExtra("id", object);
        view.getContext().startActivity(in);
    }

}
