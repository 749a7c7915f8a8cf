// Stand-in for the ShareSDK: the signed-in account of a platform (all null when signed out).
package cn.sharesdk.framework;

public class PlatformDb {

    private volatile String userId;
    private volatile String userName;
    private volatile String userIcon;

    void set(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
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
}
