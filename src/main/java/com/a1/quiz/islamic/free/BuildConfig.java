package com.a1.quiz.islamic.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
