/*
 * Hosts the artwork detail list page. `onCreate` reads an `ArtworkDetailListItem` from the
 * arguments. `onViewCreated` then binds the player to the view lifecycle and assembles two named
 * hierarchy data entries ("page_data" and "list_config") plus a title bar assem and a list assem
 * in their containers. As a `SimPlayerFactory`, the fragment hands out its one
 * `SimPlayerController`. The public getters reach the list's `IArtworkDetailListAbility` through
 * the provider and yield null when no ability is found.
 */
package com.fenleza.business.home.detailv2.list

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.fenleza.business.home.detailv2.list.assem.ArtworkDetailListAssem
import com.fenleza.business.home.detailv2.list.assem.ArtworkDetailTitleBarAssem
import com.fenleza.business.home.detailv2.mob.ArtworkDetailMobHelper
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.flow.butterfly.feed.config.FeedCardListConfig
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsFragment
import com.bytedance.provider.ProviderExtensions

class ArtworkDetailListFragment : BaseStatisticsFragment(), SimPlayerFactory {

    /**
     * One controller per fragment, and `createFactory` returns this same instance, so every caller
     * of the factory shares it.
     */
    private val player = SimPlayerController()

    private var item: ArtworkDetailListItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up uses the typed `getParcelable` overload, and older versions use the
        // untyped one. Both give null when the arguments or the key are missing.
        item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "power_viewpager_default_key",
                ArtworkDetailListItem::class.java
            )
        } else {
            arguments?.getParcelable<ArtworkDetailListItem>("power_viewpager_default_key")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(HomeResources.LayoutIds.fragment_artwork_detail_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This binds to `viewLifecycleOwner` rather than the fragment, so the player follows the
        // view being created and destroyed.
        bindPlayerLifecycle()
        assemble {
            hierarchyData(this@ArtworkDetailListFragment) {
                // Without arguments an empty item is published with every mode null, so its
                // `createViewModel` and `getArtwork` both return null.
                data = this@ArtworkDetailListFragment.item ?: ArtworkDetailListItem()
                setName("page_data")
            }

            hierarchyData(this@ArtworkDetailListFragment) {
                // The list config published to the assems enables global mob reporting.
                data = (
                    FeedCardListConfig(
                        mobIsReportGlobal = true,
                    )
                )
                setName("list_config")
            }

            uiContentAssem(this@ArtworkDetailListFragment) {
                assemClass(ArtworkDetailTitleBarAssem::class)
                containerId(HomeResources.ViewIds.title_bar_container)
            }

            uiContentAssem(this@ArtworkDetailListFragment) {
                assemClass(ArtworkDetailListAssem::class)
                containerId(HomeResources.ViewIds.list_container)
            }
        }
    }


    private fun bindPlayerLifecycle() {
        player.bindLifecycle(viewLifecycleOwner)
    }

    override fun createFactory(): SimPlayerController {
        return player
    }

    /**
     * The slide type is recorded first, and only if the mob helper exists for this fragment,
     * before the back press closes the page. The default type is "system_back".
     */
    fun closeWithType(type: String = "system_back") {
        ArtworkDetailMobHelper.getInstance(this)?.changeSlideType(type)
        activity?.onBackPressed()
    }

    override fun getFromPageName(): String {
        // Empty string when the item or its `commonInfo` is null.
        return item?.commonInfo?.fromPage ?: ""
    }

    //获取当前feed cell
    fun getFeedCell(): ArtworkItem? {
        // All three getters look up the same ability with a null third argument, and give null if
        // the list assem has not registered it.
        return AssemProviderUtils.findAbility(
            ProviderExtensions.getProvider(this),
            IArtworkDetailListAbility::class.java,
            null
        )?.currentItem
    }

    fun getArtworkResource(): ArtworkResource? {
        return AssemProviderUtils.findAbility(
            ProviderExtensions.getProvider(this),
            IArtworkDetailListAbility::class.java,
            null
        )?.getArtworkResource()
    }

    fun getHeaderView(): View? {
        return AssemProviderUtils.findAbility(
            ProviderExtensions.getProvider(this),
            IArtworkDetailListAbility::class.java,
            null
        )?.getHeaderView()
    }


    override fun getPageName(): String {
        return "browse"
    }

    companion object
}
