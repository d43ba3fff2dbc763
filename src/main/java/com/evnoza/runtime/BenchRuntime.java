package com.evnoza.runtime;

/**
 * The bench runtime: the scores it keeps for an app id.
 */
public final class BenchRuntime {
    private static final BenchRuntime INSTANCE = new BenchRuntime();

    private BenchRuntime() {
    }

    public static BenchRuntime getInstance() {
        return INSTANCE;
    }

    /** The score reader of the app with the id given. */
    public ScoreParser getScoreParser(int aid) {
        return new ScoreParser(aid);
    }
}
