package com.lanravo.cug;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
