package com.bytedance.ug.sdk.share.api.ui;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.entity.ShareData;

/**
 * 识别弹窗工厂
 */
public interface RecognizeDialogProvider {
    //是否需要弹窗
    boolean shouldShow(Activity activity, ShareData shareData);

    //创建弹窗
    RecognizeDialog createDialog(Activity activity, ShareData shareData);
}
