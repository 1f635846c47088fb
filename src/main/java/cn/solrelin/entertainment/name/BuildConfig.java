package cn.solrelin.entertainment.name;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
