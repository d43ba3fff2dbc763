/*
 * Builds the producers that AssemVMLazy needs to find or create an AssemViewModel: a lifecycle
 * owner, a ViewModelStore, a factory, a fresh StateStore, and the hierarchy data, AssemHandle and
 * ComponentProvider. The public assemViewModel extensions for Assem, Interactor,
 * IAssembleComponent, FragmentActivity and Fragment use an AssemVMScope to choose which host these
 * producers resolve against: the Assem itself, its fragment, its activity or its container. Every
 * producer is a lambda, so no lookup runs until AssemVMLazy invokes it, and a missing host only
 * fails then, through requireNotNull or requireActivity. Several producers follow a get, hooked,
 * original chain, in which the deprecated entry point returns the original lambda wrapped in a
 * producer wrapper type. The default key is "assem_" plus the VM class's Java name, so requests
 * for the same class against the same store use the same key.
 */
package com.bytedance.assem.arch.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.assem.Attrs
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.AssemHandle
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.core.HierarchyData
import com.bytedance.assem.arch.core.Interactor
import com.bytedance.assem.arch.reused.IAssembleComponent
import com.bytedance.assem.arch.reused.IAssembleContainer
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.assem.arch.viewModel.StateStore
import com.bytedance.flow.butterfly.hook.wrapper.AssemHandleProducerWrapper
import com.bytedance.flow.butterfly.hook.wrapper.HierarchyDataProducerWrapper
import com.bytedance.flow.butterfly.hook.wrapper.LifecycleOwnerProducerWrapper
import com.bytedance.flow.butterfly.hook.wrapper.ViewModelStoreProducerWrapper
import com.bytedance.provider.ComponentProvider
import com.bytedance.provider.ProviderExtensions
import kotlin.reflect.KClass

private const val ASSEM_INTERNAL: String = "Assem internal VM operation, deprecated now, no replacement, please delete it."

/**
 * Deprecated entry point that returns the wrapped producer from hookedGetAssemLifecycleOwner
 * rather than the bare lambda.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun Assem.getAssemLifecycleOwner(withActivity: Boolean): () -> LifecycleOwner {
    return hookedGetAssemLifecycleOwner(withActivity)
}

// Hands the original producer to the AssemViewModel hook wrapper.
@PublishedApi
internal fun Assem.hookedGetAssemLifecycleOwner(withActivity: Boolean): () -> LifecycleOwner {
    return LifecycleOwnerProducerWrapper(originalGetAssemLifecycleOwner(withActivity))
}

@PublishedApi
internal fun Assem.originalGetAssemLifecycleOwner(withActivity: Boolean): () -> LifecycleOwner {
    // Fragment scope falls back to the activity for an Assem that an activity hosts without a fragment.
    // The lookup runs only when the producer is invoked. If the Assem has no activity or fragment
    // at that moment, requireNotNull throws IllegalArgumentException.
    return {
        // A true withActivity picks the activity even when the Assem sits inside a fragment.
        if (withActivity || findFragment(this) == null) {
            requireNotNull(findActivity(this))
        } else {
            requireNotNull(findFragment(this))
        }
    }
}

/**
 * Deprecated entry point for the store producer. Like the lifecycle-owner chain, it returns the
 * wrapped form of the original lambda.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun Assem.getAssemViewModelStore(withActivity: Boolean): () -> ViewModelStore {
    return hookedGetAssemViewModelStore(withActivity)
}

// Hands the original producer to the AssemViewModel hook wrapper.
@PublishedApi
internal fun Assem.hookedGetAssemViewModelStore(withActivity: Boolean): () -> ViewModelStore {
    return ViewModelStoreProducerWrapper(originalGetAssemViewModelStore(withActivity))
}

@PublishedApi
internal fun Assem.originalGetAssemViewModelStore(withActivity: Boolean): () -> ViewModelStore {
    return {
        // Uses the same fallback test as originalGetAssemLifecycleOwner. As long as the Assem's
        // hosts do not change between the two calls, the owner and the store come from the same
        // host.
        if (withActivity || findFragment(this) == null) {
            requireNotNull(findActivity(this)).viewModelStore
        } else {
            requireNotNull(findFragment(this)).viewModelStore
        }
    }
}

/**
 * Reads the Assem's defaultViewModelProviderFactory each time the producer is invoked, not when
 * the producer is created. The overload of Assem.assemViewModel without a scope parameter uses it
 * as the fallback factory.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal val Assem.defaultViewModelProviderFactoryProducer: () -> ViewModelProvider.Factory
    get() = {
        this.defaultViewModelProviderFactory
    }

/**
 * Casts the Assem to LifecycleOwner for the container lookup and throws IllegalArgumentException
 * when findContainer finds none. Each container-scope producer calls it again when invoked.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun Assem.requireContainer(): IAssembleContainer {
    return requireNotNull(findContainer(this as LifecycleOwner))
}

/**
 * Each invocation of the returned producer creates a new empty StateStore.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun <S : State> getDispatcherFactoryProducer(): () -> StateStore<S> = { StateStore() }

/**
 * NewInstanceFactory builds view models through their no-argument constructors.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun getAssemFactoryProducer(): () -> ViewModelProvider.Factory = { ViewModelProvider.NewInstanceFactory() }

@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun LifecycleOwner.getLifecycleOwnerProducer(requireActivity: Boolean = false): () -> LifecycleOwner {
    return {
        // A true requireActivity requires the receiver to be a Fragment, because of the cast. The
        // default false returns the receiver itself.
        if (requireActivity) {
            (this as Fragment).requireActivity()
        } else {
            this
        }
    }
}

@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun ViewModelStoreOwner.getVMStoreProducer(requireActivity: Boolean = false): () -> ViewModelStore {
    return hookedGetVMStoreProducer(requireActivity)
}

// Hands the original producer to the AssemViewModel hook wrapper.
@PublishedApi
internal fun ViewModelStoreOwner.hookedGetVMStoreProducer(requireActivity: Boolean): () -> ViewModelStore {
    return ViewModelStoreProducerWrapper(originalGetVMStoreProducer(requireActivity))
}

@PublishedApi
internal fun ViewModelStoreOwner.originalGetVMStoreProducer(requireActivity: Boolean): () -> ViewModelStore {
    return {
        // With requireActivity, an activity uses its own store and a fragment uses its host
        // activity's store. Fragment.requireActivity throws IllegalStateException when the
        // fragment is not attached. Any other owner falls back to its own store.
        if (requireActivity) {
            when (val owner = this) {
                is FragmentActivity -> owner.viewModelStore
                is Fragment -> owner.requireActivity().viewModelStore
                else -> owner.viewModelStore
            }
        } else {
            this.viewModelStore
        }
    }
}

/**
 * Reads hierarchy.data from the Assem at invocation.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal val Assem.hierarchyDataStoreProducer: () -> HierarchyData
    get() = {
        this.hierarchy.data
    }

/**
 * Reads hierarchy.handle from the Assem at invocation.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal val Assem.hierarchyServiceStoreProducer: () -> AssemHandle
    get() = {
        this.hierarchy.handle
    }

/**
 * Resolves the ComponentProvider for the Assem itself.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal val Assem.hierarchyDataVScopeProducer: () -> ComponentProvider
    get() = {
        ProviderExtensions.provider(this)
    }

/**
 * Deprecated entry point for the fragment hierarchy-data producer. It returns the version wrapped
 * by HierarchyDataProducerWrapper.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun Fragment.getFragmentAssemDataProducer(withActivity: Boolean): () -> HierarchyData {
    return hookedGetFragmentAssemDataProducer(withActivity)
}

// Hands the original producer to the AssemViewModel hook wrapper.
@PublishedApi
internal fun Fragment.hookedGetFragmentAssemDataProducer(withActivity: Boolean): () -> HierarchyData {
    return HierarchyDataProducerWrapper(originalGetFragmentAssemDataProducer(withActivity))
}

@PublishedApi
internal fun Fragment.originalGetFragmentAssemDataProducer(withActivity: Boolean): () -> HierarchyData {
    return {
        // The Assembler always comes from the host activity, and withActivity only chooses which
        // owner the data is looked up for. This line throws if the fragment is detached when the
        // producer runs.
        val activity = requireActivity()
        Assembler.of(activity).hierarchyData(
            if (withActivity) {
                activity
            } else {
                this
            }
        )
    }
}

/**
 * Non-null variant of the provider lookup. With requireActivity it throws when the fragment has no
 * activity.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun Fragment.getFragmentHierarchyDataVScopeProducer(requireActivity: Boolean): () -> ComponentProvider {
    return {
        if (requireActivity) {
            ProviderExtensions.provider(requireActivity())
        } else {
            val provider = ProviderExtensions.provider(this)
            provider
        }
    }
}

/**
 * Nullable variant. When the activity is requested but the fragment currently has no activity, the
 * producer yields null instead of throwing. The fragment-scoped assemViewModel uses this one.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun Fragment.getHierarchyDataVScopeProducer(requireActivity: Boolean): () -> ComponentProvider? {
    return {
        if (requireActivity) {
            activity?.let { ProviderExtensions.provider(it) }
        } else {
            ProviderExtensions.provider(this)
        }
    }
}

@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun Fragment.getAssemServiceStoreProducer(requireActivity: Boolean): () -> AssemHandle {
    return {
        // requireActivity throws for a detached fragment before the nullable activity property is
        // read below, so that property is non-null whenever the handle lookup is reached.
        val context = requireActivity()
        Assembler.of(context).assemHandle(
            if (requireActivity) {
                activity
            } else {
                this
            }
        )
    }
}

/**
 * Deprecated entry point that returns the activity's handle producer wrapped by
 * AssemHandleProducerWrapper.
 */
@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun FragmentActivity.getAssemServiceStoreProducer(): () -> AssemHandle {
    return hookedGetAssemServiceStoreProducer()
}

// Hands the original producer to the AssemViewModel hook wrapper.
@PublishedApi
internal fun FragmentActivity.hookedGetAssemServiceStoreProducer(): () -> AssemHandle {
    return AssemHandleProducerWrapper(originalGetAssemServiceStoreProducer())
}

@PublishedApi
internal fun FragmentActivity.originalGetAssemServiceStoreProducer(): () -> AssemHandle {
    return {
        // The activity is both the Assembler source and the owner of the handle.
        Assembler.of(this).assemHandle(this)
    }
}

@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun Assem.getAssemDataProducer(withActivity: Boolean): () -> HierarchyData {
    return {
        val owner: LifecycleOwner
        val assembler: Assembler
        // Uses the same fallback as the lifecycle-owner producer. For example, with withActivity
        // false and an Assem inside fragment F of activity A, the result is
        // Assembler.of(A).hierarchyData(F). With no fragment, or with withActivity true, it is
        // Assembler.of(A).hierarchyData(A).
        if (withActivity || findFragment(this) == null) {
            val activity = requireNotNull(findActivity(this))
            owner = activity
            assembler = Assembler.of(activity)
        } else {
            val fragment = requireNotNull(findFragment(this))
            owner = fragment
            // The fragment's Assembler also comes from its activity, and requireActivity throws if
            // the fragment is detached.
            assembler = Assembler.of(fragment.requireActivity())
        }
        assembler.hierarchyData(owner)
    }
}

@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun Assem.getAssemServiceStoreProducer(withActivity: Boolean): () -> AssemHandle {
    return {
        val owner: LifecycleOwner
        val assembler: Assembler
        // Follows the same owner choice as getAssemDataProducer but asks the Assembler for an
        // AssemHandle instead of hierarchy data.
        if (withActivity || findFragment(this) == null) {
            val activity = requireNotNull(findActivity(this))
            owner = activity
            assembler = Assembler.of(activity)
        } else {
            val fragment = requireNotNull(findFragment(this))
            owner = fragment
            assembler = Assembler.of(fragment.requireActivity())
        }
        assembler.assemHandle(owner)
    }
}

@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun Assem.getAssemHierarchyDataVScopeProducerForOtherScope(withActivity: Boolean): () -> ComponentProvider {
    return {
        // Provider lookup for the fragment or activity, with the same fallback to the activity
        // when the Assem has no fragment.
        if (withActivity || findFragment(this) == null) {
            ProviderExtensions.provider(requireNotNull(findActivity(this)))
        } else {
            ProviderExtensions.provider(requireNotNull(findFragment(this)))
        }
    }
}

/**
 * Public and not deprecated. It gives activity-level hierarchy data, with the activity as both
 * Assembler source and owner.
 */
val FragmentActivity.activityAssemDataProducer: () -> HierarchyData
    get() = {
        Assembler.of(this).hierarchyData(this)
    }

@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun FragmentActivity.getActivityHierarchyDataVScopeProducer(): () -> ComponentProvider {
    return {
        // Resolves the ComponentProvider for the activity itself.
        ProviderExtensions.provider(this)
    }
}

/**
 * Scoped entry point for an Assem. Every scope decision is made in assemViewModelInternal, and
 * this inline function only passes its arguments on.
 */
inline fun <S : State, reified VM : AssemViewModel<S>> Assem.assemViewModel(
    viewModelClass: KClass<VM> = VM::class,
    scope: AssemVMScope? = null,
    noinline keyFactory: () -> String = {
        "assem_${viewModelClass.java.name}"
    },
    noinline argumentsAcceptor: S.() -> S = {
        this
    },
    noinline factory: (() -> ViewModelProvider.Factory)? = null
): AssemVMLazy<S, VM> {
    return assemViewModelInternal(
        viewModelClass,
        scope,
        keyFactory,
        argumentsAcceptor,
        factory
    )
}

/**
 * Overload without a scope, which always resolves against the Assem itself. It differs from the
 * null-scope branch of assemViewModelInternal only in its fallback factory, which is the Assem's
 * own defaultViewModelProviderFactory read at invocation instead of Attrs.defaultFactory.
 */
inline fun <S : State, reified VM : AssemViewModel<S>> Assem.assemViewModel(
    viewModelClass: KClass<VM> = VM::class,
    noinline keyFactory: () -> String = {
        "assem_${viewModelClass.java.name}"
    },
    noinline argumentsAcceptor: S.() -> S = {
        this
    },
    noinline factory: (() -> ViewModelProvider.Factory)? = null
): AssemVMLazy<S, VM> {
    return AssemVMLazy(
        viewModelClass,
        keyFactory,
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(),
        getVMStoreProducer(),
        factory ?: defaultViewModelProviderFactoryProducer,
        argumentsAcceptor,
        hierarchyDataStoreProducer,
        hierarchyServiceStoreProducer,
        hierarchyDataVScopeProducer
    )
}

@PublishedApi
@Deprecated(ASSEM_INTERNAL)
internal fun <S : State, VM : AssemViewModel<S>> Assem.assemViewModelInternal(
    viewModelClass: KClass<VM>,
    scope: AssemVMScope? = null,
    keyFactory: () -> String = {
        "assem_${viewModelClass.java.name}"
    },
    argumentsAcceptor: S.() -> S = {
        this
    },
    factory: (() -> ViewModelProvider.Factory)? = null
): AssemVMLazy<S, VM> {
    // Selects the host from the scope. Container resolves against the container. Fragment resolves
    // against the Assem's fragment, or its activity when it has none. Activity resolves against
    // the Assem's activity. null and Assem resolve against the Assem itself. Any other value
    // reaches the else branch and throws.
    return when (scope) {
        AssemVMScope.Container -> {
            // Every producer here calls requireContainer again when invoked. The lifecycle owner
            // is the container itself, and the store comes from the container's
            // viewModelStoreOwner.
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                getDispatcherFactoryProducer(),
                { requireContainer() as LifecycleOwner },
                { requireContainer().viewModelStoreOwner.viewModelStore },
                factory ?: Attrs.defaultFactory(this as HasDefaultViewModelProviderFactory),
                argumentsAcceptor,
                {
                    val container = requireContainer()
                    // The container's hostActivity must be non-null when the producer runs. The
                    // Assembler comes from that activity, while the data is looked up for the
                    // container.
                    val activity = requireNotNull(container.hostActivity)
                    Assembler.of(activity).hierarchyData(container as LifecycleOwner)
                },
                {
                    val container = requireContainer()
                    val activity = requireNotNull(container.hostActivity)
                    Assembler.of(activity).assemHandle(container as LifecycleOwner)
                },
                {
                    // The provider is resolved for the container, not for the Assem.
                    ProviderExtensions.provider(requireContainer())
                }
            )
        }
        AssemVMScope.Fragment -> {
            // Passes false, so each producer prefers the Assem's fragment and falls back to the
            // activity when there is none.
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                getDispatcherFactoryProducer(),
                getAssemLifecycleOwner(false),
                getAssemViewModelStore(false),
                factory ?: Attrs.defaultFactory(this as HasDefaultViewModelProviderFactory),
                argumentsAcceptor,
                getAssemDataProducer(false),
                getAssemServiceStoreProducer(false),
                getAssemHierarchyDataVScopeProducerForOtherScope(false)
            )
        }
        AssemVMScope.Activity -> {
            // Passes true, so every producer resolves against the Assem's activity whether or not
            // a fragment hosts it.
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                getDispatcherFactoryProducer(),
                getAssemLifecycleOwner(true),
                getAssemViewModelStore(true),
                factory ?: Attrs.defaultFactory(this as HasDefaultViewModelProviderFactory),
                argumentsAcceptor,
                getAssemDataProducer(true),
                getAssemServiceStoreProducer(true),
                getAssemHierarchyDataVScopeProducerForOtherScope(true)
            )
        }

        null, AssemVMScope.Assem -> {
            // Uses the Assem as its own lifecycle owner and store, and reads its hierarchy data,
            // handle and provider directly.
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                getDispatcherFactoryProducer(),
                getLifecycleOwnerProducer(),
                getVMStoreProducer(),
                factory ?: Attrs.defaultFactory(this as HasDefaultViewModelProviderFactory),
                argumentsAcceptor,
                hierarchyDataStoreProducer,
                hierarchyServiceStoreProducer,
                hierarchyDataVScopeProducer
            )
        }

        else -> throw IllegalArgumentException("Don't support this VMScope here.")
    }
}

inline fun <S : State, reified VM : AssemViewModel<S>> Interactor.assemViewModel(
    viewModelClass: KClass<VM> = VM::class,
    scope: AssemVMScope? = null,
    noinline keyFactory: () -> String = {
        "assem_${viewModelClass.java.name}"
    },
    noinline argumentsAcceptor: S.() -> S = {
        this
    },
    noinline factory: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // The scope is resolved and the AssemVMLazy is built only on first access (on the interactor's
    // assem). The Kotlin lazy default is synchronized, so that happens once.
    return lazy {
        // Fails with "<interactor> has no assem" if the interactor's assem is null at first
        // access. Reading .value inside the lazy creates the view model at that same moment,
        // rather than handing out a second lazy layer.
        requireNotNull(assem) { "$this has no assem" }
            .assemViewModelInternal(viewModelClass, scope, keyFactory, argumentsAcceptor, factory).value
    }
}

inline fun <S : State, reified VM : AssemViewModel<S>> IAssembleComponent.assemViewModel(
    viewModelClass: KClass<VM> = VM::class,
    scope: AssemVMScope? = null,
    noinline keyFactory: () -> String = {
        "assem_${viewModelClass.java.name}"
    },
    noinline argumentsAcceptor: S.() -> S = {
        this
    },
    noinline factory: (() -> ViewModelProvider.Factory)? = null
): AssemVMLazy<S, VM> {
    // Only Activity is handled here. Null and Container fall through to the inner check, and every
    // other scope throws.
    return when (scope == AssemVMScope.Activity) {
        true -> AssemVMLazy(
            viewModelClass,
            keyFactory,
            getDispatcherFactoryProducer(),
            { requireNotNull(findActivity(this as LifecycleOwner)) },
            { requireNotNull(findActivity(this as LifecycleOwner)).viewModelStore },
            factory ?: Attrs.defaultFactory(this as? HasDefaultViewModelProviderFactory),
            argumentsAcceptor,
            {
                val activity = requireNotNull(findActivity(this as LifecycleOwner))
                // The activity is both the Assembler source and the owner, so the data is
                // activity-level.
                Assembler.of(activity).hierarchyData(activity)
            },
            {
                val activity = requireNotNull(findActivity(this as LifecycleOwner))
                Assembler.of(activity).assemHandle(activity)
            },
            {
                ProviderExtensions.provider(requireNotNull(findActivity(this as LifecycleOwner)))
            }
        )

        else -> {
            when (scope == null || scope == AssemVMScope.Container) {
                true -> {
                    AssemVMLazy(
                        viewModelClass,
                        keyFactory,
                        getDispatcherFactoryProducer(),
                        (this as LifecycleOwner).getLifecycleOwnerProducer(),
                        viewModelStoreOwner.getVMStoreProducer(),
                        factory ?: Attrs.defaultFactory(this as? HasDefaultViewModelProviderFactory),
                        argumentsAcceptor,
                        {
                            val owner = this as LifecycleOwner
                            // The Assembler comes from the component's activity, but the data and
                            // handle are looked up for the component as owner.
                            Assembler.of(requireNotNull(findActivity(owner))).hierarchyData(owner)
                        },
                        {
                            val owner = this as LifecycleOwner
                            Assembler.of(requireNotNull(findActivity(owner))).assemHandle(owner)
                        },
                        {
                            // Resolves the provider for the component itself.
                            ProviderExtensions.provider(this)
                        }
                    )
                }

                else -> throw IllegalArgumentException("Do not support this scope here.")
            }
        }
    }
}

/**
 * Activity-scoped view model using the activity's own lifecycle and store. No hierarchy-data,
 * handle or provider producers are passed here.
 */
inline fun <reified S : State, reified VM : AssemViewModel<S>, T : FragmentActivity> T.assemViewModel(
    viewModelClass: KClass<VM> = VM::class,
    noinline keyFactory: () -> String = {
        "assem_${viewModelClass.java.name}"
    },
    noinline argumentsAcceptor: S.() -> S = {
        this
    },
    noinline factory: (() -> ViewModelProvider.Factory)? = null
): AssemVMLazy<S, VM> {
    return AssemVMLazy(
        viewModelClass,
        keyFactory,
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(),
        getVMStoreProducer(),
        factory ?: Attrs.defaultFactory(this as HasDefaultViewModelProviderFactory),
        argumentsAcceptor
    )
}

/**
 * Fragment-scoped view model using the fragment's own lifecycle and store. No hierarchy producers
 * are passed.
 */
inline fun <S : State, reified VM : AssemViewModel<S>, T : Fragment> T.assemViewModel(
    viewModelClass: KClass<VM> = VM::class,
    noinline keyFactory: () -> String = {
        "assem_${viewModelClass.java.name}"
    },
    noinline argumentsAcceptor: S.() -> S = {
        this
    },
    noinline factory: (() -> ViewModelProvider.Factory)? = null
): AssemVMLazy<S, VM> {
    return AssemVMLazy(
        viewModelClass,
        keyFactory,
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(),
        getVMStoreProducer(),
        factory ?: Attrs.defaultFactory(this as HasDefaultViewModelProviderFactory),
        argumentsAcceptor
    )
}

/**
 * Passes true to both producers, so the lifecycle owner is the host activity and the store is the
 * activity's store. The key is then resolved in the activity's store rather than the fragment's.
 * The host activity must be attached when the producers run.
 */
inline fun <S : State, reified VM : AssemViewModel<S>, T : Fragment> T.activityAssemViewModel(
    viewModelClass: KClass<VM> = VM::class,
    noinline keyFactory: () -> String = {
        "assem_${viewModelClass.java.name}"
    },
    noinline argumentsAcceptor: S.() -> S = {
        this
    },
    noinline factory: (() -> ViewModelProvider.Factory)? = null
): AssemVMLazy<S, VM> {
    return AssemVMLazy(
        viewModelClass,
        keyFactory,
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(true),
        getVMStoreProducer(true),
        factory ?: Attrs.defaultFactory(this as HasDefaultViewModelProviderFactory),
        argumentsAcceptor
    )
}

inline fun <reified S : State, reified VM : AssemViewModel<S>> Fragment.assemViewModel(
    viewModelClass: KClass<VM> = VM::class,
    scope: AssemVMScope? = null,
    noinline keyFactory: () -> String = {
        "assem_${viewModelClass.java.name}"
    },
    noinline argumentsAcceptor: S.() -> S = {
        this
    },
    noinline factory: (() -> ViewModelProvider.Factory)? = null
): AssemVMLazy<S, VM> {
    // In activity scope, the data and handle producers throw for a detached fragment because they
    // call requireActivity. The provider producer yields null instead.
    return if (scope == AssemVMScope.Activity) {
        AssemVMLazy(
            viewModelClass,
            keyFactory,
            getDispatcherFactoryProducer(),
            getLifecycleOwnerProducer(true),
            getVMStoreProducer(true),
            factory ?: Attrs.defaultFactory(this as HasDefaultViewModelProviderFactory),
            argumentsAcceptor,
            getFragmentAssemDataProducer(true),
            getAssemServiceStoreProducer(true),
            getHierarchyDataVScopeProducer(true)
        )
    } else if (scope == null || scope == AssemVMScope.Fragment) {
        // A null or Fragment scope resolves against the fragment itself. The Assembler is still
        // taken from its activity, so the fragment must be attached when those producers run.
        AssemVMLazy(
            viewModelClass,
            keyFactory,
            getDispatcherFactoryProducer(),
            getLifecycleOwnerProducer(),
            getVMStoreProducer(),
            factory ?: Attrs.defaultFactory(this as HasDefaultViewModelProviderFactory),
            argumentsAcceptor,
            getFragmentAssemDataProducer(false),
            getAssemServiceStoreProducer(false),
            getHierarchyDataVScopeProducer(false)
        )
    } else {
        // Container, Assem and any other scope are rejected for a fragment.
        throw IllegalArgumentException("Do not support this scope here.")
    }
}
