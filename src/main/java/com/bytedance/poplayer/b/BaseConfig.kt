/*
 * An interface that adds no members of its own to Config2; GlobalConfig implements it.
 */
package com.bytedance.poplayer.b

interface BaseConfig : Config2
