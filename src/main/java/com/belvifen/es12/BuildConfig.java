package com.belvifen.es12;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
