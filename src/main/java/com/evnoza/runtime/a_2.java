package com.evnoza.runtime;

/**
 * The bench runtime: the scores it keeps for an app id.
 */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    /** The score reader of the app with the id given. */
    public ScoreParser a(int aid) {
        return new ScoreParser(aid);
    }
}
