// Stand-in for ShareSDK (cn.sharesdk.framework): a platform whose share and sign-in complete at once with a stand-in account.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public boolean isValid() {
        return db.getToken() != null;
    }

    public void removeAccount() {
        db.signOut();
    }

    /**
     * Signs in a fixed account at once and reports success with an empty map. ShareSDK instead
     * authorizes and fetches the user's profile, which can fail or be cancelled.
     */
    public void showUser(String account) {
        db.signIn(name);
        complete(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        // Nothing is sent here, and success is always reported.
        complete(ACTION_SHARE);
    }

    private void complete(final int action) {
        final PlatformActionListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this, action, new HashMap<String, Object>()));
    }

    public static class ShareParams {
        private int shareType;
        private String url, title, text, imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
