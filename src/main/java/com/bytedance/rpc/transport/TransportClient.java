/*
 * Contract for sending a TransportRequest, either blocking through execute or through a
 * ResponseCallback, with cancellation by request id.
 */
package com.bytedance.rpc.transport;

/**
 * api 请求客户端，用来具体请求网络请求
 */
public interface TransportClient {

    TransportResponse execute(TransportRequest request) throws Exception;

    void cancel2(int requestId);

    void enqueue2(TransportRequest request, ResponseCallback callback);
}
