// Stand-in for RxJava's BehaviorSubject under its obfuscated name io.reactivex.h.a_2: hands on to io.reactivex.subjects.BehaviorSubject.
package io.reactivex.h;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class a_2<T> extends Observable<T> implements Observer<T> {
    private final BehaviorSubject<T> subject = BehaviorSubject.create();

    /** subscribe(onNext) */
    public final Disposable b(Consumer<? super T> onNext) {
        return subject.subscribe(onNext);
    }

    /** getValue(): the latest value, or null before the first. */
    public final T h() {
        return subject.getValue();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        subject.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }
}
