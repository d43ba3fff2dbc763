package com.bytedance.tux.status.refresh

import com.bytedance.tux.widget.spring.SpringLayout

/**
 * A SpringLayout that adds no members of its own.
 */
class TuxRefreshLayout : SpringLayout {
    protected constructor() : super(null, null, 0)
}
