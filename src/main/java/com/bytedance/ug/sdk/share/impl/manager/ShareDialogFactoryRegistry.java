/*
 * Keeps one process-wide list of recognition dialog providers in a singleton created when the
 * class loads.
 */
package com.bytedance.ug.sdk.share.impl.manager;

import com.bytedance.ug.sdk.share.api.ui.RecognizeDialogProvider;
import java.util.ArrayList;

/** The providers of token recognition dialogs, asked in order. */
public class ShareDialogFactoryRegistry {
    private static final ShareDialogFactoryRegistry INSTANCE = new ShareDialogFactoryRegistry();
    private final ArrayList<RecognizeDialogProvider> recognizeDialogProviders = new ArrayList<>();

    public static ShareDialogFactoryRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live list, not a copy, so callers register providers by adding to it. The list
     * is not synchronized.
     */
    public ArrayList<RecognizeDialogProvider> getRecognizeDialogProviders() {
        return recognizeDialogProviders;
    }
}
