/*
 * Abstract BaseDialog subclass with a protected constructor, adding no members of its own.
 */
package com.bytedance.tux.dialog.base2

import android.content.Context
import com.bytedance.tux.dialog.internal.BaseDialog

abstract class ContextlessDialog protected constructor(context: Context) : BaseDialog(context) {

}
