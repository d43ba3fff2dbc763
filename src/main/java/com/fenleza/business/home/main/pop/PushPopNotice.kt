/*
 * Presents one push-driven pop item, choosing by push type between an artwork view and an
 * image-and-text bottom-sheet notice. show is the entry point: the artwork push types open either
 * the artwork detail page or a template dialog and report dismissal at once. The avatar prompt
 * type builds the notice and records its exposure, then reports shown and dismissed only when the
 * sheet closes. canShow reflects whether that sheet is still on screen, which the queue uses to
 * hold back the next item. Any other push type, or missing data, returns without showing anything.
 */
package com.fenleza.business.home.main.pop

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.push_svr.kotlin.GetPushParamResponse
import butterfly.api.aigc.push_svr.kotlin.OfficialDigitalAvatarPromptParam
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.push.kotlin.PushType
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.main.util.AvatarAnimLauncher
import com.fenleza.business.home.pop.ImageTextNoticeDialog
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.CreationGenerateViewModel
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoArtwork
import com.bytedance.flow.butterfly.creation.extension.isVideoArtwork
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsActivity
import com.bytedance.flow.butterfly.home.pop.BasePopItem
import com.bytedance.flow.butterfly.home.pop.PopType
import com.bytedance.flow.butterfly.report.getTrackActivity
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.service.ITemplateDialogService
import com.bytedance.flow.butterfly.service.TemplateDialogEnterType
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.widget.CenteredImageSpan
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONObject

class PushPopNotice(
    private val pushType: PushType,
    private val response: GetPushParamResponse?,
    private val artwork: Artwork?
) :
    BasePopItem() {

    override val popType: PopType
        get() {
            return PopType.PUSH_NOTICE_DIALOG
        }

    /**
     * Set only on the avatar prompt path, so for the artwork paths canShow stays false unless a
     * sheet was built earlier.
     */
    private var dialog: BottomSheetDialog? = null

    override fun show(activity: Activity) {
        // Shared analytics payload, filled before the sheet opens; the click action adds
        // click_response to it before the dismiss event is sent, so only button dismissals carry
        // that field.
        val props = JSONObject()
        when (pushType) {
            PushType.OfficialNewArtwork,
            PushType.ArtworkDetailPage,
            PushType.PortraitArtworkCreationResultPage -> {

                // Both artwork routes need a FragmentManager, so without a FragmentActivity
                // nothing is shown and nothing is dispatched.
                val fragmentManager = activity.findFragmentActivity()?.supportFragmentManager ?: return
                // OfficialNewArtwork takes its artwork from the response, while the other two
                // types use the constructor's artwork; a null in either case returns silently.
                val artwork = if (pushType == PushType.OfficialNewArtwork) {
                    response?.officalNewArtwork?.artwork
                } else {
                    artwork
                } ?: return
                showArtwork(artwork, activity, fragmentManager)
                // Dismissal is reported right after opening, without waiting for the opened page
                // or dialog to close.
                dispatchDismissed()
            }
            PushType.OfficialDigitalAvatarPrompt -> {
                val prompt = response?.officalDigitalAvatarPrompt
                // The prompt must carry an avatar, and this early return also guarantees prompt is
                // non-null below, which trackPromptClick relies on when it unwraps it.
                if (prompt?.digitalAvatar?.avatar == null) {
                    return
                }
                val builder = SpannableStringBuilder()
                val drawable = activity.getDrawable(HomeResources.DrawableIds.BUTTON_ICON)
                drawable?.let {
                    it.setBounds(0, 0, DisplayUtils.dpToPxInt(20), DisplayUtils.dpToPxInt(20))
                    // Two spaces are appended and the icon span covers only the first, so the
                    // second acts as a gap before the button text; if the drawable is missing, the
                    // text has no prefix.
                    val placeHolder = "  "
                    builder.append(placeHolder)
                    builder.setSpan(CenteredImageSpan(it), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val imageUrl = prompt?.imageUrl ?: ""
                val title = prompt?.title ?: ""
                val message = prompt?.content ?: ""
                val buttonText = prompt?.buttonContent ?: ""
                builder.append(buttonText)
                val jumpClickAction = {
                    trackPromptClick(props, prompt)
                }
                props.put("prompt", prompt?.prompt ?: "")
                props.put("template_stat", 1)
                props.put("trigger", "outer_push")
                props.put("effect_id", "")
                props.put("template_type", 0)
                props.put("template_source_type", 0)
                var gender = GenderManager.getGender()
                // A null or empty gender is reported as the literal word empty.
                gender = if (gender.isNullOrEmpty()) "empty" else GenderManager.getGender()
                props.put("gender_status", gender)
                dialog = ImageTextNoticeDialog.Builder(
                    activity
                )
                    .setImageUrl(imageUrl)
                    .setTitle(title)
                    .setMessage(message)
                    .setOnDismissListener { isButtonClick ->
                        if (isButtonClick) {
                            jumpClickAction()
                        }
                        CommonEventTracker.trackWithContext(
                            if (isButtonClick) {
                                "click_template_window_gen"
                            } else "slide_template_window"
                            , props, activity
                        )
                        // noticeDismiss forwards to dispatchShown on every dismissal, whether by
                        // button or by slide; the dismissal itself is reported here too.
                        noticeDismiss()
                        dispatchDismissed()
                    }
                    .setButtonText(builder)
                    .build()
                dialog?.show()
                // Exposure is tracked right after show, before any click field has been added to
                // props.
                CommonEventTracker.trackWithContext(
                    "expose_template_window", props, activity
                )
            }
            else -> {
                return
            }
        }
    }

    override fun canShow(): Boolean {
        // True only while the sheet exists and is showing; a null dialog gives false.
        return dialog?.isShowing ?: false
    }

    private fun showArtwork(
        artwork: Artwork,
        activity: Activity,
        fragmentManager: FragmentManager
    ) {
        // Items with more than one resource, group photos and videos open the detail page, and
        // anything else opens the template dialog. For example, an artwork with three images goes
        // to the detail page, while a single image goes to the dialog.
        if ((artwork.resourceList?.size ?: 0) > 1 || artwork.isGroupPhotoArtwork || isVideoArtwork(artwork)) {
            showArtworkDetail(activity, artwork)
        } else {
            showTemplateDialog(artwork, activity, fragmentManager)
        }
    }

    private fun showArtworkDetail(activity: Activity, artwork: Artwork) {
        // If no detail service is registered, nothing opens.
        val service =
            ServiceLocator.getService<IArtworkDetailService>() ?: return
        // The view-model key embeds artworkId so each artwork gets its own detail state, and the
        // artwork already in hand is passed along through storedArtwork.
        service.open(
            activity,
            IArtworkDetailService.OpenMode.Single(
                vmKey = "artwork_detail_single_for_replica_templates_${artwork.artworkId}",
                artworkId = artwork.artworkId,
            ).apply {
                storedArtwork = artwork
            },
            IArtworkDetailService.CommonInfo(
                fromPage = (activity as? BaseStatisticsActivity)?.getPageName(),
            ),
        )
    }

    private fun noticeDismiss() {
        dispatchShown()
    }

    private fun trackPromptClick(props: JSONObject, param: OfficialDigitalAvatarPromptParam?) {
        // Code 3 in the payload marks a button click.
        props.put("click_response", 3)
        // Generation starts only if a view-model instance exists, and the avatar animation plays
        // on success.
        CreationGenerateViewModel.getInstance()?.createFromPrompt(
            param!!.prompt,
            successCallback = {
                AvatarAnimLauncher.playAvatarAnimation()
            }
        )
    }

    private fun showTemplateDialog(
        artwork: Artwork,
        activity: Activity,
        fragmentManager: FragmentManager
    ) {
        // Closing the template dialog triggers the same shown report as closing the notice sheet,
        // and this comes after show has already dispatched the dismissal.
        val dialogParams = TemplateDialogParams(
            enterType = TemplateDialogEnterType.PUSH,
            artwork = artwork,
            mobPageName = getTrackActivity(activity.findFragmentActivity())?.getPageName(),
            dismissCallBack = {
                noticeDismiss()
            },
        )
        // If no template dialog service is registered, nothing is shown, but show still dispatches
        // the dismissal.
        ServiceLocator.getService<ITemplateDialogService>()
            ?.showDialog(fragmentManager, dialogParams)
        dialog?.show()
    }
}
