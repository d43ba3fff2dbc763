/*
 * Configures reused UI-content assems: the base createAssem takes uiContentAssem or instantiates
 * type and sets immediate mode, then this override fills in the layout, stub layout, scope and
 * container view.
 */
package com.bytedance.assem.arch.core

import android.view.View
import com.bytedance.assem.arch.reused.ReusedAssem
import com.bytedance.assem.arch.reused.ReusedUIContentAssem
import com.bytedance.tiktok.proxy.ProxyReceiver

/**
 * @ClassName          ReusedAssemFactory
 * @Description        对象配置工厂
 */
class ReusedAssemFactory : AssemFactory<ReusedAssem<out ProxyReceiver>>() {
    val uiContentAssem: ReusedUIContentAssem<out ProxyReceiver>? = null

    var position: Int = 0

    private var slot: Int = 0

    private var view: View? = null

    /**
     * Created once per factory, so every assem it builds shares this ScopeTag.
     */
    private var scope: ScopeTag = ScopeTag.create()

    override val assem: ReusedAssem<out ProxyReceiver>?
        get() = uiContentAssem

    override fun createAssem(): ReusedUIContentAssem<out ProxyReceiver> {
        // Throws ClassCastException when type is a ReusedAssem but not a ReusedUIContentAssem.
        val instance = (super.createAssem() as ReusedUIContentAssem<out ProxyReceiver>).apply {
            layoutResId = position
            stubLayoutId = slot
            stateHolder = scope
            if (view != null) {
                containerView = view!!
            }
        }
        return instance
    }

}
