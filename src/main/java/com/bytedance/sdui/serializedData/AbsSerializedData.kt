/*
 * Base for serializable data. serialize finds a writer class by name, creates it reflectively and
 * hands it this object. A missing class, a failed creation or a non-writer type makes it write
 * nothing.
 */
package com.bytedance.sdui.serializedData

import com.bytedance.sdui.datatransfer.SerializedDataWriter

import java.io.IOException
import java.io.OutputStream

/**
 * 对象序列化基类
 * 实现对象的序列化方法, 通过反射完成Builder对象的调用
 */
open class AbsSerializedData {

    @Throws(IOException::class)
    fun serialize(outputStream: OutputStream) {
        val builderClazz = javaClass.canonicalName
            ?: // 没有规范类名, 忽略序列化
            return
        var builderClass: Class<*>?
        try {
            // For common.Frame this loads common.Frame$$Builder. Any Throwable is swallowed here,
            // not only ClassNotFoundException.
            builderClass = Class.forName(builderClazz + "\$\$Builder")
        } catch (ignore: Throwable) {
            // 实现类未找到, 忽略序列化
            builderClass = null
        }
        if (builderClass == null)
            return

        var dataWinterObject: SerializedDataWriter?
        try {
            dataWinterObject = builderClass.newInstance() as? SerializedDataWriter
        } catch (e: Throwable) {
            dataWinterObject = null
        }


        dataWinterObject?.write(this, outputStream)
    }
}
