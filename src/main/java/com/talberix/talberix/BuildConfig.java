package com.talberix.talberix;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
