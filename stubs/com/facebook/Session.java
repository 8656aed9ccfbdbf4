// Stand-in for the Facebook SDK 3 session. Facebook Login, the sign-in service behind it, can't be
// had here: opening a session signs the user in at once, without UI.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session s_ActiveSession;

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        s_ActiveSession = new Session();
        callback.call(s_ActiveSession, SessionState.OPENED, null);
        return s_ActiveSession;
    }

    public static Session getActiveSession() {
        return s_ActiveSession;
    }

    /** The stand-in opens every session that it makes. */
    public boolean isOpened() {
        return true;
    }

    /** No login screen is ever started, so there is no login result to take. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

}
