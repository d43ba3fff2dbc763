/*
 * Builds a request body, either JSON text or a multipart form held whole in memory, and sends it
 * with one HTTP POST through post, which wraps the status code in a Result. Connect and read each
 * time out after 15 s; an IOException while sending becomes status 0, which succeeded reports as a
 * failure.
 */
package com.bytedance.crash.upload;

import com.bytedance.crash.util.IoUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;

/**
 * Posts crash data to the crash server: a JSON body, or a crash's JSON with its attachment files
 * as a multipart form.
 */
public final class CrashUploader {
    private static final int TIMEOUT_MS = 15000;

    private CrashUploader() {
    }

    /** The server's answer: a 2xx status is a success. */
    public static final class Result {
        private final int status;

        Result(int status) {
            this.status = status;
        }

        public boolean succeeded() {
            // Only 200 through 299 count: 0 from a transport failure, redirects and error codes do
            // not.
            return status >= 200 && status < 300;
        }
    }

    public static Result upload(String url, JSONObject body) {
        return post(url, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The crash's JSON as the form's "json" part (named by the crash type), then one part a file. */
    public static Result upload(String crashType, String url, String json, List<File> attachments) throws IOException {
        // The boundary separates the form's parts; it is built from the current time, so it
        // changes from one upload to the next.
        String boundary = "npth" + System.currentTimeMillis();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        writePart(out, boundary, "json", crashType + ".json", json.getBytes(StandardCharsets.UTF_8));
        if (attachments != null) {
            for (File file : attachments) {
                // Each file is read whole into memory; a file that can't be read throws
                // IOException out of this method before anything is sent.
                writePart(out, boundary, "file", file.getName(), Files.readAllBytes(file.toPath()));
            }
        }
        // The boundary followed by "--" closes the form after the last part.
        out.writeBytes("--" + boundary + "--\r\n");
        return post(url, "multipart/form-data; boundary=" + boundary, bytes.toByteArray());
    }

    private static void writePart(DataOutputStream out, String boundary, String name, String fileName, byte[] content) throws IOException {
        out.writeBytes("--" + boundary + "\r\n");
        // The blank line after this header separates the part's header from its bytes; no
        // Content-Type is given for any part.
        out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n\r\n");
        out.write(content);
        out.writeBytes("\r\n");
    }

    /** A transport failure is status 0, not a success. */
    private static Result post(String url, String contentType, byte[] body) {
        HttpURLConnection connection = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            out = connection.getOutputStream();
            out.write(body);
            out.flush();
            // getResponseCode waits for the server's status; a 4xx or 5xx comes back as a Result
            // rather than being thrown.
            return new Result(connection.getResponseCode());
        } catch (IOException e) {
            return new Result(0);
        } finally {
            // Close and disconnect run on success and failure alike; closeQuietly returns at once
            // when the stream never opened.
            IoUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
