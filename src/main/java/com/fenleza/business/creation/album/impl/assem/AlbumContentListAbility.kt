/*
 * Ability contract for showing one or several content URIs, reloading, and hiding the loading
 * indicator.
 */
package com.fenleza.business.creation.album.impl.assem

import com.bytedance.assem.provider.AbilityComponent

interface AlbumContentListAbility : AbilityComponent {

    fun showContent(uri: String, isVideo: Boolean)
    fun showContentList(list: List<String>, isVideo: Boolean)
    fun reload()
    fun hideLoading()

}
