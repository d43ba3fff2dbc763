/*
 * Opens the file in the constructor and sends every token through raw, which writes into a
 * buffered UTF-8 writer and returns this so calls chain. After a write error out is null, and from
 * then on token calls, flush and close do nothing. Nothing checks that the tokens form valid JSON:
 * the caller balances brackets, and must call close to push the buffered text to the file.
 */
package com.bytedance.crash.file.json;

import com.bytedance.crash.logging.ExceptionLogger;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Writes JSON to a file token by token, as the caller calls them: the caller places the
 * separators. A file that cannot be written is logged once and the calls then write nothing.
 */
public class JsonStreamWriter {

    private Writer out;

    public JsonStreamWriter(String path) {
        try {
            // If the file can't be opened, out stays null and the writer is silent from the start.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8));
        } catch (IOException e) {
            ExceptionLogger.log(e);
        }
    }

    private JsonStreamWriter raw(String text) {
        if (out != null) {
            try {
                out.write(text);
            } catch (IOException e) {
                ExceptionLogger.log(e);
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                out = null;
            }
        }
        return this;
    }

    public JsonStreamWriter beginObject() {
        return raw("{");
    }

    public JsonStreamWriter endObject() {
        return raw("}");
    }

    public JsonStreamWriter beginArray() {
        return raw("[");
    }

    public JsonStreamWriter endArray() {
        return raw("]");
    }

    public JsonStreamWriter separator() {
        return raw(",");
    }

    public JsonStreamWriter name(String name) {
        // JSONObject.quote escapes and wraps the name, so a name a"b is written as "a\"b" followed
        // by the colon.
        return raw(JSONObject.quote(name) + ":");
    }

    public JsonStreamWriter value(String value) {
        // A null string becomes the bare token null, not the quoted text "null".
        return raw(value == null ? "null" : JSONObject.quote(value));
    }

    public JsonStreamWriter value(long value) {
        return raw(String.valueOf(value));
    }

    public void flush() {
        if (out != null) {
            try {
                out.flush();
            } catch (IOException e) {
                ExceptionLogger.log(e);
            }
        }
    }

    public void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                ExceptionLogger.log(e);
            }
            // Clearing out makes a second close, and any later token call, do nothing.
            out = null;
        }
    }
}
