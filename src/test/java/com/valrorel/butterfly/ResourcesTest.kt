package com.valrorel.butterfly

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appResourcesLoadFromTheLinkedApk() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Butterfly", app.getString(R.string.app_name))
        assertEquals(app.packageName, "com.valrorel.butterfly")
    }
}
