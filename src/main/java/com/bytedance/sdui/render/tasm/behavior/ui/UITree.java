package com.bytedance.sdui.render.tasm.behavior.ui;

/**
 * The tree of nodes a page has made; kept on the page's context.
 */
public class UITree {
}
