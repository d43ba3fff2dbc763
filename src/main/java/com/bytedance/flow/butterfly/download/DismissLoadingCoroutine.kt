/*
 * Private extension that just calls dismiss on the CommandHandler receiver.
 */
package com.bytedance.flow.butterfly.download

import com.bytedance.tux.status.loading.CommandHandler

private fun CommandHandler.invokeOnScope() = dismiss()
