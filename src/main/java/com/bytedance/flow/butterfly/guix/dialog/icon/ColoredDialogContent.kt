/*
 * Base for dialog bodies that paint their container with a fixed background color given at
 * construction.
 */
package com.bytedance.flow.butterfly.guix.dialog.icon

import android.content.Context
import com.bytedance.flow.butterfly.guix.dialog.internal.DialogViewProvider

abstract class ColoredDialogContent(
    context: Context,
    val backgroundColor: Int
) : DialogViewProvider(context) {
}
