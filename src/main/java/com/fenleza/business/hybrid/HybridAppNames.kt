/*
 * Declares two top-level string values that name hybrid apps.
 */
package com.fenleza.business.hybrid

val DEFAULT_APP_NAME = "Butterfly_EN"

val PIC_APP_NAME = "PicPic"
