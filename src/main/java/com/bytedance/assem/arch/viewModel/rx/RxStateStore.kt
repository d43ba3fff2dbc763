package com.bytedance.assem.arch.viewModel.rx

import com.bytedance.assem.arch.viewModel.State
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * A [StateContainer] over a BehaviorSubject. Reducers run one at a time, so each one sees the
 * state the previous one made; a reducer that returns an equal state emits nothing.
 */
class RxStateStore<S : State>(
    initialState: S,
    private val reducerScheduler: Scheduler
) : StateContainer<S> {

    private val subject: BehaviorSubject<S> = BehaviorSubject.createDefault(initialState)

    private val disposables = CompositeDisposable()

    private val lock = Any()

    override val state: S
        get() = subject.value!!

    override val stateObservable: Observable<S> = subject.hide()

    override fun setState(reducer: S.() -> S) {
        synchronized(lock) {
            val old = subject.value!!
            val new = old.reducer()
            if (new != old) {
                subject.onNext(new)
            }
        }
    }

    override fun setStateAsync(reducer: S.() -> S) {
        val handle = SerialDisposable()
        disposables.add(handle)
        handle.replace(reducerScheduler.scheduleDirect {
            try {
                setState(reducer)
            } finally {
                disposables.delete(handle)
            }
        })
    }

    override fun subscribe(block: S.() -> Unit) {
        disposables.add(stateObservable.subscribe { it.block() })
    }
}
