/*
 * A plain two-value enum with no fields or behaviour.
 */
package com.fenleza.business.home.share.widget

enum class IntroType {
    DOWNLOAD,
    PUBLISH
}
