// Stand-in for the old VK SDK's access token, which is kept in shared preferences between launches.
package com.vk.sdk;

import android.content.Context;
import android.preference.PreferenceManager;

public class VKAccessToken {

    private final String m_AccessToken;
    /** When the token expires, in milliseconds since the epoch. */
    private final long m_ExpiresAt;

    VKAccessToken(String accessToken, long expiresAt) {
        m_AccessToken = accessToken;
        m_ExpiresAt = expiresAt;
    }

    /** The token saved under key, or null when none was saved. */
    public static VKAccessToken tokenFromSharedPreferences(Context context, String key) {
        String saved = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        if (saved == null) {
            return null;
        }
        String[] parts = saved.split(" ");
        return new VKAccessToken(parts[0], Long.parseLong(parts[1]));
    }

    public void saveTokenToSharedPreferences(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(key, m_AccessToken + " " + m_ExpiresAt).apply();
    }

    public boolean isExpired() {
        // Every token here expires at a set time; the SDK's token with expiresIn 0 never expires.
        return System.currentTimeMillis() > m_ExpiresAt;
    }

}
