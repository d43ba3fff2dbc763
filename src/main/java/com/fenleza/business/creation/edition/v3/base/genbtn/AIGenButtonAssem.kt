/*
 * Drives the AI generate button. A click is tracked, passed to an optional external listener, and
 * then sets an upload callback so that a finished image upload opens the edit page. Peer
 * components are found through the activity's ability provider, where this assem also registers
 * itself. Task ids from recordTaskId go into a map keyed by image URL or prompt, and
 * launchEditPage reads them back as the fallback work id.
 */
package com.fenleza.business.creation.edition.v3.base.genbtn

import android.view.View
import com.fenleza.business.creation.edition.v3.base.filter.AIFilterChosenAbility
import com.fenleza.business.creation.edition.v3.base.host.AIHostEditAbility
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageUploadAbility
import com.fenleza.business.creation.edition.v3.base.outpainting.AIOutPaintingExpansionAbility
import com.fenleza.business.creation.edition.v3.base.prompt.AIPromptEditAbility
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.entity.EditEffectParamWrapper
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.route2.routeModelWithExtras
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.toJson
import android.webkit.URLUtil
import com.bytedance.provider.ProviderExtensions
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

class AIGenButtonAssem : UIContentAssem(), AIGenButtonAbility {

    /**
     * Edit page parameters, fetched lazily from the assem under the key "params". They can be
     * null, so every read below falls back to a default.
     */
    private val params by DeferredValue(
        true,
        LazyProviders.lazyFromAssem(this, IEditServiceV3.EditPageParams::class.java, "params")
    )
    private var clickListener: View.OnClickListener? = null
    /**
     * Maps an image URL, or the prompt when no valid URL is chosen, to the last task id recorded
     * for it. It is held only in memory, and a repeated key overwrites the earlier id.
     */
    private val creationIds = mutableMapOf<String, Long>()

    override fun onCreate() {
        super.onCreate()
        val activity = AssemProviderUtils.getActivity(this)
        // Attaches the activity's provider for this ability type. With no activity, a null
        // provider is passed.
        AIGenButtonAbility::class.attachProvider(activity?.let { ProviderExtensions.providerOf(it) })
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val activity = AssemProviderUtils.getActivity(this)
        // Registers this assem as the AIGenButtonAbility so that other components can fetch it
        // from the same provider and call setClickListener or recordTaskId on it.
        AssemProviderUtils.registerAbility(
            activity?.let { ProviderExtensions.providerOf(it) },
            this,
            AIGenButtonAbility::class.java
        )
        view.setDebouncedClickListener {
            trackClick()
            // The external listener receives a null view, so it cannot rely on its argument.
            clickListener?.onClick(null)
            // 图片上传完成后跳转编辑页
            val uploadAbility = AssemProviderUtils.getAbility(
                AssemProviderUtils.getProvider(this), AIImageUploadAbility::class.java, null
            )
            // The upload callback is set again on every click, after the listener has run. If no
            // upload ability is registered, the click never opens the edit page.
            uploadAbility?.setUploadCallback{
                launchEditPage()
            }
        }
    }

    /**
     * Reads the same image URL and prompt as getCreationId, so a later lookup finds this id only
     * while neither has changed. For example, with no image chosen the URL is empty and not valid,
     * so the id is stored under the prompt text.
     */
    override fun recordTaskId(taskId: Long) {
        val uploadImageUrl = AssemProviderUtils.getAbility(
            AssemProviderUtils.getProvider(this), AIImageChosenAbility::class.java, null
        )?.getImage()?.imageUrl ?: ""
        val prompt = AssemProviderUtils.getAbility(
            AssemProviderUtils.getProvider(this), AIPromptEditAbility::class.java, null
        )?.prompt ?: ""
        if (URLUtil.isValidUrl(uploadImageUrl)) {
            creationIds[uploadImageUrl] = taskId
        } else {
            creationIds[prompt] = taskId
        }
    }

    private fun trackClick() {
        CommonEventTracker.trackWithContext("click_generate", JSONObject(), context = hostContext())
    }

    override fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    override fun setVisible(visible: Boolean) {
        // Passes the flag to the enable or disable extension on the content view.
        if (visible) contentView.enable() else contentView.disable()
    }

    private fun launchEditPage() {
        // Any exception while building or routing is logged and reported, and is never rethrown
        // into the upload callback.
        runCatching {
            val context = hostContext() ?: return@runCatching
            // This local shadows the params property, so the schema model below uses this.params
            // for page data and params for the serialized effect JSON. The work id comes from the
            // chosen image's record first, then from the task id recorded for the current image or
            // prompt.
            val params = EditEffectParamWrapper(
                workId = AssemProviderUtils.getAbility(
                    AssemProviderUtils.getProvider(this), AIImageChosenAbility::class.java, null
                )?.getWorkId() ?: getCreationId(),
                image = AssemProviderUtils.getAbility(
                    AssemProviderUtils.getProvider(this), AIImageChosenAbility::class.java, null
                )?.getImage(),
                userPrompt = AssemProviderUtils.getAbility(
                    AssemProviderUtils.getProvider(this), AIPromptEditAbility::class.java, null
                )?.prompt,
                effect = AssemProviderUtils.getAbility(
                    AssemProviderUtils.getProvider(this), AIFilterChosenAbility::class.java, null
                )?.getChosenEffect(),
                expansionParams = AssemProviderUtils.getAbility(
                    AssemProviderUtils.getProvider(this), AIOutPaintingExpansionAbility::class.java, null
                )?.expansionParams,
                lastPortraitEffect = AssemProviderUtils.getAbility(
                    AssemProviderUtils.getProvider(this), AIFilterChosenAbility::class.java, null
                )?.getPortraitEffectRef(),
                originImageId = AssemProviderUtils.getAbility(
                    AssemProviderUtils.getProvider(this), AIImageChosenAbility::class.java, null
                )?.getImgId()
            ).toJson()
            val targetPath = ResultActivitySchemaModel(
                enterType = ResultActivitySchemaModel.EnterType.EditPage,
                isReuseScene = this.params?.isReuseScene ?: false,
                inputChange = AssemProviderUtils.getAbility(
                    AssemProviderUtils.getProvider(this), AIHostEditAbility::class.java, null
                )?.isHostEditing() ?: false,
                artwork = this.params?.artwork,
                shareRecordId = this.params?.shareRecordId?.toString() ?: "",
                editEffectParamsInfo = params,
                editRecordParamsInfo = this.params?.record
            )
            // Opens the result activity in edit mode, with EDIT_PAGE as the request code.
            targetPath.routeModelWithExtras(context, requestCode = EDIT_PAGE)
        }.onFailure {
            ALog.w("GenButtonAssem", it)
            ApmErrorReporter.reportThrowable(it)
        }
    }

    /**
     * Returns null when no task id was recorded for the current key, which also leaves workId null
     * in launchEditPage.
     */
    fun getCreationId(): Long? {
        val uploadImageUrl = AssemProviderUtils.getAbility(
            AssemProviderUtils.getProvider(this), AIImageChosenAbility::class.java, null
        )?.getImage()?.imageUrl ?: ""
        val prompt = AssemProviderUtils.getAbility(
            AssemProviderUtils.getProvider(this), AIPromptEditAbility::class.java, null
        )?.prompt ?: ""
        return if (URLUtil.isValidUrl(uploadImageUrl)) creationIds[uploadImageUrl] else creationIds[prompt]
    }

    companion object {
        private const val EDIT_PAGE = 1001
    }
}
