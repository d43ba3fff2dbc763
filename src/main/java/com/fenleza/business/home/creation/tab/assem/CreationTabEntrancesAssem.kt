/*
 * Shows a horizontal row of AI creation tool entrances that starts hidden and follows the digital
 * avatar status that AISelfShowModel publishes. onViewCreated inflates the stub, gives the list a
 * horizontal layout manager, hides it and subscribes to the model. Each emission goes through
 * updateAvatarStatus, which hides the row, builds a new EntranceAdapter, or only rebinds the
 * avatar cell. The adapter turns the ordered entrance ids from settings into icon, title and click
 * bindings. Each click gives haptic feedback, logs a click_ai_button event and passes a login
 * check, then opens its page through a service that ServiceLocator provides.
 */
package com.fenleza.business.home.creation.tab.assem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.home.kotlin.HomeV2Response

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.main.util.AvatarAnimLauncher
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.CreationNavigator
import com.bytedance.flow.butterfly.creation.IDressUpService
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.image.ImageLoader
import com.bytedance.flow.butterfly.settings.CreationEntranceSettings
import com.bytedance.flow.butterfly.utils.ActivityUtils
import com.bytedance.flow.butterfly.utils.HapticHelper
import com.bytedance.flow.butterfly.utils.getMiddleImageUrl
import com.bytedance.flow.butterfly.widget.recyclerView.FixedLinearLayoutManager
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.provider.ViewTagKeys
import com.bytedance.provider.b.FragmentFinder
import com.bytedance.tux.util.dpToPx
import androidx.core.view.updatePaddingRelative
import com.bytedance.flow.butterfly.extensions.setMargins
import com.facebook.drawee.view.SimpleDraweeView

import kotlin.math.roundToInt

import org.json.JSONObject

/**
 * Keeps the list views and the last avatar status seen. The status field is the only state carried
 * between model emissions.
 */
class CreationTabEntrancesAssem : UIContentAssem() {
    /**
     * Null until onViewCreated finds the list inside the inflated stub, so every later use goes
     * through a safe call.
     */
    private var recyclerView: RecyclerView? = null
    private var stubView: View? = null
    /**
     * Starts as null, so the first emission that carries a non-null status builds the adapter. If
     * the first status is null, the values compare equal and only the refresh path runs. With no
     * adapter set yet, that path does nothing.
     */
    private var avatarStatus: DigitalAvatarUserStatus? = null

    /**
     * Binds one cell per configured entrance id. The when block in onBindViewHolder picks the
     * icon, the title and the action for each id.
     */
    inner class EntranceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Read from settings on first access. setupAdapter creates a new adapter on every status
         * change, so the list is read again each time. Position i shows the id at index i.
         */
        private val entranceTypes by lazy { CreationEntranceSettings.getCreationTabEntrances().toList() }

        /**
         * Looked up once when the adapter is built. When the dialog closes, the avatar animation
         * plays. If the service or the dialog is missing, this is null and showAvatarDialog does
         * nothing.
         */
        private val creationNavigator: CreationNavigator? = ServiceLocator.getService(PromptInoutService::class)?.getAvatarCreationDialog()?.apply {
            setDismissCallback { AvatarAnimLauncher.playAvatarAnimation() }
        }

        /**
         * There is only one view type, so every cell inflates the same item layout and is wrapped
         * in an anonymous holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(HomeResources.LayoutIds.creationEntranceItem, parent, false)
            val holder = object : RecyclerView.ViewHolder(itemView) {}
            // Tags the item view with what the provider resolves for its parent.
            holder.itemView.setTag(ViewTagKeys.FragmentTag.fragment, FragmentFinder.findFragment(parent))
            return holder
        }

        /**
         * Holders are reused between the avatar cell and the icon cells. For that reason
         * visibility is reset before the branch for this position applies its own views and click
         * listener.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val avatarIcon = holder.itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.avatarIcon)
            val icon = holder.itemView.findViewById<ImageView>(HomeResources.ViewIds.entranceIcon)
            val text = holder.itemView.findViewById<TextView>(HomeResources.ViewIds.entranceTitle)

            // This is the default state for the icon cells. Only the DIGITAL_AVATAR branch
            // reverses it.
            avatarIcon?.gone()
            icon?.visible()

            // An out-of-range position gives null, and so does any id with no branch here. In both
            // cases only the visibility reset above is applied.
            val entranceType = entranceTypes.getOrNull(position)
            when (entranceType) {
                CreationEntranceType.AI_PAINTING.id -> {
                    icon?.setImageResource(HomeResources.DrawableIds.icPainting)
                    text?.text = holder.itemView.context.getString(HomeResources.StringIds.painting)
                    // All click handlers follow the same order: haptic feedback, tracking, the
                    // login check, then navigation. The debounced listener stops repeated taps
                    // from starting the flow twice in a row.
                    holder.itemView.setDebouncedClickListener {
                        HapticHelper.performHapticFeedback()
                        trackButtonClick(holder.itemView.context, "button_txt2img")
                        // source_port is "tool_module:" followed by the same button type that was
                        // just tracked. The four template fields are always zero for these tool
                        // entrances.
                        val attributes = mapOf("source_port" to "tool_module:button_txt2img", "template_type" to 0, "template_source_type" to 0, "template_id" to 0, "template_block_id" to 0)
                        val needInterceptLogin = LoginInterceptor.showLoginDialog(holder.itemView.context, attributes, false)
                        // When showLoginDialog returns true, the login prompt handles this tap and
                        // no page opens.
                        if (needInterceptLogin) return@setDebouncedClickListener
                        ServiceLocator.getService(PromptInoutService::class)?.openAIPaintingPage(holder.itemView.context)
                    }
                }
                CreationEntranceType.AI_PIC_MODIFIER.id -> {
                    icon?.setImageResource(HomeResources.DrawableIds.icPicModifier)
                    text?.text = holder.itemView.context.getString(HomeResources.StringIds.picModifier)
                    holder.itemView.setDebouncedClickListener {
                        HapticHelper.performHapticFeedback()
                        trackButtonClick(holder.itemView.context, "button_repaint")
                        val attributes = mapOf("source_port" to "tool_module:button_repaint", "template_type" to 0, "template_source_type" to 0, "template_id" to 0, "template_block_id" to 0)
                        val needInterceptLogin = LoginInterceptor.showLoginDialog(holder.itemView.context, attributes, false)
                        if (needInterceptLogin) return@setDebouncedClickListener
                        // enterFrom is the page name of the activity that hosts this assem, not of
                        // the item view's context.
                        ServiceLocator.getService(IEditServiceV3::class)?.openModifierEditPage(
                            holder.itemView.context, IEditServiceV3.EditPageParams(
                                enterFrom = ActivityUtils.getPageName(AssemProviderUtils.getFragmentActivity(this@CreationTabEntrancesAssem))
                            )
                        )
                    }
                }
                CreationEntranceType.AI_DRESS_UP.id -> {
                    icon?.setImageResource(HomeResources.DrawableIds.icDressUp)
                    text?.text = holder.itemView.context.getString(HomeResources.StringIds.dressUp)
                    holder.itemView.setDebouncedClickListener {
                        HapticHelper.performHapticFeedback()
                        trackButtonClick(holder.itemView.context, "button_redress")
                        val attributes = mapOf("source_port" to "tool_module:button_redress", "template_type" to 0, "template_source_type" to 0, "template_id" to 0, "template_block_id" to 0)
                        val needInterceptLogin = LoginInterceptor.showLoginDialog(holder.itemView.context, attributes, false)
                        if (needInterceptLogin) return@setDebouncedClickListener
                        ServiceLocator.getService(IDressUpService::class)?.openDressUpActivity(holder.itemView.context)
                    }
                }
                CreationEntranceType.AI_OUTPAINTING.id -> {
                    icon?.setImageResource(HomeResources.DrawableIds.icOutpainting)
                    text?.text = holder.itemView.context.getString(HomeResources.StringIds.outpainting)
                    holder.itemView.setDebouncedClickListener {
                        HapticHelper.performHapticFeedback()
                        trackButtonClick(holder.itemView.context, "button_outpaint")
                        val attributes = mapOf("source_port" to "tool_module:button_outpaint", "template_type" to 0, "template_source_type" to 0, "template_id" to 0, "template_block_id" to 0)
                        val needInterceptLogin = LoginInterceptor.showLoginDialog(holder.itemView.context, attributes, false)
                        if (needInterceptLogin) return@setDebouncedClickListener
                        // The outpainting page needs a BaseActivity. If the context's activity is
                        // not one, the return runs while the arguments are built, so nothing
                        // opens.
                        ServiceLocator.getService(IEditServiceV3::class)?.openOutPaintingEditPage(
                            holder.itemView.context.findFragmentActivity() as? BaseActivity ?: return@setDebouncedClickListener,
                            IEditServiceV3.EditPageParams(
                                enterFrom = ActivityUtils.getPageName(AssemProviderUtils.getFragmentActivity(this@CreationTabEntrancesAssem))
                            )
                        )
                    }
                }
                CreationEntranceType.AI_FILTER.id -> {
                    icon?.setImageResource(HomeResources.DrawableIds.icFilter)
                    text?.text = holder.itemView.context.getString(HomeResources.StringIds.filter)
                    holder.itemView.setDebouncedClickListener {
                        HapticHelper.performHapticFeedback()
                        trackButtonClick(holder.itemView.context, "button_filter")
                        val attributes = mapOf("source_port" to "tool_module:button_filter", "template_type" to 0, "template_source_type" to 0, "template_id" to 0, "template_block_id" to 0)
                        val needInterceptLogin = LoginInterceptor.showLoginDialog(holder.itemView.context, attributes, false)
                        if (needInterceptLogin) return@setDebouncedClickListener
                        ServiceLocator.getService(IEditServiceV3::class)?.openFilterEditPage(
                            holder.itemView.context, IEditServiceV3.EditPageParams(
                                enterFrom = ActivityUtils.getPageName(AssemProviderUtils.getFragmentActivity(this@CreationTabEntrancesAssem))
                            )
                        )
                    }
                }
                CreationEntranceType.AI_GROUP_PHOTO.id -> {
                    icon?.setImageResource(HomeResources.DrawableIds.icGroupPhoto)
                    text?.text = holder.itemView.context.getString(HomeResources.StringIds.groupPhoto)
                    holder.itemView.setDebouncedClickListener {
                        HapticHelper.performHapticFeedback()
                        trackButtonClick(holder.itemView.context, "button_group")
                        val attributes = mapOf("source_port" to "tool_module:button_group", "template_type" to 0, "template_source_type" to 0, "template_id" to 0, "template_block_id" to 0)
                        val needInterceptLogin = LoginInterceptor.showLoginDialog(holder.itemView.context, attributes, false)
                        if (needInterceptLogin) return@setDebouncedClickListener
                        // Reads the status from the model at click time instead of from the cached
                        // avatarStatus field. A change between bind and tap is therefore still
                        // passed on.
                        val status = AISelfShowModel.getResponse()?.avatarStatus
                        val promptService = ServiceLocator.getService(PromptInoutService::class)
                        promptService?.openAIGroupPhotoPage(holder.itemView.context, digitalAvatarUserStatus = status)
                    }
                }
                CreationEntranceType.DIGITAL_AVATAR.id -> {
                    avatarIcon?.visible()
                    icon?.gone()

                    // An empty string stands in when the model has no cutout avatar. The empty
                    // string then serves as both the tag and the URL to load.
                    val avatarUrl = AISelfShowModel.getResponse()?.avatar?.cutoutAvatar?.imageUri ?: ""
                    // The view tag holds the last imageUri loaded into this view. When
                    // refreshAvatarItem rebinds the cell with the same uri, the image is not
                    // requested again. The loaded URL is the middle-size variant of that avatar.
                    if (avatarIcon?.tag != avatarUrl) {
                        avatarIcon?.tag = avatarUrl
                        ImageLoader.loadUrl(avatarIcon, AISelfShowModel.getResponse()?.avatar?.cutoutAvatar?.let { it.getMiddleImageUrl() } ?: "")
                    }

                    text?.text = holder.itemView.context.getString(HomeResources.StringIds.digitalAvatar)
                    holder.itemView.setDebouncedClickListener {
                        HapticHelper.performHapticFeedback()
                        trackButtonClick(holder.itemView.context, "button_replica")
                        val attributes = mapOf("source_port" to "tool_module:button_replica", "template_type" to 0, "template_source_type" to 0, "template_id" to 0, "template_block_id" to 0)
                        val needInterceptLogin = LoginInterceptor.showLoginDialog(holder.itemView.context, attributes, false)
                        if (needInterceptLogin) return@setDebouncedClickListener
                        // Opens the creation dialog on the DIGITAL_AVATAR entrance instead of
                        // going to a separate page.
                        showAvatarDialog()
                    }
                }
            }
        }

        /**
         * The cell count equals the number of configured ids, including ids that no branch
         * handles.
         */
        override fun getItemCount(): Int {
            return entranceTypes.size
        }

        /**
         * Rebinds only the avatar cell, so its image and title follow the latest model data. If
         * settings leave out DIGITAL_AVATAR, indexOf returns -1 and nothing is notified.
         */
        fun refreshAvatarItem() {
            val index = entranceTypes.indexOf(CreationEntranceType.DIGITAL_AVATAR.id)
            if (index >= 0) {
                notifyItemChanged(index)
            }
        }

        /**
         * Returns without showing anything if the assem has no FragmentActivity to supply a
         * fragment manager.
         */
        private fun showAvatarDialog() {
            creationNavigator?.showCreationEntrance(
                CreationEntranceType.DIGITAL_AVATAR,
                AssemProviderUtils.getFragmentActivity(this@CreationTabEntrancesAssem)?.supportFragmentManager ?: return
            )
        }

        /**
         * Logs the tap under one event name and tells the buttons apart only by button_type, for
         * example "button_filter".
         */
        private fun trackButtonClick(context: Context, buttonType: String) {
            val jsonObject = JSONObject()
            jsonObject.put("button_type", buttonType)
            CommonEventTracker.trackWithContext("click_ai_button", jsonObject, context = context)
        }
    }

    /**
     * Expects contentView to be a ViewStub. If it is not, stubView and recyclerView stay null, and
     * every later step, including the model updates, has nothing to act on.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        this.stubView = (contentView as? ViewStub)?.inflate()
        recyclerView = this.stubView?.findViewById(HomeResources.ViewIds.entranceList)

        // With no item animator, notifyItemChanged from refreshAvatarItem rebinds the avatar cell
        // in place without a change animation.
        recyclerView?.itemAnimator = null
        recyclerView?.let { recyclerView ->
            val layoutManager = FixedLinearLayoutManager(recyclerView.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = layoutManager
        }
        // Stays hidden until an emission brings a status other than Unknown.
        recyclerView?.gone()

        // The lifecycleOwner scopes the subscription, so responses stop arriving when the owner's
        // lifecycle ends.
        AISelfShowModel.observe(lifecycleOwner) { response -> updateAvatarStatus(response) }
    }

    /**
     * When the status changes to Unknown, the row is hidden and the old adapter stays attached.
     * When it changes to any other value, the row is shown and a new adapter is built. When the
     * status is unchanged, for example two emissions that carry the same status, only the avatar
     * cell is rebound to pick up a new image.
     */
    private fun updateAvatarStatus(response: HomeV2Response?) {
        val lastTimeStatus = avatarStatus
        if (lastTimeStatus != response?.avatarStatus) {
            avatarStatus = response?.avatarStatus
            if (avatarStatus == DigitalAvatarUserStatus.Unknown) {
                recyclerView?.gone()
            } else {
                recyclerView?.visible()
                setupAdapter()
            }
        } else {
            (recyclerView?.adapter as? EntranceAdapter)?.refreshAvatarItem()
        }
    }

    /**
     * Replaces the adapter instead of notifying it. Because of this, the entrance ids and the
     * creation navigator are fetched again on each status change.
     */
    private fun setupAdapter() {
        recyclerView?.adapter = EntranceAdapter()
        applyMargins()
    }

    /**
     * The values are set again on every adapter rebuild. They are absolute, so repeating them does
     * not add up. On a screen with a density of 2.0, the top margin becomes -32 px and each
     * padding becomes 24 px.
     */
    private fun applyMargins() {
        recyclerView?.apply {
            // The negative top margin pulls the row 16 dp up into the space above it.
            setMargins(top = 0 - 16.dpToPx().roundToInt())
        }

        recyclerView?.apply {
            updatePaddingRelative(
                start = 12.dpToPx().roundToInt(),
                end = 12.dpToPx().roundToInt(),
                bottom = 12.dpToPx().roundToInt()
            )
        }
    }
}
