// Stand-in for the old VK SDK's API request. VK's servers can't be had here: VKApi answers it in
// memory, on the main thread, and the answer is parsed into the model class when one is set.
package com.vk.sdk.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class VKRequest {

    public abstract static class VKRequestListener {
        public void onComplete(VKResponse response) {
        }

        public void onError(VKError error) {
        }
    }

    private final String m_Method;
    private final VKParameters m_Parameters;
    private Class<?> m_ModelClass;

    VKRequest(String method, VKParameters parameters) {
        m_Method = method;
        m_Parameters = parameters;
    }

    /** The class the answer is parsed into; it takes the answer's JSON in its constructor. */
    public void setModelClass(Class<?> modelClass) {
        m_ModelClass = modelClass;
    }

    public void executeWithListener(final VKRequestListener listener) {
        // Answered when the main looper next runs, never within this call; the SDK sends the
        // request over the network on a background thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                VKResponse response = new VKResponse();
                try {
                    JSONObject answer = VKApi.answer(m_Method, m_Parameters);
                    if (m_ModelClass != null) {
                        response.parsedModel = m_ModelClass.getConstructor(JSONObject.class).newInstance(answer);
                    }
                } catch (Exception e) {
                    listener.onError(new VKError(e.toString()));
                    return;
                }
                listener.onComplete(response);
            }
        });
    }

}
