/*
 * Passes every player event to an ordered list of observers and merges their stats, while acting
 * as a single PlayerObserver itself. Each observer is added once and kept in insertion order until
 * sortObservers reorders the list by priority. That order decides event delivery, the outcome of
 * stats key clashes and which observer runs a command. The list is copy-on-write, so each dispatch
 * loop walks a snapshot, and an observer added during a callback is first called on the next
 * event.
 */
package com.ss.android.ugc.aweme.player.sdk.d.handler;

import android.view.Surface;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.control.PlayerCommandExecutor;
import com.ss.android.ugc.aweme.player.sdk.control.PlayerHost;
import com.ss.android.ugc.aweme.player.sdk.d.handler.EngineContext.PlayerObserver;
import com.ss.android.ugc.playerkit.radar.SimRadar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerObserverList implements PlayerObserver {
    /**
     * Used only to run a command that no observer claims.
     */
    private final PlayerHost host;
    private final List<PlayerObserver> observers;

    public PlayerObserverList(PlayerHost host) {
        MethodCollector.i(39852);
        this.observers = new CopyOnWriteArrayList();
        this.host = host;
        MethodCollector.o(39852);
    }

    @Override
    public Map<String, String> getVolumeStats() {
        // Maps are merged in list order, so a later observer overwrites an earlier one's value for
        // the same key. Null maps are skipped, and an empty list yields an empty map; the other
        // stats getters follow the same rule.
        Map<String, String> paramsMap = new HashMap();
        for (PlayerObserver observer : this.observers) {
            Map<String, String> map = observer.getVolumeStats();
            if (map != null) {
                paramsMap.putAll(map);
            }
        }
        return paramsMap;
    }

    @Override
    public Map<String, String> getBasicStats() {
        Map<String, String> paramsMap = new HashMap();
        for (PlayerObserver observer : this.observers) {
            Map<String, String> map = observer.getBasicStats();
            if (map != null) {
                paramsMap.putAll(map);
            }
        }
        return paramsMap;
    }

    @Override
    public Map<String, String> getNetworkStats() {
        Map<String, String> paramsMap = new HashMap();
        for (PlayerObserver observer : this.observers) {
            Map<String, String> map = observer.getNetworkStats();
            if (map != null) {
                paramsMap.putAll(map);
            }
        }
        return paramsMap;
    }

    @Override
    public Map<String, String> getRenderStats() {
        Map<String, String> paramsMap = new HashMap();
        for (PlayerObserver observer : this.observers) {
            Map<String, String> map = observer.getRenderStats();
            if (map != null) {
                paramsMap.putAll(map);
            }
        }
        return paramsMap;
    }

    @Override
    public Map<String, String> getCodecStats() {
        Map<String, String> paramsMap = new HashMap();
        for (PlayerObserver observer : this.observers) {
            Map<String, String> map = observer.getCodecStats();
            if (map != null) {
                paramsMap.putAll(map);
            }
        }
        return paramsMap;
    }

    @Override
    public void onPlayerCreated() {
        // Each forwarder below calls every observer in list order with the same argument.
        for (PlayerObserver observer : this.observers) {
            observer.onPlayerCreated();
        }
    }

    @Override
    public void onSurfaceSet(Surface surface) {
        for (PlayerObserver observer : this.observers) {
            observer.onSurfaceSet(surface);
        }
    }

    public void addObserver(PlayerObserver observer) {
        MethodCollector.i(39853);
        // Ignores null observers, disabled ones and ones already present (by equals).
        if (observer == null) {
            MethodCollector.o(39853);
        } else if (!observer.isEnabled()) {
            MethodCollector.o(39853);
        } else if (this.observers.contains(observer)) {
            MethodCollector.o(39853);
        } else {
            this.observers.add(observer);
            MethodCollector.o(39853);
        }
    }

    @Override
    public void onPrepareBeforePlay(Map<String, Object> map) {
        // A null map is replaced, so observers never receive null. Every observer gets the same
        // map instance, so entries one observer puts are seen by those after it.
        if (map == null) {
            map = new HashMap();
        }
        for (PlayerObserver observer : this.observers) {
            observer.onPrepareBeforePlay(map);
        }
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        for (PlayerObserver observer : this.observers) {
            observer.onMuteChanged(isMute);
        }
    }

    @Override
    public boolean canHandle(PlayerCommand command) {
        return true;
    }

    @Override
    public void onPrepareWithConfig(Map<String, Object> configs) {
        if (configs == null) {
            configs = new HashMap();
        }
        for (PlayerObserver observer : this.observers) {
            observer.onPrepareWithConfig(configs);
        }
    }

    // The first observer that handles the command runs it, otherwise the host's default executor does
    @Override
    public <T> T execCommand(PlayerCommand<T> cmd) {
        // A null command returns null without asking the observers or the host.
        if (cmd == null) {
            return null;
        }
        for (PlayerObserver observer : this.observers) {
            // After sortObservers, a higher-priority observer wins over a lower one that could
            // also handle the command.
            if (observer.canHandle(cmd)) {
                return observer.execCommand(cmd);
            }
        }
        return PlayerCommandExecutor.exec(this.host, cmd);
    }

    @Override
    public void onAfterEnsurePlayer() {
        for (PlayerObserver observer : this.observers) {
            observer.onAfterEnsurePlayer();
        }
    }

    @Override
    public void onSurfaceChanged(Surface surface) {
        for (PlayerObserver observer : this.observers) {
            observer.onSurfaceChanged(surface);
        }
    }

    @Override
    public void onPlay() {
        for (PlayerObserver observer : this.observers) {
            observer.onPlay();
        }
    }

    @Override
    public void onPause() {
        for (PlayerObserver observer : this.observers) {
            observer.onPause();
        }
    }

    @Override
    public void onBuffering() {
        for (PlayerObserver observer : this.observers) {
            observer.onBuffering();
        }
    }

    @Override
    public void onBufferingEnd() {
        for (PlayerObserver observer : this.observers) {
            observer.onBufferingEnd();
        }
    }

    @Override
    public void onSeek() {
        for (PlayerObserver observer : this.observers) {
            observer.onSeek();
        }
    }

    @Override
    public void onCompletion() {
        for (PlayerObserver observer : this.observers) {
            observer.onCompletion();
        }
    }

    @Override
    public void onRelease() {
        for (PlayerObserver observer : this.observers) {
            observer.onRelease();
        }
    }

    @Override
    public void onLoopingChanged(boolean looping) {
        for (PlayerObserver observer : this.observers) {
            observer.onLoopingChanged(looping);
        }
    }

    @Override
    public void onStop() {
        for (PlayerObserver observer : this.observers) {
            observer.onStop();
        }
    }

    @Override
    public void onRenderStart2() {
        for (PlayerObserver observer : this.observers) {
            observer.onRenderStart2();
        }
    }

    @Override
    public void onError() {
        for (PlayerObserver observer : this.observers) {
            observer.onError();
        }
    }

    @Override
    public void onFirstFrame() {
        for (PlayerObserver observer : this.observers) {
            observer.onFirstFrame();
        }
    }

    // Higher priority sorts first
    private static int compareByPriority(PlayerObserver listener1, PlayerObserver listener2) {
        // Example: priorities 5 and 0 give -1, so the observer with 5 comes first.
        if (listener1.getPriority() == listener2.getPriority()) {
            return 0;
        }
        if (listener1.getPriority() > listener2.getPriority()) {
            return -1;
        }
        return 1;
    }

    public void sortObservers() {
        try {
            List<PlayerObserver> observersCopy = new ArrayList(this.observers);

            // Collections.sort is stable, so observers of equal priority keep their insertion
            // order.
            Collections.sort(observersCopy, (observer1, observer2) -> compareByPriority(observer1, observer2));
            this.observers.clear();
            this.observers.addAll(observersCopy);
        } catch (Exception e) {
            SimRadar.keyScan("TTPlayer", "PlayerObservers.sort Error");
        }
    }

    @Override
    public void onDestroy() {
        // Observers are destroyed in list order but are not removed from the list.
        for (PlayerObserver observer : this.observers) {
            observer.onDestroy();
        }
    }
}
