package android.ss.com.vboost.request;

/** What a request's timeout does: release it (the default), or leave it to the user's cancel or to the providers. */
public enum TimeoutStrategy {
    RELEASE,
    USER_CANCEL,
    USE_PROVIDERS
}
