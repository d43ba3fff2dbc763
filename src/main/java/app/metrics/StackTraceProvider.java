/*
 * Answers a handle call with the stack trace held by ThrowableSampler, formatted by
 * Arrays.toString. It returns an empty string while none is recorded, and the key arguments are
 * ignored.
 */
package app.metrics;

import java.util.Arrays;

final class StackTraceProvider extends ShadowRoundRectDrawable.ShadowParams {

    @Override
    protected Object handle(int key1, long key2, String key3, Object key4) {
        Throwable throwable = ThrowableSampler.getInstance().getThrowable();
        if (null != throwable) {
            return Arrays.toString(throwable.getStackTrace());
        }
        return "";
    }
}
