/*
 * Writes a HostOperation whose fields are all nested objects. Each non-null field is serialized
 * into its own byte buffer, and those bytes are written under that field's number. Fields are
 * checked and written in ascending number order, so the output order follows the code order, and a
 * null field writes nothing at all. The writer is finished once, after the last field.
 */
package com.bytedance.sdui.serializedData.common.operations

import com.bytedance.sdui.datatransfer.SerializedDataWriter
import com.bytedance.sdui.codec.ProtoWriter
import com.bytedance.sdui.serializedData.AbsSerializedData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class `HostOperation$$Builder` : SerializedDataWriter {
    @Throws(IOException::class)
    override fun write(o: AbsSerializedData, stream: OutputStream) {
        val data = o as HostOperation
        val writer = ProtoWriter.create(stream)
        //field 1
        if (data.field1 != null) {
            // Each block uses a fresh buffer, so no field's bytes carry over into the next field's
            // entry.
            val os = ByteArrayOutputStream()
            try {
                // serialize writes only into the buffer; nothing reaches the main stream until the
                // write call on the next line.
                data.field1!!.serialize(os)
                writer.write(1, os.toByteArray())
            } finally {
                // The finally closes the buffer even when serialize or write throws, and the
                // exception still propagates out of write.
                os.close()
            }
        }
        //field 2
        if (data.field2 != null) {
            // This block follows the same pattern as field 1, so a null field2 is skipped entirely
            // and no field-2 entry is written.
            val os = ByteArrayOutputStream()
            try {
                data.field2!!.serialize(os)
                writer.write(2, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 4
        if (data.field4 != null) {
            // Each field here is written at most once, since none of these fields repeats the way
            // the list-backed writers do.
            val os = ByteArrayOutputStream()
            try {
                data.field4!!.serialize(os)
                writer.write(4, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 5
        if (data.field5 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field5!!.serialize(os)
                writer.write(5, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 6
        if (data.field6 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field6!!.serialize(os)
                writer.write(6, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 7
        if (data.field7 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field7!!.serialize(os)
                writer.write(7, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 8
        if (data.field8 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field8!!.serialize(os)
                writer.write(8, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 9
        if (data.field9 != null) {
            // If only field1 and field9 are set, the output holds field 1 and then field 9, with
            // nothing else.
            val os = ByteArrayOutputStream()
            try {
                data.field9!!.serialize(os)
                writer.write(9, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 10
        if (data.field10 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field10!!.serialize(os)
                writer.write(10, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 11
        if (data.field11 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field11!!.serialize(os)
                writer.write(11, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 12
        if (data.field12 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field12!!.serialize(os)
                writer.write(12, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 13
        if (data.field13 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field13!!.serialize(os)
                writer.write(13, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 14
        if (data.field14 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field14!!.serialize(os)
                writer.write(14, os.toByteArray())
            } finally {
                os.close()
            }
        }

        //field 15
        if (data.field15 != null) {
            val os = ByteArrayOutputStream()
            try {
                data.field15!!.serialize(os)
                // A new field added after this block keeps the ascending order only if it is
                // placed here, before finish.
                writer.write(15, os.toByteArray())
            } finally {
                os.close()
            }
        }
        // finish runs only if no field threw, because nothing wraps the whole method; an exception
        // from any field ends write before this call.
        writer.finish()
    }
}
