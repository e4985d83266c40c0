// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare): shares straight to the chosen platform, no dialog.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform, title, titleUrl, text, imageUrl;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSilent(boolean silent) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setDialogMode() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Shares straight to the set platform and ignores setSilent and setDialogMode. OnekeyShare
     * shows its platform picker when no platform is set, but here that lookup gives null.
     */
    public void show(Context context) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setUrl(titleUrl);
        params.setText(text);
        params.setImageUrl(imageUrl);
        Platform target = ShareSDK.getPlatform(context, platform);
        target.setPlatformActionListener(callback);
        target.share(params);
    }
}
