package com.ss.android.ugc.aweme.player.sdk.d.handler;

import android.util.Log;

import com.ss.android.ugc.aweme.player.sdk.control.PlayerEngine;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.model.PlayerThreadPriorityConfig;
import com.ss.ttm.player.TTPlayerConfiger;

import java.lang.reflect.Method;
import java.util.Map;

public class PlayerThreadConfigurer extends MainThreadPlayerListener implements EngineContext.PlayerObserver {

    public PlayerThreadConfigurer(EngineContext player) {
        super(player);
    }

    /**
     * This method adjusts the thread priority for the player based on the given story type,
     * if the PLAYER_SET_ENABLE_THREAD_PRIORIT setting is 1.
     *
     * @param storyType an integer used to determine which thread priority value to set
     */
    public void adjustThreadPriority(int storyType) {
        // Nothing is changed unless the setting is exactly 1.
        if (1 != PlayerSettingCenter.INSTANCE.getPLAYER_SET_ENABLE_THREAD_PRIORIT()) {
            return;
        }

        final PlayerThreadPriorityConfig cfg = PlayerSettingCenter.INSTANCE.getPLAYER_THREAD_PRIORITY_CONFIG();
        // A storyType outside 1–4 leaves priority at 0, and that 0 is still written to the engine
        // below.
        int priority = 0;
        switch (storyType) {
            case 1:
                priority = cfg.getPrepareStoryValue();
                break;
            case 2:
                priority = cfg.getPreprepareStoryValue();
                break;
            case 3:
                priority = cfg.getReleaseStoryValue();
                break;
            case 4:
                priority = cfg.getCleanStoryValue();
                break;
            default:
                break;
        }

        PlayerEngine engine = player.getEngine();
        if (engine != null) {
            // Option 562 is set to 1 before the priority is written. The same priority value then
            // goes to both option 570 and option 563.
            engine.setIntOption(562, 1);
            Log.d("TTPlayer", "adjustPlayerKernelThreadPriority play thread, priority : " + priority);
            engine.setIntOption(570, priority);
            engine.setIntOption(563, priority);
        }
    }

    /**
     * Passes the config's thread pool value to engine option 411.
     *
     * @param params A map of parameters that configure the player.
     */
    @Override
    public void onPrepareBeforePlay(Map<String, Object> params) {
        // Both the config and the engine are required. If either is missing, option 411 is left
        // unchanged.
        final PlayerConfig config = player.getPlayerConfig();
        if (config == null) {
            return;
        }

        final PlayerEngine engine = player.getEngine();
        if (engine == null) {
            return;
        }
        engine.setIntOption(411, config.getEnableThreadPool());
    }

    @Override
    public void onPlay() {
        final PlayerConfig config = player.getPlayerConfig();
        if (config == null) {
            return;
        }

        // The stack size is applied only when the thread-pool flag is exactly 1, and it is applied
        // again on every onPlay.
        if (1 == config.getEnableThreadPool()) {
            applyThreadPoolStackSize();
        }
    }

    /**
     * Applies the desired thread pool stack size to the TTPlayerConfiger.
     * The desired size is retrieved from the PlayerSettingCenter.
     * The method reflects on the TTPlayerConfiger class to find the setValue method
     * and invokes it with key 25 and the size.
     */
    public void applyThreadPoolStackSize() {
        int mThreadPoolStackSize =
                PlayerSettingCenter.INSTANCE.getPLAYER_SET_THREAD_POOL_STACK_SIZE();

        // Logging
        Log.i("TTPlayer", "before TTPlayerConfiger setThreadPoolStackSize size:" + mThreadPoolStackSize);

        // A size of zero or less skips the reflective call and the "after" log line.
        if (mThreadPoolStackSize > 0) {
            try {
                // setValue is found by reflection. Any failure during lookup or invocation is
                // logged and swallowed, so playback goes on without the stack size change.
                Method m = TTPlayerConfiger.class.getDeclaredMethod("setValue",
                        int.class, int.class);
                m.invoke(null, 25,
                        mThreadPoolStackSize);
            } catch (Exception e) {
                Log.i("TTPlayer", "TTPlayerConfiger setThreadPoolStackSize error: " + e);
                e.printStackTrace();
            }

            Log.i("TTPlayer", "after TTPlayerConfiger setThreadPoolStackSize");
        }
    }
}
