/*
 * Runs CropViewModel.changeAvatar twice. With no server configured, Fail is the only status posted
 * and result stays null. Against a local AppServer with a session token for one user, the crop is
 * stored as that user's avatar. That test reads the stored avatar back from the server's image
 * store and decodes it with ImageIO to check its size.
 */
package com.fenleza.business.profile.avatar.crop

import android.graphics.Bitmap
import com.bytedance.rpc.RpcService
import com.bytedance.ttnet.utils.RetrofitUtils
import com.ss.android.account.token.TokenInterceptor
import com.ss.android.token.NamePair
import com.ss.android.token.TokenClient
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import java.nio.file.Files
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

/**
 * The crop's upload: the cropped picture is saved and handed to the account server's avatar upload, whose answer
 * user/info/update names as the avatar; with no account server to take it, the upload step reports failure and no
 * avatar is saved.
 */
@RunWith(RobolectricTestRunner::class)
class CropViewModelTest {

    @Test
    fun aCropThatCannotBeUploadedReportsFailure() {
        val viewModel = CropViewModel()
        val statuses = mutableListOf<CropViewModel.StatusResult>()
        // observeForever records every status posted, so the assertion below can show that Fail
        // was the only one.
        viewModel.status.observeForever { statuses.add(it) }

        viewModel.changeAvatar(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))

        await { statuses.isNotEmpty() }
        assertEquals(listOf(CropViewModel.StatusResult.Fail), statuses)
        assertNull(viewModel.result.value)
    }

    @Test
    fun anUploadedCropBecomesTheSignedInUsersAvatar() {
        val server = AppServer.start(0, Files.createTempDirectory("server").toFile())
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        try {
            awaitStartTask("AccountInitializer")
            RetrofitUtils.a(TokenInterceptor())
            val user = server.users.findOrCreateByPhone("+15550104").id
            TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", server.sessions.open(user))))
            val viewModel = CropViewModel()

            viewModel.changeAvatar(Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888))

            // Either outcome ends the wait, so a failure stops it too and the assertion then names
            // it.
            await { viewModel.result.value != null || viewModel.status.value != null }
            assertEquals(CropViewModel.StatusResult.Success, viewModel.result.value?.statusResult)
            val picture = ImageIO.read(server.images.bytes(server.users[user]!!.avatarImage!!)!!.inputStream())
            // A 20 by 30 bitmap has uneven sides, so a crop that swapped width and height, or
            // squared the picture, would fail here.
            assertEquals(20 to 30, picture.width to picture.height)
        } finally {
            TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", "")))
            System.clearProperty(RpcService.HOST_PROPERTY)
            server.stop()
        }
    }
}
