// The server replacement's account routes (AppServer): the passport calls of the account SDK's stand-in
// (stubs/com/bytedance/sdk/account/PassportClient, form posts answered as {"message", "data"}) and the app's own
// sign-in check. Send a code: a code for that number (no SMS: it goes to the server's log and to the data folder's
// sms_codes.json; a resend while it is valid sends the same code). Sign in with it: the number's user (made on its
// first sign-in) gets a session, handed back as the x-tt-token header, and the answer carries the user's fields. A
// wrong or expired code fails with 1202, the error the code page names. Logout ends the request's session. An avatar
// upload keeps the picture (Images) and answers its URL.
// A frozen user (users.json) is answered -37 on each call that needs a user; the ban appeal is kept (appeals.json).
package server

import butterfly.api.aigc.user.kotlin.AgeGateStatus
import butterfly.api.aigc.user.kotlin.GetUserSettingsResponse
import butterfly.api.aigc.user.kotlin.UpdateUserSettingsV2Request
import butterfly.api.aigc.user.kotlin.UserAppealRequest
import butterfly.api.aigc.user.kotlin.UserSettingField
import butterfly.api.aigc.user.kotlin.UserSettings
import butterfly.api.aigc.user.kotlin.VerifyUserLoginResponse
import java.net.URLDecoder

/** How long a sent code signs in. */
const val CODE_LIFETIME_MS = 10 * 60 * 1000L
const val ERROR_WRONG_CODE = 1202
/** The status the app reads as "account frozen" (LoginInvalidInterceptor: it signs out and offers the ban appeal). */
const val ACCOUNT_FROZEN = -37

/** A banned or frozen user's appeal (the appeal page): whom it is for, the reason, and whether it came signed in. */
data class AppealRow(var id: Long, var userId: Long, var reason: String, var time: Long, var fromUserId: Long? = null)

data class SmsCodeRow(var mobile: String, var code: String, var expires: Long)

fun registerAccountRoutes(server: AppServer) {
    val codes = server.store.table("sms_codes", SmsCodeRow::class.java)
    val appeals = server.store.table("appeals", AppealRow::class.java)

    server.post("/passport/mobile/send_code/v1/") { call ->
        val form = call.form()
        val mobile = form["mobile"].orEmpty()
        val digits = if (form["is6Digits"] == "1") 6 else 4
        val row = codes[mobile]?.takeIf { it.expires > System.currentTimeMillis() && it.code.length == digits }
            ?: SmsCodeRow(mobile, (1..digits).map { "0123456789".random() }.joinToString(""), 0)
        row.expires = System.currentTimeMillis() + CODE_LIFETIME_MS
        codes.put(mobile, row)
        println("server: sign-in code for $mobile: ${row.code}")
        passport(mapOf("mobile" to mobile, "retry_time" to 60))
    }

    server.post("/passport/mobile/sms_login/v1/") { call ->
        val form = call.form()
        val mobile = form["mobile"].orEmpty()
        val row = codes[mobile]
        when {
            row == null || row.code != form["code"] -> passportError(ERROR_WRONG_CODE, "wrong code")
            row.expires <= System.currentTimeMillis() -> passportError(ERROR_WRONG_CODE, "code expired")
            else -> {
                codes.remove(mobile)
                val user = server.users.findOrCreateByPhone(mobile)
                call.replyHeaders["x-tt-token"] = server.sessions.open(user.id)
                passport(mapOf(
                    "user_id" to user.id,
                    "screen_name" to user.name,
                    "avatar_url" to server.images.avatarUrl(user),
                    "mobile" to user.phone,
                ))
            }
        }
    }

    // The ban appeal: sent after the frozen user was signed out, so it names its user; kept in the data folder's appeals
    // table for an operator, who unfreezes the user there (users.json).
    server.post("/butterfly/user/v1/appeal") { call ->
        val req = call.body<UserAppealRequest>()
        if (server.users[req.userId] == null) throw ServerError(AppServer.NOT_FOUND, "no user ${req.userId}")
        val id = server.store.nextId()
        appeals.put(id, AppealRow(id, req.userId, req.appealReason.orEmpty(), System.currentTimeMillis() / 1000, call.userId))
        mapOf("status_info" to AppServer.status())
    }

    // The account SDK's avatar upload (UploadAvatarRequest: the picture as the multipart file part "avatar"): the
    // picture is kept as uploads are (Images), and its URL answered as web_uri, which user/info/update then names.
    server.post("/user/update/upload_avatar/") { call ->
        call.requireUser()
        call.part("avatar")?.let { passport(mapOf("web_uri" to server.images.url(server.images.save(it)))) }
            ?: passportError(AppServer.BAD_REQUEST, "no avatar")
    }

    server.post("/passport/user/logout/") { call ->
        call.token?.let(server.sessions::close)
        passport(emptyMap<String, Any>())
    }

    // The app's check after a sign-in (AccountViewModel.loginCheck): no user is blocked here; the age gate status is
    // the one kept in the user's settings, Unset while the user gave none (the app then asks it).
    server.post("/butterfly/user/v1/verify/login") { call ->
        val user = server.users[call.requireUser()]
        val ageGate = user?.settings?.get("age_gate_status")?.toIntOrNull()
        VerifyUserLoginResponse(false, AgeGateStatus.values().firstOrNull { it.value == ageGate } ?: AgeGateStatus.Unset,
            System.currentTimeMillis() / 1000, AppServer.status())
    }

    // The user's settings (the age gate page, the gender pick, Settings' like-list and gender switches), kept in the
    // user's settings under the keys that verify/login and user/info read. An update changes only the fields it
    // names; none names the prompt collection, so it stays off.
    server.get("/butterfly/user/v1/settings/get") { call ->
        val settings = server.users[call.requireUser()]?.settings.orEmpty()
        val ageGate = settings["age_gate_status"]?.toIntOrNull()
        GetUserSettingsResponse(UserSettings(false, AgeGateStatus.values().firstOrNull { it.value == ageGate } ?: AgeGateStatus.Unset,
            settings["gender"], settings["is_lock_like_list"] == "true", settings["display_gender"] == "true"), null, AppServer.status())
    }
    server.post("/butterfly/user/v2/settings/update") { call ->
        val me = call.requireUser()
        val req = call.body<UpdateUserSettingsV2Request>()
        server.users.update(me) { user ->
            req.updateFieldList.orEmpty().forEach { field ->
                when (field) {
                    UserSettingField.AgeGateStatus -> user.settings["age_gate_status"] = req.ageGateStatus.value.toString()
                    UserSettingField.Gender -> user.settings["gender"] = req.gender
                    UserSettingField.LockLikeList -> user.settings["is_lock_like_list"] = (req.lockLikeList == true).toString()
                    UserSettingField.DisplayGender -> user.settings["display_gender"] = (req.displayGender == true).toString()
                }
            }
        }
        mapOf("status_info" to AppServer.status())
    }
}

private fun passport(data: Map<String, Any>) = mapOf("message" to "success", "data" to data)

private fun passportError(code: Int, description: String) =
    mapOf("message" to "error", "data" to mapOf("error_code" to code, "description" to description))

/** A form post's fields. */
private fun Call.form(): Map<String, String> = bodyText.split('&').filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
}

/** A multipart post's part named [name]: its bytes, or null. */
private fun Call.part(name: String): ByteArray? {
    val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
    return String(bodyBytes, Charsets.ISO_8859_1).split("--$boundary").firstOrNull { it.substringBefore("\r\n\r\n").contains(" name=\"$name\"") }
        ?.substringAfter("\r\n\r\n")?.removeSuffix("\r\n")?.toByteArray(Charsets.ISO_8859_1)
}
