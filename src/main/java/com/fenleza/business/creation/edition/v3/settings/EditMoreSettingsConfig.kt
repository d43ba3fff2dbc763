/*
 * Holds the parsed settings: the supported type list, which defaults to supportedTypes, and a flag
 * that defaults to false.
 */
package com.fenleza.business.creation.edition.v3.settings

import com.google.gson.annotations.SerializedName

data class EditMoreSettingsConfig(
    @SerializedName("support_list")
    val supportList: List<String>? = EditMoreFeatureSettings.supportedTypes,
    
    @SerializedName("association_show_in_all_type")
    val associationShowInAllType: Boolean = false
)
