package com.bytedance.ug.sdk.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.ug.sdk.share.api.config.ShareConfigSource;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.panel.SharePanel;
import com.bytedance.ug.sdk.share.api.panel.SharePanelItem;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.api.panel.config.SharePanelConfig;
import com.bytedance.ug.sdk.share.impl.channel.ChannelFactory;
import com.bytedance.ug.sdk.share.impl.channel.ShareDispatcher;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelHandler;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.manager.ChannelRegistry;
import com.bytedance.ug.sdk.share.impl.model.ChannelShareItem;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;
import com.bytedance.ug.sdk.share.impl.ui.panel.PanelActionListener;
import com.bytedance.ug.sdk.share.impl.ui.panel.SharePanelDialog;
import com.bytedance.ug.sdk.share.impl.util.ActivityTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Entry of the share SDK: starts it with the host's config, shows the share panel, and hands the
 * activity results of channels that answer through another app to their handler.
 */
public class ShareResultDispatcher {
    /** The panel's channels when the config's default_panel_list names none. */
    static final List<ShareChannelType> DEFAULT_PANEL = Arrays.asList(
            ShareChannelType.COPY_LINK, ShareChannelType.SYSTEM, ShareChannelType.SMS,
            ShareChannelType.EMAIL, ShareChannelType.WHATSAPP, ShareChannelType.FACEBOOK,
            ShareChannelType.INSTAGRAM, ShareChannelType.LINE);

    /** Gives the SDK the application before its config is built. */
    public static void preInit(Application application) {
        ChannelMonitor.getInstance().setContext(application);
        ActivityTracker.register(application);
    }

    public static void init(Application application, ShareConfigSource config) {
        preInit(application);
        ShareManager.getInstance().init(config);
    }

    /** Hands an activity result to the handler of the channel last shared to, if it has one. */
    public static void dispatch(int requestCode, int resultCode, Intent data) {
        ChannelHandler handler = ChannelFactory.getChannelHandler(ChannelMonitor.getInstance().getChannelType());
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the panel of the config's activity with one item for each channel the app can share
     * to; a click shares the panel's content to that channel (content with a channel is shared to
     * it at once). False when there is no activity or
     * content.
     */
    public static boolean showPanel(SharePanelConfig config) {
        final Activity activity = config == null ? null : config.getActivity();
        final ShareContent content = config == null ? null : config.getPanelInfo();
        if (activity == null || activity.isFinishing() || content == null) {
            return false;
        }
        // Content whose channel is chosen already (the app's own panel) goes straight to it.
        if (content.getChannel() != null) {
            return ShareDispatcher.share(activity, content);
        }
        List<SharePanelItem> items = new ArrayList<>();
        for (ShareChannelType type : panelChannels()) {
            items.add(new ChannelShareItem(type));
        }
        final SharePanelDialog dialog = new SharePanelDialog(activity);
        final boolean dismissOnClick = config.isDismissOnClick();
        dialog.setOptions(config.isShowTitle() ? content.getPanelTitle() : null, config.isShowCancel(), config.isFullScreen());
        dialog.setCancelable(config.isCancelable());
        List<List<SharePanelItem>> rows = new ArrayList<>();
        rows.add(items);
        dialog.setPanel(new SharePanel(content), rows, new PanelActionListener.Callback2() {
            @Override
            public void onItemClick(View view, boolean isFresco, SharePanelItem item) {
                if (!(item instanceof ChannelShareItem)) {
                    return;
                }
                content.setChannel(((ChannelShareItem) item).getChannelType());
                ShareDispatcher.share(activity, content);
                if (dismissOnClick) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show();
        return true;
    }

    /**
     * The channels of default_panel_list (event names, comma separated) or of the default panel,
     * less those whose plug-in the app does not carry.
     */
    static List<ShareChannelType> panelChannels() {
        List<ShareChannelType> wanted = new ArrayList<>();
        String configured = ShareManager.getInstance().getDefaultPanelList();
        if (!TextUtils.isEmpty(configured)) {
            for (String name : configured.split(",")) {
                for (ShareChannelType type : ShareChannelType.values()) {
                    if (ShareChannelType.getShareItemTypeName(type).equals(name.trim())) {
                        wanted.add(type);
                    }
                }
            }
        }
        if (wanted.isEmpty()) {
            wanted.addAll(DEFAULT_PANEL);
        }
        List<ShareChannelType> channels = new ArrayList<>();
        for (ShareChannelType type : wanted) {
            if (ShareChannelType.getSharePackageName(type) == null || ChannelRegistry.getProvider(type) != null) {
                channels.add(type);
            }
        }
        return channels;
    }
}
