package com.fenleza.business.home.share

import com.fenleza.business.home.HomeResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareChannelInfoTest {
    @Test
    fun channelsWithoutAnAppAreNotInstalledAndOwnChannelsAre() {
        // no share plug-in for WeChat in the app: the channel is greyed out, not a crash
        assertFalse(WrapShareChannelType.WX.createChannelInfo().isAppInstalled)
        val system = WrapShareChannelType.SYSTEM.createChannelInfo()
        assertTrue(system.isAppInstalled)
        assertEquals("More", system.appName)
        // group photo takes its alt icon unless told otherwise; the other channels take theirs only when asked
        assertEquals(HomeResources.DrawableIds.ic_share_group_photo_alt, WrapShareChannelType.GROUP_PHOTO.createChannelInfo().drawableRes)
        assertEquals(HomeResources.DrawableIds.ic_share_download, WrapShareChannelType.DOWNLOAD.createChannelInfo().drawableRes)
        assertEquals("video_save", WrapShareChannelType.DOWNLOAD.getChannelName())
    }
}
