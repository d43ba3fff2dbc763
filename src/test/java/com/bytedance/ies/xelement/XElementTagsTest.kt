/*
 * Builds every element tag from XElementBehavior, indexed by name, and creates UIs from them
 * against a themed context. It then checks how each container tag arranges its child elements in
 * its Android view. The tests cover the swiper's pager adapter, the scroll view's single column,
 * the overlay's dialog window, a view pager turning together with its tab bar, and picker columns.
 * They also cover the text tags, which build layout nodes, and a seeker whose drag is checked
 * through the events listed in the context's sentEvents.
 */
package com.bytedance.ies.xelement

import com.bytedance.ies.xelement.banner.BannerViewPager
import com.bytedance.ies.xelement.viewpager.LynxViewPager
import com.bytedance.ies.xelement.viewpager.childitem.LynxTabbarItem
import com.google.android.material.tabs.TabLayout
import com.zenlafen.tasm.behavior.l
import com.zenlafen.tasm.behavior.XElementBehavior
import com.zenlafen.tasm.behavior.ui.LynxUI
import com.zenlafen.tasm.behavior.ui.UIGroup
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bytedance.ies.xelement.picker.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class XElementTagsTest {
    // a page's context, themed as the activity that shows the page
    private val context = l(ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light))
    /**
     * associateBy keeps the last entry for any duplicated name, so each tag name maps to exactly
     * one behavior.
     */
    private val tags = XElementBehavior().create().associateBy { it.name }

    /**
     * getValue throws NoSuchElementException for a tag name that was never registered, so a
     * misspelt tag fails the test at once.
     */
    private fun ui(tag: String): LynxUI<*> = tags.getValue(tag).a(context)

    @Test
    fun containerTagsShowTheirChildElements() {
        // the x-swiper's items are the pages of its pager, in the order they were inserted
        val swiper = ui("x-swiper") as UIGroup<*>
        // Both the x- prefixed and the plain swiper item tags are used, so both names must be
        // registered.
        val first = ui("x-swiper-item")
        val second = ui("swiper-item")
        swiper.insertChild(second, 0)
        // Inserting second and then first at index 0 leaves first as page 0 and second as page 1.
        swiper.insertChild(first, 0)
        val pager = swiper.view as BannerViewPager
        assertEquals(2, pager.adapter!!.count)
        // instantiateItem for page 0 returns the element's own view, not a copy or a wrapper.
        assertSame(first.view, pager.adapter!!.instantiateItem(pager, 0))
        // Removing a child drops its page, taking the count from 2 to 1.
        swiper.removeChild(first)
        assertEquals(1, pager.adapter!!.count)

        // a scroll view's children stack in the one column that it scrolls
        val scroll = ui("x-scroll-view") as UIGroup<*>
        // The header goes in at 0 and the footer at 1, both into the same scroll view.
        scroll.insertChild(ui("x-refresh-header"), 0)
        scroll.insertChild(ui("x-refresh-footer"), 1)
        val view = scroll.view as ScrollView
        // A ScrollView holds one direct child, so both elements land inside that single inner
        // group.
        assertEquals(1, view.childCount)
        assertEquals(2, (view.getChildAt(0) as ViewGroup).childCount)
        // These tags are only checked to be registered; no UI is built for them.
        assertTrue(tags.keys.containsAll(listOf("x-refresh-view", "x-bounce-view", "x-nested-scroll-view", "x-input", "x-textarea", "x-video")))

        // an overlay shows its children in a window of their own while the element lives
        val overlay = ui("x-overlay") as UIGroup<*>
        val inside = ui("x-foldview-header")
        overlay.insertChild(inside, 0)
        // The overlay's dialog is expected to be showing only after onNodeReady, so this call
        // comes before the window is read.
        overlay.onNodeReady()
        val window = ShadowDialog.getLatestDialog()
        assertTrue(window.isShowing)
        // Sharing a root view shows that the child element was placed inside the dialog's window.
        assertSame(window.window!!.decorView.rootView, inside.view.rootView)
        // Destroying the element dismisses its window.
        overlay.destroy()
        assertTrue(!window.isShowing)
    }

    @Test
    fun aViewPagersTabBarAndPagesTurnTogether() {
        val viewPager = ui("x-viewpager") as LynxViewPager
        val tabBar = ui("x-tabbar") as UIGroup<*>
        val firstTab = ui("x-tabbar-item") as LynxTabbarItem
        tabBar.insertChild(firstTab, 0)
        tabBar.insertChild(ui("x-tabbar-item"), 1)
        // The tab bar is inserted as child 0, and only the viewpager items at 1 and 2 become
        // pages, which gives the adapter count of 2 checked below.
        viewPager.insertChild(tabBar, 0)
        viewPager.insertChild(ui("x-viewpager-item"), 1)
        viewPager.insertChild(ui("x-viewpager-item"), 2)

        val tabs = tabBar.view as TabLayout
        assertEquals(2, tabs.tabCount)
        // Each tab's custom view is the tab item's own view.
        assertSame(firstTab.view, tabs.getTabAt(0)!!.customView)
        assertEquals(2, viewPager.getPager().adapter!!.count)
        // choosing the second tab turns to the second page, and turning back selects the first tab
        tabs.getTabAt(1)!!.select()
        // Selecting tab 1 turns the pager to page 1.
        assertEquals(1, viewPager.getPager().currentItem)
        // Setting the pager's item directly selects the matching tab, so the link works in both
        // directions.
        viewPager.getPager().currentItem = 0
        assertEquals(0, tabs.selectedTabPosition)
        // an item's select prop selects its tab
        (ui("x-tabbar-item") as LynxTabbarItem).also { tabBar.insertChild(it, 2) }.setSelect(true)
        // The third item was inserted at 2, so its select prop moves the selection to position 2.
        assertEquals(2, tabs.selectedTabPosition)
    }

    @Test
    fun pickerAndTextTagsMakeTheirViewsAndNodes() {
        // a picker view's columns are wheels side by side
        val pickView = ui("x-picker-view") as UIGroup<*>
        // Two columns are inserted at 0 and 1, so the row should hold two views.
        pickView.insertChild(ui("x-picker-view-column"), 0)
        pickView.insertChild(ui("x-picker-view-column"), 1)
        val columns = pickView.view as LinearLayout
        assertEquals(2, columns.childCount)
        // Both a picker-view column and the standalone x-picker show a WheelView.
        assertTrue(columns.getChildAt(0) is WheelView && ui("x-picker").view is WheelView)

        // x-text lays out as a node with a text view; its inline tags are nodes only
        assertTrue(ui("x-text").view is TextView)
        val text = tags.getValue("x-text").a()!!
        listOf("x-inline-text", "x-inline-image", "x-inline-truncation").forEachIndexed { i, tag ->
            assertNull(tags.getValue(tag).a(context))
            text.addChildAt(tags.getValue(tag).a()!!, i)
        }
        // All three inline tags end up as children of the one text node.
        assertEquals(3, text.childCount)
    }

    @Test
    fun draggingTheSeekerTellsThePage() {
        // The seeker manager is built directly with the context, not looked up from the tags map.
        val seeker = LynxSeekerManager(context)
        seeker.setDuration(100)
        // The duration is 100 and the progress 40, so the end of the drag reports a position of
        // 40.
        seeker.setProgress(40)
        // Calling the stop-tracking callback on the shadow seek bar acts as the end of a drag.
        shadowOf(seeker.view).onSeekBarChangeListener.onStopTrackingTouch(seeker.view)
        // The drag's end sends seekchanged and then seekend, in that order.
        assertEquals(listOf("seekchanged", "seekend"), context.sentEvents.map { it.name })
        assertEquals(40, context.sentEvents.last().detail["currentDuration"])
    }
}
