// Stand-in for the APM library's fps tracer (com.bytedance.apm.trace.a.b_2): counts Choreographer frames between start and stop.
package com.bytedance.apm.trace.a;

import android.view.Choreographer;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

public class b_2 implements Choreographer.FrameCallback {
    /** Hears the frame drops of a run: for each number of dropped frames, how often it occurred. */
    public interface c_2 {
        void a(JSONObject drops);
    }

    /** Hears the frames per second of a run. */
    public interface d_2 {
        void a(double fps);
    }

    private static final long FRAME_NANOS = 16_666_667L;
    private static final Set<String> ACTIVE_SCENES = Collections.synchronizedSet(new HashSet<>());

    private final String tag;
    private c_2 dropListener;
    private d_2 fpsListener;
    private boolean running;
    private long firstFrame;
    private long lastFrame;
    private int frames;
    private final java.util.TreeMap<Integer, Integer> drops = new java.util.TreeMap<>();

    public b_2(String tag, boolean unused) {
        this.tag = tag;
    }

    /** Marks a scene as running. */
    public static void a(String scene) {
        ACTIVE_SCENES.add(scene);
    }

    /** Marks a scene as stopped. */
    public static void b(String scene) {
        ACTIVE_SCENES.remove(scene);
    }

    public void a(d_2 listener) {
        fpsListener = listener;
    }

    public void a(c_2 listener) {
        dropListener = listener;
    }

    /** Starts counting frames. */
    public void a() {
        if (running) return;
        running = true;
        firstFrame = 0;
        lastFrame = 0;
        frames = 0;
        drops.clear();
        Choreographer.getInstance().postFrameCallback(this);
    }

    /** Stops counting and reports the run. */
    public void b() {
        if (!running) return;
        running = false;
        Choreographer.getInstance().removeFrameCallback(this);
        if (frames > 1 && lastFrame > firstFrame && fpsListener != null) {
            fpsListener.a((frames - 1) * 1_000_000_000.0 / (lastFrame - firstFrame));
        }
        if (dropListener != null && !drops.isEmpty()) {
            JSONObject json = new JSONObject();
            try {
                for (java.util.Map.Entry<Integer, Integer> e : drops.entrySet()) {
                    json.put(String.valueOf(e.getKey()), e.getValue());
                }
            } catch (JSONException ignored) {
            }
            dropListener.a(json);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) return;
        if (frames == 0) {
            firstFrame = frameTimeNanos;
        } else {
            int dropped = (int) Math.max(0, (frameTimeNanos - lastFrame) / FRAME_NANOS - 1);
            drops.merge(dropped, 1, Integer::sum);
        }
        lastFrame = frameTimeNanos;
        frames++;
        Choreographer.getInstance().postFrameCallback(this);
    }
}
