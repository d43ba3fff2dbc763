/*
 * A default condition that always returns false, which disables leftward slides.
 */
package com.fenleza.business.home.detailv2.cell.view.gesture

internal object FalseLeftCondition : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
