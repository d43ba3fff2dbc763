/*
 * Runs a list of VideoUrlHooks as a chain, with each step holding the index of the hook it calls
 * next.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector;

import android.util.Log;

import java.util.List;

public class VideoUrlProcessor implements VideoUrlHook.Chain {

    private List<VideoUrlHook> hooks;
    private UrlCandidates input;
    private int index;

    public VideoUrlProcessor(List<VideoUrlHook> hooks, UrlCandidates input, int index) {
        this.hooks = hooks;
        this.input = input;
        this.index = index;
    }

    @Override
    public UrlCandidates getInput() {
        return input;
    }

    @Override
    public SelectOutput proceed(UrlCandidates input) {
        // Once past the last hook, null means no hook made a selection.
        if (index >= hooks.size()) {
            return null;
        }
        VideoUrlHook hook = hooks.get(index);

        String log;
        if (hook.isEnabled()) {
            Log.i("VideoUrlProcessor", hook.getName() + " do proceed");
            try {
                // The hook gets a new chain at index+1, so its own proceed call reaches the next
                // hook. Its result, null included, is returned unchanged.
                return hook.process(new VideoUrlProcessor(hooks, input, index + 1));
            } catch (Throwable e) {
                log = hook.getName() + " is error, just jump proceed \n " + Log.getStackTraceString(e);
            }
        } else {
            log = hook.getName() + " is invalid, just jump proceed";
        }

        Log.i("VideoUrlProcessor", log);

        // A disabled or throwing hook is skipped by advancing this chain's index and retrying.
        // With hooks [A disabled, B], index 0 logs A, becomes 1, and runs B.
        index++;

        return proceed(input);
    }
}
