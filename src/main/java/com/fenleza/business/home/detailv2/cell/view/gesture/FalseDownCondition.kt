/*
 * A default condition that always returns false, which disables downward slides.
 */
package com.fenleza.business.home.detailv2.cell.view.gesture

internal object FalseDownCondition : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
