package com.dordalia.blockcrashlite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
