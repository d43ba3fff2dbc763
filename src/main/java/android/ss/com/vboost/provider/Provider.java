package android.ss.com.vboost.provider;

/** Which side a level regulation routes to: the device vendor's service or the platform. */
public enum Provider {
    VENDOR,
    PLATFORM
}
