/*
 * Gson adapter that writes a Uri as its string form and reads it back with Uri.parse.
 */
package com.bytedance.flow.butterfly.widget

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class UriTypeAdapter : TypeAdapter<Uri>() {
    override fun read(reader: JsonReader?): Uri {
        return Uri.parse(reader?.nextString())
    }

    override fun write(writer: JsonWriter?, value: Uri?) {
        writer?.value(value?.toString())
    }
}
