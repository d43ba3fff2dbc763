/*
 * Hosts the photo-upload step of the face scan. onCreate records template and source parameters
 * for stay-time reporting, picks one of two scan view models and attaches observers. initViews
 * places a single lazily built upload fragment into the container. The view model drives the exit:
 * a true processing state records a one-time first-creation event and then leaves the flow, while
 * each step change is reported and its name is copied into the page parameters. Back navigation,
 * from the nav bar or the system button, logs the current step name before finishing.
 */
package com.fenleza.business.facescan.upload

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.fenleza.business.facescan.R
import com.fenleza.business.facescan.introduce.PicassoExpGate
import com.fenleza.business.facescan.viewmodel.FaceScanStep
import com.fenleza.business.facescan.viewmodel.FaceScanViewModel
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.fenleza.business.facescan.viewmodel.api.ScanViewModelApi
import com.fenleza.business.facescan.viewmodel.impl.comfy.ComfyFaceScanViewModel
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.fly.roma.ScanFaceSchemeModel
import com.fenleza.fly.roma.withLandTab
import com.fenleza.fly.roma.withSecondTab
import com.fenleza.middleware.log.MiddlewareLogger
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.experiment.PushGuideExperiment
import com.bytedance.flow.butterfly.home.pop.PushPermissionPop
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.livedatabus.avatar.AvatarEvents
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.push.StrongNoticeGuideUtil
import com.bytedance.flow.butterfly.report.reportActivity
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import org.json.JSONObject

internal class ScanUploadPhotoActivity : TuxThemeActivity() {
  /**
   * Built once by lazy, so every getScanFragment call configures and commits the same instance. It
   * is marked as an upload source and given an empty ScanUploadTag listener.
   */
  private val fragmentLazy by lazy {
    ScanUploadPhotoFragment().apply {
      setUploadListener(object : ScanUploadTag {})
      setPhotoSource(PhotoSource.UPLOAD)
    }
  }

  private val backNavAction =
    NavActionBuilder2()
      .icon(R.drawable.tux_nav_ic_back_black)
      .enabled(true)
      .onClick {
        // getStepName reads viewModel, so this click relies on onCreate having already assigned
        // it.
        CommonEventTracker.trackWithContext(event = "click_back", params = JSONObject().apply { put("in_step", getStepName()) }, context = this)
        finish()
      }

  override fun getLayoutId(): Int? {
    return R.layout.f_scan_activity_upload_photo
  }

  /**
   * Assigned in onCreate before observeViewModel or getStepName read it. Reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var viewModel: ScanViewModelApi

  private val mAppFirstCreateAvatarSp =
    KevaPreferencesCache.getPreferences(this, APP_FIRST_CREATE_AVATAR_SP_NAME)

  override fun initViews() {
    setupNavBar()

    val from = intent?.getStringExtra("from_page") ?: ""
    getScanFragment().setEnterFrom(from)
    // A fresh Bundle is created only when none exists, so arguments that are already set are kept
    // and from_page is added to them. A missing extra is stored as an empty string.
    if (getScanFragment().arguments == null) {
      getScanFragment().arguments = Bundle()
    }
    getScanFragment().arguments?.putString("from_page", from)

    supportFragmentManager.beginTransaction().apply {
      replace(R.id.fl_photo, getScanFragment())
    }.commit()
  }

  private fun getScanFragment(): ScanUploadPhotoFragment {
    return fragmentLazy
  }

  private fun setupNavBar() {
    findViewById<TuxNavBar>(R.id.nav_bar)!!.setNavActions(
      TuxNavBar.NavBarBuilder().setStartActions(
        backNavAction
      )
    )
  }

  private fun observeViewModel() {
    // Only a true value acts. The first-creation event is tracked before exitFlow may finish or
    // reroute the activity.
    viewModel.processingState.observe(this) {
      if (it) {
        trackFirstCreateAvatar()
        exitFlow()
      }
    }
    viewModel.stepState.observe(this) {
      reportActivity()
      // Skipped without effect when there is no parent delegate or no stay-time params.
      getParentDelegate()?.getStayTimeParams()?.pageParams?.put(KEY_DETECTING_STEP, viewModel.getStepName())
    }
  }

  private fun getStepName(): String {
    // The when is exhaustive over FaceScanStep, so a new step needs a label here. For example,
    // Front is reported as middle.
    return when (viewModel.getStep()) {
      FaceScanStep.Front -> "middle"
      FaceScanStep.Right -> "right"
      FaceScanStep.Left -> "left"
      FaceScanStep.Checking -> "check"
      FaceScanStep.Uploading -> "upload"
    }
  }

  private fun trackFirstCreateAvatar() {
    val appInfoService = ServiceLocator.getService(AppInfoService::class)
    // A missing AppInfoService counts as not oversea, so nothing is tracked.
    if (appInfoService?.isOversea != true) {
      return
    }

    if (mAppFirstCreateAvatarSp.getBoolean(APP_FIRST_CREATE_AVATAR_SP_KEY, false)) {
      return
    }

    // The flag is written before the two events are sent, so for this preferences store they fire
    // at most once.
    mAppFirstCreateAvatarSp.edit().putBoolean(APP_FIRST_CREATE_AVATAR_SP_KEY, true).apply()
    MiddlewareLogger.trackEvent(this, AF_DEEP_EVENT_FIRST_CREATE)
    CommonEventTracker.trackWithContext(event = "af_deep_event", params = JSONObject().apply { put("deep_name", AF_DEEP_EVENT_FIRST_CREATE) }, context = this)
  }

  private fun exitFlow() {
    // An unfinished flow just closes. A finished one sets RESULT_OK with an empty Intent and
    // triggers the notice, event and push prompts before choosing where to go.
    if (viewModel.isFinished()) {
      ServiceLocator.getService(IScanFaceService::class)?.forceDismissEntranceDialog(this)
      setResult(Activity.RESULT_OK, Intent())
      StrongNoticeGuideUtil.delay500TryShowStrongNotice()
      AvatarEvents.postEvent()
      if (PushGuideExperiment.isOldStyleAvatar()) {
        PushPermissionPop().enqueue()
      }

      // Any caller other than ai_avatar_detail is routed to the creation sub-tab of the home tab,
      // and this branch does not call finish. ai_avatar_detail instead returns to its caller by
      // finishing.
      if (getFromPageName() != "ai_avatar_detail") {
        HomeSchemaModel().withLandTab(MainTabItem.TAB_HOME).withSecondTab(MainTabItem.TAB_CREATION).routeModel(this)
      } else {
        finish()
      }
    } else {
      finish()
    }
  }

  override fun onBackPressed() {
    CommonEventTracker.trackWithContext(event = "click_back", params = JSONObject().apply { put("in_step", getStepName()) }, context = this)
    super.onBackPressed()
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Absent extras default to 0, except source_port, which defaults to an empty string.
    getStayTimeParams().stayParams[KEY_TEMPLATE_TYPE] = intent?.getStringExtra(KEY_TEMPLATE_TYPE) ?: "0"
    getStayTimeParams().stayParams[KEY_TEMPLATE_SOURCE_TYPE] = intent?.getStringExtra(KEY_TEMPLATE_SOURCE_TYPE) ?: "0"
    getStayTimeParams().stayParams[KEY_SOURCE_PORT] = intent?.getStringExtra(KEY_SOURCE_PORT) ?: ""
    getStayTimeParams().stayParams[KEY_TEMPLATE_ID] = intent?.getStringExtra(KEY_TEMPLATE_ID) ?: "0"
    getStayTimeParams().stayParams[KEY_TEMPLATE_BLOCK_ID] = intent?.getStringExtra(KEY_TEMPLATE_BLOCK_ID) ?: "0"
    // action_source is 2 only for the Reset from_method. Any other value, or a missing one, gives
    // 1.
    if (intent?.getStringExtra("from_method") == ScanFaceSchemeModel.ScanFaceFromMethodEnum.Reset.value) {
      getStayTimeParams().stayParams[KEY_ACTION_SOURCE] = "2"
    } else {
      getStayTimeParams().stayParams[KEY_ACTION_SOURCE] = "1"
    }

    val isPicassoDebugMode = intent?.getStringExtra("picasso_debug_mode") == "1"
    // The Comfy model is used when the gate is on or the picasso_debug_mode extra is exactly 1.
    // Its ready state finishes the activity on every emission, whatever the value.
    viewModel = if (PicassoExpGate.isPicassoEnabled() || isPicassoDebugMode) {
      ViewModelProvider(this).get(ComfyFaceScanViewModel::class.java).apply {
        val workflowJsonStr = intent?.getStringExtra("picasso_workflow_json")
        updateStatus(isPicassoDebugMode, workflowJsonStr)
        getReadyState().observe(this@ScanUploadPhotoActivity) {
          finish()
        }
      }
    } else {
      ViewModelProvider(this).get(FaceScanViewModel::class.java)
    }
    // The view model is created, initialized and observed before super.onCreate runs.
    viewModel.initialize(this)
    observeViewModel()

    super.onCreate(savedInstanceState)
  }

  private fun dispatchPreDraw() {
    // The superclass onStop runs first. The pre-draw dispatch follows only when the optimizer
    // holds a context, and any Throwable it raises is swallowed.
    super.onStop()

    // avoid transition crash。
    if (EnterTransitionCrashOptimizer.getContext() != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        try {
          window.decorView.viewTreeObserver.dispatchOnPreDraw()
        } catch (ignored: Throwable) {
        }
      }
    }
  }

  /**
   * Delegates entirely to dispatchPreDraw, which is where super.onStop is called.
   */
  override fun onStop() {
    dispatchPreDraw()
  }

  companion object {
    private const val APP_FIRST_CREATE_AVATAR_SP_NAME = "APP_FIRST_CREATE_AVATAR_SP_NAME"
    private const val APP_FIRST_CREATE_AVATAR_SP_KEY = "APP_FIRST_CREATE_AVATAR_SP_KEY"
    /**
     * Sent both through MiddlewareLogger and as the deep_name of the af_deep_event tracking event.
     */
    private const val AF_DEEP_EVENT_FIRST_CREATE = "AF-Pic-ret1-first_replica"

    private const val KEY_DETECTING_STEP = "detecting_step"

    private const val KEY_TEMPLATE_ID = "template_id"
    private const val KEY_TEMPLATE_TYPE = "template_type"
    private const val KEY_TEMPLATE_SOURCE_TYPE = "template_source_type"
    private const val KEY_SOURCE_PORT = "source_port"
    private const val KEY_TEMPLATE_BLOCK_ID = "template_block_id"
    private const val KEY_ACTION_SOURCE = "action_source"
  }
}
