package com.fenleza.business.home.creation.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.assem.arch.extensions.assembleFragment
import com.bytedance.flow.butterfly.home.tab.MainTabCallback
import com.fenleza.business.home.R

/**
 * The creation page, as a bottom tab or inside the home tab ("show_in_home_tab"), which its
 * title bar reads: its assems mount into the title bar and list containers.
 */
class CreationTabFragmentV2 : Fragment(), MainTabCallback {

    private var tabActive = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_creation_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title bar reads the hierarchy data, so it is stored before the assems mount.
        assembleFragment {
            hierarchyData<AssemHierarchyData>(this@CreationTabFragmentV2, CreationTabHierarchySetup(this@CreationTabFragmentV2))
            uiContentAssem(this@CreationTabFragmentV2, CreationTabTitleBarAssemSetup)
            uiContentAssem(this@CreationTabFragmentV2, CreationTabAISelfAssemSetup)
            uiContentAssem(this@CreationTabFragmentV2, CreationTabEntrancesAssemSetup)
            uiContentAssem(this@CreationTabFragmentV2, CreationTabListAssemSetup)
        }
    }

    override fun onSelectedChanged(selected: Boolean) {
        tabActive = selected
    }

    /** Whether the tab that holds this page is the selected one. */
    fun isTabActive(): Boolean = tabActive

    companion object {
        /** The page inside the home tab is the one that shows the success guide. */
        @JvmStatic
        fun newInstance(shouldShowSuccessGuide: Boolean): CreationTabFragmentV2 =
            CreationTabFragmentV2().apply {
                arguments = Bundle().apply { putBoolean("show_in_home_tab", shouldShowSuccessGuide) }
            }
    }
}
