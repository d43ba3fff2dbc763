package com.bytedance.ug.sdk.share.resource;

import com.bytedance.share.R;

/** Icons of the share SDK's toasts. */
public class ShareIcons {
    public static final int shareIcon = R.drawable.toast_icon;
}
