/*
 * Opens the artwork detail activity in one of three modes. `open` dispatches on the mode subtype
 * to a mode-specific function. That function finds a lifecycle owner from the context and prepares
 * a view model on that lifecycle under the mode's key. It then calls `startDetailActivity` with a
 * callback that stores the mode as JSON under its own intent key. `startDetailActivity` builds the
 * intent, navigates, and picks the animation. The view model is always seeded before the activity
 * is launched.
 */
package com.fenleza.business.home.detailv2

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.View
import com.fenleza.business.home.detailv2.list.model.ArtworkDetailListSingleVM
import com.fenleza.business.home.detailv2.list.model.ArtworkDetailListStandaloneVM
import com.fenleza.business.home.detailv2.list.model.ArtworkDetailViewModelProvider
import com.fenleza.business.home.detailv2.list.model.ArtworkResourcesCache
import com.bytedance.flow.butterfly.device.ScoreGate
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.framework.base.Res
import com.bytedance.flow.butterfly.framework.base.route.navigation.ActivityNavigator
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.settings.ArtworkDetailSettings
import com.bytedance.flow.butterfly.utils.toJson
import com.bytedance.services.apm.api.ApmErrorReporter

/**
 * Stateless singleton; settings are read anew on each launch.
 */
object ArtworkDetailLauncher {

    private fun overrideTransition(context: Context?, enter: Int, exit: Int) {
        val activity = context.findFragmentActivity()
        activity?.overridePendingTransition(enter, exit)
    }

    private fun openShared(
        ctx: Context?,
        mode: IArtworkDetailService.OpenMode.Shared,
        info: IArtworkDetailService.CommonInfo?,
        ability: IArtworkDetailService.CommonAbility,
        sharedElem: View?
    ) {
        // Without a lifecycle owner the method returns here, so no view model is seeded and no
        // activity starts.
        val lifecycleOwner = ctx.findLifecycleOwner() ?: return
        val vm = ArtworkDetailViewModelProvider
            .getSharedViewModel(lifecycleOwner.lifecycle, mode.sharedVMKey)
        // A null view model skips seeding, but the activity is still launched below.
        vm?.setSelectedArtworkId(info?.blockId)
        vm?.setCurrentArtwork(mode.storedArtwork)

        startDetailActivity(ctx, mode, info, ability, sharedElem) {
            it.putExtra("shared_mode", mode.toJson())
        }
    }

    private fun openSingle(
        ctx: Context?,
        mode: IArtworkDetailService.OpenMode.Single,
        info: IArtworkDetailService.CommonInfo?,
        ability: IArtworkDetailService.CommonAbility,
        sharedElem: View?,
    ) {
        val lifecycleOwner = ctx.findLifecycleOwner() ?: return
        ArtworkDetailListSingleVM.getViewModel(
            lifecycleOwner.lifecycle,
            mode.vmKey,
        )?.apply {
            setSelectedArtworkId(info?.blockId)
            setCurrentArtwork(mode.storedArtwork)
            // Loading starts only when the view model reports it needs data, so reopening with an
            // already loaded model does not reload.
            if (needsLoad()) startLoad()
        }

        startDetailActivity(ctx, mode, info, ability, sharedElem) {
            it.putExtra("single_mode", mode.toJson())
        }
    }

    private fun openStandalone(
        ctx: Context?,
        mode: IArtworkDetailService.OpenMode.Standalone,
        info: IArtworkDetailService.CommonInfo?,
        ability: IArtworkDetailService.CommonAbility,
        sharedElem: View?,
    ) {
        val lifecycleOwner = ctx.findLifecycleOwner() ?: return
        ArtworkDetailListStandaloneVM.getViewModel(
            lifecycleOwner.lifecycle,
            mode.vmKey,
        )?.apply {
            setSelectedArtworkId(info?.blockId)
            setCurrentArtwork(mode.storedArtwork)
            // `toMutableList` copies the mode's lists, so later edits by the view model do not
            // touch the mode object; a null list stays null.
            artworks = mode.artworkList?.toMutableList()
            artworkIds = mode.artworkIds?.toMutableList()
            // Refresh runs after both lists are installed, so it sees the new data.
            refresh()
        }

        startDetailActivity(ctx, mode, info, ability, sharedElem) {
            it.putExtra("standalone_mode", mode.toJson())
        }
    }

    /**
     * Shared launch path for every mode. `attachExtra` adds the mode-specific extra before the
     * common info and ability extras are written.
     */
    private fun startDetailActivity(
        ctx: Context?,
        mode: IArtworkDetailService.OpenMode,
        info: IArtworkDetailService.CommonInfo?,
        ability: IArtworkDetailService.CommonAbility,
        sharedElem: View?,
        attachExtra: (Intent) -> Unit
    ) {
        ArtworkResourcesCache.getResources(mode.artwork)
        if (info != null) {
            // Mutates the caller's info object before it is serialized. The flag stays true only
            // if it was already true and shared-element transitions are enabled; for example, true
            // with the gate failing becomes false.
            info.exitTransitionEnable = info.exitTransitionEnable && isSharedElementEnabled()
        }
        val intent = Intent(ctx, ArtworkDetailActivity::class.java)
        attachExtra(intent)
        intent.putExtra("common_info", info?.toJson())
        intent.putExtra("common_ability", ability.toJson())
        // A non-Activity context, including null, needs NEW_TASK to start an activity.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (sharedElem != null) {
            // A null context ends the launch after the intent is built, so nothing is navigated.
            if (ctx == null) return
            try {
                // Scales up from the view's own bounds: origin 0,0 relative to the view, and the
                // view's full width and height.
                ActivityNavigator.navigate(
                    ctx,
                    intent,
                    ActivityOptions.makeScaleUpAnimation(sharedElem, 0, 0, sharedElem.width, sharedElem.height)
                        .toBundle()
                )
                // The scale-up animation replaces the pending transition
                return
            } catch (ex: Exception) {
                // After reporting, the same intent is retried without options so the screen still
                // opens, and control falls through to the pending transition below.
                ApmErrorReporter.reportError(ex)
                ActivityNavigator.navigate(ctx, intent, null)
            }
        } else {
            if (ctx == null) return
            ActivityNavigator.navigate(ctx, intent, null)
        }
        // Reached after plain navigation or after the fallback in the catch block, never after a
        // successful scale-up launch.
        overrideTransition(ctx, Res.Drawable2.enterAnim, Res.Drawable2.exitAnim)
    }

    /**
     * Both the settings switch and the score threshold check must pass.
     */
    private fun isSharedElementEnabled(): Boolean {
        val settings = ArtworkDetailSettings.load()
        return settings.isSharedElementTransitionEnabled
                && ScoreGate.isScoreAtLeast(settings.enableSharedElementThreshold)
    }

    fun open(
        ctx: Context?,
        mode: IArtworkDetailService.OpenMode,
        info: IArtworkDetailService.CommonInfo?,
        ability: IArtworkDetailService.CommonAbility,
        sharedElem: View?,
    ) {
        // Each of the three handled subtypes is routed to its own setup; the mode is smart-cast,
        // so each function receives its concrete type.
        when (mode) {
            is IArtworkDetailService.OpenMode.Shared -> {
                openShared(ctx, mode, info, ability, sharedElem)
            }

            is IArtworkDetailService.OpenMode.Standalone -> {
                openStandalone(ctx, mode, info, ability, sharedElem)
            }

            is IArtworkDetailService.OpenMode.Single -> {
                openSingle(ctx, mode, info, ability, sharedElem)
            }
        }
    }
}
