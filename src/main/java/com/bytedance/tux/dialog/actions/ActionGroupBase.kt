package com.bytedance.tux.dialog.actions

import android.content.Context
import com.bytedance.tux.dialog.internal.BaseDialog

/**
 * The row or column of buttons at the bottom of a dialog.
 */
abstract class ActionGroupBase(context: Context) : BaseDialog(context)
