// Stand-in for the Facebook SDK 3 session. Facebook Login, the sign-in service behind it, can't be
// had here: opening a session signs the user in at once, without UI, unless -Dfacebook.login=cancel
// stands for the user cancelling the login.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session s_ActiveSession;

    private SessionState m_State = SessionState.OPENED;

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        s_ActiveSession = new Session();
        Exception cancelled = null;
        if ("cancel".equals(System.getProperty("facebook.login"))) {
            s_ActiveSession.m_State = SessionState.CLOSED_LOGIN_FAILED;
            cancelled = new Exception("login cancelled");
        }
        // The callback runs once, before this returns; the SDK calls it later, as the session's
        // state changes.
        callback.call(s_ActiveSession, s_ActiveSession.m_State, cancelled);
        return s_ActiveSession;
    }

    public static Session getActiveSession() {
        return s_ActiveSession;
    }

    public boolean isOpened() {
        return m_State == SessionState.OPENED;
    }

    public boolean isClosed() {
        return m_State == SessionState.CLOSED_LOGIN_FAILED;
    }

    /** No login screen is ever started, so there is no login result to take. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

}
