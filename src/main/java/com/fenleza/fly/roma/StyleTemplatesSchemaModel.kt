/*
 * Scheme model for the style templates route; it carries an optional first-page templates string,
 * empty by default, and reports PATH as its route.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StyleTemplatesSchemaModel(
    @SerializedName("first_page_templates")
    val firstPageTemplates: String? = ""
) : SchemeModel, Serializable {

    companion object {
        const val PATH = "//style_templates"
    }

    override fun getPath(): String = PATH
}
