/*
 * Keeps an on-disk cache of fonts in a "font" folder under the external cache directory and
 * summarises it as a FontsToken. The constructor queues a scan onto one shared background handler
 * thread. The scan trims the folder to a size budget, parses the remaining files in parallel and
 * merges fonts of equal hash. buildToken blocks on that scan the first time it runs, installs the
 * result into the fonts and fontFiles fields, and then reports each font and a CRC over their
 * glyph indices.
 */
package com.bytedance.sdui.fontcache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdui.GlyphDecoder;
import com.bytedance.sdui.codec.ChunkReader;
import com.bytedance.sdui.serializedData.common.operations.Glyph;
import com.bytedance.sdui.serializedData.register.FontCacheItem;
import com.bytedance.sdui.serializedData.register.FontsToken;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.zip.CRC32;

public final class FontDiskCache {
    /**
     * Created in the static block on one HandlerThread shared by every instance; the thread is
     * never quit here.
     */
    private static final Handler ioHandler;

    static {
        MethodCollector.i(27406);
        HandlerThread ioThread = new HandlerThread("SDUITextIOThread");
        ioThread.start();
        ioHandler = new Handler(ioThread.getLooper());
        MethodCollector.o(27406);
    }

    private final File fontDir;

    private Map<Integer, CachedFont> fonts;
    private LinkedList<File> fontFiles;

    /**
     * Non-null until awaitLoad consumes it; fonts and fontFiles stay null until then.
     */
    private FutureTask<Pair<Map<Integer, CachedFont>, LinkedList<File>>> loadTask;

    public FontDiskCache(Context c) {
        MethodCollector.i(27216);
        File externalCacheDir = c.getExternalCacheDir();
        fontDir = new File(externalCacheDir, "font");
        loadTask = new FutureTask<>(() -> scanFontDir(fontDir));
        runOnIoThread(loadTask);
        MethodCollector.o(27216);
    }

    private static Pair<Map<Integer, CachedFont>, LinkedList<File>> loadFontsFromDir(final File fontDir) {
        MethodCollector.i(27276);
        // A missing folder is created and reported as null, which awaitLoad turns into empty
        // collections.
        if (!fontDir.exists()) {
            fontDir.mkdirs();
            MethodCollector.o(27276);
            return null;
        }
        File[] array = fontDir.listFiles();
        if (array == null) {
            MethodCollector.o(27276);
            return null;
        }
        Arrays.sort(array);

        List<File> fontFiles = new ArrayList<>();
        int cumulativeFileSize = 0;
        // Files are sorted by name; iterating from the end keeps the last-sorted files
        // and deletes the rest once the total size exceeds 4 MiB.
        for (int i = array.length - 1; i >= 0; i--) {
            File file = array[i];
            cumulativeFileSize += file.length();
            // Deleted files still add to the running total, so once it passes the limit every
            // earlier-sorted file is deleted too. With sizes of 3, 2 and 1 MiB read from the end,
            // the second file brings the total to 5 MiB, and both it and the third are removed.
            if (cumulativeFileSize > 4194304) {
                TextLogger.logInfo("delete file " + file.getName() + ", maximum cache size reached");
                file.delete();
                continue;
            }
            fontFiles.add(file);
        }

        // load and parse files in multiple threads.
        int parallelism = Runtime.getRuntime().availableProcessors();
        ExecutorService executor = Executors.newFixedThreadPool(parallelism);
        List<FutureTask<Pair<CachedFont, File>>> futureList = new ArrayList<>();
        for (File file : fontFiles) {
            FutureTask<Pair<CachedFont, File>> future = new FutureTask<>(() -> loadFontTask(file));
            executor.execute(future);
            futureList.add(future);
        }

        Map<Integer, CachedFont> fonts = new HashMap<>();
        LinkedList<File> files = new LinkedList<>();
        // Results are taken in list order, which is descending file name. The first file seen for
        // a hash becomes the base, and later ones merge into it, their glyphs replacing
        // duplicates. A file whose task failed or returned null is left out.
        for (FutureTask<Pair<CachedFont, File>> future : futureList) {
            Pair<CachedFont, File> result = null;
            try {
                result = future.get();
            } catch (ExecutionException | InterruptedException e) {
                TextLogger.logException("loadFont task failed", e);
            }
            if (result != null) {
                CachedFont font = result.first;

                // Keeps everything unique by merging glyphs of same hashcode.
                int hash = font.getHash();
                CachedFont mutable = fonts.get(hash);
                if (mutable != null) {
                    mutable.merge(font);
                } else {
                    fonts.put(hash, font);
                }

                // Added even when merge refused the font, so the list counts files kept on disk
                // rather than fonts used.
                files.add(result.second);
            }
        }
        executor.shutdown();

        Pair<Map<Integer, CachedFont>, LinkedList<File>> ret = Pair.create(fonts, files);
        MethodCollector.o(27276);
        return ret;
    }

    /** Runs the runnable on the IO thread, directly if already on it. */
    private void runOnIoThread(Runnable r) {
        MethodCollector.i(27250);
        // On the IO thread the runnable finishes before this returns; elsewhere it is queued
        // behind earlier posts.
        if (Looper.myLooper() == ioHandler.getLooper()) {
            r.run();
        } else {
            ioHandler.post(r);
        }
        MethodCollector.o(27250);
    }

    private static Pair<CachedFont, File> loadFontFile(File file) {
        MethodCollector.i(27293);
        String name = file.getName();

        Pair<CachedFont, File> pair = null;
        CachedFont font;

        // The hash is the text after the first dot: "x.123" gives 123, while "x.1.2" or a name
        // without a dot leads to deletion.
        int prefixIndex = name.indexOf(".");
        if (prefixIndex < 0) {
            TextLogger.logError("delete file " + name + ", no infix");
            file.delete();
            MethodCollector.o(27293);
            return null;
        }
        int hash;
        try {
            hash = Integer.parseInt(name.substring(prefixIndex + 1));
        } catch (NumberFormatException e) {
            TextLogger.logException("delete file " + name + ", parse int error", e);
            file.delete();
            MethodCollector.o(27293);
            return null;
        }

        try (InputStream is = new BufferedInputStream(new FileInputStream(file))) {
            // The first two bytes become the image values, and read returns -1 for either if the
            // file ends early. The rest is one chunk decoded into the glyph list.
            int imageMaxZero = is.read();
            int imageMinFF = is.read();

            font = new CachedFont(imageMaxZero, imageMinFF, hash);

            List<Glyph> glyphs = GlyphDecoder.parseGlyphList(ChunkReader.readChunk(is)).getGlyphs();
            for (Glyph glyph : glyphs) {
                font.addGlyph(glyph);
            }
            pair = Pair.create(font, file);
        } catch (IOException e) {
            TextLogger.logException("delete file " + name + ", load font failed", e);
            file.delete();
        }

        MethodCollector.o(27293);
        return pair;
    }

    /** wait for async load task and take the result, returns immediately if loadTask is null. */
    private void awaitLoad() {
        MethodCollector.i(27251);
        if (loadTask == null) {
            MethodCollector.o(27251);
            return;
        }

        Pair<Map<Integer, CachedFont>, LinkedList<File>> result = null;
        try {
            // Blocks the caller until the scan on the IO thread has finished.
            result = loadTask.get();
        } catch (ExecutionException | InterruptedException e) {
            TextLogger.logException("loadFonts task failed", e);
        }
        // Cleared so that later calls return at once with the collections already installed.
        loadTask = null;

        if (result != null) {
            fonts = result.first;
            fontFiles = result.second;
        } else {
            fonts = new HashMap<>();
            fontFiles = new LinkedList<>();
        }
        MethodCollector.o(27251);
    }

    private static Pair loadFontTask(File file) {
        MethodCollector.i(27340);
        Pair<CachedFont, File> ret = loadFontFile(file);
        MethodCollector.o(27340);
        return ret;
    }

    private static Pair scanFontDir(File fontDir) {
        MethodCollector.i(27360);
        Pair<Map<Integer, CachedFont>, LinkedList<File>> ret = loadFontsFromDir(fontDir);
        MethodCollector.o(27360);
        return ret;
    }

    /**
     * Builds a {@link FontsToken} listing the cached fonts and a CRC of their glyph indices.
     */
    public FontsToken buildToken() {
        MethodCollector.i(27249);
        awaitLoad();

        List<FontCacheItem> protoList = new ArrayList<>();
        CRC32 crc = new CRC32();
        // The CRC accumulates across fonts in the map's iteration order, each font contributing
        // its sorted 16-bit indices.
        for(CachedFont cachedFont : fonts.values()) {
            FontCacheItem fontI = new FontCacheItem();
            fontI.setId(cachedFont.getHash());

            // Weight is the number of stored entries, including glyphs kept as null.
            fontI.setWeight(cachedFont.getGlyphCount());
            protoList.add(fontI);

            cachedFont.updateCrc(crc);
        }

        FontsToken token = new FontsToken();
        token.setItems(protoList);
        // getValue lies between 0 and 2^32-1, and the cast keeps its low 32 bits, so 0xFFFFFFFF
        // becomes -1.
        token.setVersion((int) crc.getValue());

        MethodCollector.o(27249);
        return token;
    }
}
