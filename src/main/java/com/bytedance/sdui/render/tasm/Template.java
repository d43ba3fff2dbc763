package com.bytedance.sdui.render.tasm;

/**
 * A node type's own template; the base node types have none.
 */
public class Template {
}
