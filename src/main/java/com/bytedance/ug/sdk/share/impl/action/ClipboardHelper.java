/*
 * Reads and writes the system clipboard through a ClipboardManager obtained from the given
 * context. Reading returns the first clip item's text when the clip is plain text or HTML, and
 * returns an empty string in every other case, including thrown errors. Writing stores a
 * plain-text clip under the given label.
 */
package com.bytedance.ug.sdk.share.impl.action;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.bytedance.ug.sdk.share.impl.util.ShareLogger;

public class ClipboardHelper {

    /**
     * Returns null for a null context. If getSystemService throws, the lookup is retried once
     * after preparing a Looper, but only when the calling thread has none; otherwise the result
     * stays null.
     */
    private ClipboardManager getClipboardManager(Context context) {
        if (null == context) {
            return null;
        }
        ClipboardManager clipboardManager = null;
        try {
            clipboardManager = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
        } catch (Throwable e) {
            ShareLogger.debug("ClipboardHelper", "Can't create handler inside thread that has not called Looper.prepare() ");
            // 判断当前线程是否有looper
            Looper looper = Looper.myLooper();
            if (looper == null) {
                // 如果没有，主动调用looper的创建方法，便可以正常使用handler
                Looper.prepare();
                clipboardManager = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
            }
        }

        return clipboardManager;
    }

    /**
     * Callers never receive null. A missing manager, no primary clip, a clip that is neither plain
     * text nor HTML, a null item text, or any thrown error all yield "".
     */
    public String getClipboardText(Context context) {
        ClipboardManager _clipboard = getClipboardManager(context);
        if (_clipboard == null) {
            return "";
        }
        try {
            if (!(_clipboard.hasPrimaryClip()
                    && ((_clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
                    || (_clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))))) {
                return "";
            }

            // Only the first item of the clip is read; any further items are ignored.
            ClipData.Item item = _clipboard.getPrimaryClip().getItemAt(0);
            if (item.getText() == null) {
                return "";
            }

            // since the clipboard contains plain text.
            CharSequence text = item.getText();
            if (text == null) {
                return "";
            }
            return ((text).toString());

        } catch (Throwable e) {
            ShareLogger.error(e.toString());
        }
        return "";
    }

    /**
     * Does nothing when no clipboard manager can be obtained.
     */
    public void setClipboardText(Context context, CharSequence label, CharSequence text) {

        ClipboardManager _clipboard = getClipboardManager(context);
        if (_clipboard != null) {
            _clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

}
