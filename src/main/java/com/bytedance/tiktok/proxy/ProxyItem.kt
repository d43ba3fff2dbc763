/*
 * Marker interface with no members; ProxyList.bindProxy takes items of this type.
 */
package com.bytedance.tiktok.proxy

interface ProxyItem
