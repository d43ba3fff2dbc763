// Stand-in for the string obfuscator runtime's context holder (outside code, no registry serves
// it): hands on to the app's own process context.
package app.metrics;

import android.content.Context;

import com.bytedance.flow.butterfly.util2.ProcessContext;

public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ProcessContext.getAppContext();
    }
}
