package com.bytedance.sdui.render.tasm.behavior;

import android.util.SparseArray;

import com.bytedance.sdui.render.tasm.behavior.ui.SDUIBaseUI;

/**
 * The nodes of one shown page, found by id or by tag; styles go to the node they name.
 */
public class RenderPage {

    private final SDUIBaseUI root;
    private final SparseArray<SDUIBaseUI> byId = new SparseArray<>();
    private final SparseArray<SDUIBaseUI> byTag = new SparseArray<>();

    public RenderPage(SDUIBaseUI root) {
        this.root = root;
        addUI(root);
    }

    public void addUI(SDUIBaseUI ui) {
        byId.put(ui.getId(), ui);
        byTag.put(ui.getTag(), ui);
    }

    public SDUIBaseUI getRoot() {
        return root;
    }

    public SDUIBaseUI findUIById(int id) {
        return byId.get(id);
    }

    public SDUIBaseUI findUIByTag(int tag) {
        return byTag.get(tag);
    }

    /**
     * The node is found by tag when byTag is set, else by id; a sign that names no node changes
     * nothing. The callback, if any, runs once the styles are set.
     */
    public void updateStyle(int sign, boolean byTag, StyleUpdate update, Runnable callback) {
        SDUIBaseUI ui = byTag ? findUIByTag(sign) : findUIById(sign);
        if (ui != null) {
            ui.updateStyle(update);
        }
        if (callback != null) {
            callback.run();
        }
    }
}
