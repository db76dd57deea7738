package com.brivinor.lol.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the login session (the server's raw user response) and the skip session in
 * SharedPreferences.
 */
public class SessionManager {
    private static final String PREFS_NAME = "session_prefs";
    private static final String KEY_LOGIN_RESPONSE = "login_response";
    private static final String KEY_SKIP = "skip";

    private SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String response) {
        preferences.edit().putString(KEY_LOGIN_RESPONSE, response).apply();
    }

    public void createSKIPSESSION(boolean skip) {
        preferences.edit().putBoolean(KEY_SKIP, skip).apply();
    }

    public boolean isLoggedIn() {
        return preferences.getString(KEY_LOGIN_RESPONSE, null) != null;
    }

    public boolean isSkipped() {
        return preferences.getBoolean(KEY_SKIP, false);
    }
}
