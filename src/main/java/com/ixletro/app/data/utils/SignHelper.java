/*
 * Singleton store for one saved username and password in the BasePreferences file "sign_helper".
 * Setters write through putString2 and getters read through getString with "" as the fallback.
 * hasCredentials combines both reads.
 */
package com.ixletro.app.data.utils;

import android.text.TextUtils;

import com.ixletro.app.BasePreferences;

public class SignHelper extends BasePreferences {

    private static SignHelper instance;

    public static SignHelper getInstance() {
        if(instance == null){
            instance = new SignHelper();
        }
        return instance;
    }

    private SignHelper() {
        super("sign_helper");
    }

    public String getUsername() {
        return getString("username", "");
    }

    public String getPassword() {
        return getString("password", "");
    }

    public void setUsername(String username) {
        putString2("username", username);
    }

    public void setPassword(String password) {
        putString2("password", password);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so username "a" with password "" gives false.
     * Both values must be non-empty for true.
     */
    public boolean hasCredentials() {
        return !TextUtils.isEmpty(getUsername()) && !TextUtils.isEmpty(getPassword());
    }
}
