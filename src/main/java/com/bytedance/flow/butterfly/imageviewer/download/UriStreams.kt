package com.bytedance.flow.butterfly.imageviewer.download

import android.content.ContentResolver
import android.net.Uri
import java.io.OutputStream

/** Opens the stream that writes the content behind this uri (a media-store entry). */
fun Uri.openOutputStream(resolver: ContentResolver): OutputStream? = resolver.openOutputStream(this)
