/*
 * Activity that reads share fields from its intent extras, logs a screen view, and opens a
 * Facebook session so it can publish an Open Graph action through the native share dialog. Control
 * runs from onCreate into publishFacebookStory, then through the session status callback and an
 * asynchronous me-request, and ends with the dialog result delivered to onActivityResult. Each
 * lifecycle method forwards to a UiLifecycleHelper built in onCreate, so that helper must exist
 * before any of them runs. The nested callbacks reach the activity through m_This rather than
 * their own this.
 */
package com.talberix.talberix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.OpenGraphObject;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Shares one Open Graph story built from the intent extras and always ends by finishing with a
 * result code: 0 posted, -1 login failed, -2 no user, -3 request error, -4 dialog error, -5 other
 * gesture, -6 no gesture.
 */
public class ShareViaFacebookSdk extends Activity {

    /**
     * Set in onCreate; lets the anonymous callbacks call setResult and finish and pass the
     * activity to the dialog builder.
     */
    private ShareViaFacebookSdk m_This;

    /**
     * Built with a null status callback, so session outcomes are handled only by the callback
     * given to openActiveSession.
     */
    private UiLifecycleHelper m_FbUiHelper;

    /**
     * Copies of the intent extras; a missing key leaves its field null.
     */
    private String m_ActionType;
    private String m_ObjectType;
    private String m_Url;
    private String m_Title;
    private String m_Image;
    private String m_Description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareviafacebooksdk);
        
        m_This = this;
        
        // The cast assumes the manifest's application class is HGApplication; any other class
        // fails here with ClassCastException.
        Tracker t = ((HGApplication)getApplication()).getTracker();
        t.setScreenName("ShareViaFacebookSdk");
        t.send(new HitBuilders.AppViewBuilder().build());

        // The helper gets the same saved state so it can restore what its onSaveInstanceState
        // stored earlier.
        m_FbUiHelper = new UiLifecycleHelper(this, null);
        m_FbUiHelper.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        m_ActionType = extras.getString("actionType");
        m_ObjectType = extras.getString("objectType");
        m_Url = extras.getString("url");
        m_Title = extras.getString("title");
        m_Image = extras.getString("image");
        m_Description = extras.getString("description");

        // Runs unconditionally, so every creation of the activity, including a recreation, starts
        // a new share attempt.
        publishFacebookStory(m_ActionType, m_ObjectType, m_Url, m_Title, m_Image, m_Description);
    }

    @Override
    protected void onDestroy() {
        m_FbUiHelper.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        m_FbUiHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        m_FbUiHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        m_FbUiHelper.onPause();
    }

    public void publishFacebookStory(final String actionType,
                                     final String objectType,
                                     final String url,
                                     final String title,
                                     final String image,
                                     final String description) {
        // Passing true allows the login UI to appear. The callback can fire once per session state
        // change: an opened session goes on to request the user, and a closed one ends with -1.
        Session.openActiveSession(this, true, new Session.StatusCallback() {
            @Override
            public void call(Session session,
                             SessionState state,
                             Exception exception) {
                // A session that is neither opened nor closed, such as one still opening, is
                // ignored and the callback waits for the next state change.
                if (session.isOpened()) {
                    Request request = Request.newMeRequest(session,
                            new Request.GraphUserCallback() {
                                @Override
                                public void onCompleted(GraphUser user,
                                                        Response response) {
                                    if (user != null) {
                                        // create a known object instance
                                        OpenGraphObject newObject = OpenGraphObject.Factory.createForPost(objectType);
                                        newObject.setProperty("url", url);
                                        newObject.setProperty("title", title);
                                        newObject.setProperty("image", image);
                                        newObject.setProperty("description", description);

                                        // create an open graph action
                                        OpenGraphAction action = GraphObject.Factory.create(OpenGraphAction.class);
                                        // The object is stored under a key equal to its own type,
                                        // the same objectType later passed to the dialog builder.
                                        action.setProperty(objectType, newObject);
                                        action.setProperty("explicitly_shared", true);

                                        // create action dialog
                                        Log.e("facebook", actionType);
                                        FacebookDialog shareDialog = new FacebookDialog.OpenGraphActionDialogBuilder(m_This,
                                                                                                                     action,
                                                                                                                     actionType,
                                                                                                                     objectType).build();
                                        // present() launches the dialog; tracking the pending call
                                        // lets the helper match its result in onActivityResult.
                                        m_FbUiHelper.trackPendingDialogCall(shareDialog.present());
                                    } else { // no user returned
                                        m_This.setResult(-2);
                                        m_This.finish();
                                    }
                                    // Evaluated after either branch above, so an error response
                                    // sets -3 even when a user was returned and the dialog was
                                    // already presented.
                                    if (response.getError() != null) {
                                        m_This.setResult(-3);
                                        m_This.finish();
                                    }
                                }
                            });
                    request.executeAsync();
                } else if (session.isClosed()) {
                    m_This.setResult(-1);
                    m_This.finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The session sees the result first so a login started by openActiveSession can complete;
        // the helper then handles the share dialog's result.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);

        m_FbUiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
            @Override
            public void onError(FacebookDialog.PendingCall pendingCall,
                                Exception error,
                                Bundle data) {
                m_This.setResult(-4);
                m_This.finish();
            }

            @Override public void onComplete(FacebookDialog.PendingCall pendingCall,
                                             Bundle data) {
                FacebookDialog.getNativeDialogDidComplete(data);
                // The gesture alone picks the result code; for example a gesture of "cancel" is
                // not "post" and ends with -5.
                String completionGesture = FacebookDialog.getNativeDialogCompletionGesture(data);

                if (completionGesture != null) {
                    if (completionGesture.equals("post")) {
                        m_This.setResult(0);
                        m_This.finish();
                    } else {
                        m_This.setResult(-5);
                        m_This.finish();
                    }
                } else {
                    m_This.setResult(-6);
                    m_This.finish();
                }
            }
        });
    }

}
