/*
 * Keeps one process-wide SDK environment: the application, a font disk cache, the behavior list
 * and a persistent client id. initialize must be called first and takes effect only once. It
 * stores the application and provider, collects behaviors from the built-in registry and the
 * provider, registers them with BehaviorManager, creates the font cache, and loads or creates the
 * client id. Until then the getters return null.
 */
package com.bytedance.sdui;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.sdui.fontcache.FontDiskCache;
import com.bytedance.sdui.render.tasm.BehaviorManager;
import com.bytedance.sdui.render.tasm.base.SDUILogger;
import com.bytedance.sdui.render.tasm.behavior.BehaviorProvider;
import com.bytedance.sdui.render.tasm.behavior.BehaviorRegistry;
import com.bytedance.sdui.render.tasm.behavior.VirtualNode;
import com.bytedance.sdui.render.tasm.behavior.utils.InitUtils;
import com.bytedance.sdui.render.tasm.behavior.utils.PreloadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class SDUIEnv {
    static {
        // This runs once when the class is first loaded, before any instance exists.
        PreloadUtils.preload();
    }

    private Application application;
    private FontDiskCache resourceLoader;

    private SharedPreferences preferences;

    private String clientId;
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private BehaviorProvider behaviorConfig;
    private final List<VirtualNode> behaviors = new ArrayList<>();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SDUIEnv instance = null;

    private InputMethodManager inputMethodManager = null;
    private volatile boolean loaded = false;
    private String pendingTag = null;
    private final Object lock = new Object();

    private SDUIEnv() {
    }

    public static SDUIEnv getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from both creating one.
        if (instance == null) {
            synchronized (SDUIEnv.class) {
                if (instance == null) {
                    instance = new SDUIEnv();
                }
            }
        }
        return instance;
    }

    private void loadBehaviors() {
        // This locks the same list monitor that getBehaviors uses when it copies.
        synchronized (behaviors) {
            BehaviorRegistry registry = new BehaviorRegistry();
            // Built-in behaviors come first and provider behaviors are appended after them;
            // duplicates are not removed.
            behaviors.addAll(registry.getBehaviors());
            if (getBehaviorConfig() != null) {
                behaviors.addAll(getBehaviorConfig().getBehaviors());
            }
        }
    }

    public synchronized void initialize(Application appContent, BehaviorProvider behaviorConfig) {
        // A second call only logs a warning, and the first application and provider stay in place.
        if (initialized.get()) {
            SDUILogger.warn("SDUIEnv", "SDUIEnv is already initialized");
            return;
        }

        // The flag is set before setup runs, so a call that throws partway still makes later calls
        // return early.
        initialized.set(true);
        SDUILogger.info("SDUIEnv", "SDUIEnv start init");

        InitUtils.init();

        this.application = appContent;
        this.behaviorConfig = behaviorConfig;

        loadBehaviors();
        // getBehaviors is synchronized on this object too, which is already held here, so the
        // reentrant call does not block.
        BehaviorManager.registerBehaviors(this.getBehaviors());
        this.resourceLoader = new FontDiskCache(appContent.getApplicationContext());

        // Generate stable client ID if it does not exist initially
        this.preferences = appContent.getSharedPreferences("sdui_prefs", Context.MODE_PRIVATE);
        String sid = this.preferences.getString("client_id", null);
        // A missing or empty stored id is replaced by a random UUID; apply saves it
        // asynchronously, and later launches read the same value back.
        if (TextUtils.isEmpty(sid)) {
            // Assigning sid inside the call keeps the stored id and the id held in memory the
            // same.
            this.preferences.edit().putString("client_id", (sid = UUID.randomUUID().toString())).apply();
        }

        this.clientId = sid;
    }

    public synchronized List<VirtualNode> getBehaviors() {
        synchronized (behaviors) {
            // Callers get a copy, so changing it leaves the internal list untouched.
            return new ArrayList<>(behaviors);
        }
    }

    public BehaviorProvider getBehaviorConfig() {
        return behaviorConfig;
    }

    public InputMethodManager getInputMethodManager() {
        // Fetched lazily from the stored application, so initialize must have run first.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    public synchronized FontDiskCache getResourceLoader() {
        return resourceLoader;
    }

    public synchronized String getClientId() {
        return clientId;
    }

    public String getVersion() {
        return "0.0.1-alpha.79";
    }
}
