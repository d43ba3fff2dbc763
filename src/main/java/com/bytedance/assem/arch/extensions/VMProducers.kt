/*
 * Each function hands its argument to the extension or property of the same name, passes any flag
 * through unchanged, and returns the producer itself without calling it. The work happens only
 * when the caller invokes the lambda. The fragment and owner forms take their owner as an explicit
 * first parameter. The assem forms exist twice, as an extension and as a plain function. Nothing
 * here holds state.
 */
package com.bytedance.assem.arch.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.AssemHandle
import com.bytedance.assem.arch.core.HierarchyData
import com.bytedance.provider.ComponentProvider

// The view-model producers of VMExt in the forms the screens call them: the owner as the first
// argument, and an assem's producer properties under their getter names.

fun getLifecycleOwnerProducer(owner: LifecycleOwner, requireActivity: Boolean = false): () -> LifecycleOwner =
    owner.getLifecycleOwnerProducer(requireActivity)

fun getVMStoreProducer(owner: ViewModelStoreOwner, requireActivity: Boolean = false): () -> ViewModelStore =
    owner.getVMStoreProducer(requireActivity)

fun getFragmentAssemDataProducer(owner: Fragment, withActivity: Boolean): () -> HierarchyData =
    owner.getFragmentAssemDataProducer(withActivity)

fun getAssemServiceStoreProducer(owner: Fragment, requireActivity: Boolean): () -> AssemHandle =
    owner.getAssemServiceStoreProducer(requireActivity)

/**
 * Unlike the assem form below, this producer's result type is nullable, so callers must handle a
 * null scope.
 */
fun getHierarchyDataVScopeProducer(owner: Fragment, requireActivity: Boolean): () -> ComponentProvider? =
    owner.getHierarchyDataVScopeProducer(requireActivity)

fun Assem.getHierarchyDataVScopeProducer(): () -> ComponentProvider = hierarchyDataVScopeProducer

@JvmName("getHierarchyDataVScopeProducerOf")
fun getHierarchyDataVScopeProducer(assem: Assem): () -> ComponentProvider = assem.hierarchyDataVScopeProducer

fun Assem.getHierarchyDataStoreProducer(): () -> HierarchyData = hierarchyDataStoreProducer

@JvmName("getHierarchyDataStoreProducerOf")
fun getHierarchyDataStoreProducer(assem: Assem): () -> HierarchyData = assem.hierarchyDataStoreProducer

fun Assem.getHierarchyServiceStoreProducer(): () -> AssemHandle = hierarchyServiceStoreProducer

@JvmName("getHierarchyServiceStoreProducerOf")
fun getHierarchyServiceStoreProducer(assem: Assem): () -> AssemHandle = assem.hierarchyServiceStoreProducer

/**
 * Reads the assem's property on every call; the lambda is not copied or wrapped.
 */
fun Assem.getDefaultViewModelProviderFactoryProducer(): () -> ViewModelProvider.Factory =
    defaultViewModelProviderFactoryProducer

@JvmName("getDefaultViewModelProviderFactoryProducerOf")
fun getDefaultViewModelProviderFactoryProducer(assem: Assem): () -> ViewModelProvider.Factory =
    assem.defaultViewModelProviderFactoryProducer
