// Stand-in for ShareSDK (cn.sharesdk.framework): hands out the stand-in platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    /**
     * Empty here, whereas ShareSDK's initSDK loads the app's platform configuration.
     */
    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        if (PLATFORMS.isEmpty()) {
            for (Platform platform : new Platform[]{new Wechat(), new WechatMoments(), new QQ(), new QZone(), new SinaWeibo()}) {
                PLATFORMS.put(platform.getName(), platform);
            }
        }
        return PLATFORMS.get(name);
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }
}
