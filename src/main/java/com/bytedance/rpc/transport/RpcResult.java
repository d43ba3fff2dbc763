/*
 * Holds the outcome of one RPC call: timing values, error details, a log id, headers, and either a
 * decoded result or an error. RpcResultBuilder gathers these values and build() creates the
 * result, which callers read through the getters and isSuccessful. The builder's setResult decides
 * which slot a value lands in, so callers can pass whatever the call produced without checking its
 * type first.
 */
package com.bytedance.rpc.transport;

import java.util.Map;

public class RpcResult {

    int code;
    long startTime; // 请求开始时间
    long endTime; // 请求结束时间
    long connectTime;
    long receiveTime;
    long totalTime; // 请求总时长
    int errorCode; // 错误码
    String errorMessage; // 错误信息
    String logId; // 当前请求id
    com.bytedance.rpc.RpcException error; // RpcException抽象的异常类
    Object result; // 接口返回数据
    Map<String, String> headers; // 头部信息

    /**
     * Values are copied field by field from the builder, but the headers map is the same reference
     * the builder held, so later changes to that map are seen here too.
     */
    private RpcResult(RpcResultBuilder builder) {
        this.code = builder.code;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.connectTime = builder.connectTime;
        this.receiveTime = builder.receiveTime;
        this.errorCode = builder.errorCode;
        this.errorMessage = builder.errorMessage;
        this.logId = builder.logId;
        this.totalTime = builder.totalTime;
        this.result = builder.result;
        this.error = builder.error;
        this.headers = builder.headers;
    }

    public Object getResult() {
        return result;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public com.bytedance.rpc.RpcException getError() {
        return error;
    }

    /**
     * Success depends only on whether an error was recorded, not on result, so a call that
     * returned null with no error still counts as successful.
     */
    public boolean isSuccessful() {
        return error == null;
    }

    public static class RpcResultBuilder {

        int code;
        long startTime;
        long endTime;
        long connectTime;
        long receiveTime;
        long totalTime;
        int errorCode;
        String logId;
        String errorMessage;
        com.bytedance.rpc.RpcException error;
        Map<String, String> headers;
        Object result;

        private RpcResultBuilder self() {
            return this;
        }

        public RpcResultBuilder setCode(int code) {
            this.code = code;
            return self();
        }

        public RpcResultBuilder setStartTime(long startTime) {
            this.startTime = startTime;
            return self();
        }

        public RpcResultBuilder setEndTime(long endTime) {
            this.endTime = endTime;
            return self();
        }

        public RpcResultBuilder setConnectTime(long connectTime) {
            this.connectTime = connectTime;
            return self();
        }

        public RpcResultBuilder setReceiveTime(long receiveTime) {
            this.receiveTime = receiveTime;
            return self();
        }

        public RpcResultBuilder setTotalTime(long totalTime) {
            this.totalTime = totalTime;
            return self();
        }

        public RpcResultBuilder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return self();
        }

        public RpcResultBuilder setLogId(String logId) {
            this.logId = logId;
            return self();
        }

        public RpcResultBuilder setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return self();
        }

        public RpcResultBuilder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return self();
        }

        /**
         * Any Throwable goes to error and leaves result unchanged. An RpcException is kept as it
         * is, and when it has an error code it also overwrites errorCode and errorMessage; any
         * other Throwable is wrapped into an RpcException. A value that is not a Throwable goes to
         * result. setErrorCode and setErrorMessage write the same fields, so the last call wins:
         * setErrorCode(5) followed by setResult with an RpcException whose code is 7 leaves
         * errorCode at 7.
         */
        public RpcResultBuilder setResult(Object result) {
            if (result instanceof Throwable) {
                if (result instanceof com.bytedance.rpc.RpcException) {
                    error = (com.bytedance.rpc.RpcException) result;
                    if (error.hasErrorCode()) {
                        errorCode = error.getErrorCode();
                        errorMessage = error.getMessage();
                    }
                } else {
                    error = com.bytedance.rpc.RpcException.wrap((Throwable) result).build();
                }
            } else {
                this.result = result;
            }
            return self();
        }

        /**
         * Each call creates a new RpcResult from the builder's current values, so one builder can
         * produce several results.
         */
        public RpcResult build() {
            return new RpcResult(this);
        }
    }
}
