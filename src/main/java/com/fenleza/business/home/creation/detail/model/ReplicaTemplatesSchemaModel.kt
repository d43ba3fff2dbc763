/*
 * Holds an optional block id and block title, read from JSON by Gson, and returns the fixed path
 * constant through the SchemeModel getPath override.
 */
package com.fenleza.business.home.creation.detail.model

import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReplicaTemplatesSchemaModel(
	@SerializedName("block_id")
	val blockId: Long?,
	@SerializedName("block_title")
	val blockTitle: String?
) : SchemeModel, Serializable {
	companion object {
		const val PATH = "//replica_templates"
	}

	override fun getPath(): String {
		return PATH
	}
}
