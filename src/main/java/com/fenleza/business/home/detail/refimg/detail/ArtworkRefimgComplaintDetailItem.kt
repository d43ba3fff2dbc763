/*
 * Holds one grid entry: its kind, an optional local image URI and an upload URI string.
 */
package com.fenleza.business.home.detail.refimg.detail

import android.net.Uri

class ArtworkRefimgComplaintDetailItem(val itemType: ArtworkRefimgComplaintDetailItemType,
                                       val localUri: Uri? = null,
                                       private var uploadUri: String? = null)
