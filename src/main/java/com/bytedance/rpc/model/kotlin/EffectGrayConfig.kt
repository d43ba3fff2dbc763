/*
 * Holds lists of effect, A/B, gray and user-group configs, read from and written to JSON by Gson
 * under snake_case keys.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

data class EffectGrayConfig (

	@SerializedName("effect_configs") var effectConfigs : List<EffectConfig>,
	@SerializedName("ab_configs") var abConfigs : List<ABConfig>,
	@SerializedName("gray_configs") var grayConfigs : List<GrayConfig>,
	@SerializedName("groups") var groups : List<UserGroup>
) : java.io.Serializable
