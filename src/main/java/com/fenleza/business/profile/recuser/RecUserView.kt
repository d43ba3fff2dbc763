/*
 * A LinearLayout that inflates the recommended-user list layout and hosts a RecUserListAssem. It
 * can sit under a parent Assem or directly on a FragmentActivity. Each constructor first inflates
 * and stores the scene key through bindConfig, then keeps its owner. It then assembles, publishing
 * the config as hierarchy data named "key_rec_user_config" and binding the list assem's UI to this
 * view. Only one of parentAssem and hostActivity is ever set, and firstVisibleItemImage uses
 * whichever is set to find the list's ability scope.
 */
package com.fenleza.business.profile.recuser

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.profile.R
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.extensions.hasActivityAssembler
import com.bytedance.assem.arch.extensions.hasAssemAssembler
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.profile.ProfileScrollListener
import com.bytedance.flow.butterfly.profile.RecUserConfig
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserListAbility

class RecUserView : LinearLayout, ProfileScrollListener {
    private var parentAssem: Assem? = null
    private var hostActivity: FragmentActivity? = null
    private var configKey: String = ""

    /**
     * The ability lookup is keyed by configKey, so different scene keys resolve separately. A
     * missing ability or any exception gives null.
     */
    override val firstVisibleItemImage: Image?
        get() = try {
            AssemProviderUtils.findAbility(
                AssemProviderUtils.getAbilityScope(parentAssem ?: hostActivity),
                RecUserListAbility::class.java,
                configKey
            )?.cover
        } catch (e: Exception) {
            null
        }

    constructor(parentAssem: Assem, recUserConfig: RecUserConfig) : super(parentAssem.requireContext()) {
        // This runs before assemble, so the layout is inflated and configKey is set by the time
        // the assem binds to this view.
        bindConfig(recUserConfig)
        this.parentAssem = parentAssem
        parentAssem.assemble {
            hierarchyData<RecUserConfig>(parentAssem) {
                data = recUserConfig
                setName("key_rec_user_config")
            }
            uiContentAssem(parentAssem) {
                assemClass(RecUserListAssem::class)
                view = this@RecUserView
            }
        }
    }

    constructor(activity: FragmentActivity, recUserConfig: RecUserConfig) : super(activity) {
        bindConfig(recUserConfig)
        this.hostActivity = activity
        activity.assemble {
            hierarchyData<RecUserConfig>(activity) {
                data = recUserConfig
                setName("key_rec_user_config")
            }
            uiContentAssem(activity) {
                assemClass(RecUserListAssem::class)
                view = this@RecUserView
            }
        }
    }

    private fun bindConfig(recUserConfig: RecUserConfig) {
        LayoutInflater.from(context).inflate(R.layout.view_rec_user_list, this, true)
        orientation = VERTICAL
        configKey = recUserConfig.sceneKey
    }

    override fun onReady() {
        // Only one of these two calls does anything, since each constructor sets just one owner.
        parentAssem?.hasAssemAssembler(RecUserListAssem::class)
        hostActivity?.hasActivityAssembler(RecUserListAssem::class)
    }

    /**
     * The header takes the panel off for good: its views go with it.
     */
    fun onDestroy() {
        // Removes the inflated list layout and every child added to this view.
        removeAllViews()
    }
}
