/*
 * Builds the notification shown for a push message on the "push" channel. The content intent
 * starts from the app's launch intent and is turned into a VIEW of the URI parsed from body.p. It
 * carries the same query-parameter and push-marker extras that the click listener in
 * BDPushConfiguration adds. buildExtras puts those markers into the notification's own extras as
 * well. Parsing failures are caught, so a notification is still produced.
 */
package com.fenleza.fly.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.fenleza.res.AppResources
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.push.PushBody
import com.bytedance.push.interfaze.e
import com.ss.android.agilelogger.ALog

class PushNotificationBuilder : e {
    private val tag = "CustomNotificationBuilder"
    private val channelId = "push"

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that matches, and the
     * request code is part of the match. So body.b, or requestCode when b is null, decides whether
     * this push reuses an earlier one.
     */
    private fun createPendingIntent(body: PushBody?, requestCode: Int): PendingIntent {
        // This is null when the package has no launcher entry, which is why every setter below
        // uses ?. calls.
        val intent = createLaunchIntent()
        runCatching {
            val parsedUri: Uri = Uri.parse(body?.p ?: "").buildUpon().build()
            intent?.action = "android.intent.action.VIEW"
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The package restriction means the VIEW intent resolves only to an activity inside
            // this app.
            intent?.setPackage(ProcessContext.getApplication().packageName)
            intent?.data = parsedUri
            intent?.putExtra(PushHelper.pushIntentFlag, true)
            // An empty extra is skipped, so extraFromPushData is absent rather than set to "".
            body?.h?.let { extra ->
                if (extra.isNotEmpty()) intent?.putExtra(PushHelper.extraFromPushData, extra)
            }
            parsedUri.queryParameterNames.forEach {
                intent?.putExtra(
                    it,
                    parsedUri.getQueryParameter(it)?.toString()
                )
            }
            intent?.putExtra(PushHelper.pushSchemaKey, parsedUri.host ?: "")
            intent?.putExtra(PushHelper.ruleIdKey, body?.c ?: 0L)
            // This records when the notification was built, not when the SDK received the message.
            intent?.putExtra(PushHelper.receiveTimeKey, System.currentTimeMillis())
        }.onFailure {
            // On failure the intent keeps only the fields that were set before the exception.
            ALog.i(tag, it.message.toString())
        }
        return PendingIntent.getActivity(
            ProcessContext.getApplication(),
            (body?.b ?: requestCode.toLong()).toInt(),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }

    private fun createLaunchIntent(): Intent? {
        val packageManager: PackageManager = ProcessContext.getApplication().packageManager
        return packageManager.getLaunchIntentForPackage(ProcessContext.getApplication().packageName)
    }

    private fun buildExtras(body: PushBody?): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(PushHelper.pushIntentFlag, true)
        // A failure here leaves the bundle with pushIntentFlag and whatever keys were added before
        // the exception.
        runCatching {
            val parsedUri: Uri = Uri.parse(body?.p ?: "").buildUpon().build()

            parsedUri.queryParameterNames.forEach {
                bundle.putString(it, parsedUri.getQueryParameter(it)?.toString())
            }
            bundle.putString(PushHelper.pushSchemaKey, parsedUri.host ?: "")
            bundle.putLong(PushHelper.ruleIdKey, body?.c ?: 0)
            bundle.putLong(PushHelper.receiveTimeKey, System.currentTimeMillis())
        }
        return bundle
    }

    /**
     * requestCode matters only when body.b is null, and the context argument is not read.
     */
    override fun a(
        context: Context?,
        requestCode: Int,
        body: PushBody?,
        bitmap: Bitmap?
    ): Notification {
        var content = body?.l

        // The caller's bitmap takes priority, and the bundled large icon is decoded only when none
        // is given.
        val largeBitmap = bitmap ?: BitmapFactory.decodeResource(
            ProcessContext.getApplication().resources,
            AppResources.ImageResources.notificationLargeIcon
        )

        // On Android 8 and later the notification appears only if a channel with this id exists.
        val builder = NotificationCompat.Builder(ProcessContext.getApplication(), channelId)
            .setContentIntent(createPendingIntent(body, requestCode))
            .setGroup(body?.d)
            .setExtras(buildExtras(body))
            .setAutoCancel(true)
            .setSmallIcon(AppResources.ImageResources.notificationSmallIcon)
            .setLargeIcon(largeBitmap)
            .setContentTitle(body?.m)
            .setContentText(content)
            .setShowWhen(body?.e_3 == true)
        val notification = builder.build()
        return notification
    }
}
