/*
 * Route models implement this, and openScheme uses getPath() as the URL base.
 */
package com.bytedance.edu.common.roma.model

interface SchemeModel {

    /**
     * 跳转的path
     */
    fun getPath(): String


}
