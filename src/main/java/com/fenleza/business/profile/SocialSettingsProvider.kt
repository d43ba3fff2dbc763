package com.fenleza.business.profile

import android.content.Context
import com.fenleza.business.profile.settings.SettingsItemBinder
import com.fenleza.business.profile.settings.SettingsType
import com.fenleza.resource.ResourceStrings

/**
 * Provides social media settings configuration
 * Handles Instagram, X, LINE group and account links
 */
object SocialSettingsProvider {

    /**
     * Get social media settings items
     *
     * @param context Caller context
     * @return List of social media settings items
     */
    fun getSocialSettings(context: Context): List<SettingsItemBinder.SettingsItem> {
        // These items take only a type and a title; every type listed here has its link in
        // getSocialUrls.
        return mutableListOf(
            SettingsItemBinder.SettingsItem(
                SettingsType.InstagramAccount,
                ResourceStrings.getString2(ProfileResources.ProfileStringIds.instagram_account)
            ),
            SettingsItemBinder.SettingsItem(
                SettingsType.XAccount,
                ResourceStrings.getString2(ProfileResources.ProfileStringIds.x_account)
            ),
            SettingsItemBinder.SettingsItem(
                SettingsType.LineAccount,
                ResourceStrings.getString2(ProfileResources.ProfileStringIds.line_account)
            ),
            SettingsItemBinder.SettingsItem(
                SettingsType.LineGroup,
                ResourceStrings.getString2(ProfileResources.ProfileStringIds.line_group)
            )
        )
    }

    /**
     * Get social media URLs for settings
     *
     * @param context Caller context
     * @return Map of settings type to URL
     */
    fun getSocialUrls(context: Context): Map<SettingsType, String> {
        // The map order differs from the item list, so links are looked up by type, not position.
        // A type added to the list without an entry here has no link.
        return mapOf(
            SettingsType.InstagramAccount to "https://www.instagram.com/exampleappaccount/",
            SettingsType.XAccount to "https://x.com/exampleappaccount?s=21",
            SettingsType.LineGroup to "https://line.me/ti/g2/EXAMPLE_GROUP_ID?utm_source=invitation&utm_medium=link_copy&utm_campaign=default",
            SettingsType.LineAccount to "https://lin.ee/EXAMPLE_ACCOUNT_ID"
        )
    }
}
