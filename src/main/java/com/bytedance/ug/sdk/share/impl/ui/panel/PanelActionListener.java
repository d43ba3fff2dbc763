/*
 * Declares the callbacks that a share panel reports to: an item click, with the clicked view, and
 * the panel's dismissal.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.view.View;

import com.bytedance.ug.sdk.share.api.panel.SharePanelItem;

import java.io.Serializable;

public interface PanelActionListener {

    interface Callback2 extends Serializable {

        void onItemClick(View view, boolean isFresco, SharePanelItem item);

        void onDismiss();

    }

}
