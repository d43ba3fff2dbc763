/*
 * Hosts the preview's bottom bar. It publishes itself as PreviewBottomAbility on the activity's
 * provider, inflates record_preview_bottom, and places the more, share and publish button assems
 * into their containers. Other components reach the bar through that ability to show or hide it.
 */
package com.fenleza.business.profile.record.preview.assem

import android.view.View
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.preview.assem.bottom.RecordPreviewMoreButtonAssem
import com.fenleza.business.profile.record.preview.assem.bottom.RecordPreviewPublishButtonAssem
import com.fenleza.business.profile.record.preview.assem.bottom.RecordPreviewShareButtonAssem
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.record.PreviewBottomAbility
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.provider.getProvider

class RecordPreviewBottomAssem : UISlotAssem(), PreviewBottomAbility {

    override fun onCreate() {
        super.onCreate()
        //1. 挂载能力
        PreviewBottomAbility::class.attachProvider(
            AssemProviderUtils.getActivity(this)?.getProvider()
        )
    }

    /**
     * This instance is registered only once the view is inflated, because showBottomBar and
     * hideBottomBar act on containerView. It is registered before the buttons are assembled.
     */
    override fun onViewInflated(view: View) {
        super.onViewInflated(view)

        //2. 挂载能力并注册当前能力
        PreviewBottomAbility::class.attachProviderWithAbility(
            AssemProviderUtils.getActivity(this)?.getProvider(),
            this
        )

        //3. 装配按钮
        this.assemble {
            // Each child assem is placed by container id, so these ids have to exist in
            // record_preview_bottom.
            uiContentAssem(this@RecordPreviewBottomAssem) {
                assemClass(RecordPreviewMoreButtonAssem::class)
                containerId(R.id.more_button)
            }
            uiContentAssem(this@RecordPreviewBottomAssem) {
                assemClass(RecordPreviewShareButtonAssem::class)
                containerId(R.id.share_button_container)
            }
            uiContentAssem(this@RecordPreviewBottomAssem) {
                assemClass(RecordPreviewPublishButtonAssem::class)
                containerId(R.id.publish_button)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.record_preview_bottom
    }

    override fun showBottomBar() {
        // Calls made while the view is not attached are ignored instead of touching containerView.
        if(isViewAttached){
            containerView.visible()
        }
    }

    override fun hideBottomBar() {
        // The bar is hidden with invisible() rather than removed, so showBottomBar can bring it
        // back.
        if(isViewAttached){
            containerView.invisible()
        }
    }
}
