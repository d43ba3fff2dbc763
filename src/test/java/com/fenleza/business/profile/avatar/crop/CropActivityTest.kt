/*
 * Checks the crop page in two ways. The first test compares its two buttons' text colours against
 * their fills, on a page opened with a file URL. The second runs a full confirm against a local
 * AppServer: it points RpcService at the server through a system property, waits for the account
 * start task, and stores a session token. It then loads a small PNG into the crop page and clicks
 * confirm. The finally block clears the token and the property and stops the server, so later
 * tests do not reach them.
 */
package com.fenleza.business.profile.avatar.crop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.rpc.RpcService
import com.bytedance.ttnet.utils.RetrofitUtils
import com.fenleza.business.home.main.MainActivity
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.avatar.AvatarDetailActivity
import com.fenleza.fly.roma.AvatarCropSchemeModel
import com.fenleza.venus.ShapeLinearLayout
import com.ss.android.account.token.TokenInterceptor
import com.ss.android.token.NamePair
import com.ss.android.token.TokenClient
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.AppServer

/**
 * The crop page's buttons: Cancel's and Confirm's words stand on fills of another colour. The avatar detail page's
 * "Choose from album": a crop confirmed there becomes the avatar and opens the Me tab.
 */
@RunWith(RobolectricTestRunner::class)
class CropActivityTest {

    @Test
    fun cancelAndConfirmReadOnTheirFills() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CropActivity::class.java)
            .putExtra("param_schema_model", AvatarCropSchemeModel("file:///sdcard/DCIM/photo.png"))
        val activity = Robolectric.buildActivity(CropActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        for (id in listOf(ProfileResources.Id.cropBackButton, ProfileResources.Id.cropConfirmButton)) {
            val button = activity.requireViewById<ShapeLinearLayout>(id)
            val words = (button.getChildAt(0) as TextView).currentTextColor
            // The background is read as a GradientDrawable and its fill as a ColorStateList's
            // default colour; any other background type fails the cast.
            assertNotEquals(words, (button.background as GradientDrawable).color!!.defaultColor)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCropFromTheAvatarDetailPageOpensTheMeTabWithIt() {
        // Port 0 lets the system pick a free port, and the server keeps its data in a fresh
        // temporary directory.
        val server = AppServer.start(0, Files.createTempDirectory("server").toFile())
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        try {
            awaitStartTask("AccountInitializer")
            RetrofitUtils.a(TokenInterceptor())
            val user = server.users.findOrCreateByPhone("+15550105").id
            // The session opened for the new user becomes the x-tt-token held by the client.
            TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", server.sessions.open(user))))
            val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
            // A 40 by 40 PNG written to the cache dir gives the crop page a real file to decode.
            photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            val model = AvatarCropSchemeModel("file://$photo", previousActivityName = AvatarDetailActivity::class.java.simpleName)
            val crop = Robolectric.buildActivity(CropActivity::class.java, Intent().putExtra("param_schema_model", model)).setup().get()
            // Each poll advances the main looper by 100 ms, until the pinch view has a drawable
            // from the decoded file.
            await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); crop.requireViewById<ImageView>(ProfileResources.Id.cropPinchImage).drawable != null }
            globalEnabled = true

            crop.requireViewById<View>(ProfileResources.Id.cropConfirmButton).performClick()

            await { shadowOf(crop).peekNextStartedActivity() != null }
            // The confirm started MainActivity, which this test name calls the Me tab.
            assertEquals(MainActivity::class.java.name, shadowOf(crop).nextStartedActivity.component?.className)
            // The server's record of the user now names an avatar image, so the upload reached it.
            assertNotNull(server.users[user]!!.avatarImage)
            // The debounced click shuts clicks out for 500 ms: let its reset run before the next test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", "")))
            System.clearProperty(RpcService.HOST_PROPERTY)
            server.stop()
        }
    }
}
