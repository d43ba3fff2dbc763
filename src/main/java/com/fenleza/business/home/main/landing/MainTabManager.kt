/*
 * Builds the bottom and secondary tab lists once from the main-tab experiment and resolves which
 * pair of them a launch lands on. parseLandingTabs reads the requested tabs from a serialized
 * schema model, then from intent extras, then from the intent URI query. If nothing is found on a
 * recreate, it asks DefaultLandingHelper. It then normalizes the pair against both lists.
 * getHomeAndFollowTabs supplies the fallback pair that DefaultLandingHelper also returns. Both
 * getters expose the mutable lists themselves, so a caller's edits change later resolution.
 */
package com.fenleza.business.home.main.landing

import android.content.Intent
import android.os.BadParcelableException
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.MainTabItem
import com.bytedance.flow.butterfly.experiment.MainTabExp
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

object MainTabManager {
    /**
     * With the experiment on, there are five tabs: home, follow or creation, tools, notice, my.
     * With it off, there are three: home, tools, my.
     */
    private val bottomTabs: MutableList<MainTabItem> = ArrayList<MainTabItem>().apply {
        if (MainTabExp.get().enable) {
            add(MainTabItem.TAB_HOME)
            add(if (MainTabExp.get().secondTabIsFollow) MainTabItem.TAB_FOLLOW else MainTabItem.TAB_CREATION)
            add(MainTabItem.TAB_TOOLS)
            add(MainTabItem.TAB_NOTICE)
        } else {
            add(MainTabItem.TAB_HOME)
            add(MainTabItem.TAB_TOOLS)
        }
        add(MainTabItem.TAB_MY)
    }

    /**
     * TAB_INSPIRE is always present. TAB_FOLLOW is left out whenever it is already a bottom tab.
     */
    private val secondaryTabs: MutableList<MainTabItem> = ArrayList<MainTabItem>().apply {
        if (!MainTabExp.get().enable || !MainTabExp.get().secondTabIsFollow) {
            add(MainTabItem.TAB_FOLLOW)
        }
        add(MainTabItem.TAB_INSPIRE)
        // Creation is left out only when the experiment is on and secondTabIsCreation is set.
        if (!MainTabExp.get().enable || !MainTabExp.get().secondTabIsCreation) {
            add(MainTabItem.TAB_CREATION)
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getBottomTabs() = bottomTabs

    fun getSecondaryTabs() = secondaryTabs

    fun parseLandingTabs(
        intent: Intent?,
        isRecreate: Boolean,
        increment: Boolean
    ): Pair<String, String> {
        // An unreadable serialized extra can throw here; the error is reported and the schema
        // source is treated as absent.
        val schemaModel = try {
            intent?.extras?.getSerializable("param_schema_model") as? HomeSchemaModel
        } catch (e: Exception) {
            ApmErrorReporter.report(BadParcelableException(e.cause?.message))
            null
        }
        var landingTab = schemaModel?.landTab.orEmpty()
        var secondTab = schemaModel?.secondTab.orEmpty()
        // Each later source is read only while the landing tab is still blank, and its second tab
        // overwrites whatever the earlier source gave.
        if (landingTab.isBlank()) {
            landingTab = intent?.getStringExtra("landing_tab").orEmpty()
            secondTab = intent?.getStringExtra("second_tab").orEmpty()
        }
        if (landingTab.isBlank()) {
            landingTab = intent?.data?.getQueryParameter("landing_tab").orEmpty()
            secondTab = intent?.data?.getQueryParameter("second_tab").orEmpty()
        }
        ALog.i("MainTabManager", "landingTab >>> init: $landingTab, $secondTab")
        /**
         * 默认落地页实验
         */
        if (landingTab.isBlank() && isRecreate) {
            val defaultLanding = DefaultLandingHelper.resolveLandingTabs(increment)
            landingTab = defaultLanding.first
            secondTab = defaultLanding.second
            ALog.i("MainTabManager", "landingTab >>> default: $landingTab, $secondTab")
        }
        /**
         * 指定的landingTab不在一级tab中、而在二级tab中时，
         * 一级tab落到home，该tab作为二级tab。
         */
        if (bottomTabs.firstOrNull { it.tabId == landingTab } == null
            && secondaryTabs.firstOrNull { it.tabId == landingTab } != null) {
            ALog.i("MainTabManager", "landingTab >>> change1: ${MainTabItem.TAB_HOME.tabId}, $landingTab")
            secondTab = landingTab
            landingTab = MainTabItem.TAB_HOME.tabId
        }
        /**
         * 指定的二级tab是一级tab时，将其作为一级tab落地。
         */
        if (bottomTabs.firstOrNull { it.tabId == secondTab } != null) {
            ALog.i("MainTabManager", "landingTab >>> change2: $secondTab, ")
            landingTab = secondTab
            secondTab = ""
        }
        /**
         * home下找不到指定的二级tab时清空二级tab
         */
        if (landingTab == MainTabItem.TAB_HOME.tabId
            && secondaryTabs.firstOrNull { it.tabId == secondTab } == null) {
            ALog.i("MainTabManager", "landingTab >>> clear: $landingTab, ")
            secondTab = ""
        }
        ALog.i("MainTabManager", "landingTab >>> return: $landingTab, $secondTab")
        return landingTab to secondTab
    }

    fun getHomeAndFollowTabs(): Pair<String, String> {
        // When home leads the bar, the second tab is the first non-follow secondary tab. Inspire
        // is preceded only by the optional follow entry, so in both experiment arms this gives
        // (TAB_HOME, TAB_INSPIRE).
        return if (bottomTabs.first().tabId == MainTabItem.TAB_HOME.tabId) {
            val firstTabId = bottomTabs.first().tabId
            val second = secondaryTabs.first { it.tabId != MainTabItem.TAB_FOLLOW.tabId }.tabId
            firstTabId to second
        } else {
            bottomTabs.first().tabId to ""
        }
    }
}
