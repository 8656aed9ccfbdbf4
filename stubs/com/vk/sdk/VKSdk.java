// Stand-in for the old VK SDK's entry point. VK's sign-in service can't be had here: authorize()
// grants a token for the scope at once, without UI, and hands it to the listener.
package com.vk.sdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class VKSdk {

    private static final long TOKEN_LIFETIME = 24 * 60 * 60 * 1000L;

    private static VKSdkListener s_Listener;
    private static VKAccessToken s_AccessToken;

    public static void initialize(VKSdkListener listener, String appId, VKAccessToken token) {
        s_Listener = listener;
        s_AccessToken = token;
    }

    public static VKAccessToken getAccessToken() {
        return s_AccessToken;
    }

    public static void authorize(String... scope) {
        // A fixed day's lifetime; VK's sign-in sets each token's lifetime itself.
        s_AccessToken = new VKAccessToken(UUID.randomUUID().toString(), System.currentTimeMillis() + TOKEN_LIFETIME);
        Log.i("VKSdk", "signed in for " + TextUtils.join(",", scope));
        s_Listener.onReceiveNewToken(s_AccessToken);
    }

}
