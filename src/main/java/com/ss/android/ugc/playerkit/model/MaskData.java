package com.ss.android.ugc.playerkit.model;

import java.util.Objects;

/** A barrage mask the engine hands out with a frame: its time and the mask's data. */
public class MaskData {
    public final long pts;
    public final String content;

    public MaskData(long pts, String content) {
        this.pts = pts;
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MaskData)) {
            return false;
        }
        MaskData other = (MaskData) o;
        return pts == other.pts && Objects.equals(content, other.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pts, content);
    }

    @Override
    public String toString() {
        return "MaskData(pts=" + pts + ", content=" + content + ")";
    }
}
