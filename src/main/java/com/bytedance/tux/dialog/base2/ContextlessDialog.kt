package com.bytedance.tux.dialog.base2

import com.bytedance.tux.dialog.internal.BaseDialog

/**
 * The constructor is protected, so instances come only from subclasses.
 */
abstract class ContextlessDialog protected constructor(): BaseDialog(context = null!!) {

}
