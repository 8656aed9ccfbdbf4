/*
 * Lazily builds one Google Analytics tracker for the application and hands the same instance to
 * each later caller; the share activities cast their application object to this class to log
 * screen views.
 */
package com.talberix.talberix;

import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import org.qtproject.qt5.android.bindings.QtApplication;

public class HGApplication extends QtApplication {
    private static final String PROPERTY_ID = "YOUR_GA_PROPERTY_ID";

    private Tracker m_Tracker;
    
    /**
     * Synchronized so two threads can't both see null and build separate trackers; logger level
     * and advertising-ID collection are set only on the first call.
     */
    synchronized Tracker getTracker() {
        if(m_Tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
            
            m_Tracker = analytics.newTracker(PROPERTY_ID);
            m_Tracker.enableAdvertisingIdCollection(true);
            
            Log.e("HGApplication.java", "create new tracker");
        }
        Log.e("HGApplication.java", "return tracker");
        return m_Tracker;
    }
    
}
