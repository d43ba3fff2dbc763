/*
 * Holds the text keys for configuration entries as public static strings. Each value is readable
 * text with spaces and capitals, so a lookup must match that exact text, for example "Server
 * Domain" and not SERVER_DOMAIN.
 */
package com.bytedance.applog.logger;

/**
 * 配置项key
 */
public class ConfigKeys {
    /**
     * None of these fields is final. An assignment anywhere changes the key that every later
     * reader sees, while strings copied out earlier keep the old text.
     */
    public static String HTTP_PROXY = "HTTP Proxy";
    public static String SERVER_DOMAIN = "Server Domain";
    public static String EXP_BATCH_INTERVAL = "EXP Batch Interval";
    public static String BG_SESSION_INTERVAL = "BgSession Interval";
    public static String BATCH_INTERVAL = "Batch Interval";
    public static String ABTEST_INTERVAL = "ABTest Interval";
    public static String BAV = "BAV";
    public static String ABTEST = "ABTest";
    public static String REALTIME_EVENTS = "Realtime Events";
    public static String DISABLE_DETAIL = "Disable Detail";
    public static String SERVER_INTERVAL = "Server Interval";
    public static String COMPRESS_TYPE = "Compress Type";
    public static String LOG_BACK = "Log Back";
    public static String APPLOG_VERSION = "AppLog Version";
    public static String APPLOG_REGION = "AppLog Region";
    public static String API_ENCRYPT = "API Encrypt";
    public static String DEBUG_LOG = "Debug Log";
    public static String CUSTOM_LOG = "Custom Log";
    public static String AUTO_START = "Auto Start";
    public static String AUTO_ACTIVE = "Auto Active";
    public static String SILENCE = "Silence";
    public static String SP_NAME = "Sp Name";
    public static String DB_NAME = "Db Name";
    public static String LIFECYCLE = "Lifycycle";
    public static String DISABLE_PERSONALIZATION = "Disable Personalization";
    public static String MINOR_VERSION = "Minor Version";
    public static String VERSION_CODE = "Version Code";
    public static String VERSION_NAME = "Version Name";
    public static String APP_NAME = "App Name";
    public static String PROCESS = "Process";
    public static String REGION = "Region";
    public static String LANGUAGE = "Language";
    public static String PLAY_SESSION = "Play Session";
    public static String EVENT_SAMPLING = "Event Sampling";
    public static String EVENT_PRIORITY = "Event Priority";
    public static String EVENT_USER_ID = "Event User Id";
    public static String TOURIST_MODE = "Tourist Mode";
    public static String TOURIST_EVENT = "Tourist Event";
    public static String DAU_FIX = "Dau Fix";
}
