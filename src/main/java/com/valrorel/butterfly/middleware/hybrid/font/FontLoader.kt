/*
 * Hands z.a a callback, at most once per process, that forwards each font family and style
 * together with the app assets and the "font/" prefix to z.b.
 */
package com.valrorel.butterfly.middleware.hybrid.font

import android.app.Application
import android.graphics.Typeface
import com.zenlafen.tasm.behavior.shadow.text.z

object FontLoader {

  private fun loadTypeface(context: Application, fontFamily: String, style: Int): Typeface? {
    return z.b(context.assets, fontFamily, style, "font/")
  }

  private var loaded = false

  fun init(context: Application) {
    // Later calls return here, so the callback is registered only once.
    if (loaded) return
    loaded = true
    z.a { fontFamily, style ->
      FontLoader.loadTypeface(context, fontFamily, style)
    }
  }
}
