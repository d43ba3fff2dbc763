// Stand-in for the video-editing SDK's composer action parameters (ComposerParams); no registry serves it.
package com.ss.android.vesdk.entities;

import com.ss.android.ttve.nativePort.TEBundle;

/** An effect composer action: an algorithm switch (action and value), or the paths of the models to load with their tags. */
public class ComposerParams {
    private final int action;
    private final String[] path;
    private final String[] nodeTag;
    private final int[] nodeValue;

    private ComposerParams(int action, String[] path, String[] nodeTag, int[] nodeValue) {
        this.action = action;
        this.path = path;
        this.nodeTag = nodeTag;
        this.nodeValue = nodeValue;
    }

    public static ComposerParams a(int action, int value) {
        return new ComposerParams(action, null, null, new int[] {value});
    }

    public static ComposerParams a(String[] paths, String[] tags) {
        return new ComposerParams(0, paths, tags, null);
    }

    public int getAction() {
        return action;
    }

    public String[] getPath() {
        return path;
    }

    public String[] getNodeTag() {
        return nodeTag;
    }

    public int[] getNodeValue() {
        return nodeValue;
    }

    /** The action as the native effect engine takes it. */
    public TEBundle getBundle() {
        TEBundle bundle = TEBundle.obtain();
        bundle.setInt("action", action);
        if (path != null) {
            bundle.setString("path", String.join("\n", path));
        }
        if (nodeTag != null) {
            bundle.setString("nodeTag", String.join("\n", nodeTag));
        }
        if (nodeValue != null && nodeValue.length > 0) {
            bundle.setInt("nodeValue", nodeValue[0]);
        }
        return bundle;
    }
}
