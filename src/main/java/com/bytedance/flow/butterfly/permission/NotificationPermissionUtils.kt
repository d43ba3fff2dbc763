/*
 * Decides when to ask the user for notification permission. It makes either a one-time system
 * request or shows an in-app dialog that leads to the notification settings. State lives in one
 * named preferences store: a flag for the system request, plus a show count and timestamp for the
 * in-app dialog that drive the cooldown check. isDialogShowing keeps the prompts from overlapping:
 * it is set before either prompt opens and cleared by the permission callbacks or the dialog's
 * dismiss callback. tryShowDialog and requestSystemPermission both return early once notifications
 * are enabled.
 */
package com.bytedance.flow.butterfly.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.bytedance.flow.butterfly.framework.base.route.navigation.ActivityNavigator
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.ActionButtonGroup as BFDialogButtonGroupActionTypeWrapper
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.livedatabus.e.NotificationPermissionGrantEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.fenleza.resource.ResourceStrings

object NotificationPermissionUtils {
    private const val PREFS_NAME = "NotificationPermissionUtils_SP_NAME"
    /**
     * Fetched once, on first use of the object, with the application context; showDialog fetches
     * the same named store again before writing.
     */
    private val prefs: SharedPreferences = KevaPreferencesCache.getPreferences(
        ProcessContext.getApplication(),
        PREFS_NAME
    )
    /**
     * True while one of the prompts is on screen; only this object can change it, and
     * canShowDialog refuses while it is set.
     */
    var isDialogShowing = false
        private set

    ///系统原生弹窗是否已展示过
    fun isSystemDialogShown(): Boolean {
        return prefs.getBoolean(PREF_KEY_SHOW_SYSTEM_DIALOG_COUNT_KEY, false)
    }
    //是否可以展示自定义弹窗
    fun canShowDialog(context: Context?): Boolean{
        // Any one of three conditions blocks the dialog: a prompt already open, notifications
        // already on, or the limit/cooldown check. Example: nothing showing, notifications off,
        // count 1 with the last show two days ago gives false here, so the method returns true.
        val enabled = isDialogShowing || areNotificationsEnabled(context) || isInCooldown(context)
        return !enabled
    }

    private fun isInCooldown(context: Context?): Boolean {
        val showCount = prefs.getInt(PREF_KEY_SHOW_DIALOG_COUNT_KEY, 0)
        val lastShowTime = prefs.getLong(PREF_KEY_SHOW_DIALOG_TIME_KEY, 0)
        // Cooldown holds once the dialog has been shown three times in total, or when the last
        // show was at most one day (86,400,000 ms) ago. With nothing stored, count 0 and time 0
        // make the elapsed span far larger than a day, so the check does not block.
        return showCount >= MAX_SHOW_DIALOG_COUNT || System.currentTimeMillis() - lastShowTime <= COOLDOWN_DAYS * 24 * 60 * 60 * 1000
    }

    /**
     * Holds a Boolean flag, not a count; it is set true the first time the system request is made.
     */
    private const val PREF_KEY_SHOW_SYSTEM_DIALOG_COUNT_KEY = "NotificationPermissionUtils_SP_SHOW_SYSTEM_DIALOG_COUNT_KEY"
    private const val PREF_KEY_SHOW_DIALOG_COUNT_KEY = "NotificationPermissionUtils_SP_SHOW_DIALOG_COUNT_KEY"
    private const val PREF_KEY_SHOW_DIALOG_TIME_KEY = "NotificationPermissionUtils_SP_SHOW_DIALOG_TIME_KEY"
    /**
     * Together these limit the in-app dialog to three shows overall, spaced more than one day
     * apart.
     */
    private const val MAX_SHOW_DIALOG_COUNT = 3
    private const val COOLDOWN_DAYS = 1


    fun areNotificationsEnabled(context: Context?): Boolean {
        // A null context counts as notifications disabled, so callers may still go on to prompt.
        return context?.let {NotificationManagerCompat.from(it)}?.areNotificationsEnabled() ?: false
    }

    fun openNotificationSettings(ctx: Context) {
        val intent = Intent()
        // Tries the app's notification settings screen first; if launching throws, it falls back
        // to the app details page, and a failure there is ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", ctx.packageName)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            }
            // These extras are added on every API level, alongside the standard package extra set
            // above.
            intent.putExtra("app_package", ctx.packageName)
            intent.putExtra("app_uid", ctx.applicationInfo.uid)
            ActivityNavigator.navigate(ctx, intent, null)
        } catch (e: Exception) {
            /* try start detail settings */
            try {
                // The same intent is reused, so the extras added earlier are still on it when the
                // details page is opened.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", ctx.packageName, null)
                ActivityNavigator.navigate(ctx, intent, null)
            } catch (ee: Exception) {
            }
        }
    }

    /**
     * Makes the system request only once: the flag is stored before the request is sent, so a
     * later call returns early even if the user never answered.
     */
    fun requestSystemPermission(activity: Activity){
        val context = activity as Context
        if (areNotificationsEnabled(context)) {
            return
        }
        val upCount = isSystemDialogShown()
        if (upCount) {
            return
        }
        // Cleared again only by the callbacks below, so the in-app dialog stays blocked until the
        // request reports back.
        isDialogShowing = true
        prefs.edit().putBoolean(PREF_KEY_SHOW_SYSTEM_DIALOG_COUNT_KEY, true).apply()
        val permissions: Array<String> = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        PermissionRequester.requestPermissions(
            context,
            permissions,
            ProcessContext.getApplication().getString(ResourceIds.StringIds.notification_permission_tip_title),
            ProcessContext.getApplication().getString(ResourceIds.StringIds.notification_permission_tip_description),
            object:PermissionCallback{
                override fun onGranted() {
                    isDialogShowing = false
                    // The granted or denied outcome is posted as an event, so listeners elsewhere
                    // can react.
                    NotificationPermissionGrantEvent(true).postEvent()
                }

                override fun onDenied(denies: Array<String>) {
                    isDialogShowing = false
                    NotificationPermissionGrantEvent(false).postEvent()
                }
            }
        )
    }

    /**
     * Shows the in-app dialog only if notifications are off and canShowDialog allows it; otherwise
     * nothing happens and none of the callbacks run.
     */
    fun tryShowDialog(
        activity: Activity,
        onShow: (() -> Unit)?,
        onOpenSettings: (() -> Unit)?,
        onDismiss: (() -> Unit)?
    ): Unit {
        val context = activity as Context
        if (areNotificationsEnabled(context)) {
            return
        }
        val canShowDialog = canShowDialog(context)
        if (canShowDialog) {
            showDialog(activity, onShow, onOpenSettings, onDismiss)
        }
    }

    private fun showDialog(
        activity: Activity,
        onShow: (() -> Unit)?,
        onOpenSettings: (() -> Unit)?,
        onDismiss: (() -> Unit)?
    ) {
        isDialogShowing = true
        val context = ProcessContext.getApplication().applicationContext
        val prefs = KevaPreferencesCache.getPreferences(
            context,
            PREFS_NAME
        )
        // The count and timestamp are recorded before the dialog is even built, so a dialog
        // dismissed at once still counts toward the limit and starts the one-day cooldown.
        val showCount = prefs.getInt(PREF_KEY_SHOW_DIALOG_COUNT_KEY, 0)
        val editor = prefs.edit()
        editor.putInt(PREF_KEY_SHOW_DIALOG_COUNT_KEY, showCount + 1)
        editor.putLong(PREF_KEY_SHOW_DIALOG_TIME_KEY, System.currentTimeMillis())
        editor.apply()
        // Set when the settings button is pressed, so the dismiss callback can tell that path
        // apart from cancelling.
        var opened = false
        val builder = DialogBuilder2(activity)
        builder.setIcon(ResourceIds.Drawable2.notification_dialog_icon)
        builder.setTitle(ResourceStrings.getString2(ResourceIds.StringIds.notification_dialog_title))
        builder.setMessage(ResourceStrings.getString2(ResourceIds.StringIds.notification_dialog_message))
        builder.buttonGroup(fun BFDialogButtonGroupActionTypeWrapper.() {
            addButton(ResourceStrings.getString2(ResourceIds.StringIds.notification_dialog_cancel),
                BFDialogActionType.SECONDARY
            )
            addButton(
                ResourceStrings.getString2(ResourceIds.StringIds.notification_dialog_open_settings),
                BFDialogActionType.PRIMARY) {
                opened = true

                openNotificationSettings(activity)
                onOpenSettings?.invoke()
            }
        }
        )
        // onDismiss fires only when the user left without choosing settings; isDialogShowing is
        // reset on every dismissal.
        builder.setDismissCallback {
            if (!opened) {
                onDismiss?.invoke()
            }
            isDialogShowing = false
        }
        val dialog = builder.build()
        dialog.show()
        // onShow runs right after show() returns, not from a later callback.
        onShow?.invoke()
    }
}
