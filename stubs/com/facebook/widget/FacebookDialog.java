// Stand-in for the Facebook SDK 3 share dialog, which the Facebook app shows; that app can't be had
// here. present() starts an intent for a result that carries the story, and the static getters read
// the reply.
package com.facebook.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.model.OpenGraphAction;

public class FacebookDialog {

    public static final String ACTION_OPEN_GRAPH_DIALOG = "com.facebook.widget.OPEN_GRAPH_DIALOG";
    public static final String EXTRA_ACTION_TYPE = "actionType";
    public static final String EXTRA_PREVIEW_PROPERTY_NAME = "previewPropertyName";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_DID_COMPLETE = "didComplete";
    public static final String EXTRA_COMPLETION_GESTURE = "completionGesture";
    public static final String EXTRA_ERROR = "error";

    /**
     * Every dialog here uses this one code, with no way to change it; the SDK's builders take one
     * through setRequestCode.
     */
    private static final int REQUEST_CODE = 1100;

    public interface Callback {
        void onError(PendingCall pendingCall, Exception error, Bundle data);

        void onComplete(PendingCall pendingCall, Bundle data);
    }

    public static class PendingCall {

        private final int m_RequestCode;

        PendingCall(int requestCode) {
            m_RequestCode = requestCode;
        }

        public int getRequestCode() {
            return m_RequestCode;
        }
    }

    public static class OpenGraphActionDialogBuilder {

        private final Activity m_Activity;
        private final Intent m_Intent = new Intent(ACTION_OPEN_GRAPH_DIALOG);

        public OpenGraphActionDialogBuilder(Activity activity, OpenGraphAction action, String actionType,
                                            String previewPropertyName) {
            m_Activity = activity;
            m_Intent.putExtra(EXTRA_ACTION_TYPE, actionType);
            m_Intent.putExtra(EXTRA_PREVIEW_PROPERTY_NAME, previewPropertyName);
            m_Intent.putExtra(EXTRA_ACTION, action.getInnerJSONObject().toString());
        }

        public FacebookDialog build() {
            return new FacebookDialog(m_Activity, m_Intent);
        }
    }

    private final Activity m_Activity;
    private final Intent m_Intent;

    private FacebookDialog(Activity activity, Intent intent) {
        m_Activity = activity;
        m_Intent = intent;
    }

    public PendingCall present() {
        m_Activity.startActivityForResult(m_Intent, REQUEST_CODE);
        return new PendingCall(REQUEST_CODE);
    }

    public static boolean getNativeDialogDidComplete(Bundle result) {
        return result != null && result.getBoolean(EXTRA_DID_COMPLETE);
    }

    public static String getNativeDialogCompletionGesture(Bundle result) {
        return result == null ? null : result.getString(EXTRA_COMPLETION_GESTURE);
    }

}
