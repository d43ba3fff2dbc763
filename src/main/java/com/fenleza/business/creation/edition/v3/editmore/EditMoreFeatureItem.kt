/*
 * Pairs a feature type with the action to run when its cell is tapped.
 */
package com.fenleza.business.creation.edition.v3.editmore

import com.bytedance.ies.powerlist.model.CellModel

data class EditMoreFeatureItem(val type: EditMoreFeatureType, val clickCallback: () -> Unit) : CellModel
