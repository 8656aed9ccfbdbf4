// Stand-in for the Facebook SDK 3 helper that routes the share dialog's reply back to the screen.
// The lifecycle calls have nothing to do here.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

    private FacebookDialog.PendingCall m_PendingCall;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
        m_PendingCall = pendingCall;
    }

    /** Hands the tracked dialog's reply to the callback; replies to other requests are not its own. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
        // Matched by request code alone; the SDK also checks the call id carried in the reply.
        if (m_PendingCall == null || m_PendingCall.getRequestCode() != requestCode) {
            return;
        }
        FacebookDialog.PendingCall pendingCall = m_PendingCall;
        m_PendingCall = null;

        Bundle extras = data == null ? null : data.getExtras();
        String error = extras == null ? null : extras.getString(FacebookDialog.EXTRA_ERROR);
        if (error != null) {
            callback.onError(pendingCall, new Exception(error), extras);
        } else {
            callback.onComplete(pendingCall, extras);
        }
    }

}
