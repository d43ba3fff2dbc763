/*
 * Lets a caller ask the host to show a complaint type's detail.
 */
package com.fenleza.business.home.detail.refimg

interface ArtworkRefImgComplaintNavigator {
    fun showDetail(complaintType: Int)
}
