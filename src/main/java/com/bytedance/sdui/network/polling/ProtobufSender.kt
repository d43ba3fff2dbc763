package com.bytedance.sdui.network.polling

import com.bytedance.sdui.network.SDUINetworkService
import com.bytedance.sdui.network.api.ApiRequest
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.ByteArrayOutputStream

/**
 * 协议发送器。
 *
 * 将可序列化对象（[com.bytedance.sdui.serializedData.AbsSerializedData]）编码为 pb 二进制，
 * 并以 raw pb bytes 的形式交给网络层发送（网络层以 ApiRequest 接收 byte[]）。
 */
internal object ProtobufSender {
    /**
     * 发送二进制协议数据。
     *
     * 输入需为可序列化对象（[AbsSerializedData]）。
     * messageType 由调用方根据业务语义传入（例如注册请求为 3，事件请求为 1）。
     *
     * @param messageType 业务定义的消息类型（数值由上层协议约定）
     * @param data 待序列化对象
     */
    fun sendData(messageType: Int, data: AbsSerializedData) {
        // The message is fully serialized into memory first, so a serialize exception propagates
        // before anything reaches the network layer.
        val output = ByteArrayOutputStream()
        data.serialize(output)
        val api = SDUINetworkService.getInstance().getApiService()
        val req = ApiRequest()
        req.data = output.toByteArray()
        req.encoding = "pb"
        req.format = "pb"
        req.messageType = messageType
        api.sendData(req)
    }
}
