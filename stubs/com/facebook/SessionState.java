// Stand-in for the Facebook SDK 3 session states: the stand-in session only ever opens.
package com.facebook;

public enum SessionState {
    OPENED
}
