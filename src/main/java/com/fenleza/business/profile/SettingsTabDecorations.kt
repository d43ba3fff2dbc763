package com.fenleza.business.profile

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.util2.dp

/**
 * The settings lists' row spacing: a gap above every row but the first.
 */
open class AboutFragmentTabDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = 8.dp
        }
    }
}

class ContactUsFragmentTabDecoration : AboutFragmentTabDecoration()
