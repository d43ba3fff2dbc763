/*
 * Chooses which share-recognition dialog to build for a piece of shared data, based on its media
 * type and picture count. The single factory instance is reached through getInstance.
 */
package com.bytedance.ug.sdk.share.impl.ui.dialog;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.ui.RecognizeDialog;
import com.bytedance.ug.sdk.share.api.entity.ShareData;
import com.bytedance.ug.sdk.share.impl.ui.dialog.variant.ImageShareDialog;
import com.bytedance.ug.sdk.share.impl.ui.dialog.variant.LargeImageShareDialog;
import com.bytedance.ug.sdk.share.impl.ui.dialog.variant.SmallImageShareDialog;
import com.bytedance.ug.sdk.share.impl.ui.dialog.variant.TextShareDialog;

public class DialogFactory {

    /**
     * Holder idiom: INSTANCE is created when Holder is first initialized, on the first getInstance
     * call, and JVM class initialization ensures that happens once.
     */
    private static class Holder {
        private static DialogFactory INSTANCE = new DialogFactory();
    }

    private DialogFactory() {
    }

    public static DialogFactory getInstance() {
        return Holder.INSTANCE;
    }


    public RecognizeDialog createDialog(Activity activity, ShareData content) {
        RecognizeDialog dialog = null;
        int type = content.getMediaType();

        // Having no pictures overrides the media type: with picCount 0, or a non-null but empty
        // pic list, a type-3 content gets the text dialog instead of the small-image one.
        if (content.getPicCount() < 1
                || (content.getPics() != null && content.getPics().size() < 1)) {
            type = 0;
        }

        switch (type) {
            case 0:
                // text
                dialog = new TextShareDialog(activity);
                break;
            case 1:
            case 2:
                dialog = new ImageShareDialog(activity);
                break;
            case 3:
                // small
                dialog = new SmallImageShareDialog(activity);
                break;
            case 4:
                // large
                dialog = new LargeImageShareDialog(activity);
                break;
            case 5:
                dialog = new TextShareDialog(activity);
                break;
            // Null is returned here, so callers must check the result before binding or showing
            // it.
            default:
                // unknown media type: no dialog
                dialog = null;
        }


        return dialog;
    }


}
