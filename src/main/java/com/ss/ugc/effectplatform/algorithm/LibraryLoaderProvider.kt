package com.ss.ugc.effectplatform.algorithm

/** The loader of the effect SDK's native libraries. */
object LibraryLoaderProvider {
    interface LibraryLoader {
        fun loadLibrary(name: String)
    }

    private val loader = object : LibraryLoader {
        override fun loadLibrary(name: String) = System.loadLibrary(name)
    }

    @JvmStatic
    fun getLoader(): LibraryLoader = loader
}
