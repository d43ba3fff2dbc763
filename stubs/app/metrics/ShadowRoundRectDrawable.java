// Stand-in for the string obfuscator's runtime (outside code, no registry serves it): the base of
// the value providers that the runtime looks up by key (StackTraceProvider, AppSourceDirProvider).
// The runtime's own table is not rebuilt; the providers compute their values when asked.
package app.metrics;

public final class ShadowRoundRectDrawable {
    private ShadowRoundRectDrawable() {
    }

    public abstract static class ShadowParams {
        protected abstract Object handle(int key1, long key2, String key3, Object key4);
    }
}
