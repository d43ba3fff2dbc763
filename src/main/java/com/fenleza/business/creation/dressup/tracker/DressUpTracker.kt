/*
 * Sends dress-up click events to CommonEventTracker, each carrying the same image context. Every
 * public report method builds a fresh JSONObject and adds its own event-specific keys. It then
 * calls fillCommonParams, which reads the current main image, the pending recent image and the
 * resolved clothes image from the two view models. The event is tracked with the given context,
 * which may be null.
 */
package com.fenleza.business.creation.dressup.tracker

import android.content.Context
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpClothesViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageViewModel
import com.bytedance.flow.butterfly.CommonEventTracker
import org.json.JSONObject

object DressUpTracker {

    /**
     * Always writes both full_body_image_uri and outfit_ref; a missing image or a null URI becomes
     * an empty string, so neither key is ever absent.
     */
    private fun fillCommonParams(
        params: JSONObject,
        topImageVm: DressUpMainImageViewModel,
        clothesVm: DressUpClothesViewModel,
    ) {
        val topImage = topImageVm.getMainImage()
        val recentImage = topImageVm.getPendingRecentImage()
        val clothesImage = clothesVm.resolveClothesImage()
        // A pending recent image takes priority and contributes its remote URI. Without one, the
        // main image's URI is used, and with neither the value is empty. For example, a pending
        // recent image plus a main image still reports the recent image's remoteUri.
        val fullBodyImageUri = when {
            recentImage != null -> recentImage.remoteUri
            topImage == null -> ""
            else -> topImage.imageUri
        }
        params.put("full_body_image_uri", fullBodyImageUri.orEmpty())
        val outfitRef = clothesImage?.image?.imageUri
        params.put("outfit_ref", outfitRef.orEmpty())
    }

    /**
     * This report and five others take no extra arguments; they carry only the common fields and
     * differ only in the event name.
     */
    fun reportFullBodyUpload(
        context: Context?,
        topImageVm: DressUpMainImageViewModel,
        clothesVm: DressUpClothesViewModel,
    ) {
        val params = JSONObject()
        this.fillCommonParams(params, topImageVm, clothesVm)
        CommonEventTracker.trackWithContext("click_full_body_img_upload", params, context = context)
    }

    fun reportOutfitTemplateClick(
        context: Context?,
        topImageVm: DressUpMainImageViewModel,
        clothesVm: DressUpClothesViewModel,
        blockId: Long,
        clickUri: String,
    ) {
        // Event-specific keys are put before the common ones. Because JSONObject.put replaces an
        // existing key, fillCommonParams would overwrite any key that shared its name.
        val params = JSONObject()
        // blockId and clickUri identify the tapped template and are logged as given.
        params.put("dressing_template_block_id", blockId)
        params.put("dressing_template_image_uri", clickUri)
        this.fillCommonParams(params, topImageVm, clothesVm)
        CommonEventTracker.trackWithContext("click_outfit_template", params, context = context)
    }


    fun reportGenerateClick(
        context: Context?,
        pageName: String,
        topImageVm: DressUpMainImageViewModel,
        clothesVm: DressUpClothesViewModel,
    ) {
        val params = JSONObject()
        // page_name is the one caller-chosen field of this event, while the event name stays
        // fixed.
        params.put("page_name", pageName)
        this.fillCommonParams(params, topImageVm, clothesVm)
        CommonEventTracker.trackWithContext("click_generate", params, context = context)
    }

    fun reportFullBodyDetailClick(
        context: Context?,
        topImageVm: DressUpMainImageViewModel,
        clothesVm: DressUpClothesViewModel,
    ) {
        val params = JSONObject()
        this.fillCommonParams(params, topImageVm, clothesVm)
        CommonEventTracker.trackWithContext("click_full_body_img_detail", params, context = context)
    }

    fun reportOutfitUploadClick(
        context: Context?,
        topImageVm: DressUpMainImageViewModel,
        clothesVm: DressUpClothesViewModel,
    ) {
        val params = JSONObject()
        this.fillCommonParams(params, topImageVm, clothesVm)
        CommonEventTracker.trackWithContext("click_outfit_img_upload", params, context = context)
    }

    fun reportOutfitDetailClick(
        context: Context?,
        topImageVm: DressUpMainImageViewModel,
        clothesVm: DressUpClothesViewModel,
    ) {
        val params = JSONObject()
        this.fillCommonParams(params, topImageVm, clothesVm)
        CommonEventTracker.trackWithContext("click_outfit_img_detail", params, context = context)
    }

    fun reportOutfitTemplateAllClick(
        context: Context?,
        topImageVm: DressUpMainImageViewModel,
        clothesVm: DressUpClothesViewModel,
    ) {
        val params = JSONObject()
        this.fillCommonParams(params, topImageVm, clothesVm)
        CommonEventTracker.trackWithContext("click_outfit_template_all", params, context = context)
    }

    fun reportOutfitRemoveClick(
        context: Context?,
        topImageVm: DressUpMainImageViewModel,
        clothesVm: DressUpClothesViewModel,
    ) {
        val params = JSONObject()
        this.fillCommonParams(params, topImageVm, clothesVm)
        CommonEventTracker.trackWithContext("click_outfit_img_remove", params, context = context)
    }
}
