/*
 * Drives the publish button at the bottom of a record preview and a tooltip above it that is shown
 * once. The assem registers itself as RecordPreviewPublishButtonAbility on the activity's
 * provider; through that ability, updatePublishState makes the button clickable and startPublish
 * disables it. A tap reads the current record from RecordPreviewContentAbility, logs a click
 * event, then opens the publish page with that record's image. Whether the tooltip was already
 * shown is stored in a preferences file that is opened on first use.
 */
package com.fenleza.business.profile.record.preview.assem.bottom

import android.content.SharedPreferences
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.preview.ability.RecordPreviewContentAbility
import com.fenleza.business.profile.record.preview.ability.RecordPreviewPublishButtonAbility
import com.fenleza.fly.roma.ImageWithRecord
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.extension.isImg2VideoRecord
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.record.detail.CreationImageWithRecord
import com.bytedance.flow.butterfly.route2.routeModelWithOptions
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.provider.getProvider
import com.bytedance.tux.tooltip.TuxTooltipPosition
import com.bytedance.tux.tooltip.a.a.TuxTooltipBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.json.JSONObject

class RecordPreviewPublishButtonAssem :
    UIContentAssem(),
    RecordPreviewPublishButtonAbility {

    /**
     * Not opened until tooltipPreferences is first read, which happens in showPublishTooltip.
     */
    private val sharedPreferencesLazy = lazy {
        KevaPreferencesCache.getPreferences(
            ProcessContext.application(),
            SHOW_PUBLISH_TOOLTIP_SP,
            false,
        )
    }

    /**
     * Becomes true only when showPublishTooltip gets past its stored-flag check; isPublishable
     * reports it.
     */
    private var publishable = false

    override fun updatePublishState() {
        contentView.findViewById<FrameLayout>(R.id.publish_button)?.setBackgroundResource(R.drawable.bg_publish_button_enabled)
        // Both lines look up the button again and do nothing if it is absent.
        contentView.findViewById<FrameLayout>(R.id.publish_button)?.setDebouncedClickListener { routeToPublish() }
    }

    override fun startPublish() {
        contentView.findViewById<FrameLayout>(R.id.publish_button)?.setBackgroundResource(R.drawable.bg_publish_button_disabled)
        // Replacing the listener rather than removing it means taps after this are swallowed until
        // updatePublishState installs routeToPublish again.
        contentView.findViewById<FrameLayout>(R.id.publish_button)?.setDebouncedClickListener {
            // do nothing
        }
    }

    override fun isPublishable(): Boolean = publishable

    override fun onCreate() {
        super.onCreate()
        RecordPreviewPublishButtonAbility::class.attachProvider(
            AssemProviderUtils.getActivity(this)?.getProvider(),
        )
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Passes this assem itself with the activity's provider, after the plain attach done in
        // onCreate.
        RecordPreviewPublishButtonAbility::class.attachProviderWithAbility(
            AssemProviderUtils.getActivity(this)?.getProvider(),
            this,
        )
        showPublishTooltip()
    }

    private fun routeToPublish() {
        val context = hostContext() ?: return
        val record = fetchRecord()
        // The event is logged before the image check, so a record without a creationImage is still
        // tracked with null ids and then no navigation happens.
        trackGoPublish(record)
        val creationImage = record?.creationImage ?: return
        // refRecord is a copy of the related record narrowed to this one image, or null when there
        // is no related record.
        PublishActivitySchemaModel(
            enterType = PublishActivitySchemaModel.EnterType.WithRecord,
            imagesWithRecord = listOf(ImageWithRecord(
                image = creationImage,
                refRecord = record.relatedRecord?.copy(
                    creationImgs = listOf(creationImage),
                ),
            )),
        ).routeModelWithOptions(
            context,
            hashMapOf("from_page" to "work_detail"),
            null,
        )
    }

    /**
     * Returns null when the content ability cannot be found or has no record.
     */
    private fun fetchRecord() =
            AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this), RecordPreviewContentAbility::class.java, null)?.getRecord()

    private fun showPublishTooltip() {
        // Once the flag has been stored, nothing is launched and publishable stays false.
        if (tooltipPreferences.getBoolean(HAS_SHOW_PUBLISH_TOOLTIP, false)) return
        lifecycleScope.launchSafely(Dispatchers.Main) {
            publishable = true
            // The record and the button are read one second after the view was created, not
            // immediately.
            delay(1000L)
            val record = fetchRecord()
            // Image-to-video records skip the tooltip without storing the flag, so the check runs
            // again on the next view creation.
            if (record?.relatedRecord.isImg2VideoRecord()) {
                return@launchSafely
            }
            val context = hostContext() ?: return@launchSafely
            // The flag is written only when the button exists, so a missing button leaves the
            // tooltip eligible next time.
            contentView.findViewById<FrameLayout>(R.id.publish_button)?.apply {
                // Anchored above the button and dismissed after 3000 ms.
                TuxTooltipBuilder(context)
                    .anchor(this)
                    .position(TuxTooltipPosition.TOP)
                    .message(context.getString(R.string.tooltip_saveImages))
                    .textColor(context.getColor(R.color.tooltip_text))
                    .timeout(3000L)
                    .bubbleColor(context.getColor(R.color.tooltip_background))
                    .build()
                    .show()
                tooltipPreferences.edit()
                    .putBoolean(HAS_SHOW_PUBLISH_TOOLTIP, true)
                    .apply()
            }
        }
    }

    /**
     * Missing ids go in as null, except src_artwork_id and parent_template_id, which fall back to
     * 0; template_id takes only the first entry, and source_port is set only when the activity
     * implements PageTrackDelegate.
     */
    private fun trackGoPublish(record: CreationImageWithRecord?) {
        CommonEventTracker.trackWithContext(
            event = "click_go_publish",
            params = JSONObject(
                listOf(
                    "work_id" to record?.creationImage?.workId,
                    "record_id" to record?.creationImage?.recordId,
                    "image_uri" to record?.creationImage?.img?.imageUri,
                    "template_id" to record?.relatedRecord?.templateId?.getOrNull(0),
                    "image_id" to record?.creationImage?.imgId,
                    "src_artwork_id" to (record?.relatedRecord?.srcArtworkId ?: 0L),
                    "parent_template_id" to (record?.relatedRecord?.parentTemplateId ?: 0L),
                    "source_port" to (AssemProviderUtils.getActivity(this) as? PageTrackDelegate)?.getPageName(),
                ).toMap(),
            ),
            context = hostContext(),
        )
    }

    /**
     * Delegates to the lazy above, so the same preferences instance is reused after the first
     * read.
     */
    private val tooltipPreferences: SharedPreferences by sharedPreferencesLazy

    companion object {
        /**
         * Name of the preferences file; HAS_SHOW_PUBLISH_TOOLTIP is the boolean key inside it.
         */
        private const val SHOW_PUBLISH_TOOLTIP_SP = "SHOW_PUBLISH_TOOLTIP_SP"
        private const val HAS_SHOW_PUBLISH_TOOLTIP = "HAS_SHOW_PUBLISH_TOOLTIP"
    }
}
