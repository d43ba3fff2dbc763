// Stand-in for the token SDK's client (sign-in service, not rebuilt): keeps the token headers that
// responses hand back and gives them to later requests; the session token is the "x-tt-token"
// header. Keys added through addPendingKeys are kept as well; other headers are dropped. Header names match in any
// case, as HTTP's do, and are kept in lower case.
package com.ss.android.token;

import android.content.Context;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class TokenClient {
    static final String SESSION_TOKEN = "x-tt-token";

    private static volatile TokenClient instance;

    private final Context context;
    private final CommandHandler handler;
    private final Set<String> keys = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>();
    private volatile boolean debugEnabled;

    private TokenClient(Context context, CommandHandler handler) {
        this.context = context;
        this.handler = handler;
        keys.add(SESSION_TOKEN);
    }

    public static synchronized void init(Context context, CommandHandler handler) {
        if (instance == null) {
            instance = new TokenClient(context, handler);
        }
    }

    public static TokenClient getInstance() {
        return instance;
    }

    public void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public synchronized void addPendingKeys(Collection<String> newKeys) {
        for (String key : newKeys) {
            keys.add(key.toLowerCase(Locale.ROOT));
        }
    }

    public synchronized String getToken() {
        return tokens.get(SESSION_TOKEN);
    }

    /** The kept headers, for any url. */
    public synchronized Map<String, String> getTokens(String url) {
        return new HashMap<>(tokens);
    }

    public synchronized void updateTokens(String url, List<NamePair> namePairs) {
        if (namePairs == null) {
            return;
        }
        for (NamePair pair : namePairs) {
            String name = pair == null || pair.getName() == null ? null : pair.getName().toLowerCase(Locale.ROOT);
            if (name != null && keys.contains(name)) {
                if (pair.getValue() == null || pair.getValue().isEmpty()) {
                    tokens.remove(name);
                } else {
                    tokens.put(name, pair.getValue());
                }
            }
        }
    }
}
