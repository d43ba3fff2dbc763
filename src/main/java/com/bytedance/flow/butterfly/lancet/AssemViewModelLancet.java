/*
 * Wraps Function0 providers so that a failing provider does not throw. Each factory calls its
 * provider and casts the result. If anything of type Exception is thrown, including a
 * ClassCastException from a wrong type, it logs a warning, reports the exception and returns a
 * fallback. The fallbacks are a new empty ViewModelStore, a lifecycle owner stuck in DESTROYED, or
 * null for the data and service stores. Each factory is itself a Function0, so it can stand
 * wherever its provider was used. Errors that are not Exceptions still propagate.
 */
package com.bytedance.flow.butterfly.lancet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import com.bytedance.assem.arch.core.AssemHandle;
import com.bytedance.assem.arch.core.HierarchyData;
import com.bytedance.services.apm.api.ApmErrorReporter;
import com.ss.android.agilelogger.ALog;

import kotlin.jvm.functions.Function0;

public class AssemViewModelLancet {

    /**
     * Returns a new EmptyLifecycle on every call, so no state is shared between calls.
     */
    private static class EmptyLifecycleOwner implements LifecycleOwner {
        @Override
        public Lifecycle getLifecycle() {
            return new EmptyLifecycle();
        }
    }

    private static class EmptyLifecycle extends Lifecycle {
        @Override
        public void addObserver(LifecycleObserver observer) {
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            // Reports DESTROYED, which is the state in which lifecycle-aware consumers stop work.
            return State.DESTROYED;
        }
    }

    public static class ViewModelStoreFactory implements Function0 {

        private Function0 provider;

        public ViewModelStoreFactory(Function0 provider) {
            this.provider = provider;
        }

        public ViewModelStore getViewModelStore() {
            try {
                return (ViewModelStore) provider.invoke();
            } catch (Exception e) {
                ALog.w("AssemViewModelLancet", "ViewModelStore: " + e);
                ApmErrorReporter.report(e);
            }
            // A new, empty store is created for each failure, so nothing stored in it outlives
            // this call.
            return new ViewModelStore();
        }

        @Override
        public Object invoke() {
            // Delegates to the typed getter so the provider is guarded whether the wrapper is
            // called directly or through Function0.
            return getViewModelStore();
        }
    }

    public static class LifecycleOwnerFactory implements Function0 {

        private Function0 provider;

        public LifecycleOwnerFactory(Function0 provider) {
            this.provider = provider;
        }

        public LifecycleOwner getLifecycleOwner() {
            try {
                return (LifecycleOwner) provider.invoke();
            } catch (Exception e) {
                ALog.w("AssemViewModelLancet", "LifecycleOwner: " + e);
                ApmErrorReporter.report(e);
            }
            // Fallback owner whose lifecycle is permanently DESTROYED.
            return new EmptyLifecycleOwner();
        }

        @Override
        public Object invoke() {
            return getLifecycleOwner();
        }
    }

    public static class AssemDataStoreFactory implements Function0 {

        private Function0 provider;

        public AssemDataStoreFactory(Function0 provider) {
            this.provider = provider;
        }

        public HierarchyData getDataStore() {
            try {
                return (HierarchyData) provider.invoke();
            } catch (Exception e) {
                ALog.w("AssemViewModelLancet", "AssemDataStore: " + e);
                ApmErrorReporter.report(e);
            }
            // Unlike the two factories above, there is no fallback object here, so callers must
            // handle null.
            return null;
        }

        @Override
        public Object invoke() {
            return getDataStore();
        }
    }

    public static class AssemServiceStoreFactory implements Function0 {

        private Function0 provider;

        public AssemServiceStoreFactory(Function0 provider) {
            this.provider = provider;
        }

        public AssemHandle getServiceStore() {
            try {
                return (AssemHandle) provider.invoke();
            } catch (Exception e) {
                ALog.w("AssemViewModelLancet", "AssemServiceStore: " + e);
                ApmErrorReporter.report(e);
            }
            // Returns null on failure, as the data store factory does.
            return null;
        }

        @Override
        public Object invoke() {
            return getServiceStore();
        }
    }
}
