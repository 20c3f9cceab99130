package com.norvevik.city;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
