/*
 * A default condition that always returns false, which disables upward slides.
 */
package com.fenleza.business.home.detailv2.cell.view.gesture

internal object FalseUpCondition : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
