/*
 * Shows a contact screen listing social accounts and groups, where tapping an entry logs an
 * analytics event and opens that entry's link. initData loads the list items and a type-to-URL map
 * from SocialSettingsProvider. initViews builds the nav bar and then calls setupViews, which
 * attaches the RecyclerView and registers the item binder. contactUrls is shared state read on
 * every tap. Until initData fills it, taps find no URL. The back icon only calls onClickListener,
 * so the host decides what leaving the screen means.
 */
package com.fenleza.business.profile.settings.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.profile.ContactUsFragmentTabDecoration
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.SocialSettingsProvider
import com.fenleza.business.profile.settings.SettingsItemBinder
import com.fenleza.business.profile.settings.SettingsType
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.router.RouterUtils
import com.bytedance.tux.util.resolveColor
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavAction
import com.bytedance.tux.navigation.action.NavActionBuilder
import com.bytedance.tux.navigation.action.TextNavAction
import org.json.JSONObject

class ContactUsFragment : BaseFragment() {

    /**
     * Built in the init block, so it exists before initData fills it and before setupViews
     * attaches and configures it.
     */
    private val adapter: MultiTypeAdapter
    /**
     * Null until initData runs with an attached context. Both openUrl and launchWechatGroup read a
     * null map or a missing key as an empty string.
     */
    private var contactUrls: Map<SettingsType, String>? = null

    /**
     * Called by the nav bar's back action. If it is left null, tapping back does nothing.
     */
    var onClickListener: (() -> Unit)? = null

    override fun getLayoutId(): Int = ProfileResources.Layout2.fragment_contact_us

    override fun getPageName(): String = "contact_us"

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // With no attached context this returns early, leaving the adapter's items unset and
        // contactUrls null.
        val context = context ?: return

        val settingsList = SocialSettingsProvider.getSocialSettings(context)
        contactUrls = SocialSettingsProvider.getSocialUrls(context)

        adapter.setItems(settingsList)
    }

    private fun openUrl(type: SettingsType) {
        // A missing key or a null map gives "", so the tap opens nothing.
        val url = contactUrls?.get(type).orEmpty()
        if (url.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // A failing startActivity, for example when no installed app handles the link, is
            // swallowed and the tap has no visible effect.
            kotlin.runCatching {
                startActivity(intent)
            }
        }
    }

    // The WeChat group link goes through the router instead of a view intent
    private fun launchWechatGroup() {
        val url = contactUrls?.get(SettingsType.WechatGroup).orEmpty()
        // Unlike the other entries, this path has no empty check, and the URL goes to the router
        // as it is. requireActivity throws if the fragment is not attached to an activity.
        RouterUtils.buildRoute(requireActivity(), url).open()
    }

    private fun setupViews() {
        // If the view does not exist yet, the list wiring is skipped, but the binder below is
        // still registered.
        view?.findViewById<RecyclerView>(ProfileResources.Id.contact_us_list)?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@ContactUsFragment.adapter
            addItemDecoration(ContactUsFragmentTabDecoration())
        }

        // Each branch sends the same event name with a per-type content_type and then opens that
        // type's link. For example, tapping XAccount logs content_type "twitter" and calls
        // openUrl(XAccount). WechatGroup is the only branch routed through launchWechatGroup.
        // Types that are not listed fall into else and do nothing.
        adapter.register(SettingsItemBinder.SettingsItem::class.java, SettingsItemBinder(object : SettingsItemBinder.ItemClickListener {
            override fun onItemClick(type: SettingsType) {
                when (type) {
                    SettingsType.WechatGroup -> {
                        CommonEventTracker.trackWithContext("click_contact_method",
                            JSONObject(mapOf("content_type" to "wechat_group")),
                            context = context)
                        launchWechatGroup()
                    }
                    SettingsType.DouyinAccount -> {
                        CommonEventTracker.trackWithContext("click_contact_method",
                            JSONObject(mapOf("content_type" to "douyin_official_account")),
                            context = context)
                        openUrl(SettingsType.DouyinAccount)
                    }
                    SettingsType.XiaohongshuAccount -> {
                        CommonEventTracker.trackWithContext("click_contact_method",
                            JSONObject(mapOf("content_type" to "xhs_official_account")),
                            context = context)
                        openUrl(SettingsType.XiaohongshuAccount)
                    }
                    SettingsType.WeiboAccount -> {
                        CommonEventTracker.trackWithContext("click_contact_method",
                            JSONObject(mapOf("content_type" to "weibo_official_account")),
                            context = context)
                        openUrl(SettingsType.WeiboAccount)
                    }
                    SettingsType.InstagramAccount -> {
                        CommonEventTracker.trackWithContext("click_contact_method",
                            JSONObject(mapOf("content_type" to "instagram")),
                            context = context)
                        openUrl(SettingsType.InstagramAccount)
                    }
                    SettingsType.XAccount -> {
                        CommonEventTracker.trackWithContext("click_contact_method",
                            JSONObject(mapOf("content_type" to "twitter")),
                            context = context)
                        openUrl(SettingsType.XAccount)
                    }
                    SettingsType.LineGroup -> {
                        CommonEventTracker.trackWithContext("click_contact_method",
                            JSONObject(mapOf("content_type" to "line_group")),
                            context = context)
                        openUrl(SettingsType.LineGroup)
                    }
                    SettingsType.LineAccount -> {
                        CommonEventTracker.trackWithContext("click_contact_method",
                            JSONObject(mapOf("content_type" to "line")),
                            context = context)
                        openUrl(SettingsType.LineAccount)
                    }
                    else -> {}
                }
            }
        }))
    }

    override fun initViews() {
        super.initViews()
        // The back action is the only start action, and the title comes from a string resource.
        // Both are skipped if the view or the nav bar is absent.
        view?.findViewById<TuxNavBar>(ProfileResources.Id.contact_us_nav_bar)?.let { navBar ->
            navBar.setNavActions(
                TuxNavBar.NavBarBuilder().startActions(
                    arrayOf<NavAction>(
                        NavActionBuilder().icon(ProfileResources.DrawableResources.nav_back_icon).enabled(true).onClick { onClickListener?.invoke() }
                    )
                ).title(TextNavAction().text(getString(ProfileResources.ProfileStringIds.usercenter_settings_contactus)))
            )
        }

        //set bg on nav bar
        activity?.resolveColor(ProfileResources.ColorResources.nav_bar_background)?.let {
            // Looks up the same nav bar a second time. The color is resolved from the activity, so
            // this step is skipped when the fragment has no activity.
            view?.findViewById<TuxNavBar>(ProfileResources.Id.contact_us_nav_bar)
                ?.setNavBackground(it)
        }

        // Runs after the nav bar setup, and wires the list that initData's items are shown in.
        setupViews()
    }

    /**
     * Only delegates to the base class. The adapter and onClickListener are kept across view
     * recreation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    init {
        adapter = MultiTypeAdapter()
    }
}
