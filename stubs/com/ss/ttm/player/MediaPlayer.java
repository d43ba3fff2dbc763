// Stand-in for the engine's native media player (com.ss.ttm.player.MediaPlayer; served by no
// registry). It decodes nothing: it reads an MP4 file's header for the length and size, and keeps
// the playback clock (position, playing or paused, the end).
package com.ss.ttm.player;

import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Playback position is a clock, not decoded frames: a base position plus elapsed uptime times
 * speed, rebased by pause, seek and speed changes. prepare learns the duration and size only from
 * a local MP4's mvhd and first sized tkhd; for a url it keeps the duration it was given.
 */
public class MediaPlayer {
    private String dataSource;
    private long durationMs;
    private int videoWidth;
    private int videoHeight;
    private long basePositionMs;
    private long startedAtMs = -1;
    private boolean prepared;
    private float speed = 1f;

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
        prepared = false;
        basePositionMs = 0;
        startedAtMs = -1;
    }

    public String getDataSource() {
        return dataSource;
    }

    /** Opens a local file and reads its header; a remote url is taken as it is, of unknown length. */
    public void prepare(long knownDurationMs) throws IOException {
        durationMs = knownDurationMs;
        String path = dataSource;
        if (path == null || path.isEmpty()) {
            throw new IOException("no data source");
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        if (path.startsWith("/")) {
            File file = new File(path);
            if (!file.isFile()) {
                throw new java.io.FileNotFoundException(path);
            }
            readMp4Header(file);
        }
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** Playback speed; the clock runs that much faster. */
    public void setSpeed(float speed) {
        if (speed > 0) {
            basePositionMs = getCurrentPosition();
            if (startedAtMs >= 0) {
                startedAtMs = SystemClock.uptimeMillis();
            }
            this.speed = speed;
        }
    }

    public float getSpeed() {
        return speed;
    }

    public void start() {
        if (startedAtMs < 0) {
            startedAtMs = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        basePositionMs = getCurrentPosition();
        startedAtMs = -1;
    }

    public boolean isPlaying() {
        return startedAtMs >= 0;
    }

    public void seekTo(long positionMs) {
        boolean playing = isPlaying();
        basePositionMs = Math.max(0, durationMs > 0 ? Math.min(positionMs, durationMs) : positionMs);
        startedAtMs = playing ? SystemClock.uptimeMillis() : -1;
    }

    /**
     * For example, with a base of 1000 ms, 500 ms of uptime since start and speed 2, the position
     * is 1000 + 1000 = 2000 ms. It is capped at the duration only when the duration is known.
     */
    public long getCurrentPosition() {
        long position = basePositionMs;
        if (startedAtMs >= 0) {
            position += (long) ((SystemClock.uptimeMillis() - startedAtMs) * speed);
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    public long getDuration() {
        return durationMs;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void reset() {
        setDataSource(null);
        durationMs = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    /** Walks the MP4 boxes for moov/mvhd (timescale, duration) and the first tkhd with a size. */
    private void readMp4Header(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            if (!readBoxes(in, 0, in.length())) {
                throw new IOException("not an mp4 file: " + file);
            }
        }
    }

    private boolean readBoxes(RandomAccessFile in, long start, long end) throws IOException {
        boolean found = false;
        long offset = start;
        while (offset + 8 <= end) {
            in.seek(offset);
            long size = in.readInt() & 0xffffffffL;
            int type = in.readInt();
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - offset;
            }
            if (size < header) {
                return found;
            }
            String name = new String(new byte[]{(byte) (type >> 24), (byte) (type >> 16), (byte) (type >> 8), (byte) type},
                    java.nio.charset.StandardCharsets.US_ASCII);
            long body = offset + header;
            switch (name) {
                case "moov":
                case "trak":
                    found |= readBoxes(in, body, offset + size);
                    break;
                case "mvhd": {
                    in.seek(body);
                    int version = in.readUnsignedByte();
                    in.skipBytes(3);
                    long timescale;
                    long duration;
                    if (version == 1) {
                        in.skipBytes(16);
                        timescale = in.readInt() & 0xffffffffL;
                        duration = in.readLong();
                    } else {
                        in.skipBytes(8);
                        timescale = in.readInt() & 0xffffffffL;
                        duration = in.readInt() & 0xffffffffL;
                    }
                    if (timescale > 0) {
                        durationMs = duration * 1000 / timescale;
                    }
                    found = true;
                    break;
                }
                case "tkhd": {
                    in.seek(body);
                    int version = in.readUnsignedByte();
                    in.seek(body + (version == 1 ? 88 : 76));
                    int width = in.readInt() >>> 16;
                    int height = in.readInt() >>> 16;
                    if (videoWidth == 0 && width > 0 && height > 0) {
                        videoWidth = width;
                        videoHeight = height;
                    }
                    break;
                }
                default:
                    break;
            }
            offset += size;
        }
        return found;
    }
}
