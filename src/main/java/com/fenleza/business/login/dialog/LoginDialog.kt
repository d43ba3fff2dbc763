/*
 * Shows the login flow as a bottom sheet. When the dialog is built, it embeds a LoginFragment set
 * up from this dialog's fields, logs an exposure event and wires the close button. The caller must
 * set extraParams, loginType and source before showing the dialog, because onCreateDialog reads
 * them once. Every tracking event sends extraParams merged with a login_frame_type label from
 * loginTypeToString. The closedByUser flag links the close button and onDismiss, so each close is
 * reported once, from one of the two.
 */
package com.fenleza.business.login.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.fenleza.business.login.LoginResources
import com.fenleza.business.login.LoginType
import com.fenleza.business.login.fragment.LoginFragment
import com.fenleza.fly.roma.PhoneLoginPageSchemeModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.findActivity
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.lancet.DialogLancet
import com.bytedance.flow.butterfly.route2.routeModelFromFragment
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.icon.TuxIconView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.json.JSONObject

class LoginDialog : BaseStatisticsBottomSheetDialogFragment() {
    var extraParams: Map<String, Any>? = null
    var loginType: LoginType = LoginType.Unknown
    /**
     * Never reset, so once the button has been used, every later onDismiss of this instance also
     * skips its event.
     */
    private var closedByUser = false
    var source: String = ""

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Maps each LoginType to the login_frame_type value sent with tracking events; the when has no
     * else branch, so it must cover every case of the type.
     */
    private fun loginTypeToString(loginType: LoginType) =
        when (loginType) {
            LoginType.NormalLogin -> "normal"
            LoginType.OneKeyLogin -> "quick"
            LoginType.Unknown -> "unknown"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment was recreated. extraParams, loginType and source are
        // plain fields that are not put in the arguments Bundle, so a restored instance would hold
        // defaults, and it is dismissed instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val loginFragment =
            LoginFragment().apply {
                // Runs when the embedded fragment asks for the phone login page; it routes from
                // this dialog and passes extraParams in its string form.
                loginAction = {
                    PhoneLoginPageSchemeModel(
                        true,
                        this@LoginDialog.extraParams.toString(),
                    ).routeModelFromFragment(this@LoginDialog)
                }
                loginType = this@LoginDialog.loginType
                this@LoginDialog.source = this@LoginDialog.source
                extraParams = this@LoginDialog.extraParams
                fromDialog = true
            }

        // With +, the right-hand map wins on duplicate keys: extraParams {a=1, login_frame_type=x}
        // with NormalLogin sends {a=1, login_frame_type=normal}.
        CommonEventTracker.trackWithContext(
            "expose_login_dialog",
            JSONObject(
                (extraParams ?: mapOf()) +
                    mapOf(
                        "login_frame_type" to
                            loginTypeToString(
                                loginType = loginType,
                            ),
                    ),
            ),
            context = context,
        )

        // The base dialog must exist before its content view is set; the inflated layout supplies
        // the title, close button and fragment container that are looked up below.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(
            LayoutInflater.from(context).inflate(
                LoginResources.LayoutIds.login_dialog,
                null,
            ),
        )
        // Hide the title for one-key login
        if (loginType == LoginType.OneKeyLogin) {
            dialog.findViewById<BFTextView>(LoginResources.Ids.login_dialog_title)?.gone()
        }

        dialog.findViewById<TuxIconView>(
            LoginResources.Ids
                .close_button,
        )?.apply {
            setDebouncedClickListener {
                // Set before dismissing, so that onDismiss, which follows the dismissal, skips its
                // own copy of this event.
                closedByUser = true
                dismissDialogSafely(dialog)

                CommonEventTracker.trackWithContext(
                    "click_close_login",
                    JSONObject(
                        (extraParams ?: mapOf()) +
                            mapOf(
                                "login_frame_type" to
                                    loginTypeToString(
                                        loginType = loginType,
                                    ),
                            ),
                    ),
                    context = dialog.context.findActivity(),
                )
            }
        }

        // Adds the login form to the container from the inflated layout; allowing state loss keeps
        // the commit from throwing if the host's state is already saved.
        childFragmentManager.beginTransaction()
            .add(LoginResources.Ids.login_fragment_container, loginFragment)
            .commitAllowingStateLoss()

        return dialog
    }

    // Dismisses on the main thread, posting to it when called from another thread
    private fun dismissDialogSafely(dialog: Dialog) {
        // Any exception from the thread check, the dismiss or the post is sent to the error
        // reporter instead of being thrown, so a failed dismissal does not break the click
        // handler.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Log.d("DialogLancet", "dismiss on UI thread: $dialog, $dialog")
                dialog.dismiss()
            } else {
                Log.d("DialogLancet", "dismiss on nonUI thread: $dialog, $dialog")
                DialogLancet.mainHandler.post(DialogLancet.DismissAction(dialog))
            }
        } catch (e: Throwable) {
            ApmErrorReporter.reportException(e, "dismissDialog: $dialog, $dialog")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetBehavior?.setBottomSheetCallback(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Reached for every dismissal not started by the close button, including dismissDialog
        // from the service; it logs the same click_close_login event, with the activity as
        // context.
        if (!closedByUser) {
            CommonEventTracker.trackWithContext(
                "click_close_login",
                JSONObject(
                    (extraParams ?: mapOf()) +
                        mapOf("login_frame_type" to loginTypeToString(loginType = loginType)),
                ),
                context = context.findActivity(),
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied again on every start; if the fragment has no context, the background is set to
        // null.
        dialog?.findViewById<FrameLayout>(LoginResources.Ids.bottom_sheet_container)?.run {
            background =
                this@LoginDialog.context?.let {
                    AppCompatResources.getDrawable(it, LoginResources.DrawableIds.login_dialog_background)
                }
        }
    }
}
