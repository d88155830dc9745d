package com.pribevan.xsb_core_net.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.pribevan.xsb_core_net.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The app: tags shared between screens, the signed-in state and environment stored for the account, and
 * the backend base URL setting.
 */
public class XSBCoreApplication extends Application {
    /** SharedPreferences of the account: sign-in stores its "token" here. */
    public static final String ACCOUNT = "xsb_account";
    public static final String KEY_TOKEN = "token";
    /** SharedPreferences of the app's settings: the chosen backend environment. */
    public static final String SETTINGS = "xsb_settings";
    public static final String KEY_ENVIRONMENT = "current_environment";
    /** production */
    public static final int ENVIRONMENT_RELEASE = 10;

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static XSBCoreApplication instance;
    private final Map<Integer, Object> tags = new HashMap<>();

    public static XSBCoreApplication getInstance() {
        return instance;
    }

    /** The system property xsb.baseUrl, else R.string.base_url. */
    public static String getBaseUrl() {
        String url = System.getProperty("xsb.baseUrl");
        // When the property is unset, this needs onCreate to have run, otherwise instance is null.
        return TextUtils.isEmpty(url) ? instance.getString(R.string.base_url) : url;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Object getTag(int key, boolean remove) {
        synchronized (tags) {
            // With remove true the value is taken out, so a second read gets null.
            return remove ? tags.remove(key) : tags.get(key);
        }
    }

    public void setTag(int key, Object value) {
        synchronized (tags) {
            tags.put(key, value);
        }
    }

    public boolean isLogin() {
        // A missing or empty token counts as signed out.
        return !TextUtils.isEmpty(getSharedPreferences(ACCOUNT, Context.MODE_PRIVATE).getString(KEY_TOKEN, null));
    }

    public int getCurrentEnvironment() {
        // Defaults to production when no environment was ever chosen.
        return getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getInt(KEY_ENVIRONMENT, ENVIRONMENT_RELEASE);
    }
}
