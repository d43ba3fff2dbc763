package com.fenleza.business.profile

import android.content.Context
import com.fenleza.business.profile.settings.SettingsItemBinder
import com.fenleza.business.profile.settings.SettingsType
import com.fenleza.resource.ResourceStrings

/**
 * Provides legal agreements settings configuration
 * Handles Terms of Service, Privacy Policy, Community Guidelines
 */
object LegalSettingsProvider {

    /**
     * Get default value for legal settings
     *
     * @return Empty string as default value
     */
    fun getDefaultValue(): String = ""

    /**
     * Get legal agreements settings items
     *
     * @param context Caller context
     * @return List of legal settings items
     */
    fun getAgreementSettings(context: Context): List<SettingsItemBinder.SettingsItem> {
        // Each SettingsType here needs a matching key in getAgreementUrls; all three items pass
        // null as their third argument.
        return mutableListOf(
            SettingsItemBinder.SettingsItem(
                SettingsType.PrivacyAgreement,
                ResourceStrings.getString2(ProfileResources.ProfileStringIds.privacy_agreement),
                null
            ),
            SettingsItemBinder.SettingsItem(
                SettingsType.UserAgreement,
                ResourceStrings.getString2(ProfileResources.ProfileStringIds.user_agreement),
                null
            ),
            SettingsItemBinder.SettingsItem(
                SettingsType.CommunityGuidelines,
                ResourceStrings.getString2(ProfileResources.ProfileStringIds.community_guidelines),
                null
            )
        )
    }

    /**
     * Get agreement URLs for legal settings
     *
     * @param context Caller context
     * @return Map of settings type to URL
     */
    fun getAgreementUrls(context: Context): Map<SettingsType, String> {
        // Each value is an sslocal webview link whose url parameter is percent-encoded, with
        // should_full_screen=0 and hide_nav_bar=1. The keys must match the types listed by
        // getAgreementSettings, or an item gets no link.
        return mapOf(
            SettingsType.PrivacyAgreement to "sslocal://webview?url=https%3A%2F%2Fwww.sample-app.example%2Fprotocol%2Fprivacy-policy&should_full_screen=0&hide_nav_bar=1",
            SettingsType.UserAgreement to "sslocal://webview?url=https%3A%2F%2Fwww.sample-app.example%2Fprotocol%2Fterms-of-service&should_full_screen=0&hide_nav_bar=1",
            SettingsType.CommunityGuidelines to "sslocal://webview?url=https%3A%2F%2Fwww.sample-app.example%2Fprotocol%2Fcommunity-guidelines&should_full_screen=0&hide_nav_bar=1"
        )
    }
}
