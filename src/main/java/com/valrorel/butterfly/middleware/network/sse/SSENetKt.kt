/*
 * Turns a server-sent-event stream into a Flow of T objects parsed by Gson. Lines are grouped into
 * events at blank lines. For each event, the text from the '{' after "\ndata:" to the end is
 * trimmed and parsed. The reader is created when toFlow is called, but nothing is read until the
 * flow is collected, and the reader is closed when that collection ends.
 */
package com.valrorel.butterfly.middleware.network.sse

import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.BufferedReader
import java.io.InputStream

suspend inline fun <reified T> toFlow(stream: InputStream): Flow<T> {
    val reader = BufferedReader(
        stream.reader()
    )
    return flow {
        try {
            if (reader == null) {
                throw Exception("reader null")
            }
            var buffer: StringBuilder = StringBuilder()
            var line = reader.readLine()
            while (line != null) {
                if (line.length != 0) {
                    val msg = "$line\n"
                    buffer.append(msg)
                } else if (buffer.isNotEmpty()) {
                    val org = buffer.toString()
                    // keep the JSON object starting at the '{' after "data:"
                    val data =
                        buffer.substring(buffer.indexOf(SSENet.DATA_TAG) + SSENet.DATA_TAG.length - 1)
                            .trim()
                    ALog.i(SSENet.TAG, "org=${org}_data=${data}")

                    // A parse failure leaves the loop and goes to the catch below, so later events
                    // are not emitted.
                    emit(SSENet.gson.fromJson(data, T::class.java))
                    buffer.clear()
                }
                line = reader.readLine()
            }
            // Text left after the last blank line is stripped at DATA_TAG and parsed like any other event.
            if (buffer.isNotEmpty()) {
                val data =
                    buffer.substring(buffer.indexOf(SSENet.DATA_TAG) + SSENet.DATA_TAG.length - 1)
                        .trim()
                emit(SSENet.gson.fromJson(data, T::class.java))
            }
        } catch (t: Throwable) {
            ALog.i(SSENet.TAG, t.message.toString())
            // The exception is rethrown after logging, so the collector receives the original
            // error.
            throw t
        } finally {
            kotlin.runCatching {
                reader.close()
            }
        }

    }
}
