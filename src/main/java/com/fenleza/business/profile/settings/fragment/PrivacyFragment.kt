/*
 * Shows a privacy settings screen as a vertical list of switch and link rows, backed by a view
 * model shared across the hosting activity. initViews builds the nav bar and sets up the list,
 * whose row listener turns switch changes into view-model updates plus tracking events and opens
 * the blocklist route on tap. initData then asks the view model for settings, feeds the like-list
 * lock and gender display values into cached row objects, and fills the list. Rows are changed in
 * place, and every change refreshes the whole adapter. Back navigation is handed to whoever sets
 * navBackCallback.
 */
package com.fenleza.business.profile.settings.fragment

import android.os.Bundle
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.profile.R
import com.fenleza.business.profile.settings.SettingsItemBinder
import com.fenleza.business.profile.settings.SettingsType
import com.fenleza.business.profile.settings.widget.SettingsViewModel
import com.fenleza.common.resource.asString
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.router.RouterUtils
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder
import com.bytedance.tux.navigation.action.TextNavAction
import com.bytedance.tux.util.resolveColor
import org.json.JSONObject

class PrivacyFragment : BaseFragment() {
    /**
     * Called by the nav bar's back icon; if it stays null, tapping back does nothing.
     */
    var navBackCallback: (() -> Unit)? = null
    
    private val adapter = MultiTypeAdapter()
    /**
     * Scoped to the activity, so other fragments of that activity share the same settings state;
     * first access requires the fragment to be attached, since requireActivity throws otherwise.
     */
    private val settingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SettingsViewModel::class.java)
    }

    /**
     * Backing list passed to the adapter; initData clears it first, so calling initData again does
     * not duplicate rows.
     */
    private val settingItems = mutableListOf<SettingsItemBinder.SettingsItem>()
    /**
     * Held as a field so the observer in initData can update the same instance that sits in the
     * adapter's list.
     */
    private val likeItem: SettingsItemBinder.SettingsItem by lazy {
        SettingsItemBinder.SettingsItem(
            SettingsType.OpenLike,
            R.string.usercenter_settings_show_like_list.asString(),
            R.drawable.ic_settings_like
        )
    }

    private val genderItem: SettingsItemBinder.SettingsItem by lazy {
        SettingsItemBinder.SettingsItem(
            SettingsType.OpenGender,
            R.string.usercenter_settings_show_gender.asString(),
            R.drawable.ic_settings_gender
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_privacy

    override fun getPageName(): String = "privacy_and_blocklist"

    override fun initViews() {
        super.initViews()
        view?.findViewById<TuxNavBar>(R.id.privacy_nav_bar)?.setNavActions(
            TuxNavBar.NavBarBuilder()
                .startActions(
                    NavActionBuilder()
                        .icon(R.drawable.ic_nav_back)
                        .autoMirrored(true)
                        .onClick { navBackCallback?.invoke() }
                )
                .title(
                    TextNavAction()
                        .text(getString(R.string.usercenter_settings_privacy))
                )
        )
        // The background is only set when the activity is attached and the theme attribute
        // resolves to a color.
        activity?.resolveColor(R.attr.nav_bar_background)?.let {
            view?.findViewById<TuxNavBar>(R.id.privacy_nav_bar)?.setNavBackground(it)
        }
        // Must run after the view exists, because it looks up the RecyclerView through view.
        setupSettingsList()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        settingsViewModel.getSettings()
        // Observers use the fragment as lifecycle owner and redraw every row on each emitted
        // value.
        settingsViewModel.getLockLikeList().observe(this) {
            // The view model holds a lock flag while the switch shows visibility, so the value is
            // inverted: a lock of true shows the switch off.
            likeItem.openSwitch = !it
            adapter.notifyDataSetChanged()
        }
        settingsViewModel.getDisplayGender().observe(this) {
            genderItem.openGender = it
            adapter.notifyDataSetChanged()
        }
        // With no context, settingItems stays empty and the adapter gets no items.
        if (context != null) {
            settingItems.clear()
            settingItems.add(likeItem)
            // 国际版和国内likelist都显示，国际版屏蔽gender
            val appInfoService = ServiceLocator.getService(AppInfoService::class)
            // A missing service counts as not oversea, so the gender row is shown in that case.
            if (appInfoService?.isOversea != true){
                settingItems.add(genderItem)
            }
            settingItems.add(
                SettingsItemBinder.SettingsItem(
                    SettingsType.Blacklist,
                    R.string.usercenter_settings_blocklist.asString(),
                    R.drawable.ic_settings_blocklist
                )
            )
            // Resulting order is like list, gender if added, then blocklist.
            adapter.setItems(settingItems)
        }
    }

    private fun setupSettingsList() {
        view?.findViewById<RecyclerView>(R.id.privacy_list)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@PrivacyFragment.adapter
            addItemDecoration(PrivacyFragmentTabDecoration())
        }

        // One listener handles both row taps and switch toggles, dispatching on the row's
        // SettingsType; types without a case are ignored.
        adapter.register(
            SettingsItemBinder.SettingsItem::class.java,
            SettingsItemBinder(
                object : SettingsItemBinder.ItemClickListener {
                    override fun onItemClick(type: SettingsType) {
                        when (type) {
                            SettingsType.Blacklist -> {
                                CommonEventTracker.trackWithContext(
                                    "click_blocklist",
                                    JSONObject(),
                                    context = context
                                )
                                // Reads the current value without observing it; if nothing has
                                // been loaded yet it is null and the built-in route string below
                                // is used.
                                val schema = settingsViewModel.getBlockingListSchema().value
                                RouterUtils.buildRoute(
                                    context,
                                    schema
                                        ?: "sslocal://lynxview?surl=https%3A%2F%2Fstatic.cdn.example%2Fuser_center%2Fblock-profile%2Ftemplate.js&show_loading=0&should_full_screen=1&channel=user_center&bundle=block-profile%2Ftemplate.js&hide_nav_bar=1&loader_name=forest&page_name=blocklist"
                                ).open()
                            }

                            else -> {}
                        }
                    }

                    override fun onItemCheckedChanged(
                        type: SettingsType,
                        buttonView: CompoundButton?,
                        isChecked: Boolean
                    ) {
                        when (type) {
                            SettingsType.OpenLike -> {
                                // Inverted again on the way back: switch on stores a lock of
                                // false. The event logs 1 when the list has just been locked, for
                                // example switch turned off gives isChecked false, a lock of true
                                // and a value of 1.
                                settingsViewModel.updateLockLikeList(!isChecked)
                                CommonEventTracker.trackWithContext(
                                    "toggle_likelist_visible",
                                    JSONObject(mapOf("last_likelist_visibility" to if(!isChecked) 1 else 0)),
                                    context = context)

                            }

                            SettingsType.OpenGender -> {
                                // Unlike the like list, gender display follows the switch
                                // directly. The event logs 1 when the switch has just been turned off.
                                settingsViewModel.updateDisplayGender(isChecked)
                                CommonEventTracker.trackWithContext(
                                    "toggle_gender_visible",
                                    JSONObject(mapOf("last_gender_visibility" to if(!isChecked) 1 else 0)),
                                    context = context)
                            }

                            else -> {}
                        }
                    }
                }
            )
        )
    }
}
