package com.bytedance.ug.sdk.share.constants;

import android.widget.Toast;
import com.bytedance.share.R;

/** Texts of the share SDK's messages, and the toast duration of each kind of share. */
public class ShareEventNames {
    public static final int CHOOSER_TITLE = R.string.share_chooser_title;
    public static final int SHARE_TEXT = R.string.share_text_format;
    public static final int shareTextFormat = R.string.share_text_format;
    public static final int wxNotInstalledMsg = R.string.share_wx_not_installed;
    public static final int otherNotInstalledMsg = R.string.app_not_installed;

    public static final int IMAGE_SHARE = Toast.LENGTH_SHORT;
    public static final int VIDEO_SHARE = Toast.LENGTH_SHORT;
    public static final int DOWNLOAD_SHARE = Toast.LENGTH_SHORT;
}
