package com.bytedance.hybrid.web.extension;

/**
 * 所有扩展的标记接口。
 */
public interface ExtensionMarker {

}
