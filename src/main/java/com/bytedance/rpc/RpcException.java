package com.bytedance.rpc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one error type of the RPC layer. It carries a code when one is known (an HTTP status or a
 * code that a registered handler takes from the transport's own exception) and whether the
 * server gave it (remote).
 */
public class RpcException extends RuntimeException {

    /** Maps a transport's throwable onto the error being built. */
    public interface ErrorHandler {
        void handle(Throwable t, ErrorBuilder result);
    }

    private static final List<ErrorHandler> HANDLERS = new CopyOnWriteArrayList<>();

    private final boolean hasCode;
    private final int errorCode;
    private final boolean remote;

    private RpcException(ErrorBuilder builder) {
        super(builder.message, builder.cause);
        hasCode = builder.hasCode;
        errorCode = builder.code;
        remote = builder.remote;
    }

    public static void register(ErrorHandler handler) {
        if (handler != null) {
            HANDLERS.add(handler);
        }
    }

    public static ErrorBuilder newBuilder() {
        return new ErrorBuilder();
    }

    /**
     * A builder for t: an RpcException is copied, any other throwable becomes the cause, its
     * message the message, and every registered handler may then set code and remote.
     */
    public static ErrorBuilder wrap(Throwable t) {
        ErrorBuilder builder = new ErrorBuilder();
        if (t instanceof RpcException) {
            RpcException e = (RpcException) t;
            builder.message = e.getMessage();
            builder.cause = e.getCause();
            builder.hasCode = e.hasCode;
            builder.code = e.errorCode;
            builder.remote = e.remote;
            return builder;
        }
        builder.cause = t;
        builder.message = t == null ? null : (t.getMessage() != null ? t.getMessage() : t.toString());
        for (ErrorHandler handler : HANDLERS) {
            handler.handle(t, builder);
        }
        return builder;
    }

    public boolean hasErrorCode() {
        return hasCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isRemote() {
        return remote;
    }

    public static class ErrorBuilder {

        private boolean hasCode;
        private int code;
        private String message;
        private boolean remote;
        private Throwable cause;

        public ErrorBuilder setRemote(boolean remote) {
            this.remote = remote;
            return this;
        }

        public ErrorBuilder set(int code, String message) {
            this.hasCode = true;
            this.code = code;
            this.message = message;
            return this;
        }

        public RpcException build() {
            return new RpcException(this);
        }
    }
}
