/*
 * Static hook that lets other code resolve keys; lookup returns null when no resolver is set.
 */
package com.ss.android.ml;

public class ExternalLookup {
    public interface LookupResolver {
        Object resolve(String key);
    }
    private static LookupResolver resolver;

    public static Object lookup(String key) {
        return resolver != null ? resolver.resolve(key) : null;
    }
}
