// Stand-in for the native player's placeholder surface (com.ss.ttm.player.DummySurface; served by no
// registry): the surface the engine draws to while no view is there. The stand-in engine draws
// nothing, so it only keeps whether such surfaces are cached for reuse.
package com.ss.ttm.player;

public final class DummySurface {
    private static volatile boolean cached;

    private DummySurface() {
    }

    public static void useCaches(boolean useCaches) {
        cached = useCaches;
    }

    public static boolean isCached() {
        return cached;
    }
}
