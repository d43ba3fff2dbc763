/*
 * Checks the device's network type on an IO thread, stores whether it is connected and which type
 * it is in static fields, and one second after the check completes notifies each listener on the
 * main thread. start() launches one check. The active flag is cleared when a check is subscribed
 * and set again when it ends, so a start() call made while a check is running returns without
 * launching another. The static fields are written on the IO thread and read on the main thread.
 */
package com.bytedance.flow.butterfly.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.flow.butterfly.util2.ProcessContext;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkStateMonitor {
    /**
     * Copy-on-write, so notifyListeners iterates a snapshot, and a listener added or removed
     * during the loop does not disturb it.
     */
    private static final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean networkConnected = true;
    /**
     * Null until the first check finishes, while networkConnected starts out as true.
     */
    private static NetworkUtils.NetworkType networkType;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean started;
    /**
     * True when idle and false from the subscription of a check until it ends.
     */
    private static boolean active = true;

    public static void start() {
        MethodCollector.i(5524);
        if (!started) {
            started = true;
        }

        if (!active) {
            MethodCollector.o(5524);
            return;
        }

        // Reads the network state in the background, then notifies listeners on the main thread.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> refreshNetworkState(emitter))
                .doOnSubscribe((Consumer<Disposable>) disposable -> pauseMonitoring(disposable))
                .doFinally(() -> resumeMonitoring())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Object o) {
                        Pair<Boolean, NetworkUtils.NetworkType> pair = (Pair<Boolean, NetworkUtils.NetworkType>) o;
                        handleResult(pair);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    private void handleResult(Pair<Boolean, NetworkUtils.NetworkType> pair) {

                    }

                    @Override
                    public void onComplete() {
                        // onNext never fires, because refreshNetworkState only completes, so
                        // notification hangs off onComplete. If the check throws, the exception
                        // goes to onError instead and no listener is told.
                        mainHandler.postDelayed(() -> notifyListeners(), 1000L);
                    }

                    private void notifyListeners() {
                        for (NetworkStateListener listener : listeners) {
                            listener.onNetworkChanged(networkConnected, networkType);
                        }
                    }
                });
        MethodCollector.o(5524);
    }

    /**
     * Called from doFinally once the check completes, errors or is disposed, which lets start()
     * launch the next check.
     */
    private static void resumeMonitoring() {
        active = true;
    }

    /**
     * Calls getNetworkType twice, once for the connected flag (any type other than NONE counts as
     * connected) and once for the stored type, then completes without emitting an item.
     */
    private static void refreshNetworkState(ObservableEmitter<Object> emitter) {
        Context context = ProcessContext.getAppContext();
        networkConnected = NetworkUtils.getNetworkType(context) != NetworkUtils.NetworkType.NONE;
        networkType = NetworkUtils.getNetworkType(context);
        emitter.onComplete();
    }

    private static void pauseMonitoring(Disposable disposable) {
        active = false;
    }

    /**
     * Receives the connected flag and the type from the latest completed check, on the main
     * thread.
     */
    public interface NetworkStateListener {
        void onNetworkChanged(boolean connected, NetworkUtils.NetworkType networkType);
    }
}
