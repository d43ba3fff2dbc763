package com.bytedance.hybrid.spark.page

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The drag handle at the top of a Spark popup's sheet; [bottomSheetCallback] hears the sheet's moves with it. */
class SheetHandleView(context: Context) : View(context) {
    var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
}
