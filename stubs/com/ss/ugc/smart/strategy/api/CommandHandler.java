package com.ss.ugc.smart.strategy.api;

/** Stand-in for a strategy of the smart strategy engine: it predicts from a context's params. */
public interface CommandHandler {
    boolean isEnabled();

    /** The prediction for the context, or null when there is none. */
    ShadowRoundRectDrawable predict(Attrs context);
}
