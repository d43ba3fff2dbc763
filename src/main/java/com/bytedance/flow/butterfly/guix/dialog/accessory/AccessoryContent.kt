package com.bytedance.flow.butterfly.guix.dialog.accessory

import android.content.Context
import com.bytedance.flow.butterfly.guix.dialog.internal.DialogViewProvider

/**
 * A view shown between the dialog's caption and its actions.
 */
abstract class AccessoryContent(context: Context) : DialogViewProvider(context)
