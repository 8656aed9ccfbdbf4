// Stand-in for the Facebook SDK 3 session states: the stand-in session opens, or fails to log in.
package com.facebook;

public enum SessionState {
    /**
     * The SDK has more states, such as OPENING and CLOSED.
     */
    OPENED, CLOSED_LOGIN_FAILED
}
