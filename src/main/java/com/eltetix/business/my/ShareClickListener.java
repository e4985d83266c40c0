/*
 * Builds webpage shares to WeChat through ShareSDK from the share fields held on
 * TellFridendActivity, with one method for a friend chat and one for Moments. Each call attaches a
 * fresh ShareListener from the activity to receive the outcome of that share.
 */
package com.eltetix.business.my;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltetix.dialog.ShareWeixinDialog;

class ShareClickListener implements ShareWeixinDialog.ShareWeixinListener {

    final TellFridendActivity activity;

    ShareClickListener(TellFridendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareToFriend() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(activity.shareUrl);// Url连接
        sp.setTitle(activity.shareTitle);// 分享标题
        sp.setText(activity.shareText);// 分享内容
        sp.setImageUrl(activity.shareImageUrl);// 图片url
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);// 微信好友
        plat.setPlatformActionListener(activity.new ShareListener());
        // 执行图文分享
        plat.share(sp);
    }

    @Override
    public void onShareToQuan() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(activity.shareUrl);// Url连接
        // Moments shares use shareText as both title and text, while friend shares take their
        // title from shareTitle.
        sp.setTitle(activity.shareText);// 分享标题
        sp.setText(activity.shareText);// 分享内容
        sp.setImageUrl(activity.shareImageUrl);// 图片url
        Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);// 微信朋友圈
        plat.setPlatformActionListener(activity.new ShareListener());
        // 执行图文分享
        plat.share(sp);
    }
}
