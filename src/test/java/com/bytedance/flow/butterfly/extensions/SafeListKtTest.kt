package com.bytedance.flow.butterfly.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

/** A list's safe part: the range asked for, clamped to the list. */
class SafeListKtTest {

    @Test
    fun anEmptyRangeGivesAnEmptyList() {
        assertEquals(emptyList<Int>(), listOf(1, 2, 3, 4, 5).subListSafe(3, 3))
    }
}
