/*
 * Runs bound steps in sequence. Each proceed call executes the step at the current index and
 * passes the chain, so the step itself must call proceed to continue. pauseAll, cancelAll and
 * onProgress reach every added step whatever the index. finish only raises a flag, and reset
 * rewinds the index.
 */
package com.ss.android.socialbase.downloader.chain;

import com.ss.android.socialbase.downloader.chain.step.DownloadContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultChain implements Chain {

    /**
     * Iteration in the broadcast methods works on a snapshot and does not throw if a step is added
     * meanwhile.
     */
    private List<Step> steps = new CopyOnWriteArrayList<>();
    private int index;
    private DownloadContext context;
    private volatile boolean finished = false;

    public DefaultChain(DownloadContext context) {
        this.context = context;
    }

    public DefaultChain addStep(Step step) {
        Step s = step.bind(context);
        // A step whose bind returns null is dropped, and the chain is still returned for further
        // adds.
        if (s == null) {
            return this;
        }
        steps.add(s);
        return this;
    }

    @Override
    public void proceed() {
        // Once every step has run, further proceed calls do nothing.
        if (index == steps.size()) {
            return;
        }
        Step step = steps.get(index);
        // The index moves before execute, so a proceed call made inside the step gets the next
        // step rather than the same one.
        index++;
        step.execute(this);
    }

    public void onProgress(long increment, int count) {
        for (Step step : steps) {
            step.onProgress(increment, count);
        }
    }

    @Override
    public void finish() {
        finished = true;
    }

    public void pauseAll() {
        for (Step step : steps) {
            step.onPause();
        }
    }

    public void cancelAll() {
        for (Step step : steps) {
            step.onCancel();
        }
    }

    public void reset() {
        index = 0;
        context.running = false;
    }

    public boolean isFinished() {
        return finished;
    }
}
