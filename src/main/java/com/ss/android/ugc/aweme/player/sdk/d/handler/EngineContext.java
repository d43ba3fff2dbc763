/*
 * Defines the contract between a player's engine context and the handlers attached to it. The
 * outer interface gives handlers the engine, its config and callbacks, per-player int and float
 * option arrays, a source id and a command entry point. The nested interfaces build on each other:
 * CommandExecutor lets a handler claim and run commands, and ParamMapProvider lets it contribute
 * stats maps. PlayerObserver joins both with lifecycle hooks whose defaults do nothing, so an
 * implementer overrides only the events it needs.
 */
package com.ss.android.ugc.aweme.player.sdk.d.handler;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.api.IPlayer;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.control.PlayerEngine;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

import java.util.Map;

public interface EngineContext {

    interface CommandExecutor {
        /**
         * Returning false by default makes PlayerObserverList pass over this executor and try the
         * next observer, then the host.
         */
        default boolean canHandle(PlayerCommand command) {
            return false;
        }

        /**
         * Reached only if canHandle is overridden to true while this is not; it falls back to the
         * command's own default result.
         */
        default <T> T execCommand(PlayerCommand<T> command) {
            return command.getDefResult("TTPlayerCommandExecutor: Not override execCommand");
        }
    }

    public interface ParamMapProvider {
        /**
         * Each stats getter returns null by default, and PlayerObserverList skips null maps when
         * merging.
         */
        default Map<String, String> getBasicStats() {
            return null;
        }

        default Map<String, String> getCodecStats() {
            return null;
        }

        default Map<String, String> getNetworkStats() {
            return null;
        }

        default Map<String, String> getRenderStats() {
            return null;
        }

        default Map<String, String> getVolumeStats() {
            return null;
        }
    }

    public interface PlayerObserver extends CommandExecutor, ParamMapProvider {
        default void onAfterEnsurePlayer() {
        }

        default void onBuffering() {
        }

        default void onBufferingEnd() {
        }

        default void onCompletion() {
        }

        default void onDestroy() {
        }

        default void onError() {
        }

        default void onFirstFrame() {
        }

        default void onLoopingChanged(boolean looping) {
        }

        default void onMuteChanged(boolean isMute) {
        }

        default void onPause() {
        }

        default void onPlay() {
        }

        default void onPlayerCreated() {
        }

        default void onPrepareBeforePlay(Map<String, Object> params) {
        }

        default void onPrepareWithConfig(Map<String, Object> configs) {
        }

        default void onRelease() {
        }

        default void onRenderStart2() {
        }

        default void onSeek() {
        }

        default void onStop() {
        }

        default void onSurfaceChanged(Surface surface) {
        }

        default void onSurfaceSet(Surface surface) {
        }

        /**
         * PlayerObserverList asks this only once, when the observer is added.
         */
        default boolean isEnabled() {
            return true;
        }

        /**
         * After PlayerObserverList.sortObservers runs, higher values come first and equal values
         * keep their insertion order.
         */
        default int getPriority() {
            return 0;
        }
    }

    PlayerConfig getPlayerConfig();

    <T> T execCommand(PlayerCommand<T> command);

    PlayerEngine getEngine();

    IPlayer.PlayerCallbacks getPlayerCallbacks();

    /**
     * Raw SparseArray; EngineVolumeBalanceHelper reads its values as Float, keyed by option id.
     */
    SparseArray getFloatOptions();

    SparseIntArray getIntOptions();

    String getSourceId();
}
