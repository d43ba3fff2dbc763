/*
 * Runs one share request. It first stops WeChat and QQ shares when the target app package is not
 * enabled. It then tries the content's strategies in list order until one succeeds, or tries the
 * single strategy when the list is null or empty. For WeChat and QQ channels most strategies route
 * to a dedicated sender, and a failure there dispatches result code 10014. Other channels, and the
 * strategies not handled in that branch, fall through to the channel object built by
 * ChannelFactory.
 */
package com.bytedance.ug.sdk.share.impl.channel;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.api.entity.ShareStrategy;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.channel.base.ShareChannel;
import com.bytedance.ug.sdk.share.impl.dispatch.ShareDelegate;
import com.bytedance.ug.sdk.share.impl.dispatch.SharePanelLauncher;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;
import com.bytedance.ug.sdk.share.impl.util.ToastUtils;
import com.bytedance.ug.sdk.share.constants.ShareEventNames;
import com.bytedance.ug.sdk.share.resource.ShareIcons;

import java.util.List;

public class ShareDispatcher {

    /**
     * Returns true as soon as one strategy succeeds. When a strategy list is present, false means
     * every listed strategy failed, and the single getStrategy value is not tried in that case.
     */
    public static boolean share(Context context, ShareContent content) {
        if (content == null) {
            return false;
        }

        // The install check runs once before any strategy, so a missing WeChat or QQ app ends the
        // share before any channel is recorded in ChannelMonitor.
        if (!checkPackageInstalled(context, content)) {
            return false;
        }

        List<ShareStrategy> strategyList = content.getStrategies();
        if (strategyList != null && strategyList.size() > 0) {
            for (ShareStrategy shareStrategy : strategyList) {
                boolean success = dispatchStrategy(context, shareStrategy, content);
                if (success) {
                    return true;
                }
            }
            return false;
        }

        ShareStrategy shareStrategy = content.getStrategy();
        return dispatchStrategy(context, shareStrategy, content);
    }

    private static boolean isWxChannel(ShareChannelType channel) {
        return channel == ShareChannelType.WX
                || channel == ShareChannelType.WX_TIMELINE;
    }

    private static boolean isQqChannel(ShareChannelType channel) {
        return channel == ShareChannelType.QQ
                || channel == ShareChannelType.QZONE;
    }

    private static boolean checkPackageInstalled(Context context, ShareContent content) {
        ShareChannelType channel = content.getChannel();
        boolean wxChannel = isWxChannel(channel);
        boolean qqChannel = isQqChannel(channel);
        // Only WeChat and QQ channel types are checked, and the package name is derived from the
        // channel type; on failure, code 10011 is dispatched and a toast is shown.
        if ((wxChannel || qqChannel) && !IntentUtils.isPackageEnabled(ShareChannelType.getSharePackageName(channel))) {
            ShareResult.dispatch(10011, content);
            // The toast position constant and the message both depend on whether the channel is
            // WeChat; QQ and QZONE share the other message.
            int gravity = wxChannel ?
                    104 :
                    105;
            int toastStr = wxChannel ?
                    ShareEventNames.wxNotInstalledMsg :
                    ShareEventNames.otherNotInstalledMsg;
            ToastUtils.showToastAt(context, gravity,
                    ShareIcons.shareIcon, toastStr);
            return false;
        }

        return true;
    }

    private static boolean dispatchStrategy(Context context, ShareStrategy shareStrategy, ShareContent content) {

        ShareChannelType channel = content.getChannel();
        // The channel is recorded on every strategy attempt, so a list of three failing strategies
        // records it three times.
        ChannelMonitor.getInstance().record(channel);

        if ((isWxChannel(channel) || isQqChannel(channel))) {

            if (shareStrategy == ShareStrategy.SHARE_WITH_COMPONENT) {
                ShareChannelType shareChannelType = channel;
                // The component path sends timeline shares as plain WX, while content.getChannel()
                // still reports WX_TIMELINE.
                if (channel == ShareChannelType.WX_TIMELINE) {
                    shareChannelType = ShareChannelType.WX;
                }
                // The fully qualified name is needed because this class shares the simple name
                // ShareDispatcher with the class in the dispatch package.
                boolean result = com.bytedance.ug.sdk.share.impl.dispatch.ShareDispatcher.shareByContentType(context, shareChannelType, content);
                if (!result) {
                    ShareResult.dispatch(10014, content);
                }
                return result;
            } else if (shareStrategy == ShareStrategy.SHARE_WITH_TOKEN) {
                boolean result = SharePanelLauncher.getInstance().share(context, channel, content);
                if (!result) {
                    ShareResult.dispatch(10014, content);
                }
                return result;
            } else if (shareStrategy == ShareStrategy.SHARE_WITH_IMAGE_TOKEN) {
                boolean result = ShareManager.getInstance().handleShare(context, content);
                if (!result) {
                    ShareResult.dispatch(10014, content);
                }
                return result;
            } else if (shareStrategy == ShareStrategy.SHARE_WITH_VIDEO) {
                boolean result = ShareDelegate.getInstance().share(content);
                if (!result) {
                    ShareResult.dispatch(10014, content);
                }
                return result;
            } else if (shareStrategy == ShareStrategy.SHARE_WITH_COMPONET_OPTIMIZE) {
                // This strategy only swaps in the platform title and then falls through to the
                // ChannelFactory path below; a null strategy, or one that matches no branch,
                // reaches that path with the content unchanged.
                content.setTitle(content.getPlatformTitle());
            }
        }

        // When ChannelFactory cannot build a channel, the method returns false without dispatching
        // any result code.
        ShareChannel shareChannel = ChannelFactory.createChannel(context, channel);
        if (shareChannel != null) {
            return shareChannel.share(content);
        }

        return false;
    }
}
