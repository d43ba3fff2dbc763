/*
 * Gates a face-scan feature behind a privacy consent dialog and the camera permission, and logs
 * each step and outcome through CommonEventTracker. Consent is kept in a preference store under a
 * per-user key, together with a flag in IlaSdkAlbumHelper; isGranted needs both to be true.
 * showPrivacyDialog and requestCameraPermission report their result through a Boolean callback.
 * When the context is not a FragmentActivity, both do nothing and never invoke the callback.
 * goToAppSettings is used only from the dialog shown for a permanently denied camera permission.
 */
package com.fenleza.business.facescan.introduce

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.Gravity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.facescan.FaceScanResources
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.algorithm.ilasdk.ILASdkAlbumHelper as IlaSdkAlbumHelper
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.permission.PermissionCallback
import com.bytedance.flow.butterfly.permission.PermissionRequester
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import org.json.JSONObject

object FaceIntroduce {

    /**
     * Lazy, so the store is opened on first use. It is opened from the application context, not
     * from any context passed to the public methods.
     */
    private val sharedPrefs: SharedPreferences by lazy { 
        KevaPreferencesCache.getPreferences(ProcessContext.getApplication(), "sp_face_introduce", false) 
    }

    private fun getPrefs(): SharedPreferences = sharedPrefs

    /**
     * The key embeds AccountManager.getUserId(), so consent is stored per value of it;
     * once that value changes, isGranted() reads a fresh key and returns false until the dialog is
     * confirmed again.
     */
    private fun getGrantKey(): String = "introduce_has_granted_${AccountManager.getUserId()}"

    /**
     * Writes with apply(), so the new value is visible in memory at once while the disk write
     * happens later. The album flag is set to true whatever value is passed; it is only called
     * with true here.
     */
    private fun saveGranted(value: Boolean) {
        getPrefs().edit().putBoolean(getGrantKey(), value).apply()
        IlaSdkAlbumHelper.setEnterFaceAlbum(true)
    }

    fun isGranted(): Boolean {
        // A key that was never written defaults to false, so a user who has not confirmed reads
        // false. Consent also reads false when the album helper reports false, even if the stored
        // key is true.
        return getPrefs().getBoolean(getGrantKey(), false) && IlaSdkAlbumHelper.isEnterFaceAlbum()
    }

    fun hasCameraPermission(context: Context): Boolean {
        // Only checks the permission and never requests it. An analytics event (callback_result
        // "3") is sent only when the permission is already held; nothing is logged when it is
        // missing.
        val hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            JSONObject().apply {
                put("callback_result", "3")
                put("for_function", "create_avatar")
            }.also {
                CommonEventTracker.trackWithContext("callback_system_camera_authorization", it, context = context)
            }
        }
        return hasPermission
    }

    /**
     * The callback gets true after a confirm click, which persists consent first. It gets false
     * after a reject click or the close button. The dialog is not cancelable, so back or an
     * outside tap cannot end it without a result.
     */
    fun showPrivacyDialog(context: Context, callback: (Boolean) -> Unit) {
        if (context is FragmentActivity) {
            CommonEventTracker.trackWithContext("expose_scan_face_privacy_dialog", context = context)

            DialogBuilder2(context)
                .withStyle(FaceScanResources.DialogStyles.scanFacePrivacy)
                .setTitle(String.format(ResourceStrings.getString2(FaceScanResources.FaceScanStrings.privacyDialogTitle), ResourceStrings.getString2(FaceScanResources.FaceScanStrings.privacyDialogSubject)))
                .setMessage(SpannableStringBuilder().apply {
                    // The first bullet and the title are format strings filled with the subject
                    // string, so those resources must hold a matching format specifier.
                    val policyAvatar = String.format(ResourceStrings.getString2(FaceScanResources.FaceScanStrings.privacyBulletFirst), ResourceStrings.getString2(FaceScanResources.FaceScanStrings.privacyDialogSubject))
                    val lifetime = ResourceStrings.getString2(FaceScanResources.FaceScanStrings.privacyBulletSecond)
                    val security = ResourceStrings.getString2(FaceScanResources.FaceScanStrings.privacyBulletThird)

                    // A lambda rather than one span value, so each range gets a fresh BulletSpan.
                    // Calling setSpan again with the same span object moves it instead of adding a
                    // second bullet. The color and radius constructor exists only from API 28 (P);
                    // older versions get the gap width only.
                    val bulletSpan = {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            BulletSpan(DimensionUtils.dpToPx(8), Color.parseColor("#A6000000"), DimensionUtils.dpToPx(2.5))
                        } else {
                            BulletSpan(DimensionUtils.dpToPx(8))
                        }
                    }

                    // Each line gets its own bullet; the "\n" separators are skipped in the span ranges
                    var start = 0
                    append(policyAvatar)
                    // Offsets follow the appended text. For example, if policyAvatar has 10 chars,
                    // its span covers 0..10 and the newline sits at index 10.
                    var end = start + policyAvatar.length
                    setSpan(bulletSpan(), start, end, 0)

                    // The +1 skips the newline just appended, so the next bullet starts on its own
                    // line. Continuing the example with a 5-char lifetime, its span is 11..16, the
                    // newline is at 16 and security starts at 17.
                    start = end + 1
                    append("\n")
                    append(lifetime)
                    end = start + lifetime.length
                    setSpan(bulletSpan(), start, end, 0)

                    start = end + 1
                    append("\n")
                    append(security)
                    end = start + security.length
                    setSpan(bulletSpan(), start, end, 0)
                    // A trailing newline after the last bullet, which its span does not cover.
                    append("\n")
                }).setGravity(Gravity.START).withButtonGroup {
                    // Where consent is required, the user gets explicit reject and confirm buttons
                    // and the close button is hidden. Elsewhere there is a single confirm button
                    // with a visible close button, and closing counts as declining.
                    if (LocaleConfig.requiresConsent()) {
                        addButton(ResourceStrings.getString2(FaceScanResources.FaceScanStrings.privacyRejectButton), BFDialogActionType.SECONDARY) {
                            callback.invoke(false)
                            JSONObject().apply {
                                put("button_type", "reject")
                            }.also {
                                CommonEventTracker.trackWithContext("click_scan_face_privacy_dialog", it, context = context)
                            }
                        }
                        addButton(ResourceStrings.getString2(FaceScanResources.FaceScanStrings.privacyConfirmButton), BFDialogActionType.PRIMARY) {
                            // Consent is saved before the callback, so code in the callback that
                            // calls isGranted already sees true.
                            saveGranted(true)
                            callback.invoke(true)
                            JSONObject().apply {
                                put("button_type", "confirm")
                            }.also {
                                CommonEventTracker.trackWithContext("click_scan_face_privacy_dialog", it, context = context)
                            }
                        }
                    } else {
                        addButton(ResourceStrings.getString2(FaceScanResources.FaceScanStrings.privacySingleConfirmButton), BFDialogActionType.PRIMARY) {
                            saveGranted(true)
                            callback.invoke(true)
                            JSONObject().apply {
                                put("button_type", "confirm")
                            }.also {
                                CommonEventTracker.trackWithContext("click_scan_face_privacy_dialog", it, context = context)
                            }
                        }
                        setForceVertical(true)
                    }
                }
                .setCancelable(false)
                .setCloseButtonVisible(!LocaleConfig.requiresConsent())
                .setDismissCallback {
                    // Only the close button yields false here. Dismissals that carry another
                    // clicked key do not invoke the callback, because the button handlers have
                    // already done so.
                    if (it.getClickedKey() == "button_close") {
                        callback.invoke(false)
                        JSONObject().apply {
                            put("button_type", "cancel")
                        }.also {
                            CommonEventTracker.trackWithContext("click_scan_face_privacy_dialog", it, context = context)
                        }
                    }
                }.build().show()
        }
    }

    /**
     * Result codes in the analytics events: "1" granted, "0" denied while a rationale may still be
     * shown, "2" denied with no rationale. In the last case a settings dialog is shown instead of
     * answering at once. Its settings button does not invoke the callback, so the caller gets no
     * answer on that path; only closing that dialog yields false.
     */
    fun requestCameraPermission(
        context: Context,
        callback: (Boolean) -> Unit
    ) {
        if (context is FragmentActivity) {
            CommonEventTracker.trackWithContext("access_system_camera_authorization", context = context)

            PermissionRequester.requestPermissions(
                context,
                arrayOf(Manifest.permission.CAMERA),
                ResourceStrings.getString2(FaceScanResources.FaceScanStrings.cameraPermissionTitle),
                ResourceStrings.getString2(FaceScanResources.FaceScanStrings.cameraPermissionMessage),
                object : PermissionCallback {
                    override fun onGranted() {
                        JSONObject().apply {
                            put("callback_result", "1")
                            put("for_function", "create_avatar")
                        }.also {
                            CommonEventTracker.trackWithContext("callback_system_camera_authorization", it, context = context)
                        }
                        callback.invoke(true)
                    }

                    override fun onDenied(denies: Array<String>) {
                        // The context is a FragmentActivity on this path, so the cast to Activity
                        // holds. After a denial, a false rationale flag usually means the system
                        // will no longer show its own prompt. Only the app settings screen can
                        // then grant the camera.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.CAMERA)) {
                            JSONObject().apply {
                                put("callback_result", "2")
                                put("for_function", "create_avatar")
                            }.also {
                                CommonEventTracker.trackWithContext("callback_system_camera_authorization", it, context = context)
                            }
                            DialogBuilder2(context)
                                .setIcon(FaceScanResources.ExampleImages.cameraAccess)
                                .setTitle(ResourceStrings.getString2(FaceScanResources.FaceScanStrings.cameraAccessDialogTitle))
                                .setMessage(ResourceStrings.getString2(FaceScanResources.FaceScanStrings.cameraAccessDialogContent))
                                .withButtonGroup {
                                    addButton(ResourceStrings.getString2(FaceScanResources.FaceScanStrings.cameraAccessSettingsButton), BFDialogActionType.PRIMARY) {
                                        JSONObject().apply {
                                            put("button_type", "confirm")
                                        }.also {
                                            CommonEventTracker.trackWithContext("click_camera_perimision_access_dialog", it, context  = context)
                                        }
                                        // The dialog stays non-cancelable with only this button
                                        // and close. Leaving for settings does not complete the
                                        // callback.
                                        goToAppSettings(context)
                                    }
                                    setForceVertical(true)
                                }
                                .setCancelable(false)
                                .setCloseButtonVisible(true)
                                .setDismissCallback {
                                    if (it.getClickedKey() == "button_close") {
                                        callback.invoke(false)
                                        JSONObject().apply {
                                            put("button_type", "cancel")
                                        }.also {
                                            CommonEventTracker.trackWithContext("click_camera_perimision_access_dialog", it, context = context)
                                        }
                                    }
                                }.build().show()
                            // The exposure event is logged right after show().
                            CommonEventTracker.trackWithContext("expose_camera_access_dialog", context = context)
                        } else {
                            JSONObject().apply {
                                put("callback_result", "0")
                                put("for_function", "create_avatar")
                            }.also {
                                CommonEventTracker.trackWithContext("callback_system_camera_authorization", it, context = context)
                            }
                            // The user can be asked again later, so the caller just receives
                            // false.
                            callback.invoke(false)
                        }
                    }
                }
            )
        }
    }

    /**
     * Opens the system app-details page for this package via a "package" URI. Any exception, such
     * as no activity handling the intent, is printed and swallowed, so the click then has no
     * visible effect. The context passed here is an Activity, so no new-task flag is needed.
     */
    private fun goToAppSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
