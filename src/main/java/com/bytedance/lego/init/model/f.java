package com.bytedance.lego.init.model;

/**
 * InitTask under its short name; initializers extend either one.
 */
public abstract class f extends InitTask {
}
