// Stand-in for ShareSDK (cn.sharesdk.framework): the signed-in account of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId, userName, userIcon, userGender, token;

    /**
     * Fixed values here, whereas ShareSDK fills these from the platform's real authorization.
     */
    void signIn(String platformName) {
        userId = "standin-" + platformName;
        userName = "stand-in account";
        userIcon = "";
        userGender = "m";
        token = "standin-token-" + platformName;
    }

    void signOut() {
        userId = userName = userIcon = userGender = token = null;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getToken() {
        return token;
    }
}
