package com.ss.android.ugc.bitrate.core.select.api.model;

/** A bitrate the user or the player has switched to, as a selector hears of it. */
public interface BitrateSelectionItem {
}
