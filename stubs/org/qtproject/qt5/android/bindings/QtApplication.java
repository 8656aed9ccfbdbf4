// Stand-in for Qt for Android's application class, the host program that loads this code. It is
// a plain android.app.Application and does nothing of Qt's.
package org.qtproject.qt5.android.bindings;

import android.app.Application;

public class QtApplication extends Application {
}
