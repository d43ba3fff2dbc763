/*
 * Downloads a Lottie animation from a URL into the app's cache directory and delivers the saved
 * file through a LottieTask. fetch builds a loader and wraps loadFile in the task's Callable, so
 * the download happens when the task runs it, not during fetch. loadFile takes its bytes from the
 * supplied Fetcher or, when none is given, from a plain HTTP GET, and saveStream writes them under
 * a name derived from the URL. Fetch and status failures come back as a LottieResult holding an
 * IllegalArgumentException.
 */
package com.bytedance.ies.xelement.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.network.FileExtension;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.ies.xelement.api.Fetcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class LottieCacheLoader {

    /**
     * Source address of the animation and the basis of the cache file name.
     */
    private final String url;
    /**
     * Application context, used only for its cache directory.
     */
    private final Context appContext;
    /**
     * Optional; when null, loadFile downloads the URL over HTTP itself.
     */
    private final Fetcher fetcher;


    private LottieCacheLoader(Context context, String url, Fetcher fetcher) {
        MethodCollector.i(41137);
        appContext = context.getApplicationContext();
        this.url = url;
        this.fetcher = fetcher;
        MethodCollector.o(41137);
    }

    /**
     * Wraps loadFile in a Callable that is handed to LottieTask.
     */
    private LottieTask<File> createTask() {
        MethodCollector.i(41141);
        LottieTask<File> task = new LottieTask<>(new Callable<LottieResult<File>>() {
            @Override
            public LottieResult<File> call() throws IOException {
                return loadFile();
            }
        });
        MethodCollector.o(41141);
        return task;
    }

    public static LottieTask<File> fetch(Context context, String url, Fetcher fetcher) {
        MethodCollector.i(41063);
        LottieTask<File> task;
        try {
            task = new LottieCacheLoader(context, url, fetcher).createTask();
        } catch (Exception e) {
            e.toString();
            MethodCollector.o(41063);
            return null;
        }
        MethodCollector.o(41063);
        return task;
    }

    private File saveStream(InputStream bytesInputStream, FileExtension extension) throws IOException {
        MethodCollector.i(41198);
        File file;
        String filename;
        filename = cacheFileName(url, extension);
        // An existing file with the same name is overwritten, since FileOutputStream truncates it.
        file = new File(appContext.getCacheDir(), filename);
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = bytesInputStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            // The source stream is closed here whether or not copying succeeds; the output is
            // closed by the try-with-resources block.
            bytesInputStream.close();
            MethodCollector.o(41198);
        }
        return file;
    }


    private static String cacheFileName(String url, FileExtension extension) {
        MethodCollector.i(41236);
        String name = "lynx_lottie_" + url.replaceAll("\\W+", "") +
                extension.extension;
        MethodCollector.o(41236);
        return name;
    }

    private LottieResult<File> loadFile() throws IOException {
        MethodCollector.i(41197);
        if (null != fetcher) {
            File file = null;
            try {
                // Any exception from the fetcher or from saving, including one caused by a null
                // stream, is turned into a failed result below.
                file = saveStream(fetcher.fetch(url), FileExtension.JSON);
            } catch (Exception e) {
                e.printStackTrace();
                MethodCollector.o(41197);
                return new LottieResult<>(new IllegalArgumentException("Unable to fetch " + url));
            }
            MethodCollector.o(41197);
            return new LottieResult<>(file);
        } else {
            // Errors from opening or connecting are not caught here and leave call() as an
            // IOException.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            //TODO Is it also necessary to judge contentType?
            if (conn.getErrorStream() != null || conn.getResponseCode() != 200) {
                try {
                    StringBuilder error = new StringBuilder();
                    InputStream errorStream = conn.getErrorStream();
                    // non-error status codes come without an error stream
                    if (errorStream != null) {
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream))) {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                error.append(line);
                                error.append('\n');
                            }
                        }
                    }
                    MethodCollector.o(41197);
                    // The message carries the status code and any error body lines read above.
                    return new LottieResult<>(new IllegalArgumentException("Unable to fetch " + url + ". Failed with " + conn.getResponseCode() + "\n" + error));
                } finally {
                    conn.disconnect();
                }
            }
            FileExtension extension;
            String contentType = conn.getContentType();

            if (null != contentType) {
                // Both branches choose JSON, so the content type never changes the saved
                // extension.
                switch (contentType) {
                    case "application/json":
                    default:
                        // every content type is saved as JSON
                        extension = FileExtension.JSON;
                }
            } else {
                extension = FileExtension.JSON;
            }
            File file = null;
            file = saveStream(conn.getInputStream(), extension);
            MethodCollector.o(41197);
            return new LottieResult<>(file);
        }
    }


}
