// Stand-in for the Facebook SDK 3 Graph API request for the signed-in user ("me"). Facebook's Graph
// servers can't be had here: an open session is answered with its user, any other with an error.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

public class Request {

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final Session m_Session;
    private final GraphUserCallback m_Callback;

    private Request(Session session, GraphUserCallback callback) {
        m_Session = session;
        m_Callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    /** Answers on the main thread once the caller has returned. */
    public void executeAsync() {
        // The SDK returns a RequestAsyncTask here and does the work on a background thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (m_Session != null && m_Session.isOpened()) {
                    m_Callback.onCompleted(GraphObject.Factory.create(GraphUser.class), new Response(null));
                } else {
                    m_Callback.onCompleted(null, new Response("the session is not open"));
                }
            }
        });
    }

}
