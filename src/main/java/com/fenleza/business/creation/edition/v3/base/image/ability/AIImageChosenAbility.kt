/*
 * Exposes the chosen image to other components. The callback setters, refresh and reset default to
 * no-ops. The getters take effects, ids and the image from the one edit record returned by
 * getEditRecord.
 */
package com.fenleza.business.creation.edition.v3.base.image.ability

import android.graphics.drawable.Drawable
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.creation.edition.v3.base.image.viewmodel.AIImageDetectResult
import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.flow.butterfly.creation.IEditServiceV3

interface AIImageChosenAbility: AbilityComponent {

    fun setChangeCallback(callback:(AIImageDetectResult?)->Unit) {

    }

    fun setLoadedCallback(callback: (Drawable?,Image?)->Unit) {

    }

    fun refresh() {

    }

    fun reset() {

    }


    fun getEditRecord(): IEditServiceV3.EditPageParams?

    fun getEffects(): List<EffectRef>? {
        return getEditRecord()?.record?.effects
    }

    fun getImgId(): Long? {
        return getEditRecord()?.recordImage?.imgId
    }

    fun getImage(): Image? {
        // A locally picked image takes precedence over the record's image, and getEditRecord is
        // read up to twice here.
        return getEditRecord()?.localImage ?: getEditRecord()?.recordImage?.img
    }

    fun getWorkId(): Long? {
        return getEditRecord()?.record?.workId
    }


}
