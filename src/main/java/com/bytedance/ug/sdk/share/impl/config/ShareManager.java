/*
 * Central singleton that holds the host-supplied share callbacks and configuration and routes
 * every share-related query through them. `init` copies each collaborator out of a
 * `ShareConfigSource`, and the other public methods forward to the matching collaborator,
 * returning a fixed default such as null, false, -1 or zero when it is missing. UI lookups ask the
 * host's `ShareUiProvider` first and fall back to the one from `ChannelRegistry`; the callback
 * handler is resolved the other way round. Configuration values are read through `getConfigValue`,
 * which searches two lazily cached JSON objects before returning the caller's default.
 */
package com.bytedance.ug.sdk.share.impl.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.bytedance.ug.sdk.share.api.callback.DownloadCallback;
import com.bytedance.ug.sdk.share.api.callback.ImageLoadCallback;
import com.bytedance.ug.sdk.share.api.callback.PermissionCallback;
import com.bytedance.ug.sdk.share.api.config.ShareCallbackHandler;
import com.bytedance.ug.sdk.share.api.config.ShareConfigSource;
import com.bytedance.ug.sdk.share.api.config.ShareDataProvider;
import com.bytedance.ug.sdk.share.api.config.ShareDelegate;
import com.bytedance.ug.sdk.share.api.config.ShareDialogProvider;
import com.bytedance.ug.sdk.share.api.config.ShareErrorHandler;
import com.bytedance.ug.sdk.share.api.config.ShareEventLogger;
import com.bytedance.ug.sdk.share.api.config.ShareExecutor;
import com.bytedance.ug.sdk.share.api.config.ShareExtraProvider;
import com.bytedance.ug.sdk.share.api.config.ShareFeatureSwitch;
import com.bytedance.ug.sdk.share.api.config.ShareHelper;
import com.bytedance.ug.sdk.share.api.config.ShareImageProvider;
import com.bytedance.ug.sdk.share.api.config.ShareInterceptor;
import com.bytedance.ug.sdk.share.api.config.ShareJsonProvider;
import com.bytedance.ug.sdk.share.api.config.ShareKeysProvider;
import com.bytedance.ug.sdk.share.api.config.ShareReporter;
import com.bytedance.ug.sdk.share.api.config.ShareTokenConfig;
import com.bytedance.ug.sdk.share.api.config.ShareUiProvider;
import com.bytedance.ug.sdk.share.api.config.ActivityProvider;
import com.bytedance.ug.sdk.share.api.config.SharePreferencesProvider;
import com.bytedance.ug.sdk.share.api.ui.DownloadProgressDialog;
import com.bytedance.ug.sdk.share.api.ui.RecognizeDialog;
import com.bytedance.ug.sdk.share.api.ui.RecognizeDialogProvider;
import com.bytedance.ug.sdk.share.api.ui.ShareActionHandler;
import com.bytedance.ug.sdk.share.api.ui.ShareConfirmDialog;
import com.bytedance.ug.sdk.share.api.ui.SharePanel;
import com.bytedance.ug.sdk.share.api.ui.ShareTipDialog;
import com.bytedance.ug.sdk.share.api.entity.RecognizeDialogClickType;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareData;
import com.bytedance.ug.sdk.share.api.entity.ShareTrackInfo;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.event.ShareEventRegistry;
import com.bytedance.ug.sdk.share.impl.event.ShareStatistics;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;
import com.bytedance.ug.sdk.share.impl.manager.ChannelRegistry;
import com.bytedance.ug.sdk.share.impl.manager.ShareDialogFactoryRegistry;
import com.bytedance.ug.sdk.share.impl.network.executor.ShareThreadPool;
import com.bytedance.ug.sdk.share.impl.util.ActivityTracker;
import com.bytedance.ug.sdk.share.impl.util.ShareLogger;
import com.bytedance.ug.sdk.share.impl.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享管理中心
 */
public class ShareManager {

    private SharePreferencesProvider preferencesProvider;
    /**
     * Lazily filled from `jsonProvider` on the first `getConfigValue` call that finds it null,
     * then reused, so later changes in the provider are only seen if it returns the same mutable
     * object.
     */
    private JSONObject providerJson;
    private ActivityProvider activityProvider;
    /**
     * Lazily filled from `tokenConfig.getSettings()` and consulted only for keys absent from
     * `providerJson`.
     */
    private JSONObject tokenConfigJson;
    private ShareTokenConfig tokenConfig;
    private ShareHelper helper;
    private ShareExecutor executor;
    private ShareEventLogger eventLogger;
    private ShareImageProvider imageProvider;
    private ShareJsonProvider jsonProvider;
    /**
     * Alias-to-key table cached by `getKey` on first use; `init` does not reset it, so a table
     * read before `init` stays in use.
     */
    private JSONObject keysJson;
    private ShareKeysProvider keysProvider;
    private ShareUiProvider uiProvider;
    private ShareErrorHandler errorHandler;
    private ShareDelegate delegate;
    private ShareDialogProvider dialogProvider;
    private ShareCallbackHandler callbackHandler;
    private ShareInterceptor interceptor;
    private ShareReporter reporter;
    private ShareExtraProvider extraProvider;
    private ShareDataProvider dataProvider;
    private ShareFeatureSwitch featureSwitch;
    /**
     * Cached only when non-empty, so a missing key is looked up again on every `getTiktokValue`
     * call.
     */
    private String tiktokValue;

    /**
     * Only ever turned on: a second `init` with debug off leaves it true.
     */
    private boolean debugEnabled;
    /**
     * Combined with a configuration switch in `canParseAlbum`; both must be true.
     */
    private boolean albumParseFlag = true;
    private boolean validFlag = true;
    private boolean enabledFlag = true;
    /**
     * Combined with the `enable_text_token` switch in `canUseTextToken`.
     */
    private boolean textTokenFlag = true;
    private boolean activeFlag = true;
    private boolean allowedFlag = true;
    /**
     * Unlike `debugEnabled`, overwritten by every non-null `init`, so it follows the most recent
     * configuration.
     */
    private boolean extraEnabled = false;
    private boolean forceFlag = false;

    /**
     * Private so that the holder class below creates the only instance.
     */
    private ShareManager() {
    }

    /**
     * 是否使用文案token
     */
    private boolean isTextTokenEnabled() {
        // The stored value must be a boolean; any other JSON type makes this cast throw
        // `ClassCastException`, which is outside `getConfigValue`'s catch.
        return (boolean) getConfigValue("enable_text_token", true);
    }

    private boolean isAlbumParseEnabled() {
        return (boolean) getConfigValue("enable_album_parse", true);
    }

    /**
     * Precedence is the reverse of the UI lookups: a handler registered in `ChannelRegistry` wins
     * over the one passed to `init`, which is used only when the registry has none.
     */
    private ShareCallbackHandler resolveCallbackHandler() {
        ShareCallbackHandler smartCallbackHandler = ChannelRegistry.getCallbackHandler();
        if (smartCallbackHandler != null) {
            return smartCallbackHandler;
        }
        return callbackHandler;
    }

    /**
     * Holder idiom: the JVM creates the instance when `getInstance` first touches this class, and
     * class initialization makes that creation happen once even across threads.
     */
    private static class ShareManagerHolder {
        private static ShareManager instance = new ShareManager();
    }

    public static ShareManager getInstance() {
        return ShareManagerHolder.instance;
    }

    /**
     * 是否需要短链
     */
    public boolean needShortUrl() {
        return (boolean) getConfigValue("need_short_url", false);
    }

    /**
     * 功能是否可用
     */
    public boolean isFeatureEnabled() {
        // False both when no switch was configured and when the switch reports disabled.
        return featureSwitch != null && featureSwitch.isEnabled();
    }

    /**
     * 是否使用宿主的剪贴板
     */
    public boolean useHostClipboard() {
        return (boolean) getConfigValue("use_host_clipboard", true);
    }

    /**
     * 是否需要符合新的token规则
     */
    public boolean isNewTokenRuleEnabled() {
        return (boolean) getConfigValue("enable_new_token_rule", false);
    }

    /**
     * `getInstance()` returns this same singleton, so this reads the same configuration as a plain
     * `getConfigValue` call.
     */
    public boolean isDownloadDialogCancelEnabled() {
        return (boolean) getInstance().getConfigValue("enable_download_dialog_cancel", true);
    }

    public boolean isDownloadDialogCancelTouchOutsideEnabled() {
        return (boolean) getInstance().getConfigValue("enable_download_dialog_cancel_touch_outside", false);
    }

    /**
     * The configured string must be a color `Color.parseColor` accepts, such as "#f85959"; an
     * unparseable value throws `IllegalArgumentException`, and a non-string value fails the cast.
     */
    public int getTokenButtonBgColor() {
        String colorString = (String) getInstance().getConfigValue("token_button_bg_color", "#f85959");
        return Color.parseColor(colorString);
    }

    public int getTokenButtonTextColor() {
        String colorString = (String) getInstance().getConfigValue("token_button_text_color", "#ffffff");
        return Color.parseColor(colorString);
    }

    /**
     * 图片token长图的纵向偏移，配置值单位为dp
     */
    @Deprecated
    public float getImageTokenLongImageOffsetY() {
        float pixel = 0;
        // The config holds density-independent pixels; for example 10 dp on a screen with density
        // 3.0 becomes 30 px, while 0 skips the conversion and the context lookup entirely.
        int dp = (int) getInstance().getConfigValue("image_token_long_image_offset_y", 0);
        if (dp != 0) {
            pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ChannelMonitor.getInstance().getContext().getResources().getDisplayMetrics());
        }
        return pixel;
    }

    /**
     * 获取icon资源ID
     */
    public int getShareIconResource(ShareChannelType type) {
        // Zero means no icon; each provider returning 0 hands over to the next, and 0 is returned
        // if neither supplies one.
        int iconResource = 0;

        if (uiProvider != null) {
            iconResource = uiProvider.getShareIconResource(type);
        }

        if (iconResource == 0) {
            ShareUiProvider smartUiProvider = ChannelRegistry.getUiProvider();
            if (smartUiProvider != null) {
                iconResource = smartUiProvider.getShareIconResource(type);
            }
        }

        return iconResource;
    }

    public String getErrorText() {
        if (errorHandler != null) {
            return errorHandler.getErrorText();
        }
        return null;
    }

    /**
     * -1 is returned when no error handler is configured.
     */
    public int getErrorCode(Throwable throwable) {
        if (errorHandler != null) {
            return errorHandler.getErrorCode(throwable);
        }
        return -1;
    }

    /**
     * 创建识别token确认弹框
     *
     * @param activity 创建的Activity
     * @return 创建的dialog实例
     */
    public RecognizeDialog createRecognizeDialog(Activity activity, ShareData shareData) {
        // Providers are asked in registry order and the first non-null dialog wins; null means no
        // provider produced one.
        ArrayList<RecognizeDialogProvider> dialogProviders = ShareDialogFactoryRegistry.getInstance().getRecognizeDialogProviders();
        if (dialogProviders != null && dialogProviders.size() > 0) {
            for (RecognizeDialogProvider dialogProvider : dialogProviders) {
                RecognizeDialog dialog = dialogProvider.createDialog(activity, shareData);
                if (dialog != null) {
                    return dialog;
                }
            }
        }
        return null;
    }

    /**
     * 获取分享token弹框
     */
    public SharePanel getShareTokenDialog(Activity activity) {
        // Host provider first; the registry's UI provider is asked only when the host one is
        // missing or returns null.
        SharePanel sharePanel = null;

        if (uiProvider != null) {
            sharePanel = uiProvider.getShareTokenDialog(activity);
        }

        if (sharePanel == null) {
            ShareUiProvider smartUiProvider = ChannelRegistry.getUiProvider();
            if (smartUiProvider != null) {
                sharePanel = smartUiProvider.getShareTokenDialog(activity);
            }
        }

        return sharePanel;
    }

    /**
     * Looks the key up in the provider JSON first, then the token settings JSON, and finally
     * returns `def`. For example, "need_short_url" present in neither returns false, while a value
     * in the provider JSON hides one in the token settings. Any exception during lookup is printed
     * and also yields `def`.
     */
    public Object getConfigValue(String key, Object def) {
        try {
            // A null result is not cached, so the provider is asked again on the next call.
            if (providerJson == null && jsonProvider != null) {
                providerJson = jsonProvider.getConfigJson();
            }
            // `has` is checked before `opt` so that an absent key falls through to the next source
            // rather than returning null.
            if (providerJson != null && providerJson.has(key)) {
                return providerJson.opt(key);
            }
            // Fetched only after the first source misses, so the token settings are never read
            // while every requested key is in the provider JSON.
            if (tokenConfigJson == null && tokenConfig != null) {
                tokenConfigJson = tokenConfig.getSettings();
            }
            if (tokenConfigJson != null && tokenConfigJson.has(key)) {
                return tokenConfigJson.opt(key);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return def;
    }

    /**
     * 带渠道的可以区分
     */
    public String getShareText(int type, String channel) {
        // The JSON provider is used only for channels it claims through `canHandle`; otherwise the
        // error handler supplies the text, and null means neither is configured.
        if (jsonProvider != null && jsonProvider.canHandle(channel)) {
            return jsonProvider.getShareText(type, channel);
        } else if (errorHandler != null) {
            return errorHandler.getShareText(type, channel);
        }
        return null;
    }

    /**
     * 带渠道的可以区分
     */
    public String getShareText(int type, String channel, JSONObject payload) {
        // Same routing as the two-argument overload, with the payload passed through to whichever
        // source answers.
        if (jsonProvider != null && jsonProvider.canHandle(channel)) {
            return jsonProvider.getShareText(type, channel, payload);
        } else if (errorHandler != null) {
            return errorHandler.getShareText(type, channel, payload);
        }
        return null;
    }

    /**
     * 根据别名获取Key
     */
    public String getKey(String alias) {
        try {
            // Keys are fetched once and cached; a null table is requested again next time.
            if (keysJson == null && keysProvider != null) {
                keysJson = keysProvider.getKeys();
            }
            if (keysJson != null) {
                // `optString` yields an empty string for an absent alias, so empty and missing
                // values both end in null.
                String value = keysJson.optString(alias);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    public String getTiktokValue() {
        // An empty or null cached value triggers a fresh `getKey` lookup, which may again return
        // null.
        if (!TextUtils.isEmpty(tiktokValue)) {
            return tiktokValue;
        }
        tiktokValue = getKey("tiktok");
        return tiktokValue;
    }

    /**
     * 获取图标的文案
     */
    public String getShareIconText(ShareChannelType channelType) {
        // Starts empty so that a missing host provider falls through to the registry provider
        // below.
        String iconText = "";

        if (uiProvider != null) {
            iconText = uiProvider.getShareIconText(channelType);
        }
        // The registry's answer is returned as-is, even if it is itself empty or null; "" is
        // returned only when no registry provider exists.
        if (TextUtils.isEmpty(iconText)) {
            ShareUiProvider smartUiProvider = ChannelRegistry.getUiProvider();
            if (smartUiProvider != null) {
                return smartUiProvider.getShareIconText(channelType);
            }
            return "";
        }

        return iconText;
    }

    /**
     * 记录分享相关事件
     */
    public void logEvent(int eventType, String channel, String responseInfo) {
        if (eventLogger != null) {
            eventLogger.logMessage(eventType, channel, responseInfo);
        }
    }

    /**
     * 渠道分享执行
     */
    public void share(Activity activity, String[] channels, ShareContent content, PermissionCallback callback) {
        // Permission checking and the share itself are left to the delegate; with no delegate the
        // call does nothing and the callback is never invoked.
        if (delegate != null) {
            delegate.requestPermission(activity, channels, content, callback);
        }
    }

    /**
     * 点击渠道
     */
    public void onChannelClick(Context context, String channel) {
        if (tokenConfig != null) {
            tokenConfig.onChannelClick(context, channel);
        }
    }

    public String getTokenPrefix() {
        if (tokenConfig != null) {
            return tokenConfig.getTokenPrefix();
        }
        return null;
    }

    public String getTokenSuffix() {
        if (tokenConfig != null) {
            return tokenConfig.getTokenSuffix();
        }
        return null;
    }

    /**
     * A true return from the host provider means it showed the toast; otherwise the registry's
     * provider is asked, and without either no toast appears.
     */
    public void showToast(Context context, int type, int duration) {
        if (uiProvider != null && uiProvider.showToast(context, type, duration)) {
            return;
        }

        ShareUiProvider smartUiProvider = ChannelRegistry.getUiProvider();
        if (smartUiProvider != null) {
            smartUiProvider.showToast(context, type, duration);
        }
    }

    /**
     * Same handled-or-fallback rule as `showToast`, with the tip icon passed through.
     */
    public void showToastWithIcon(Context context, int type, int duration, int tipIcon) {
        if (uiProvider != null && uiProvider.showToastWithIcon(context, type, duration, tipIcon)) {
            return;
        }

        ShareUiProvider smartUiProvider = ChannelRegistry.getUiProvider();
        if (smartUiProvider != null) {
            smartUiProvider.showToastWithIcon(context, type, duration, tipIcon);
        }
    }

    /**
     * Host provider first, registry provider when the host gives null.
     */
    public ShareActionHandler getShareProgressView(Activity activity) {
        ShareActionHandler shareActionHandler = null;
        if (uiProvider != null) {
            shareActionHandler = uiProvider.getShareProgressView(activity);
        }
        if (shareActionHandler == null) {
            ShareUiProvider smartUiProvider = ChannelRegistry.getUiProvider();
            if (smartUiProvider != null) {
                shareActionHandler = smartUiProvider.getShareProgressView(activity);
            }
        }
        return shareActionHandler;
    }

    public DownloadProgressDialog getDownloadProgressDialog(Activity activity) {
        DownloadProgressDialog downloadProgressDialog = null;
        if (uiProvider != null) {
            downloadProgressDialog = uiProvider.getDownloadProgressDialog(activity);
        }
        if (downloadProgressDialog == null) {
            ShareUiProvider smartUiProvider = ChannelRegistry.getUiProvider();
            if (smartUiProvider != null) {
                downloadProgressDialog = smartUiProvider.getDownloadProgressDialog(activity);
            }
        }
        return downloadProgressDialog;
    }

    /**
     * Forwarded to the logger's `reportShare`; nothing is recorded without an event logger.
     */
    public void logEvent(Context context, String host, JSONObject payload, List<String> excludeKeys, List<String> excludeValues) {
        if (eventLogger != null) {
            eventLogger.reportShare(context, host, payload, excludeKeys, excludeValues);
        }
    }

    public void logEvent(String type, ShareTrackInfo trackInfo) {
        if (eventLogger != null) {
            eventLogger.trackEvent(type, trackInfo);
        }
    }

    public void logEvent(String type, JSONObject payload) {
        if (eventLogger != null) {
            eventLogger.onEvent(type, payload);
        }
    }

    public void init(ShareConfigSource config) {
        // Runs before the null check, so the event registry is initialized even when `config` is
        // null.
        ShareEventRegistry.getInstance().init(config);
        // With a null config every collaborator keeps its previous value; otherwise each is
        // replaced, including by null.
        if (config != null) {
            imageProvider = config.getImageProvider();
            delegate = config.getDelegate();
            keysProvider = config.getKeysProvider();
            errorHandler = config.getErrorHandler();
            executor = config.getExecutor();
            helper = config.getHelper();
            tokenConfig = config.getTokenConfig();
            featureSwitch = config.getFeatureSwitch();
            activityProvider = config.getActivityProvider();
            reporter = config.getReporter();
            interceptor = config.getInterceptor();
            extraProvider = config.getExtraProvider();
            dataProvider = config.getDataProvider();
            callbackHandler = config.getCallbackHandler();
            eventLogger = config.getEventLogger();
            uiProvider = config.getUiProvider();
            dialogProvider = config.getDialogProvider();
            preferencesProvider = config.getPreferencesProvider();

            // Debug also raises the share log level to verbose and enables toast utilities;
            // turning debug off later does not undo this.
            if (config.isDebug()) {
                debugEnabled = true;
                ShareLogger.setLogLevel(Log.VERBOSE);
                ToastUtils.toastEnabled = true;
            }

            extraEnabled = config.isExtraEnabled();
            forceFlag = config.isForceFlag();
        }
    }

    /**
     * Forwards to `cancelDownload`, passing `message` before `result`, the reverse of this
     * method's own parameter order.
     */
    public void reportShare(ShareContent content, String channel, String result, String message) {
        if (reporter != null) {
            reporter.cancelDownload(content, channel, message, result);
        }
    }

    /**
     * Forwards to `startDownload` with the same argument swap and the caller's download callback.
     */
    public void reportShare(ShareContent content, String channel, String result, String message, DownloadCallback callback) {
        if (reporter != null) {
            reporter.startDownload(content, channel, message, result, callback);
        }
    }

    /**
     * Uses the host executor when one was configured, otherwise the SDK's own thread pool.
     */
    public void execute(Runnable task) {
        if (executor != null) {
            executor.execute(task);
        } else {
            ShareThreadPool.execute(task);
        }
    }

    /**
     * Wraps the caller's callback to time the load from this call and report it to statistics.
     * Without an image provider nothing is loaded, reported or called back.
     */
    public void loadImage(final String urls, final ImageLoadCallback callback) {
        if (imageProvider != null) {
            final long start = System.currentTimeMillis();
            imageProvider.getImageBitmap(urls, new ImageLoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    boolean isSuccess = false;
                    // A recycled bitmap counts as failure, so the caller gets `onFailed` and the
                    // statistic records false.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        if (callback != null) {
                            callback.onSuccess(bitmap);
                        }
                        isSuccess = true;
                    } else if (callback != null) {
                        callback.onFailed();
                    }
                    // Reported after the caller's callback returns, so the measured time covers
                    // the caller's `onSuccess` work too.
                    ShareStatistics.reportImageLoad(isSuccess, urls, (System.currentTimeMillis() - start));
                }

                @Override
                public void onFailed() {
                    if (callback != null) {
                        callback.onFailed();
                    }
                    ShareStatistics.reportImageLoad(false, urls, (System.currentTimeMillis() - start));
                }
            });
        }
    }

    /**
     * All dialog-provider queries here default to false when no provider is configured.
     */
    public boolean shouldSkipDialog(Activity activity) {
        return dialogProvider != null && dialogProvider.shouldSkipDialog(activity);
    }

    public boolean shouldIntercept(RecognizeDialog dialog) {
        return dialogProvider != null && dialogProvider.shouldIntercept(dialog);
    }

    public boolean canShowDialog(Activity context, ShareData info) {
        return dialogProvider != null && dialogProvider.canShowDialog(context, info);
    }

    public void handleRecognizeDialogClick(RecognizeDialog dialog, RecognizeDialogClickType clickType, ShareData shareData) {
        if (dialogProvider != null) {
            dialogProvider.onRecognizeDialogClick(dialog, clickType, shareData);
        }
    }

    public void onRecognizeDialogShow(RecognizeDialog dialog, ShareData shareData) {
        if (dialogProvider != null) {
            dialogProvider.onRecognizeDialogShow(dialog, shareData);
        }
    }

    public void onRecognizeDialogDismiss(RecognizeDialog dialog, ShareData shareData) {
        if (dialogProvider != null) {
            dialogProvider.onRecognizeDialogDismiss(dialog, shareData);
        }
    }

    public void setEnabledFlag(boolean isFlag) {
        this.enabledFlag = isFlag;
    }

    public void setValidFlag(boolean isValid) {
        this.validFlag = isValid;
    }

    public void setAllowedFlag(boolean isFlag) {
        this.allowedFlag = isFlag;
    }

    public void notifyDialogResult(boolean isEntered, String channel, String shareAct) {
        if (dialogProvider != null) {
            dialogProvider.onDialogResult(isEntered, channel, shareAct);
        }
    }

    /**
     * Uses the resolved handler, so a registry handler takes the share first; false when no
     * handler exists.
     */
    public boolean handleShare(Context context, ShareContent shareData) {
        boolean handled = false;
        ShareCallbackHandler callbackHandler = resolveCallbackHandler();
        if (callbackHandler != null) {
            handled = callbackHandler.handleShare(context, shareData);
        }
        return handled;
    }

    public void clearCallbacks() {
        // Clears the same handler `handleShare` would use, not necessarily the one passed to
        // `init`.
        ShareCallbackHandler callbackHandler = resolveCallbackHandler();
        if (callbackHandler != null) {
            callbackHandler.clearCallbacks();
        }
    }

    /**
     * False without a delegate, so a missing delegate reports the channel as not permitted.
     */
    public boolean checkChannel(Context context, String channel) {
        boolean flag = false;
        if (delegate != null) {
            flag = delegate.checkPermission(context, channel);
        }
        return flag;
    }

    public void setTextTokenFlag(boolean isFlag) {
        this.textTokenFlag = isFlag;
    }

    public boolean isTokenEnabled() {
        // The stored value must be a boolean; the default is true.
        return (boolean) getConfigValue("enable_token", true);
    }

    public boolean isForceFlag() {
        return forceFlag;
    }

    public void setActiveFlag(boolean isFlag) {
        this.activeFlag = isFlag;
    }

    public boolean isActivityBlocked(Activity activity) {
        return dialogProvider != null && dialogProvider.isActivityBlocked(activity);
    }

    /**
     * Both the runtime flag and the `enable_album_parse` switch must be true; either one alone
     * disables parsing.
     */
    public boolean canParseAlbum() {
        return albumParseFlag && isAlbumParseEnabled();
    }

    public void setAlbumParseFlag(boolean isFlag) {
        this.albumParseFlag = isFlag;
    }

    public boolean hasRecognizeDialog(Activity activity, ShareData shareData) {
        // Answers whether any registered provider wants to show a dialog, checking them in order
        // and stopping at the first yes; unlike `createRecognizeDialog` it builds nothing.
        ArrayList<RecognizeDialogProvider> dialogProviders = ShareDialogFactoryRegistry.getInstance().getRecognizeDialogProviders();
        if (dialogProviders != null && dialogProviders.size() > 0) {
            for (RecognizeDialogProvider dialogProvider : dialogProviders) {
                if (dialogProvider.shouldShow(activity, shareData)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isTokenActivityDisabled(String activityName) {
        // An empty or null name is never treated as disabled.
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }

        // The value must be a JSON array of activity names; another type makes this cast throw.
        JSONArray disableTokenActivities = (JSONArray) getConfigValue("disable_token_activities", null);
        if (disableTokenActivities == null || disableTokenActivities.length() == 0) {
            return false;
        }

        // Matching is exact string equality; an entry that fails `getString` is logged and
        // skipped, so the remaining entries are still checked.
        for (int i = 0; i < disableTokenActivities.length(); i++) {
            try {
                if (activityName.equals(disableTokenActivities.getString(i))) {
                    return true;
                }
            } catch (JSONException e) {
                ShareLogger.e(e.toString());
            }
        }
        return false;
    }

    public ShareJsonProvider getJsonProvider() {
        return jsonProvider;
    }

    public boolean canUseTextToken() {
        // Requires both the runtime flag and the `enable_text_token` switch.
        return textTokenFlag && isTextTokenEnabled();
    }

    public ShareHelper getShareHelper() {
        return helper;
    }

    /**
     * The tracked top activity wins; the host's activity provider is used only when the tracker
     * has none.
     */
    public Activity getCurrentActivity() {
        Activity activity = ActivityTracker.getTopActivity();
        if (activity == null && activityProvider != null) {
            activity = activityProvider.getCurrentActivity();
        }
        return activity;
    }

    /**
     * Null when no current activity can be found from either source.
     */
    public String getPackageName() {
        String pkgName = null;
        Activity activity = getCurrentActivity();
        if (activity != null) {
            pkgName = activity.getPackageName();
        }
        return pkgName;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Null without a preferences provider, so callers must handle a missing store.
     */
    public SharedPreferences getSharedPreferences(String key) {
        if (preferencesProvider != null) {
            return preferencesProvider.getSharedPreferences(key);
        }
        return null;
    }


    public boolean isExtraEnabled() {
        return extraEnabled;
    }

    /**
     * 视频内分享的弹框
     */
    public ShareTipDialog getVideoShareDialog(Activity activity) {
        // Host provider first, registry provider when the host returns null.
        ShareTipDialog tipDialog = null;
        if (uiProvider != null) {
            tipDialog = uiProvider.getVideoShareDialog(activity);
        }
        if (tipDialog == null) {
            ShareUiProvider smartUiProvider = ChannelRegistry.getUiProvider();
            if (smartUiProvider != null) {
                tipDialog = smartUiProvider.getVideoShareDialog(activity);
            }
        }
        return tipDialog;
    }

    /**
     * 视频的引导弹框
     */
    public ShareConfirmDialog getVideoGuideDialog(Activity activity) {
        // Same host-then-registry lookup as the other dialog getters.
        ShareConfirmDialog confirmDialog = null;
        if (uiProvider != null) {
            confirmDialog = uiProvider.getVideoGuideDialog(activity);
        }
        if (confirmDialog == null) {
            ShareUiProvider smartUiProvider = ChannelRegistry.getUiProvider();
            if (smartUiProvider != null) {
                confirmDialog = smartUiProvider.getVideoGuideDialog(activity);
            }
        }
        return confirmDialog;
    }

    /**
     * Unlike `createRecognizeDialog`, this asks the UI providers rather than the recognize-dialog
     * factory registry.
     */
    public RecognizeDialog getRecognizeDialog(Activity activity, ShareData shareData) {
        RecognizeDialog recognizeDialog = null;
        if (uiProvider != null) {
            recognizeDialog = uiProvider.getRecognizeTokenDialog(activity, shareData);
        }
        if (recognizeDialog == null) {
            ShareUiProvider smartUiProvider = ChannelRegistry.getUiProvider();
            if (smartUiProvider != null) {
                recognizeDialog = smartUiProvider.getRecognizeTokenDialog(activity, shareData);
            }
        }
        return recognizeDialog;
    }

    public int getDownloadSuccessShareDelay() {
        // Integer settings must be stored as JSON integers; a long or double value makes the cast
        // throw `ClassCastException`.
        return (int) getConfigValue("download_success_share_delay", 0);
    }

    public String getDefaultPanelList() {
        // Returns an empty string when neither JSON source has the key.
        return (String) getConfigValue("default_panel_list", "");
    }

    public String getDefaultActShareInfoUrl() {
        return (String) getConfigValue("default_act_share_info_url", "");
    }

    public int getSaveVideoShareDialogTimes() {
        // Defaults to 3 when the key is absent from both sources.
        return (int) getConfigValue("save_video_share_dialog_times", 3);
    }

    public int getSaveVideoContinueShareDialogTimes() {
        // Defaults to -1 when the key is absent from both sources.
        return (int) getConfigValue("save_video_continue_share_dialog_times", -1);
    }

    public int getImageDownloadLoadingDelay() {
        // Defaults to 150 when unconfigured.
        return (int) getConfigValue("image_download_loading_delay", 150);
    }

    public String getDefaultTokenActReg() {
        return (String) getConfigValue("default_token_act_reg", "");
    }

    public String getDefaultTokenPicReg() {
        return (String) getConfigValue("default_token_pic_reg", "");
    }

    public String getDefaultTokenVideoReg() {
        return (String) getConfigValue("default_token_video_reg", "");
    }
}
