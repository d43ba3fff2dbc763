/*
 * Lets a banned user type an appeal and submit it, showing each stage of the request. The scheme
 * model is read lazily from the intent extras. The view model is fetched in initData, which then
 * subscribes to its result LiveData. initViews wires the nav bar, the input limit, the keyboard
 * listener and the submit click, which sends the user id and text to the view model. The result
 * then drives the loading view, toasts and navigation. The keyboard listener added in initViews is
 * removed again in onDestroy.
 */
package com.fenleza.business.login.verifybanned

import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.login.LoginResources.ActionIds
import com.fenleza.business.login.LoginResources.ErrorStrings
import com.fenleza.business.login.LoginResources.LayoutIds
import com.fenleza.business.login.LoginResources.ViewIds
import com.fenleza.fly.roma.AppealAgainstTheBanSchemeModel
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.withFromLogout
import com.fenleza.venus.ShapeLinearLayout
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils2
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import com.bytedance.tux.navigation.action.TextNavAction
import com.bytedance.tux.toast.ToastBuilder2
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject
import java.io.Serializable

class AppealAgainstTheBanActivity : TuxThemeActivity() {

    /**
     * Resolved on first access, so the intent extra is read once per activity. It stays null when
     * the extra is missing or has another type.
     */
    private val schemeModelLazy: Lazy<AppealAgainstTheBanSchemeModel?> = lazy<AppealAgainstTheBanSchemeModel?>(this::loadSchemeModel)
    private val schemeModel: AppealAgainstTheBanSchemeModel? get() = schemeModelLazy.value

    /**
     * Null until initData assigns it. The safe calls in the observer setup and in the submit click
     * do nothing while it is null.
     */
    private var viewModel: AppealAgainstTheBanViewModel? = null

    private fun initSubmitObservable() {
        // If the view model is not set yet, no observer is registered and submit results are never
        // shown.
        val liveData = viewModel?.resultLiveData ?: return
        // The activity is the lifecycle owner, so results are delivered only while it is active
        // and the observer is dropped when it is destroyed.
        liveData.observe(this) {
            when (it.status) {
                AppealAgainstTheBanViewModel.StatusResult.Success -> {
                    TuxToaster.show(ResourceStrings.getString2(ErrorStrings.success))
                    findViewById<CommonLoadingView>(ViewIds.loadingView)?.gone()
                    findViewById<CommonLoadingView>(ViewIds.loadingView)?.updateStatus(CommonLoadingView.Status.INIT)
                    // On success this routes to the home screen flagged as coming from logout and
                    // finishes, so Back does not return to the appeal form.
                    HomeSchemaModel().withFromLogout(true).routeModel(ProcessContext.getApplication())
                    finish()
                }

                AppealAgainstTheBanViewModel.StatusResult.Loading -> {
                    findViewById<CommonLoadingView>(ViewIds.loadingView)?.visible()
                    findViewById<CommonLoadingView>(ViewIds.loadingView)?.updateStatus(CommonLoadingView.Status.LOADING)
                }

                AppealAgainstTheBanViewModel.StatusResult.Fail -> {
                    findViewById<CommonLoadingView>(ViewIds.loadingView)?.gone()
                    findViewById<CommonLoadingView>(ViewIds.loadingView)?.updateStatus(CommonLoadingView.Status.INIT)
                    // An empty message from the result falls back to the default error string, so
                    // the toast is never blank.
                    val message = it.message.takeIf { err -> err.isNotEmpty() }
                       ?: ResourceStrings.getString2(ErrorStrings.defaultError)
                    ToastBuilder2(this)
                        .setText(message)
                        .show()
                }
            }
        }
    }

    override fun getLayoutId(): Int? {
        return LayoutIds.appeal
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(AppealAgainstTheBanViewModel::class.java)

        initSubmitObservable()
    }

    override fun initViews() {
        super.initViews()

        // The top margin equals the status bar height, which keeps the nav bar below the status
        // bar.
        findViewById<TuxNavBar>(ViewIds.navBar)?.setMargins(0, ScreenUtils.statusBarHeight, 0, 0)

        findViewById<TuxNavBar>(ViewIds.navBar)?.setNavActions(
            TuxNavBar.NavBarBuilder()
                .startActions(
                    NavActionBuilder2()
                        .icon(ActionIds.close)
                        .enabled(true)
                        .onClick {
                            finish()
                        }
                )
                .title(
                    TextNavAction()
                        .text(ResourceStrings.getString2(ErrorStrings.title))
                )
        )

        findViewById<EditText>(ViewIds.inputText)?.also {
            // Limits the appeal text to 1000 characters; longer input is cut at entry.
            it.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1000))
        }


        KeyboardUtil.addKeyboardListener(this, object : KeyboardUtil.KeyboardHeightCallback {
            override fun onKeyboardHeightChanged(height: Int) {
                // Any exception from repositioning is reported instead of thrown, so a layout
                // failure cannot crash the keyboard callback.
                try {
                    this@AppealAgainstTheBanActivity.shiftLayout(height)
                } catch (e: Exception) {
                    ApmErrorReporter.reportException(e)
                }
            }
        })

        findViewById<ShapeLinearLayout>(ViewIds.shapeLayout)?.setDebouncedClickListener {
            CommonEventTracker.trackWithContext(
                "click_submit_appeal",
                JSONObject().apply {
                    // When uid is null, JSONObject.put drops the key, so the event is sent without
                    // a user_id.
                    put("user_id", schemeModel?.uid)
                },
                context = this
            )

            // A missing uid is sent as 0 and a missing input view as an empty string, so the call
            // always receives values.
            viewModel?.submitAppeal(
                schemeModel?.uid ?: 0,
                findViewById<EditText>(ViewIds.inputText)?.text?.toString() ?: ""
            )
        }
    }

    override fun getPageName(): String {
        return "appeal_input"
    }

    // Lifts the submit layout by the part of the keyboard that reaches past the visible height.
    private fun shiftLayout(shifted: Int) {
        // Example: a keyboard height of 900 with a visible height of 700 gives a translationY of
        // -200. A height of 700 or less gives 0, which resets the layout.
        val translationY = if (shifted > ScreenUtils2.getVisibleHeight(this)) {
            (-shifted + ScreenUtils2.getVisibleHeight(this)).toFloat()
        } else {
            0f
        }
        findViewById<ShapeLinearLayout>(ViewIds.shapeLayout)
            ?.translationY = translationY
    }

    override fun onDestroy() {
        // Unregisters the listener from initViews so keyboard callbacks stop once the activity is
        // destroyed.
        KeyboardUtil.removeKeyboardListener(this)
        super.onDestroy()
    }

    private fun loadSchemeModel(): AppealAgainstTheBanSchemeModel? {

        // Reads the extra under "param_schema_model". Anything that is not an
        // AppealAgainstTheBanSchemeModel becomes null.
        val serial: Serializable? = this.intent?.extras?.getSerializable(
            "param_schema_model"
        ).let {
            if (it !is AppealAgainstTheBanSchemeModel) {
                null
            } else {
                it
            }
        }
        return if (serial is AppealAgainstTheBanSchemeModel) {
            serial
        } else {
            null
        }
    }

    override fun onStop() {
        super.onStop()
        // While the transition optimizer is active, dispatch a pre-draw pass on the decor view.
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Any Throwable here is ignored, so onStop still completes.
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    companion object
}
