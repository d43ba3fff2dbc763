/*
 * Uploads a coverage data file together with a JSON message to an HTTP endpoint as a
 * multipart/form-data POST. dataFileUpload rejects a null path or a missing file. uploadCovFile
 * turns any failure in uploadCov into false and deletes the local file when the upload completed
 * without throwing. uploadCov builds the request body by hand. The endpoint is held in the static
 * API field, shared by all callers and replaced through setApiUrl.
 */
package com.bytedance.test.codecoverage.utils;

import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class dataUploadUtils {
    static String API = "https://coverage-data-center.example/api/v2/upload";

    public static boolean dataFileUpload(String filePath,String PluginMessage){
        if(filePath==null){ return false; }
        File apkFile = new File(filePath);
        if (apkFile.exists()){
            return uploadCovFile(filePath, PluginMessage);
        }else{
            return false;
        }
    }
    /**
     * The body has two parts, both with form field "uploadfile": first the JSON part with file
     * name "componentMessage", then the data file under its own name as octet-stream. The file
     * bytes are followed by CRLF and the closing delimiter. The delimiter "------123456789" is
     * "--" plus the header boundary "----123456789", as multipart framing requires.
     */
    private static String uploadCov(String filePath,String PluginMessage) throws IOException {
        File file = new File(filePath);
        String  BOUNDARY = "------123456789";
        URL url = new URL(API);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only the connect timeout is set; reading the response has no timeout here.
        conn.setConnectTimeout(10000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=----123456789");
        conn.setRequestProperty("Connection","close;");
        conn.setDoInput(true);
        conn.setDoOutput(true);

        StringBuilder sb = new StringBuilder();
        sb.append(BOUNDARY + "\r\n");
        sb.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"componentMessage\"\r\n");
        sb.append("Content-Type: application/json" + "\r\n");
        sb.append("\r\n");
        sb.append(PluginMessage + "\r\n");

        StringBuilder split = new StringBuilder();
        split.append(BOUNDARY + "\r\n");
        split.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + file.getName() + "\"\r\n");
        split.append("Content-Type: application/octet-stream" + "\r\n");
        split.append("\r\n");

        DataOutputStream ds = null;
        try {
            ds = new DataOutputStream(conn.getOutputStream());
            // getBytes() uses the platform default charset for the JSON and header text.
            ds.write(sb.toString().getBytes());
            ds.write(split.toString().getBytes());
            FileInputStream fis = null;
            // A file read error is rethrown, so the upload is reported as failed.
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    ds.write(buffer, 0, len);
                }
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ds.write("\r\n".getBytes());
            // A boundary followed by "--" marks the end of the multipart body.
            ds.write((BOUNDARY + "--").getBytes());
        } finally {
            if (ds != null) {
                try {
                    ds.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reads only the first chunk of the response, at most 1024 bytes. getInputStream throws
        // for HTTP error statuses, so the caller treats those responses as failures.
        byte[] buffer = new byte[1024];
        int len = 0;
        InputStream is = null;
        try {
            is = conn.getInputStream();
            len = is.read(buffer);
        }finally {
            if(is!=null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new String(buffer, 0, len);
    }

    /**
     * Success means uploadCov returned without throwing; the response text is ignored. The boolean
     * result of delete is also ignored.
     */
    public static boolean uploadCovFile(String filePath,String PluginMessage){
        File apkFile = new File(filePath);
        if (apkFile.exists()){
            boolean uploadStatus = true;
            try {
                uploadCov(filePath, PluginMessage);
            } catch (Throwable e) {
                uploadStatus = false;
            }
            if(uploadStatus){
                //上传成功，删除数据文件
                apkFile.delete();
            }
            return uploadStatus;
        }else{
            return false;
        }
    }

    /**
     * Null or empty input keeps the current endpoint; since API is static, a change applies to
     * every upload.
     */
    public void setApiUrl(String apiUrl) {
        if (TextUtils.isEmpty(apiUrl)) {
            return;
        }

        API = apiUrl;
    }
}
