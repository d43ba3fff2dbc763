/*
 * Prepares the notice tab's collapsing title bar once its view exists. It shows the toolbar, sets
 * the toolbar's minimum height to the status bar height, places the title below the status bar and
 * fades it as the app bar scrolls. The companion helpers take the assem explicitly and look up
 * views in containerView on each call. Their safe calls make them do nothing when a view is
 * missing.
 */
package com.fenleza.business.profile.notice

import android.view.View
import android.widget.LinearLayout
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.tux.util.applySpacing
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.fenleza.business.profile.ProfileResources
import kotlin.math.abs

class NoticeTabTitleBarAssem : UIContentAssem() {

    companion object {

        private fun applyMinHeight(assem: NoticeTabTitleBarAssem, top: Int) {
            assem.containerView?.findViewById<CollapsingToolbarLayout>(ProfileResources.Id.notice_collapsing_toolbar)?.minimumHeight =
                top
        }

        // Fades the title out while the app bar collapses over the first 54dp
        private fun updateTitleAlpha(
            assem: NoticeTabTitleBarAssem,
            layout: AppBarLayout,
            verticalOffset: Int
        ) {
            val offset = abs(verticalOffset)
            when {
                offset >= DimensionUtils.dpToPx(54) -> {
                    assem.containerView?.findViewById<LinearLayout>(ProfileResources.Id.notice_title_container)?.alpha =
                        0f
                }

                // E.g. at 3px per dp, 54dp is 162px: an offset of 81 gives (162 - 81) / 162 = 0.5,
                // and 0 gives 1.
                offset >= .0f && offset < DimensionUtils.dpToPx(54) -> {
                    assem.containerView?.findViewById<LinearLayout>(ProfileResources.Id.notice_title_container)?.alpha =
                        (DimensionUtils.dpToPxFloat(54) - offset) / DimensionUtils.dpToPx(54)
                }
                else -> {
                    assem.containerView?.findViewById<LinearLayout>(ProfileResources.Id.notice_title_container)?.alpha =
                        1f
                }
            }
        }
    }

    private fun setupTitleBar() {
        val statusHeight = ScreenUtils.statusBarHeight
        containerView?.findViewById<CollapsingToolbarLayout>(ProfileResources.Id.notice_collapsing_toolbar)?.visible()
        // Posted, so the minimum height is applied on a later UI-thread pass; statusHeight is
        // captured before posting.
        containerView?.findViewById<CollapsingToolbarLayout>(ProfileResources.Id.notice_collapsing_toolbar)?.post {
            applyMinHeight(
                this,
                statusHeight
            )
        }
        // Unlike the safe calls around it, this throws if the container or the title view is
        // missing.
        val titleContainerTv = containerView!!.findViewById<LinearLayout>(ProfileResources.Id.notice_title_container)!!
        // Top spacing is the status bar height plus 12dp, e.g. 72px plus 36px at 3px per dp gives
        // 108px.
        titleContainerTv.applySpacing(top = statusHeight + DimensionUtils.dpToPx(12))

        containerView?.findViewById<AppBarLayout>(ProfileResources.Id.notice_app_bar)
            ?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                updateTitleAlpha(
                    this,
                    layout,
                    verticalOffset
                )
            })
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Setup runs only here, once containerView holds the inflated view that the lookups need.
        setupTitleBar()
    }
}
