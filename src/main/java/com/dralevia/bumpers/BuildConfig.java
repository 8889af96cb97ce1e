package com.dralevia.bumpers;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
