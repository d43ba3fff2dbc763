/*
 * Shows an About screen whose rows come from LegalSettingsProvider, and opens the link stored for
 * each row's SettingsType. initData fills the adapter and the contentUrls map. initViews wires the
 * nav bar, the recycler view and the footer. The listener registered in setupRecyclerView maps
 * each tapped row type to a tracking event and one of the open methods. Every open method reads
 * contentUrls at click time, so a tap before initData has stored the map falls back to an empty
 * route string, and back navigation is left to whoever sets callback.
 */
package com.fenleza.business.profile.settings.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.profile.AboutFragmentTabDecoration
import com.fenleza.business.profile.LegalSettingsProvider
import com.fenleza.business.profile.R
import com.fenleza.business.profile.settings.SettingsItemBinder
import com.fenleza.business.profile.settings.SettingsType
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.router.RouterUtils
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavAction
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import com.bytedance.tux.navigation.action.TextNavAction
import com.bytedance.tux.util.resolveColor
import org.json.JSONObject

class AboutFragment : BaseFragment() {

    /**
     * One adapter for the fragment's lifetime: setupRecyclerView attaches it and registers the row
     * binder, while initData supplies its items.
     */
    private val adapter  = MultiTypeAdapter()
    /**
     * Invoked by the nav bar's back action; while no host has set it, tapping back does nothing.
     */
    var callback: (() -> Unit)? = null

    /**
     * Link per row type, filled in initData; it stays null if the context was missing there, and a
     * type absent from the map resolves to "" in the open methods.
     */
    private var contentUrls:Map<SettingsType,String>? = null;

    private fun openUserAgreement(){
        // The route is built against the hosting activity, so requireActivity throws if this runs
        // while the fragment is not attached; every router-based open method below follows the
        // same pattern.
        RouterUtils.buildRoute(requireActivity(), contentUrls?.get(SettingsType.UserAgreement)?:"").open()
    }

    private fun openCommunityGuidelines(){
        RouterUtils.buildRoute(requireActivity(), contentUrls?.get(SettingsType.CommunityGuidelines)?:"").open()
    }


    private fun openPrivacyAgreement(){
        RouterUtils.buildRoute(requireActivity(), contentUrls?.get(SettingsType.PrivacyAgreement)?:"").open()
    }


    private fun openThirdInfoList(){
        RouterUtils.buildRoute(requireActivity(), contentUrls?.get(SettingsType.ThirdInfoList)?:"").open()
    }

    private fun openUserInfo(){
        RouterUtils.buildRoute(requireActivity(), contentUrls?.get(SettingsType.UserInfo)?:"").open()
    }

    private fun openAppAuth(){
        RouterUtils.buildRoute(requireActivity(), contentUrls?.get(SettingsType.AppAuth)?:"").open()
    }

    // The record number link is opened outside the app; failures are ignored
    private fun openRecordNumber(){
        // Unlike the router-based rows, an empty or missing link skips the intent entirely instead
        // of passing "" on.
        val url = contentUrls?.get(SettingsType.RecordNumber)?:""
        if (url.isNotEmpty()){
            val uri: Uri = Uri.parse(url);
            val intent= Intent(Intent.ACTION_VIEW,uri);
            try {
                // Catching Throwable also covers the case where no installed activity can handle
                // the view intent.
                startActivity(intent)
            } catch (e: Throwable) {
            }
        }


    }
    private fun openOpenSource(){
        RouterUtils.buildRoute(requireActivity(), contentUrls?.get(SettingsType.OpenSource)?:"").open()
    }

    private fun setupRecyclerView(){
        // Both lookups are null-safe, so if the view or list is missing, the adapter is still
        // registered below but never shown.
        view?.let {
            val lv = it.findViewById<RecyclerView>(R.id.about_recycler_view)
            lv?.let {
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                it.adapter = adapter
                it.addItemDecoration(AboutFragmentTabDecoration())
            }
        }
        // Registers the binder for SettingsItem rows, so each item set in initData is drawn by it
        // and reports clicks with its SettingsType.
        adapter.register(
            SettingsItemBinder.SettingsItem::class.java,
            SettingsItemBinder(object : SettingsItemBinder.ItemClickListener {
                override fun onItemClick(type: SettingsType) {
                    // Every handled branch except CommunityGuidelines logs "click_about_content"
                    // with a content_type tag before opening its link; CommunityGuidelines opens
                    // without tracking, and any other type does nothing.
                    when (type) {
                        SettingsType.PrivacyAgreement -> {
                            CommonEventTracker.instance.trackWithContext(
                                "click_about_content",
                                JSONObject(mapOf("content_type" to "privacy_protocol")),
                                context = this@AboutFragment.context
                            )
                            openPrivacyAgreement()
                        }
                        SettingsType.UserAgreement -> {
                            CommonEventTracker.instance.trackWithContext(
                                "click_about_content",
                                JSONObject(mapOf("content_type" to "user_protocol")),
                                context = this@AboutFragment.context
                            )
                            openUserAgreement()
                        }
                        SettingsType.CommunityGuidelines -> openCommunityGuidelines()
                        SettingsType.AppAuth -> {
                            CommonEventTracker.instance.trackWithContext(
                                "click_about_content",
                                JSONObject(mapOf("content_type" to "app_authorities")),
                                context = this@AboutFragment.context
                            )
                            openAppAuth()
                        }
                        SettingsType.RecordNumber -> {
                            CommonEventTracker.instance.trackWithContext(
                                "click_about_content",
                                JSONObject(mapOf("content_type" to "internet_content_provider")),
                                context = this@AboutFragment.context
                            )
                            openRecordNumber()
                        }
                        SettingsType.ThirdInfoList -> {
                            CommonEventTracker.instance.trackWithContext(
                                "click_about_content",
                                JSONObject(mapOf("content_type" to "info_share_list")),
                                context = this@AboutFragment.context
                            )
                            openThirdInfoList()
                        }
                        SettingsType.OpenSource -> {
                            CommonEventTracker.instance.trackWithContext(
                                "click_about_content",
                                JSONObject(mapOf("content_type" to "opensource_claim")),
                                context = this@AboutFragment.context
                            )
                            openOpenSource()
                        }
                        SettingsType.UserInfo -> {
                            CommonEventTracker.instance.trackWithContext(
                                "click_about_content",
                                JSONObject(mapOf("content_type" to "personal_info_list")),
                                context = this@AboutFragment.context
                            )
                            openUserInfo()
                        }
                        else -> {
                        }
                    }
                }
            })
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // With no attached context, the early return leaves both the adapter items and contentUrls
        // unchanged.
        val list = LegalSettingsProvider.getAgreementSettings(context ?: return)
        contentUrls= LegalSettingsProvider.getAgreementUrls(context ?: return)
        // Items are set only after the URLs are stored, so any row shown from this call already
        // has its link map loaded.
        adapter.setItems(list)

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_about

    }

    override fun getPageName(): String {
        return "about"
    }

    override fun initViews() {
        super.initViews()



        val navBar = view?.findViewById<TuxNavBar>(R.id.about_nav_bar)
        navBar?.let {
            // The start action is a back icon that fires callback; the title is
            // usercenter_settings_aboutapp with app_name substituted through String.format.
            val leftAction = TuxNavBar.NavBarBuilder()
                .startActions(arrayOf<NavAction>(NavActionBuilder2().icon(R.drawable.ic_nav_back)
                    .enabled(true).onClick {
                        callback?.invoke()

                    }))
            val rightAction = TextNavAction().text(
                String.format(
                    getString(R.string.usercenter_settings_aboutapp),
                    getString(R.string.app_name)
                )
            )
            it.setNavActions(leftAction.title(rightAction))

        }
        // resolveColor reads a theme attribute from the activity; with no activity the nav
        // background stays as the layout defines it.
        val color = activity?.resolveColor(R.attr.about_nav_background)

        color?.let {
            // Looks the nav bar up again by the same id rather than reusing navBar, so it applies
            // to the same view.
            view?.findViewById<TuxNavBar>(R.id.about_nav_bar)?.setNavBackground(it)

        }

        setupRecyclerView()

        val footTv = view?.findViewById<BFTextView>(R.id.about_footer_text)
        // The footer shows the provider's default text, and tapping it opens the same
        // record-number link as the RecordNumber row, debounced against rapid repeat taps.
        footTv?.setText(LegalSettingsProvider.getDefaultValue())
        footTv?.let {
            it.setDebouncedClickListener {
                openRecordNumber()


            }
        }
    }




    /**
     * Only calls through to the base class; the adapter and contentUrls are not cleared, so they
     * outlive a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
