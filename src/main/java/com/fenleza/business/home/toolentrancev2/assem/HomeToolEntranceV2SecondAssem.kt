/*
 * Shows a three-column grid of creation tool buttons and sends taps on them to the matching
 * creation page. The list of ids is read once from CreationEntranceSettings, and each id is turned
 * into a label-and-icon cell model for a PowerList. The assem registers itself as
 * HomeToolsEntranceV2Ability with the activity's component provider, so code holding that provider
 * can reach onToolClicked. A handled click logs an event, may stop at a login dialog, and opens a
 * page through a ServiceLocator service. It then dismisses the bottom sheet tagged
 * HomeToolEntranceV2Fragment.
 */
package com.fenleza.business.home.toolentrancev2.assem

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.IDressUpService
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.settings.CreationEntranceSettings
import com.bytedance.flow.butterfly.utils.ActivityUtils
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.provider.getComponentProvider
import org.json.JSONObject

class HomeToolEntranceV2SecondAssem : UISlotAssem(), HomeToolsEntranceV2Ability {

    /**
     * Read lazily on first use in setupToolList, so the setting is fetched once per assem instance
     * and keeps its order and duplicates. Later changes to the setting do not reach a grid that is
     * already built.
     */
    private val entranceIds: Lazy<List<String>> =
        lazy { CreationEntranceSettings.getToolPageEntrances().toMutableList() }

    private fun getEntranceIds(): List<String> = entranceIds.value

    /**
     * Any id outside the six cases falls back to a filter item whose entranceId is the filter id.
     * Such a cell still shows, and tapping it opens the filter page, so the grid always has
     * exactly one cell per configured id.
     */
    private fun buildItem(id: String): ToolEntranceItem {
        return when (id) {
            CreationEntranceType.AI_GROUP_PHOTO.id -> ToolEntranceItem(
                CreationEntranceType.AI_GROUP_PHOTO.id,
                ResourceStrings.getString2(HomeResources.StringIds.tool_group_photo),
                buttonIcon = HomeResources.DrawableIds.ic_tool_group_photo,
            )

            CreationEntranceType.AI_DRESS_UP.id -> ToolEntranceItem(
                CreationEntranceType.AI_DRESS_UP.id,
                ResourceStrings.getString2(HomeResources.StringIds.tool_dress_up),
                buttonIcon = HomeResources.DrawableIds.ic_tool_dress_up
            )

            CreationEntranceType.AI_FILTER.id -> ToolEntranceItem(
                CreationEntranceType.AI_FILTER.id,
                ResourceStrings.getString2(HomeResources.StringIds.tool_filter),
                buttonIcon = HomeResources.DrawableIds.ic_tool_filter
            )

            CreationEntranceType.AI_OUTPAINTING.id -> ToolEntranceItem(
                CreationEntranceType.AI_OUTPAINTING.id,
                ResourceStrings.getString2(HomeResources.StringIds.tool_outpainting),
                buttonIcon = HomeResources.DrawableIds.ic_tool_outpainting
            )

            CreationEntranceType.AI_PIC_MODIFIER.id -> ToolEntranceItem(
                CreationEntranceType.AI_PIC_MODIFIER.id,
                ResourceStrings.getString2(HomeResources.StringIds.tool_pic_modifier),
                buttonIcon = HomeResources.DrawableIds.ic_tool_pic_modifier
            )

            CreationEntranceType.AI_PAINTING.id -> ToolEntranceItem(
                CreationEntranceType.AI_PAINTING.id,
                ResourceStrings.getString2(HomeResources.StringIds.tool_painting),
                buttonIcon = HomeResources.DrawableIds.ic_tool_painting
            )

            else -> ToolEntranceItem(
                CreationEntranceType.AI_FILTER.id,
                ResourceStrings.getString2(HomeResources.StringIds.tool_filter),
                buttonIcon = HomeResources.DrawableIds.ic_tool_filter
            )
        }

    }

    /**
     * buttonType comes from onToolClicked, for example button_outpaint. The event is sent before
     * the login check, so a click is counted even when the user must log in first.
     */
    private fun reportButtonClick(buttonType: String) {
        CommonEventTracker.trackWithContext("click_ai_button", JSONObject().apply {
            put("button_type", buttonType)
        }, context = getHostContext())
    }

    override fun getLayoutId(): Int = HomeResources.LayoutIds.home_tool_entrance_v2_second

    /**
     * containerView, which setupToolList needs, is available from here on.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindAbility()
        setupToolList()
    }

    /**
     * If there is no activity or the activity has no component provider, nothing is registered and
     * no error is raised.
     */
    private fun bindAbility() {
        AssemProviderUtils.getActivity(this)?.getComponentProvider()?.let {
            AssemProviderUtils.registerAbility(
                it,
                this,
                HomeToolsEntranceV2Ability::class.java
            )
        }
    }

    override fun onStart() {
        super.onStart()

        bindAbilityOnStart()
    }

    /**
     * Makes the same registration as bindAbility, with the same provider, instance and interface,
     * on every start.
     */
    private fun bindAbilityOnStart() {
        AssemProviderUtils.getActivity(this)?.getComponentProvider()?.let {
            AssemProviderUtils.registerAbility(
                it,
                this,
                HomeToolsEntranceV2Ability::class.java
            )
        }
    }

    /**
     * Cells follow the settings order in rows of 3. For example, 4 ids give one full row and a row
     * holding 1 cell. If the list view id is not found, the items are built but nothing is shown.
     */
    private fun setupToolList() {
        val data = getEntranceIds().map { buildItem(it) }

        containerView.findViewById<PowerList>(HomeResources.ViewIds.tool_entrance_list)?.apply {
            itemAnimator = null
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(AssemProviderUtils.getActivity(this@HomeToolEntranceV2SecondAssem), 3)
            registerCell(HomeToolEntranceV2Cell::class.java)
            state.setItems(
                data
            )
        }
    }

    /**
     * Does nothing when there is no activity or no fragment with this tag. A fragment found under
     * the tag must be a BaseStatisticsBottomSheetDialogFragment, or the cast throws.
     */
    private fun dismissPanel() {
        AssemProviderUtils.getActivity(this)?.supportFragmentManager?.findFragmentByTag("HomeToolEntranceV2Fragment")?.let{
            (it as BaseStatisticsBottomSheetDialogFragment).dismiss()
        }
    }

    /**
     * Each known branch runs in the same order. It reports the click, returns if showLoginDialog
     * returns true, opens the page, and then falls through to dismissPanel. Any early return,
     * including one for a missing context or activity, leaves the panel open.
     */
    override fun onToolClicked(toolId: String) {
        when (toolId) {
            CreationEntranceType.AI_GROUP_PHOTO.id -> {
                reportButtonClick("button_group")
                if (LoginInterceptor.showLoginDialog(
                        getHostContext(), mapOf(
                            "source_port" to "tool_module:button_group",
                            "template_type" to 0,
                            "template_source_type" to 0,
                            "template_id" to 0,
                            "template_block_id" to 0,
                        ),
                        false
                    )
                ) return

                // The value is null when AISelfShowModel.getResponse() returns null, and it is
                // passed on unchanged.
                val digitalAvatarUserStatus = AISelfShowModel.getResponse()?.avatarStatus
                ServiceLocator.get(PromptInoutService::class)?.openAIGroupPhotoPage(
                    getHostContext() ?: return,
                    digitalAvatarUserStatus = digitalAvatarUserStatus
                )
            }
            CreationEntranceType.AI_DRESS_UP.id -> {
                reportButtonClick("button_dress_up")
                if (LoginInterceptor.showLoginDialog(
                        getHostContext(), mapOf(
                            "source_port" to "tool_module:button_dress_up",
                            "template_type" to 0,
                            "template_source_type" to 0,
                            "template_id" to 0,
                            "template_block_id" to 0,
                        ),
                        false
                    )
                ) return
                // Dress up takes the activity rather than the host context. Without an activity,
                // the method returns before dismissPanel.
                ServiceLocator.get(IDressUpService::class)?.openDressUpActivity(AssemProviderUtils.getActivity(this) ?: return, editParams = null)
            }
            CreationEntranceType.AI_FILTER.id -> {
                reportButtonClick("button_filter")
                if (LoginInterceptor.showLoginDialog(
                        getHostContext(), mapOf(
                            "source_port" to "tool_module:button_filter",
                            "template_type" to 0,
                            "template_source_type" to 0,
                            "template_id" to 0,
                            "template_block_id" to 0,
                        ),
                        false
                    )
                ) return
                // The edit pages need a BaseActivity; any other activity type returns here and the
                // panel stays open. enterFrom is that same activity's page name.
                ServiceLocator.get(IEditServiceV3::class)?.openFilterEditPage(
                    AssemProviderUtils.getActivity(this) as? BaseActivity ?: return,
                    IEditServiceV3.EditPageParams(
                        enterFrom = ActivityUtils.getPageName(AssemProviderUtils.getActivity(this))
                    )
                )
            }
            CreationEntranceType.AI_OUTPAINTING.id -> {
                reportButtonClick("button_outpaint")
                if (LoginInterceptor.showLoginDialog(
                        getHostContext(), mapOf(
                            "source_port" to "tool_module:button_outpaint",
                            "template_type" to 0,
                            "template_source_type" to 0,
                            "template_id" to 0,
                            "template_block_id" to 0,
                        ),
                        false
                    )
                ) return
                // Removing the return below would close the panel right after the page opens,
                // before onSendWork fires.
                ServiceLocator.get(IEditServiceV3::class)?.openOutPaintingEditPage(
                    AssemProviderUtils.getActivity(this) as? BaseActivity ?: return,
                    IEditServiceV3.EditPageParams(
                        enterFrom = ActivityUtils.getPageName(AssemProviderUtils.getActivity(this))
                    ),
                    onSendWork = {
                        dismissPanel()
                    }
                )
                // The panel is only dismissed through the callback here
                return
            }
            CreationEntranceType.AI_PIC_MODIFIER.id -> {
                // The button_repaint value is also repeated in the source_port below, so the two
                // must change together.
                reportButtonClick("button_repaint")
                if (LoginInterceptor.showLoginDialog(
                        getHostContext(), mapOf(
                            "source_port" to "tool_module:button_repaint",
                            "template_type" to 0,
                            "template_source_type" to 0,
                            "template_id" to 0,
                            "template_block_id" to 0,
                        ),
                        false
                    )
                ) return
                ServiceLocator.get(IEditServiceV3::class)?.openModifierEditPage(
                    AssemProviderUtils.getActivity(this) as? BaseActivity ?: return,
                    IEditServiceV3.EditPageParams(
                        enterFrom = ActivityUtils.getPageName(AssemProviderUtils.getActivity(this))
                    )
                )
            }
            CreationEntranceType.AI_PAINTING.id -> {
                reportButtonClick("button_txt2img")
                if (LoginInterceptor.showLoginDialog(
                        getHostContext(), mapOf(
                            "source_port" to "tool_module:button_txt2img",
                            "template_type" to 0,
                            "template_source_type" to 0,
                            "template_id" to 0,
                            "template_block_id" to 0,
                        ),
                        false
                    )
                ) return
                ServiceLocator.get(PromptInoutService::class)?.openAIPaintingPage(getHostContext() ?: return)
            }
            else -> {
                // Unknown ids trigger no event, no login check and no dismissal.
                return
            }
        }

        // A null service from ServiceLocator also reaches this line, so the panel closes even when
        // no page was opened.
        dismissPanel()
    }
}
