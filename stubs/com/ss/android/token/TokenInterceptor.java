// Stand-in for the token SDK's interceptor type (sign-in service, not rebuilt): adds its own
// headers to a request's tokens and sees each token update.
package com.ss.android.token;

import java.util.List;
import java.util.Map;

public interface TokenInterceptor {
    Map<String, String> getTokens(String url);

    void updateTokens(String url, List<NamePair> namePairs);
}
