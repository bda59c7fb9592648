// Stand-in for the China Mobile auth SDK's com.cmic.soo.sdk.auth.AuthnHelper (the SDK is not served):
// the one per-process helper, which holds the sign-in page's theme (never null: the default theme).
package com.cmic.soo.sdk.auth;

import android.content.Context;

import com.cmic.soo.sdk.AuthThemeConfig;

public class AuthnHelper {
    private static AuthnHelper instance;

    private final AuthThemeConfig themeConfig = new AuthThemeConfig();

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }
}
