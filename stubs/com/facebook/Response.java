// Stand-in for the Facebook SDK 3 Graph API response: it tells only whether the request failed.
package com.facebook;

public class Response {

    private final String m_Error;

    Response(String error) {
        m_Error = error;
    }

    /** The reason the request failed, or null when it succeeded. */
    public String getError() {
        // The SDK returns a FacebookRequestError here, not a String.
        return m_Error;
    }

}
