package com.pelvirex.one.aotDK;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
