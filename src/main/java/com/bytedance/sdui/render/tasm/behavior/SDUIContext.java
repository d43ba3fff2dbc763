/*
 * Per-page rendering state, exposed as an Android ContextWrapper. It holds the page and overlay by
 * weak reference, along with the exposure tracker, network session, data binder, lifecycle, event
 * emitter, and template and URL settings. A host wires it through setters and attachPage; lookups,
 * drawing and exposure registration then delegate to the attached page and the tracker. onDetach
 * clears cached events and per-page state, while onDestroy also releases the binder, the lifecycle
 * and the network session.
 */
package com.bytedance.sdui.render.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import com.bytedance.sdui.binding.DataBinder;
import com.bytedance.sdui.binding.RenderLifecycle;
import com.bytedance.sdui.contract.FontMarker;
import com.bytedance.sdui.network.api.ApiSession;
import com.bytedance.sdui.network.polling.PollingRemoteMsgTarget;
import com.bytedance.sdui.network.polling.RemoteMsgHandler;
import com.bytedance.sdui.render.bridge.BridgeEvent;
import com.bytedance.sdui.render.bridge.BridgeHandler;
import com.bytedance.sdui.render.bridge.ReadableMap;
import com.bytedance.sdui.render.tasm.EventEmitter;
import com.bytedance.sdui.render.tasm.TemplateInfo;
import com.bytedance.sdui.render.tasm.base.SDUILogger;
import com.bytedance.sdui.render.tasm.behavior.ui.ExposureTracker;
import com.bytedance.sdui.render.tasm.behavior.ui.SDUIBaseUI;
import com.bytedance.sdui.render.tasm.behavior.ui.UITree;
import com.bytedance.sdui.serializedData.common.event.GlobalEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class SDUIContext extends ContextWrapper {

    private WeakReference<Context> contextRef;

    private UITree uiTree;

    private EventEmitter eventEmitter;

    private BridgeHandler bridge = null;

    private RenderLifecycle lifecycle;

    /**
     * Guarded by its own monitor, as onDetach clears it inside a synchronized block on this map.
     */
    private final Map<String, ReadableMap> eventCache = new HashMap<>();


    private ApiSession networkClient;

    private PageSession pageState = null;

    private TemplateInfo templateInfo = null;

    private DisplayMetrics displayMetrics;

    /**
     * Weak so this context does not keep the page alive; getPage and the findUI methods then yield
     * null after collection.
     */
    private WeakReference<RenderPage> pageRef;

    /**
     * Weak like pageRef; overlayEnabled records whether a non-null overlay was last set.
     */
    private WeakReference<Overlay> overlayRef;

    /**
     * Created in the constructor; it gets its root in attachPage and its UIs through addExposedUI
     * and removeExposedUI.
     */
    private final ExposureTracker exposureTracker;

    private boolean ready = false;
    private boolean paused = false;
    private boolean disposed = false;
    private boolean attached = false;
    private boolean enabled = true;
    private Object pageTag = null;

    private List<ForegroundListener> foregroundListeners;

    private boolean foreground = false;

    private boolean loaded = false;

    private boolean pending = false;

    private boolean overlayEnabled = false;

    private int maxCacheSize = 20;

    private boolean debuggable = false;

    private DataBinder dataBinder;

    private String sourceUrl = null;

    private List<GlobalEvent> globalEvents = null;

    private String baseUrl = "";
    private String templateUrl = "";

    private String cardId = "";

    /**
     * Starts as an empty object rather than null, so getGlobalProps is non-null until something
     * else is set.
     */
    private JSONObject globalProps = new JSONObject();

    /**
     * Stays null until setInitData is called.
     */
    private JSONObject initData = null;

    /**
     * getCommonParams hands out this same instance, so callers add entries to it in place.
     */
    private JSONObject commonParams = new JSONObject();


    public DataBinder getDataBinder() {
        return dataBinder;
    }

    /**
     * The display metrics are copied into a fresh object via setTo, so later changes to the
     * caller's instance do not reach this context. The network session is created here with this
     * context as its target.
     */
    public SDUIContext(Context con, DisplayMetrics displayMetrics) {
        super(con);
        contextRef = new WeakReference<>(con);
        this.displayMetrics = new DisplayMetrics();
        this.displayMetrics.setTo(displayMetrics);
        exposureTracker = new ExposureTracker();
        networkClient = new PollingRemoteMsgTarget(this);
    }

    /**
     * Requires attachPage first, since pageRef is assigned only there.
     */
    public SDUIBaseUI findUIById(int id) {
        RenderPage page = pageRef.get();
        return page != null ? page.findUIById(id) : null;
    }

    public SDUIBaseUI findUIByTag(int tag) {
        RenderPage page = pageRef.get();
        return page != null ?  page.findUIByTag(tag) : null;
    }

    /**
     * The tracker draws first and the overlay after it, so the overlay paints on top. The overlay
     * is skipped when none was set or it has been collected.
     */
    public void draw(Canvas canvas) {
        if (exposureTracker != null) {
            exposureTracker.draw(canvas);
        }
        if (overlayEnabled && overlayRef != null) {
            Overlay overlay = overlayRef.get();
            if (overlay != null) {
                overlay.draw(canvas);
            }
        }
    }

    /**
     * Clears the event cache under its lock, then the page session, the tracker and the overlay.
     * The binder, lifecycle and network session are left untouched; they are released only in
     * onDestroy.
     */
    public void onDetach() {
        synchronized (eventCache) {
            eventCache.clear();
        }
        if (pageState != null) {
            pageState.clear();
        }
        if (exposureTracker != null) {
            exposureTracker.clear();
        }
        if (overlayEnabled && overlayRef != null) {
            Overlay overlay = overlayRef.get();
            if (overlay != null) {
                overlay.clear();
            }
        }
    }

    public void onBridgeEvent(String eventName, BridgeEvent event) {
    }

    public void onError(Exception exception, int code, JSONObject jsonObject) {

    }

    public void setLifecycle(RenderLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setDataBinder(DataBinder dataBinder) {
        this.dataBinder = dataBinder;
    }

    public void setEventEmitter(EventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    /**
     * Each call builds a new RemoteMsgHandler for the given marker and registers it as the network
     * session's listener.
     */
    public void sendRequest(FontMarker fontMarker) {
            RemoteMsgHandler remoteMsgHandler = new RemoteMsgHandler(this, fontMarker);
            networkClient.setListener(remoteMsgHandler);
    }

    /**
     * The list is created lazily on first add. Being an ArrayList, it accepts the same listener
     * twice, and each removeForegroundListener call removes one occurrence.
     */
    void addForegroundListener(ForegroundListener listener) {
        if (foregroundListeners == null) {
            foregroundListeners = new ArrayList<>();
        }
        foregroundListeners.add(listener);
    }

    /**
     * Passing null clears overlayEnabled, which makes draw and onDetach skip the overlay.
     */
    public void setOverlay(Overlay overlay) {
        overlayRef = new WeakReference<>(overlay);
        overlayEnabled = overlay != null;
    }

    /**
     * The page must be non-null because its root is read immediately; each attach replaces the
     * tracker's root.
     */
    public void attachPage(RenderPage page) {
        this.pageRef = new WeakReference<>(page);
        this.exposureTracker.setRoot(page.getRoot());
    }

    public void setPageState(PageSession pageState) {
        this.pageState = pageState;
    }

    public void setUITree(UITree uiTree) {
        this.uiTree = uiTree;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    void removeForegroundListener(ForegroundListener listener) {
        if (foregroundListeners != null) {
            foregroundListeners.remove(listener);
        }
    }

    public void removeExposedUI(SDUIBaseUI uiNode) {
        if (exposureTracker == null) {
            return;
        }
        exposureTracker.removeUI(uiNode);
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public boolean isReady() {
        return ready;
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public void setGlobalEvents(List<GlobalEvent> globalEvents) {
        this.globalEvents = globalEvents;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    /**
     * Requires setOverlay first, since overlayRef is assigned only there.
     */
    public Overlay getOverlay() {
        return overlayRef.get();
    }

    public RenderPage getPage() {
        return pageRef.get();
    }

    public UITree getUITree() {
        return uiTree;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean hasOverlay() {
        return overlayEnabled;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * Only exposure tracking is resumed; the other state is left as it is.
     */
    public void onResume() {
        if (exposureTracker != null) {
            exposureTracker.resume();
        }
    }

    /**
     * Requires setDataBinder and setLifecycle to have been called, since both are dereferenced
     * without checks. Visual state is cleared before the binder, the lifecycle and the network
     * session are released.
     */
    public void onDestroy() {
        if (exposureTracker != null) {
            exposureTracker.clear();
        }
        if (overlayEnabled && overlayRef != null) {
            Overlay overlay = overlayRef.get();
            if (overlay != null) {
                overlay.clear();
            }
        }

        dataBinder.release();
        lifecycle.release();
        networkClient.disconnect();
    }

    public ApiSession getNetworkClient() {
        return networkClient;
    }

    public List<GlobalEvent> getGlobalEvents() {
        return globalEvents;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public String getCardId() {
        return cardId;
    }

    /**
     * Without a tracker the UI is not registered, and an error is logged instead.
     */
    public void addExposedUI(SDUIBaseUI uiNode) {
        if (exposureTracker == null) {
            SDUILogger.error("SDUIContext", "addUIToExposuredMap failed, since mExposure is null");
            return;
        }
        exposureTracker.addUI(uiNode);
    }

    public JSONObject getGlobalProps() {
        return globalProps;
    }

    public void setGlobalProps(JSONObject globalProps) {
        this.globalProps = globalProps;
    }

    public JSONObject getInitData() {
        return initData;
    }

    public void setInitData(JSONObject initData) {
        this.initData = initData;
    }

    public JSONObject getCommonParams() {
        return commonParams;
    }
}
