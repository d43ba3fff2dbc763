/*
 * Hosts the v3 AI edit screens. `launch` stores the page params in `ScopedObjectCache`, keyed by
 * this class and the creation type, and starts the activity with only the type in the Intent.
 * `onCreate` reads the params back with that same key and picks the edit fragment for the type,
 * and `onDestroy` releases the entry under the same key. Results for request 1001 are reported and
 * then passed to the chosen-image and generate-button abilities found through the provider. In the
 * reuse scene the page closes once a result arrives.
 */
package com.fenleza.business.creation.edition.v3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.utils.ScopedObjectCache
import com.bytedance.provider.provider
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.creation.edition.v3.base.genbtn.AIGenButtonAbility
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.fenleza.business.creation.edition.v3.filter.AIFilterEditFragment
import com.fenleza.business.creation.edition.v3.modifier.AIModifierEditFragment
import com.fenleza.business.creation.edition.v3.outpainting.AIOutPaintingEditFragment

class EditActivityV3 : TuxThemeActivity() {
    @LayoutRes
    override fun getLayoutId() = EditionResources.LayoutIds.EDIT_ACTIVITY

    companion object {
        fun launch(context: Context, type: String, params: IEditServiceV3.EditPageParams?) {
            ScopedObjectCache.put(EditActivityV3::class, type, params)

            val intent = Intent(context, EditActivityV3::class.java).apply {
                putExtra("creation_type", type)
                if (context !is Activity) {
                    // Starting an activity from a non-Activity context, such as the application
                    // context, needs `NEW_TASK`, because there is no existing task to start into.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    private var creationType = ""
    var creationParams: IEditServiceV3.EditPageParams? = null
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty type, which matches no branch in `showEditFragment`, so
        // no fragment gets added.
        creationType = intent?.getStringExtra("creation_type").orEmpty()
        creationParams = ScopedObjectCache.get(EditActivityV3::class, creationType)

        // 如果页面被杀后重建 传参取不到 关闭编辑页
        if (savedInstanceState != null && creationParams == null) {
            finish()
            return
        }

        showEditFragment()
    }

    override fun onDestroy() {
        super.onDestroy()

        ScopedObjectCache.releaseOnDestroy(this, EditActivityV3::class, creationType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // 编辑完成后的跳转结果处理
            val errorCode = data?.getIntExtra("result_error_code", 0) ?: 0
            ImageGenErrorReporter.reportImageGenError(errorCode)
            // Only error code -2004 resets the chosen image; every other code is just reported.
            if (errorCode == -2004) {
                AssemProviderUtils.findAbility(
                    provider(),
                    AIImageChosenAbility::class.java,
                    null
                )?.reset()
            }
            val workID = data?.getLongExtra("result_work_id", 0) ?: 0L
            // A work ID of 0 means none came back, so no task ID is recorded.
            if (workID != 0L) {
                AssemProviderUtils.findAbility(
                    provider(),
                    AIGenButtonAbility::class.java,
                    null
                )?.recordTaskId(workID)
            }
            // 复用场景 生成之后退出编辑页
            if (creationParams?.isReuseScene == true) {
                finish()
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        // After recreation the FragmentManager restores the fragment it already had, so this guard
        // keeps a second one from being added on top. `commitAllowingStateLoss` lets the commit go
        // through even after state has been saved.
        if (supportFragmentManager.findFragmentById(EditionResources.ViewIds.FRAGMENT_CONTAINER) != null) return
        supportFragmentManager
            .beginTransaction()
            .replace(EditionResources.ViewIds.FRAGMENT_CONTAINER, fragment)
            .commitAllowingStateLoss()
    }

    private fun showEditFragment() {
        when (creationType) {
            CreationEntranceType.AI_FILTER.id -> showFragment(AIFilterEditFragment.newInstance())
            CreationEntranceType.AI_OUTPAINTING.id -> showFragment(AIOutPaintingEditFragment.create())
            CreationEntranceType.AI_PIC_MODIFIER.id -> showFragment(AIModifierEditFragment.create())
            else -> return
        }
    }

    /**
     * `super.onStop` is still called, through `callSuperOnStop`, before the pre-draw dispatch;
     * Android throws if an Activity's `onStop` skips it.
     */
    override fun onStop() {
        dispatchPreDraw()
    }

    private fun dispatchPreDraw() {
        // 先执行 onStop，再重新分发一次 onPreDraw
        callSuperOnStop()
        // The extra dispatch is skipped when `EnterTransitionCrashOptimizer` has no context or the
        // API level is below Lollipop.
        if (EnterTransitionCrashOptimizer.getContext() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        // Any throwable from the extra dispatch is swallowed, so `onStop` cannot fail after
        // `super.onStop` has already run.
        try {
            window.decorView.viewTreeObserver.dispatchOnPreDraw()
        } catch (ignore: Throwable) {
        }
    }

    fun callSuperOnStop() {
        super.onStop()
    }
}
