package com.bytedance.crash.core;

import android.content.Context;

import com.bytedance.crash.util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * A crash record's fields kept in a file, so that they can be read back after the process is gone:
 * one file a session under files/npth/record, each field at its fixed offset. A text field is a
 * two-byte length and its UTF-8 bytes (at most 126 bytes); a number is eight bytes. Without a
 * context nothing is kept, and every read finds nothing.
 */
public class MetricParser {
    public static final long OFFSET_SESSION_ID = 0;
    public static final long OFFSET_PROCESS_NAME = 128;
    public static final long OFFSET_VERSION_NAME = 256;
    public static final long OFFSET_TIMESTAMP = 384;
    /** Total, free and used sizes, then the package name. */
    public static final long OFFSET_MEMORY = 512;
    private static final int TEXT_SLOT = 128;

    private final File file;

    /** The newest kept record: the last session's. */
    public MetricParser(Context context) {
        this.file = context == null ? null : newest(folder(context));
    }

    public MetricParser(Context context, String sessionId) {
        this.file = context == null || sessionId == null ? null : new File(folder(context), sessionId);
    }

    private static File folder(Context context) {
        return IoUtils.subDir(new File(context.getFilesDir(), "npth"), "record");
    }

    private static File newest(File folder) {
        File newest = null;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (newest == null || f.lastModified() > newest.lastModified()) {
                    newest = f;
                }
            }
        }
        return newest;
    }

    private synchronized void writeText(long offset, String value) {
        if (file == null) {
            return;
        }
        byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        int length = Math.min(bytes.length, TEXT_SLOT - 2);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(offset);
            raf.writeShort(length);
            raf.write(bytes, 0, length);
        } catch (IOException ignored) {
            // the field stays as it was
        }
    }

    private synchronized void writeLong(long offset, long value) {
        if (file == null) {
            return;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(offset);
            raf.writeLong(value);
        } catch (IOException ignored) {
            // the field stays as it was
        }
    }

    /** Null where the file holds nothing at the offset. */
    private synchronized String readText(long offset) {
        if (file == null || !file.isFile() || file.length() < offset + 2) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(offset);
            int length = raf.readUnsignedShort();
            if (length == 0 || length > TEXT_SLOT - 2) {
                return null;
            }
            byte[] bytes = new byte[length];
            raf.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private synchronized Long readLong(long offset) {
        if (file == null || !file.isFile() || file.length() < offset + 8) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(offset);
            return raf.readLong();
        } catch (IOException e) {
            return null;
        }
    }

    public void setSessionId(String sessionId) {
        writeText(OFFSET_SESSION_ID, sessionId);
    }

    public String getSessionId() {
        return readText(OFFSET_SESSION_ID);
    }

    public void setProcessName(String processName) {
        writeText(OFFSET_PROCESS_NAME, processName);
    }

    public String getProcessName() {
        return readText(OFFSET_PROCESS_NAME);
    }

    public void setVersionName(String versionName) {
        writeText(OFFSET_VERSION_NAME, versionName);
    }

    public String getVersionName() {
        return readText(OFFSET_VERSION_NAME);
    }

    public void setTimestamp(long timestamp) {
        writeLong(OFFSET_TIMESTAMP, timestamp);
    }

    public long getTimestamp() {
        return getCachedDuration(OFFSET_TIMESTAMP);
    }

    public synchronized void setMemoryInfo(long totalSize, long freeSize, long usedSize, String packageName) {
        writeLong(OFFSET_MEMORY, totalSize);
        writeLong(OFFSET_MEMORY + 8, freeSize);
        writeLong(OFFSET_MEMORY + 16, usedSize);
        writeText(OFFSET_MEMORY + 24, packageName);
    }

    public CommandHandler getMemoryInfo() {
        return getCachedMemoryInfo(OFFSET_MEMORY);
    }

    /** The memory figures kept at the offset (zeros and a null name where there are none). */
    public CommandHandler getCachedMemoryInfo(long offset) {
        return new CommandHandler(getCachedDuration(offset), getCachedDuration(offset + 8),
                getCachedDuration(offset + 16), readText(offset + 24));
    }

    /** The text at the offset, or null. */
    public String getCachedString(long offset) {
        return readText(offset);
    }

    /** The number at the offset as decimal text, or null. */
    public String getCachedLong(long offset) {
        Long value = readLong(offset);
        return value == null ? null : String.valueOf(value);
    }

    /** The number at the offset, or 0. */
    public long getCachedDuration(long offset) {
        Long value = readLong(offset);
        return value == null ? 0 : value;
    }
}
