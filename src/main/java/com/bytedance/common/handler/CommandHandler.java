package com.bytedance.common.handler;

/**
 * Turns a settings body from the server into its model; newConfig gives the model with its
 * defaults.
 */
public abstract class CommandHandler {

    public abstract Object newConfig();

    public abstract Object parse(String commandBody);
}
