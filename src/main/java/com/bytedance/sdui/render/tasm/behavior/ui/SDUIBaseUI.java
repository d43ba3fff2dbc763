/*
 * Holds a node's numeric id and tag, which RenderPage indexes it by, and a view that createView
 * makes on the first getView; subclasses override createView to supply a different view.
 */
package com.bytedance.sdui.render.tasm.behavior.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdui.render.bridge.ReadableMap;
import com.bytedance.sdui.render.tasm.behavior.SDUIContext;
import com.bytedance.sdui.render.tasm.behavior.StyleUpdate;

/**
 * A node shown in a view of its own: known by id and tag, takes its styles (background-color).
 */
public abstract class SDUIBaseUI extends UINode {

    /**
     * Both stay 0 until set, and RenderPage.addUI keys on them when the node is added, so set them
     * before adding it.
     */
    private int id;
    private int tag;
    private View view;

    protected SDUIBaseUI(SDUIContext context) {
        super(context);
    }

    protected View createView(SDUIContext context) {
        return new FrameLayout(context);
    }

    public View getView() {
        // The view is made once and then kept, so createView runs at most once per node.
        if (view == null) {
            view = createView(context);
        }
        return view;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void updateStyle(StyleUpdate update) {
        ReadableMap styles = update.getStyles();
        if (styles.hasKey("background-color")) {
            // The color is read as an int; a BridgeHandler answers 0, which is transparent, for a
            // value that is not a number.
            getView().setBackgroundColor(styles.getInt("background-color"));
        }
    }
}
