/*
 * Lazily created singleton that shows a token-dialog share panel. share rejects null content,
 * content without link info, and a null channel type. It then delegates to showActivityPanel,
 * which needs ShareManager's current activity and a panel: the content's own panel, or else
 * ShareManager's token dialog for that activity. Both are handed to a new TokenDialogPresenter.
 * The result is false whenever one of these is missing, and true once showDialog has been called.
 */
package com.bytedance.ug.sdk.share.impl.dispatch;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ug.sdk.share.api.ui.SharePanel;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.ui.token.TokenDialogPresenter;

/**
 * 分享面板弹出器
 */
public class SharePanelLauncher {

    private static volatile SharePanelLauncher instance = null;

    public static SharePanelLauncher getInstance() {
        if (instance == null) {
            synchronized (SharePanelLauncher.class) {
                if (instance == null) {
                    instance = new SharePanelLauncher();
                }
            }
        }
        return instance;
    }

    private SharePanelLauncher() {
    }

    private boolean showActivityPanel(ShareContent content) {
        Activity activity = ShareManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return false;
        }

        // A panel set on the content takes precedence; ShareManager's token dialog is used only
        // when none is set.
        SharePanel panel = content.getSharePanel();
        if (panel == null) {
            panel = ShareManager.getInstance().getShareTokenDialog(activity);
            if (panel == null) {
                return false;
            }
        }
        // A new presenter is built for each share and is not stored, so nothing carries over
        // between calls.
        TokenDialogPresenter presenter = new TokenDialogPresenter(activity, content, panel);
        presenter.showDialog();
        return true;
    }

    public boolean share(Context context, ShareChannelType shareChannelType, ShareContent content) {
        if (content == null || content.getLinkInfo() == null || shareChannelType == null) {
            return false;
        }
        return showActivityPanel(content);
    }

}
