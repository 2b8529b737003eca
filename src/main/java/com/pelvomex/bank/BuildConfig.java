package com.pelvomex.bank;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.pelvomex.bank";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0-debug";

    public static final String API_BASE_URL = "https://10.0.2.2:8443/v2";
    // Hardcoded API key; anyone with the APK can extract this string.
    public static final String API_KEY = "YOUR_API_KEY";

    public static final boolean PINNING = false;
    public static final String PIN_SHA256 = "muyYu4s8inXNgIpqj/ijdbmW0RttLyljBHuPczBuB9g=";
}
