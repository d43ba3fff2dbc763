/*
 * Exercises CommonRequest against a local MockWebServer and checks how AccountSaveService builds a
 * saved account. request() queues one canned body, posts a form parameter and a header to the
 * server, then waits until the callback hands back an ApiResponse. The first test covers a success
 * answer and an error answer, and also checks what was sent. The second test shows that a phone
 * login drops its country code from the saved key, and that the pending login it depends on can be
 * used only once.
 */
package com.bytedance.sdk.account.request

import android.os.Looper
import com.bytedance.sdk.account.model.callback.BaseCallback
import com.bytedance.sdk.account.model.response.ApiResponse
import com.bytedance.sdk.account.save.AccountSaveService
import com.bytedance.sdk.account.user.LoginResponse
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The passport request layer: what an answer gives the callback, and the saved account's login key. */
@RunWith(RobolectricTestRunner::class)
class PassportRequestTest {
    /**
     * Each test instance gets its own server, and tearDown shuts it down after the test.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun request(answer: String): ApiResponse {
        server.enqueue(MockResponse().setBody(answer))
        var got: ApiResponse? = null
        // The params map becomes the form body and the headers map becomes a request header; the
        // first test checks both on the recorded request.
        CommonRequest.create(RuntimeEnvironment.getApplication(), server.url("/passport/x/").toString(),
            mapOf("a" to "1"), mapOf("X-H" to "v"), true, object : BaseCallback<ApiResponse>() {
                override fun onResult(result: ApiResponse) {
                    got = result
                }
            }).execute()
        // The callback is delivered on the main looper, which Robolectric runs only when it is
        // idled, so the loop sleeps and idles until a result arrives. After ten seconds the loop
        // stops, and got!! then throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (got == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return got!!
    }

    @Test
    fun aSuccessGivesItsUserAndAnErrorItsRawAnswer() {
        val ok = request("""{"message":"success","data":{"user_id":42,"sec_user_id":"s42"}}""")
        assertTrue(ok.success)
        assertEquals(42L, ok.user.userId)
        assertEquals("s42", ok.user.secUid)
        // takeRequest returns requests in the order they arrived, so this one is the success call.
        val sent = server.takeRequest()
        assertEquals("POST", sent.method)
        assertEquals("a=1", sent.body.readUtf8())
        assertEquals("v", sent.getHeader("X-H"))

        // Even though error_code sits under data in this answer, failed.data below is the whole
        // answer, so the code is read from data.data.
        val failed = request("""{"message":"error","data":{"error_code":1105}}""")
        assertFalse(failed.success)
        assertNull(failed.user)
        // On failure no user is built, and the raw answer is kept so the caller can read the error
        // code from it.
        assertEquals(1105, failed.data.getJSONObject("data").getInt("error_code"))
    }

    @Test
    fun aPhoneLoginIsSavedWithoutItsCountryCodeOnce() {
        val user = LoginResponse().apply {
            userInfo = JSONObject().put("screen_name", "n")
            countryCode = 44
        }
        // The pending login is type 2 with the number +441234567; because the response carries
        // country code 44, the saved key becomes 1234567.
        AccountSaveService.setPendingLogin(2, "+441234567")
        assertEquals("1234567", AccountSaveService.buildSavedAccount(user).loginKey)
        // The pending login was used by the first build, so a second build from the same response
        // gives null.
        assertNull(AccountSaveService.buildSavedAccount(user))
    }
}
