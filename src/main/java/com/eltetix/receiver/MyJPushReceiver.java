/*
 * Handles push broadcasts from the JPush SDK. On every broadcast it first saves the device's
 * registration ID to the shared preferences, then branches on the intent action. Only the
 * notification-opened action does real work: it parses the JSON extra field, posts the message id
 * to the read-time endpoint through OkGo with ReadTimeCallback, and starts an activity chosen by
 * the numeric type field. The other actions are logged. The store field must be given the context
 * before any write, and onReceive does that before anything else.
 */
package com.eltetix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.business.my.PushCommentDetailActivity;
import com.eltetix.business.recommend.community.AnswerActivity;
import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.util.LogUtils;
import com.eltetix.util.AppPreferences;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {

    /**
     * Shared singleton preferences. onReceive calls init(context) on it before writing, because
     * the receiver only has a context during a broadcast.
     */
    private AppPreferences store = AppPreferences.getInstance();

    /**
     * Formats every extra as key/value lines for logging. The two known non-string keys are read
     * with their real types, because Bundle.getString returns null for a value that is not a
     * String. For example, a notification id of 7 prints as value:7 rather than value:null.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before the putString below so the preferences have a context to write through.
        store.init(context);
        Bundle bundle = intent.getExtras();
        LogUtils.info("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        // The registration ID is refreshed on every broadcast, whatever its action, so the
        // registration-action branch below needs no body of its own. An empty ID leaves the stored
        // push_token unchanged.
        String JPush_ID = JPushInterface.getRegistrationID(context);
        LogUtils.info("my", "--------------" + JPush_ID);
        if (!TextUtils.isEmpty(JPush_ID)) {
            store.putString("push_token", JPush_ID);
        }
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.info("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            handleCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.info("JPush", "[MyReceiver] 接收到推送下来的通知");
            // The notification id is only logged; no state is kept for received notifications.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils.info("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.info("JPush", "[MyReceiver] 用户点击打开了通知");
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            // The extra field is a JSON string set by the sender. It drives both the read-time
            // update and which screen opens.
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.info("JPush", "标题：" + title + "内容：" + content + "额外字段：" + extra);
            //按额外字段中的type打开对应的Activity
            if (!TextUtils.isEmpty(extra)) {
                try {
                    // Only this constructor can throw JSONException. The optX getters below return
                    // 0 or an empty string for missing keys instead of throwing.
                    JSONObject jsonObject = new JSONObject(extra);
                    // A missing or non-numeric type yields 0, which matches no case below, so no
                    // activity starts. The read-time update that follows runs before the switch,
                    // so it is sent for any extra that parses, even one whose type matches no
                    // case; a missing mid is sent as an empty string.
                    int type = jsonObject.optInt("type");
                    //用mid调用更新已读时间接口
                    updateReadTime(jsonObject.optString("mid"));

                    // One intent shared by whichever case matches; each case sets its own target
                    // class and extras.
                    Intent intent1 = new Intent();
                    // Each case adds FLAG_ACTIVITY_NEW_TASK because the receiver's context is not
                    // an Activity, and starting an activity from such a context needs a new task.
                    // Extra types differ per case: some pass id as an int via optInt, others as a
                    // String via optString, and the target activity must read the matching type.
                    switch (type) {
                        // Cases 1, 8, 9, 11, 14 and 15 open PushCommentDetailActivity with id, cid
                        // and isPush. Their type extra is 0, 1, 2, 2, 4 and 3 respectively, and
                        // only case 15 also passes cid1.
                        case 1:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, PushCommentDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optInt("id"));
                            intent1.putExtra("cid", jsonObject.optInt("cid"));
                            intent1.putExtra("type", 0);
                            intent1.putExtra("isPush", true);
                            context.startActivity(intent1);
                            break;
                        // Cases 2 and 4 both open KankeAssessDetailActivity with a String id; only
                        // type 2 adds isPos=true.
                        case 2:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, KankeAssessDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optString("id"));
                            intent1.putExtra("isPos", true);
                            context.startActivity(intent1);
                            break;
                        // The JSON id is passed as the int extra uid here, together with a fixed
                        // type extra of 5.
                        case 3:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, PersonalDetailsActivity2.class);
                            intent1.putExtra("uid", jsonObject.optInt("id"));
                            intent1.putExtra("type", 5);
                            context.startActivity(intent1);
                            break;
                        case 4:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, KankeAssessDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optString("id"));
                            context.startActivity(intent1);
                            break;
                        // Opens AnswerActivity with an int id and invitation=true.
                        case 5:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, AnswerActivity.class);
                            intent1.putExtra("id", jsonObject.optInt("id"));
                            intent1.putExtra("invitation", true);
                            context.startActivity(intent1);
                            break;
                        // For cases 6, 7, 10 and 13 the JSON fields change names: cid goes into
                        // the id extra and id goes into bid. For {"type":6,"id":"42","cid":"7"},
                        // AnswerDetailActivity receives id="7" and bid="42". Only case 10 adds
                        // isPos=true.
                        case 6:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, AnswerDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optString("cid"));
                            intent1.putExtra("bid", jsonObject.optString("id"));
                            context.startActivity(intent1);
                            break;
                        case 7:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, AnswerDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optString("cid"));
                            intent1.putExtra("bid", jsonObject.optString("id"));
                            context.startActivity(intent1);
                            break;
                        case 8:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, PushCommentDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optInt("id"));
                            intent1.putExtra("cid", jsonObject.optInt("cid"));
                            intent1.putExtra("type", 1);
                            intent1.putExtra("isPush", true);
                            context.startActivity(intent1);
                            break;
                        case 9:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, PushCommentDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optInt("id"));
                            intent1.putExtra("cid", jsonObject.optInt("cid"));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("isPush", true);
                            context.startActivity(intent1);
                            break;
                        case 10:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, AnswerDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optString("cid"));
                            intent1.putExtra("bid", jsonObject.optString("id"));
                            intent1.putExtra("isPos", true);
                            context.startActivity(intent1);
                            break;
                        case 11:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, PushCommentDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optInt("id"));
                            intent1.putExtra("cid", jsonObject.optInt("cid"));
                            intent1.putExtra("type", 2);
                            intent1.putExtra("isPush", true);
                            context.startActivity(intent1);
                            break;
                        // QuestionDetailActivity receives only an int id.
                        case 12:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, QuestionDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optInt("id"));
                            context.startActivity(intent1);
                            break;
                        case 13:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, AnswerDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optString("cid"));
                            intent1.putExtra("bid", jsonObject.optString("id"));
                            context.startActivity(intent1);
                            break;
                        case 14:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, PushCommentDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optInt("id"));
                            intent1.putExtra("cid", jsonObject.optInt("cid"));
                            intent1.putExtra("type", 4);
                            intent1.putExtra("isPush", true);
                            context.startActivity(intent1);
                            break;
                        case 15:
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setClass(context, PushCommentDetailActivity.class);
                            intent1.putExtra("id", jsonObject.optInt("id"));
                            intent1.putExtra("cid", jsonObject.optInt("cid"));
                            intent1.putExtra("cid1", jsonObject.optInt("cid1"));
                            intent1.putExtra("type", 3);
                            intent1.putExtra("isPush", true);
                            context.startActivity(intent1);
                            break;
                    }
                } catch (JSONException e) {
                    // A malformed extra is only printed. No activity starts and no read-time
                    // request is sent, since both come after the parse.
                    e.printStackTrace();
                }
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.info("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Read from the intent rather than the bundle; it is false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.info("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.info("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 跟新推送消息的已读时间
     */
    private void updateReadTime(String mid) {
        // Sends the message id under the key id. OkGo runs the request asynchronously and hands
        // the response to ReadTimeCallback, so onReceive does not wait for it.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", mid);
        OkGo.post("http://www.carshare.example/app/login/updateReadTime.x")
                .params(httpParams)
                .execute(new ReadTimeCallback(this));
    }

    private void handleCustomMessage(Context context, Bundle bundle) {
    }
}
