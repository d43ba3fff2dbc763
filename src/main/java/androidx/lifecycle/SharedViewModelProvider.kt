/*
 * Hands out view models tied to one or more lifecycles, sharing them through a store and a
 * key-to-lifecycles map that default to process-wide companion values. Each lookup registers the
 * calling lifecycle under its key and attaches an observer. On ON_DESTROY the observer drops that
 * lifecycle and, once none remain for the key, puts FakeViewModel in the store and removes the
 * key. Lookups without a lifecycle are refused.
 */
package androidx.lifecycle

class SharedViewModelProvider(
    /**
     * Keeps, per key, the lifecycles that still use the view model, so the model is only
     * dropped from the store once the last of them is destroyed.
     */
    private var store: ViewModelStore = globalStore,
    private var map: HashMap<String, MutableSet<Lifecycle>> = globalMap,
    factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
) : ViewModelProvider(store, factory) {
    constructor(
        factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    ) : this(globalStore, globalMap, factory)

    /**
     * Builds the key from the default prefix and the canonical name, e.g. class a.B gives
     * DEFAULT_KEY + ":a.B", so classes without a canonical name are rejected.
     */
    fun <T : ViewModel> get(lifecycle: Lifecycle, modelClass: Class<T>): T {
        val canonicalName: String = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return get(
            lifecycle,
            DEFAULT_KEY + ":" + canonicalName,
            modelClass
        )
    }

    fun <T : ViewModel> get(lifecycle: Lifecycle, key: String, modelClass: Class<T>): T {
        // A destroyed lifecycle is never registered: either a throwaway instance comes from the
        // no-argument constructor, with the parent's keyed lookup used if that fails, or the call
        // throws.
        return if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            if (SharedViewModelHostInjector.optimiseLifecycle) {
                try {
                    modelClass.newInstance()
                } catch (th: Throwable) {
                    super.get(key, modelClass)
                }
            } else {
                throw IllegalStateException("Could not get viewmodel when lifecycle was destroyed")
            }
        } else {
            val ret = super[key, modelClass]
            val lifecycles = map[key] ?: linkedSetOf()
            map[key] = lifecycles
            // Each lifecycle is added once per key, so it gets one observer for that key.
            if (!lifecycles.contains(lifecycle)) {
                lifecycles.add(lifecycle)
                lifecycle.addObserver(ClearUselessViewModelObserver(lifecycle, key, store, map))
            }
            ret
        }
    }

    /**
     * Plain lookups throw so every model is tracked against a lifecycle; super calls inside this
     * class still reach the parent's versions.
     */
    override fun <T : ViewModel> get(modelClass: Class<T>): T {
        throw IllegalAccessException(
            UNSUPPORT_MESSAGE
        )
    }

    override fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        throw IllegalAccessException(
            UNSUPPORT_MESSAGE
        )
    }

    private class ClearUselessViewModelObserver(
        private val lifecycle: Lifecycle,
        private val key: String,
        private val store: ViewModelStore,
        private val map: HashMap<String, MutableSet<Lifecycle>>
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // A missing entry counts as empty, so the key is still overwritten.
                val lifecycles = map[key] ?: linkedSetOf()
                lifecycles.remove(lifecycle)
                if (lifecycles.isEmpty()) {
                    // Overwriting the key makes ViewModelStore clear the model that held it.
                    store.put(key, FakeViewModel)
                    map.remove(key)
                }
            }
        }
    }

    companion object {
        private val globalStore = ViewModelStore()
        private val globalMap = hashMapOf<String, MutableSet<Lifecycle>>()
        private const val DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey"
        private const val UNSUPPORT_MESSAGE =
            "Unsupport get viewmodel without lifecycle, please use method get(Lifecycle,Class) or get(Lifecycle,String,Class) instead"
    }
}
