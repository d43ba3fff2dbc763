/*
 * Holds the options for showing a share panel. A config can only be created through the nested
 * Builder, because the constructor is private. The Builder writes straight into a single
 * SharePanelConfig, and build() returns that same object, so setter calls made on the Builder
 * after build() still change the returned config. build() also hands the content's share listener
 * to ChannelMonitor, where FacebookShareChannel later reads it to report results. Listener,
 * content handler, share text, title and extra params have no Builder setters here and stay null
 * unless set elsewhere; shareInfoList can be set afterwards through setShareInfoList.
 */
package com.bytedance.ug.sdk.share.api.panel.config;

import android.app.Activity;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.ug.sdk.share.api.callback.SharePanelDelegate;
import com.bytedance.ug.sdk.share.api.ui.SharePanel.SharePanelListener;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;
import com.bytedance.ug.sdk.share.impl.network.model.ShareInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 分享面板配置类
 */
public class SharePanelConfig {
    private Activity activity;

    private SharePanelListener listener;

    private ShareContent panelInfo;

    private boolean forceShow;

    private List<ShareInfo> shareInfoList;

    private SharePanelDelegate contentHandler;
    //是否在点击面板图标时隐藏面板
    private boolean dismissOnClick;

    private String shareText; //直接分享到通道的文案
    private String shareTitle; //直接分享到通道的标题
    private JSONObject extraParams; //扩展info
    private boolean showTitle;
    /**
     * These two flags default to true, unlike the other flags, so the cancel option is shown and
     * the panel is cancelable unless the Builder turns them off.
     */
    private boolean showCancel = true;
    private boolean cancelable = true;
    private boolean fullScreen;

    public Activity getActivity() {
        return activity;
    }

    public void setShareInfoList(List<ShareInfo> shareInfoList) {
        this.shareInfoList = shareInfoList;
    }

    public SharePanelListener getListener() {
        return listener;
    }

    public List<ShareInfo> getShareInfoList() {
        return shareInfoList;
    }

    public ShareContent getPanelInfo() {
        return panelInfo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public JSONObject getExtraParams() {
        return extraParams;
    }

    public SharePanelDelegate getContentHandler() {
        return contentHandler;
    }

    /**
     * A global force flag on ShareManager overrides this config: when that flag is set, this
     * returns true even if setForceShow(false) was called.
     */
    public boolean isForceShow() {
        if (ShareManager.getInstance().isForceFlag()) {
            return true;
        }

        return forceShow;
    }

    public boolean isDismissOnClick() {
        return dismissOnClick;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }


    /**
     * 分享面板配置类构建器
     */
    public static class Builder {
        private SharePanelConfig config;

        /**
         * The Activity is fixed here; neither the Builder nor the config has a later setter for
         * it.
         */
        public Builder(Activity activity) {
            MethodCollector.i(21131);
            config = new SharePanelConfig();
            config.activity = activity;
            MethodCollector.o(21131);
        }

        public Builder setShareContent(ShareContent shareContent) {
            MethodCollector.i(21191);
            config.panelInfo = shareContent;
            MethodCollector.o(21191);
            return this;
        }


        public Builder setForceShow(boolean forceShow) {
            MethodCollector.i(21253);
            this.config.forceShow = forceShow;
            MethodCollector.o(21253);
            return this;
        }


        public Builder setShowTitle(boolean showTitle) {
            config.showTitle = showTitle;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            config.showCancel = showCancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            config.fullScreen = fullScreen;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissPanelClick) {
            MethodCollector.i(21254);
            config.dismissOnClick = dismissPanelClick;
            MethodCollector.o(21254);
            return this;
        }

        /**
         * The listener is registered only when content was set; with no content, ChannelMonitor
         * keeps whatever listener it already had. Calling build() twice registers the listener
         * again and returns the same instance.
         */
        public SharePanelConfig build() {
            MethodCollector.i(21255);
            if (config.getPanelInfo() != null) {
                ChannelMonitor.getInstance().setShareListener(config.getPanelInfo().getShareListener());
            }
            SharePanelConfig sharePanelConfig = config;
            MethodCollector.o(21255);
            return sharePanelConfig;
        }
    }

    private SharePanelConfig() {
    }
}
