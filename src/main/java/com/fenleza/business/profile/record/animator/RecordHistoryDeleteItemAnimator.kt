package com.fenleza.business.profile.record.animator

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The record history list's animator: removed cards fade out while the others move into their
 * places; changed cards are rebound in place, without a cross-fade.
 */
class RecordHistoryDeleteItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
