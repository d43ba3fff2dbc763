/*
 * Resolves channel plug-ins by reflection and caches them per channel. getProvider looks up a
 * class name in PLUGINS, builds the plug-in with the context from ChannelMonitor, and stores it in
 * PROVIDERS. Both maps are only touched inside the synchronized getProvider, apart from the static
 * block. PLUGIN_UI wraps this lookup as a ShareUiProvider that gives plug-in icons and names and
 * no views.
 */
package com.bytedance.ug.sdk.share.impl.manager;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ug.sdk.share.api.config.ShareCallbackHandler;
import com.bytedance.ug.sdk.share.api.config.ShareUiProvider;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.api.entity.ShareData;
import com.bytedance.ug.sdk.share.api.ui.DownloadProgressDialog;
import com.bytedance.ug.sdk.share.api.ui.RecognizeDialog;
import com.bytedance.ug.sdk.share.api.ui.ShareActionHandler;
import com.bytedance.ug.sdk.share.api.ui.ShareConfirmDialog;
import com.bytedance.ug.sdk.share.api.ui.SharePanel;
import com.bytedance.ug.sdk.share.api.ui.ShareTipDialog;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;
import java.util.EnumMap;
import java.util.Map;

/**
 * The channel plug-ins of the app, by channel. A plug-in is made on first use from its class, with
 * the SDK's context; a channel whose plug-in the app does not carry has none.
 */
public class ChannelRegistry {
    /**
     * Maps each channel to the fully qualified name of its plug-in factory class; filled once in
     * the static block and only read afterwards.
     */
    private static final Map<ShareChannelType, String> PLUGINS = new EnumMap<>(ShareChannelType.class);
    /**
     * Cache of plug-ins already created. A failed load is never stored, so a later call tries
     * again.
     */
    private static final Map<ShareChannelType, ChannelProvider> PROVIDERS = new EnumMap<>(ShareChannelType.class);
    private static ShareCallbackHandler callbackHandler;

    static {
        // Only these five channels can have a plug-in; getProvider returns null for every other
        // channel.
        PLUGINS.put(ShareChannelType.FACEBOOK, "com.bytedance.ug.sdk.share.channel.facebook.share.FacebookChannelFactory");
        PLUGINS.put(ShareChannelType.INSTAGRAM, "com.bytedance.ug.sdk.share.channel.instagram.InstagramChannelFactory");
        PLUGINS.put(ShareChannelType.LINE, "com.bytedance.ug.sdk.share.channel.line.LineChannelFactory");
        PLUGINS.put(ShareChannelType.WHATSAPP, "com.bytedance.ug.sdk.share.channel.whatsapp.WhatsAppChannelFactory");
        PLUGINS.put(ShareChannelType.TIKTOK, "com.bytedance.ug.sdk.share.channel.tiktok.impl.TikTokChannelFactory");
    }

    /**
     * Synchronized so that two threads cannot both create and store a plug-in for the same
     * channel.
     */
    public static synchronized ChannelProvider getProvider(ShareChannelType type) {
        if (type == null) {
            return null;
        }
        ChannelProvider provider = PROVIDERS.get(type);
        String className = PLUGINS.get(type);
        // With no context from ChannelMonitor nothing is created, and the call returns only an
        // already cached plug-in or null.
        Context context = ChannelMonitor.getInstance().getContext();
        // Creates the plug-in only on the first call for a channel. For example, the first call
        // for LINE loads LineChannelFactory and later calls reuse it, while a call for SMS skips
        // this because PLUGINS has no entry for it.
        if (provider == null && className != null && context != null) {
            try {
                // Throws ClassNotFoundException when the app does not carry the plug-in, which
                // leads to the catch and a null result.
                Class<?> cls = Class.forName(className);
                try {
                    // Prefers a constructor taking Context and falls back to the no-argument one
                    // only when that constructor does not exist.
                    provider = (ChannelProvider) cls.getConstructor(Context.class).newInstance(context);
                } catch (NoSuchMethodException e) {
                    // If there is no no-argument constructor either, this NoSuchMethodException
                    // goes on to the outer catch.
                    provider = (ChannelProvider) cls.getConstructor().newInstance();
                }
                PROVIDERS.put(type, provider);
            } catch (ReflectiveOperationException | LinkageError e) {
                // The catch covers a missing class or constructor and a failed constructor call,
                // and LinkageError covers, for example, a plug-in class whose initializer fails.
                // Nothing is cached, so the next call tries again.
                return null;
            }
        }
        return provider;
    }

    /**
     * The names and icons of the channel plug-ins, for the panel items the host's own UI provider
     * leaves empty. The plug-ins bring no dialogs, toasts or progress views of their own.
     */
    public static ShareUiProvider getUiProvider() {
        return PLUGIN_UI;
    }

    public static ShareCallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    /**
     * Holds no state of its own, so one shared instance serves all callers. Each icon or name call
     * goes through getProvider and may trigger the plug-in load.
     */
    private static final ShareUiProvider PLUGIN_UI = new ShareUiProvider() {
        @Override
        public int getShareIconResource(ShareChannelType type) {
            ChannelProvider provider = getProvider(type);
            // Returns 0 when the channel has no plug-in, for example EMAIL, which has no entry in
            // PLUGINS.
            return provider == null ? 0 : provider.getChannelIcon();
        }

        @Override
        public String getShareIconText(ShareChannelType type) {
            ChannelProvider provider = getProvider(type);
            // Returns empty text rather than null when there is no plug-in.
            return provider == null ? "" : provider.getChannelName();
        }

        @Override
        public SharePanel getShareTokenDialog(Activity activity) {
            return null;
        }

        @Override
        public boolean showToast(Context context, int type, int duration) {
            return false;
        }

        @Override
        public boolean showToastWithIcon(Context context, int type, int duration, int tipIcon) {
            return false;
        }

        @Override
        public ShareActionHandler getShareProgressView(Activity activity) {
            return null;
        }

        @Override
        public DownloadProgressDialog getDownloadProgressDialog(Activity activity) {
            return null;
        }

        @Override
        public ShareTipDialog getVideoShareDialog(Activity activity) {
            return null;
        }

        @Override
        public ShareConfirmDialog getVideoGuideDialog(Activity activity) {
            return null;
        }

        @Override
        public RecognizeDialog getRecognizeTokenDialog(Activity activity, ShareData shareData) {
            return null;
        }
    };
}
