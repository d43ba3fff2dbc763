/*
 * Notified with each business id that SceneManager.setCurrentId accepts.
 */
package com.ss.android.ugc.playerkit.scene;

public interface SourceIdListener {
    void onSourceIdChanged(String businessId);
}
