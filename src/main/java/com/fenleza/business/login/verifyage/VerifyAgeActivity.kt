/*
 * Shows a birth-date wheel, decides whether the picked date meets an 18-year minimum, reports the
 * result through VerifyViewModel and acts on the server's answer. The confirm button shows a
 * loading dialog and calls reportStatus. The statusData observer dismisses that dialog and then
 * handles the answer. On failure it shows a toast. On a rejection it shows a dialog and logs out.
 * On a pass it routes home or dismisses the login dialog service's dialog, then finishes.
 * fromLogin, read from the launch schema model, picks between these routes. When
 * AgeVerifyPrefs.isAgeVerifyDue returns false, initData shows the rejection dialog and logs out at
 * once.
 */
package com.fenleza.business.login.verifyage

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import butterfly.api.aigc.user.kotlin.AgeGateStatus
import com.fenleza.business.login.LoginResources
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.LoginPageSchemeModel
import com.fenleza.fly.roma.LoginVerifyAgeSchemeModel
import com.fenleza.middleware.account.AccountManager
import com.fenleza.resource.ResourceStrings.getString2
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.ILoginDialogService
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.picker.TuxWheelPicker
import com.bytedance.tux.toast.ToastBuilder2
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class VerifyAgeActivity : TuxThemeActivity() {

    private var viewModel: VerifyViewModel? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Defaults to true when no schema model is passed. It chooses between routing (home or login
     * page) and only dismissing the login dialog service's dialog.
     */
    private var fromLogin = true
    /**
     * Null when the extra is missing or of another type. The defaults in initData then apply.
     */
    private val schemaModelLazy = lazy {
        intent?.extras?.getSerializable("param_schema_model") as? LoginVerifyAgeSchemeModel
    }

    private val schemaModel by schemaModelLazy

    override fun getLayoutId(): Int? {
        return LoginResources.LayoutIds.activity_verify_age
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel = ViewModelProvider(this).get(VerifyViewModel::class.java)
        // Reference time for the age cutoff, the wheel's upper bound and the timestamp saved on
        // rejection.
        val curTime = schemaModel?.curTime ?: System.currentTimeMillis()
        fromLogin = schemaModel?.fromLogin ?: true
        val curDate = Date(curTime)
        // Latest birth time that still meets the minimum age of 18 years.
        val maxCalendar = Calendar.getInstance()
        maxCalendar.time = curDate
        // maxTime is the same clock moment 18 years before curTime. Any birth time even one
        // millisecond later counts as under age.
        maxCalendar.add(Calendar.YEAR, -18)
        val maxTime = maxCalendar.timeInMillis
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // SimpleDateFormat without an explicit zone parses in the device default time zone. This
        // gives the wheel's lower bound.
        val minTime = sdf.parse("1924-01-01 00:00:00").time
        sdf.format(maxCalendar.time)
        val wheel = findViewById<TuxWheelPicker>(LoginResources.ViewIds.birth_date_picker)!!
        // The range runs up to curTime, so under-age dates can be picked. They are reported as
        // Reject rather than blocked.
        wheel.setTimeRange(minTime, curTime)
        // Preselecting the cutoff means confirming without scrolling reports Pass.
        wheel.currentTime = maxTime
        val confirmBtn = findViewById<BFTextView>(LoginResources.ViewIds.next_bt)!!
        confirmBtn.setDebouncedClickListener {
            val time = wheel.currentTime
            val logParams = JSONObject().apply {
                // A later birth time means younger than 18. A time exactly equal to maxTime
                // passes.
                put("meet_age_requirement", if (time > maxTime) 0 else 1)
            }
            // A new LoadingDialog is created on each click. Only the statusData observer dismisses
            // it.
            loadingDialog = LoadingDialog(confirmBtn.context)
            loadingDialog?.show()
            viewModel?.reportStatus(
                if (time > maxTime) {
                    AgeGateStatus.Reject
                } else {
                    AgeGateStatus.Pass
                }
            )
            CommonEventTracker.trackEvent("click_confirm_age", logParams, context = this)
        }
        // data is (reported status, status code). Code 0 means accepted. Any other code, including
        // -1 from a failed call, shows a toast and keeps the page open so the user can retry.
        viewModel?.statusData?.observe(this) { data ->
            loadingDialog?.dismiss()
            val logParams = JSONObject().apply {
                put("status_code", data.second)
                put("meet_age_requirement", if (data.first == AgeGateStatus.Reject) 0 else 1)
            }
            CommonEventTracker.trackEvent("callback_confirm_age", logParams, context = this)
            if (data.second != 0) {
                ToastBuilder2(this).setText(getString2(LoginResources.ErrorStrings.age_gate_report_failed)).show()
            } else {
                if (data.first == AgeGateStatus.Reject) {
                    // A rejection stores curTime in AgeVerifyPrefs. A pass below stores 0.
                    AgeVerifyPrefs.saveTimestamp(curTime)
                    showAgeDialog(true)
                    AccountManager.logout()
                } else {
                    AgeVerifyPrefs.saveTimestamp(0)
                    // Either branch finishes the activity afterwards.
                    if (fromLogin) {
                        HomeSchemaModel().routeModel(
                            this
                        )
                    } else {
                        ServiceLocator.getService(ILoginDialogService::class)?.dismissDialog()
                    }
                    finish()
                }

            }
        }
        // Runs after the observer is registered. In this case the user is logged out without
        // picking a date, and the dialog logs expose_reason 1.
        if (!AgeVerifyPrefs.isAgeVerifyDue(curTime)) {
            showAgeDialog(false)
            AccountManager.logout()
        }
    }

    /**
     * refuseReportFail is true for a server-confirmed rejection (expose_reason 0) and false for
     * the startup check (1). The dialog cannot be cancelled, so its one button is the only way
     * out. That button opens the login page when fromLogin is true, then finishes.
     */
    private fun showAgeDialog(refuseReportFail: Boolean) {
            DialogBuilder2(this)
                .setTitleRes(LoginResources.ErrorStrings.age_gate_dialog_title)
                .setMessageRes(LoginResources.ErrorStrings.age_gate_dialog_message)
        .buttonGroup {
            addButton(
                getString2(LoginResources.ErrorStrings.age_gate_dialog_confirm),
                actionType = BFDialogActionType.PRIMARY
            ) {
                if (fromLogin) {
                    LoginPageSchemeModel().routeModel(this@VerifyAgeActivity)
                }
                dialog.dismiss()
                finish()
            }
            setForceVertical(true)
        }.setGravity(Gravity.START)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .build()
            .show()
        val logParams = JSONObject().apply {
            put("expose_reason", if (refuseReportFail) 0 else 1)
        }
        CommonEventTracker.trackEvent("expose_age_qualified", logParams, context = this)
    }

    override fun getPageName(): String {
        return "age_gate"
    }

    /**
     * The empty body keeps the back key from leaving the gate.
     */
    override fun onBackPressed() {
    }

    override fun onStop() {
        super.onStop()
        // Dispatches pending pre-draw callbacks while the enter-transition optimizer is active.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Any Throwable from this dispatch is swallowed, so onStop does not throw
                    // here.
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }
}
