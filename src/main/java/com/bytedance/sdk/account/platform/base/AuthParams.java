package com.bytedance.sdk.account.platform.base;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

/** What a third-party sign-in asks for, and where the platform sends its answer. */
public class AuthParams {
    public Set<String> scopes;
    public Set<String> optionalScopes;
    public Set<String> extraScopes;
    public Uri redirectUri;
    /** Kept by the platform and sent back as the answer's state. */
    public String prompt;
    public String language;
    /** 0 through the platform's app; 1 and 2 through a browser tab. */
    public int authType;
    /** Field lists that replace the built-in ones of a granted scope. */
    public Map<String, String> customScopeNames;
}
