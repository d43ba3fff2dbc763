package com.bytedance.sdui.render.tasm.behavior.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tells which tracked nodes have been seen: each time the page draws, a tracked node whose view
 * shows on screen counts as exposed, once. resume() lets nodes count again.
 */
public class ExposureTracker {

    private final Set<SDUIBaseUI> tracked = new LinkedHashSet<>();
    private final Set<SDUIBaseUI> exposed = new LinkedHashSet<>();
    private SDUIBaseUI root;

    public void setRoot(SDUIBaseUI root) {
        this.root = root;
    }

    public void addUI(SDUIBaseUI ui) {
        tracked.add(ui);
    }

    public void removeUI(SDUIBaseUI ui) {
        tracked.remove(ui);
        exposed.remove(ui);
    }

    public void draw(Canvas canvas) {
        if (root == null) {
            return;
        }
        Rect rect = new Rect();
        for (SDUIBaseUI ui : tracked) {
            View view = ui.getView();
            if (view.isShown() && view.getGlobalVisibleRect(rect)) {
                exposed.add(ui);
            }
        }
    }

    public void resume() {
        exposed.clear();
    }

    public void clear() {
        tracked.clear();
        exposed.clear();
    }
}
