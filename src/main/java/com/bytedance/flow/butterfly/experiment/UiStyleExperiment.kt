/*
 * Defines the UiStyle config read by PushGuideExperiment as a sticky typed experiment. A default
 * UiStyle has null record, notice and text fields, and avatarCreating is set to old_style.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.google.gson.annotations.SerializedName

class UiStyleExperiment : TypedDefault<UiStyleExperiment.UiStyle>() {
    override fun getDefaultValue() = UiStyle()
    override fun isEnabled() = true
    override fun isSticky() = true

    class UiStyle {
        @SerializedName("record_history")
        var recordHistory: String? = null
            private set

        @SerializedName("notice_center")
        var noticeCenter: String? = null
            private set

        @SerializedName("strong_text_type")
        var strongTextType: String? = null
            private set

        /**
         * Unlike the other fields this one is a non-null val, so a default instance reports
         * old_style rather than null.
         */
        @SerializedName("avatar_creating")
        val avatarCreating: String = "old_style"
    }
}
