package com.bytedance.flow.butterfly.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class AtomicMutableLiveData<T> : MutableLiveData<T>() {

    private var latestValue: T? = null

    // Dispatches the value once, then resets the stored LiveData value so it is not redelivered
    override fun setValue(value: T?) {
        super.setValue(value)
        latestValue = value
        super.setValue(null)
    }

    /**
     * Returns the last value set, though the stored LiveData value is null after each setValue.
     */
    override fun getValue(): T? {
        return latestValue
    }

    /**
     * Only observers added here are filtered, so a null set never reaches them.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            it.dispatchIfNotNull(observer)
        }
    }

    // Skips the null reset emitted by setValue
    private fun T?.dispatchIfNotNull(observer: Observer<in T>) {
        this.let {
            if (it != null) {
                observer.onChanged(it)
            }
        }
    }
}
