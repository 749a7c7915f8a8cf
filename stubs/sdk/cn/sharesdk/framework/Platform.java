// Stand-in for the ShareSDK: a platform signs in as the account named by the system property
// sharesdk.<NAME> = "userId,userName,iconUrl" and reports on a background thread, as the SDK does.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    // The sign-in of each platform name, shared by every instance of that platform.
    private static final HashMap<String, PlatformDb> dbs = new HashMap<>();

    private PlatformActionListener listener;
    private boolean sso = true;
    private ShareParams shareParams;

    public Platform(Context context) {
    }

    public abstract String getName();

    public PlatformDb getDb() {
        synchronized (dbs) {
            PlatformDb db = dbs.get(getName());
            if (db == null) {
                db = new PlatformDb();
                dbs.put(getName(), db);
            }
            return db;
        }
    }

    public boolean isValid() {
        return getDb().getUserId() != null;
    }

    public void removeAccount() {
        getDb().set(null, null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored here: sso has no effect, whereas in ShareSDK disabling it keeps sign-in from
     * going through the platform's installed client.
     */
    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    /**
     * Unlike ShareSDK, which asks the platform for the details, this ignores account and never
     * calls onError; with no property set it reports onCancel.
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        String setting = System.getProperty("sharesdk." + getName());
        if (setting == null || setting.trim().length() == 0) {
            callBack(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onCancel(Platform.this, ACTION_USER_INFOR);
                    }
                }
            });
            return;
        }
        String[] parts = setting.split(",", 3);
        final PlatformDb db = getDb();
        db.set(parts[0].trim(), parts.length > 1 ? parts[1].trim() : null, parts.length > 2 ? parts[2].trim() : null);
        final HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put("id", db.getUserId());
        userInfo.put("nickname", db.getUserName());
        userInfo.put("icon", db.getUserIcon());
        callBack(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, userInfo);
                }
            }
        });
    }

    public void share(ShareParams params) {
        // Nothing leaves the app: the share is kept and reported done.
        shareParams = params;
        final PlatformActionListener l = listener;
        if (l != null) {
            callBack(new Runnable() {
                @Override
                public void run() {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            });
        }
    }

    private static void callBack(Runnable r) {
        new Thread(r).start();
    }

    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
