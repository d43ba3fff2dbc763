/*
 * Creates AssemViewModel subclasses for ViewModelProvider through their no-argument constructor
 * and rejects any other ViewModel type with IllegalArgumentException. The companion is itself a
 * Factory that forwards to one shared instance, so callers can pass the class name wherever a
 * Factory is expected.
 */
package com.bytedance.assem.arch.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.InvocationTargetException

internal class AssemViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts AssemViewModel itself and any subclass of it. Reflection
        // failures are wrapped in a RuntimeException that names the class.
        if (AssemViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                return modelClass.newInstance()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }
        throw IllegalArgumentException("Custom ViewModel must be a subclass of LifeAwareViewModel.")
    }

    companion object : ViewModelProvider.Factory {
        private val factory = AssemViewModelFactory()

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return factory.create(modelClass)
        }
    }
}
