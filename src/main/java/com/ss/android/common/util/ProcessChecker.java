package com.ss.android.common.util;

import android.content.Context;

import com.bytedance.common.model.ProcessEnum;
import com.ss.android.message.util.MessageProcessUtils;

/** Which of the app's processes this is. */
public final class ProcessChecker {
    private ProcessChecker() {
    }

    /** The push process: it does not register the device, so its ids come from elsewhere. */
    public static boolean isRemoteProcess(Context context) {
        return MessageProcessUtils.getProcessEnum(context) == ProcessEnum.PUSH;
    }
}
