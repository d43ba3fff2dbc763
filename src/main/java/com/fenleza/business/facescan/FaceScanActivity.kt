/*
 * Runs a face-scan flow that moves through three fragments in one container. The camera fragment
 * captures front, right and left photos, and its completion callback hands them to the finish
 * fragment. From the finish fragment the user either goes to the upload fragment or starts avatar
 * creation. The view model's LiveData, observed from onCreate, starts or stops the camera, leaves
 * the screen or unblocks it, and records step changes. blockBack and the loading dialog are shared
 * state: the create paths set both, and processingState later clears or exits. paused and
 * pendingScan defer a camera start that arrives while paused until onResume.
 */
package com.fenleza.business.facescan

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenleza.business.facescan.finish.ScanFinishFragment
import com.fenleza.business.facescan.finish.ScanPhotoExampleCallback
import com.fenleza.business.facescan.finish.ScanPhotoExampleDialog
import com.fenleza.business.facescan.scan.ScanCameraFragment
import com.fenleza.business.facescan.upload.ScanUploadPhotoFragment
import com.fenleza.business.facescan.upload.ScanUploadTag
import com.fenleza.business.facescan.viewmodel.FaceScanStep
import com.fenleza.business.facescan.viewmodel.FaceScanViewModel
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.fenleza.business.facescan.viewmodel.api.ScanViewModelApi
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.fly.roma.ScanFaceSchemeModel
import com.fenleza.fly.roma.withLandTab
import com.fenleza.fly.roma.withSecondTab
import com.fenleza.middleware.log.MiddlewareLogger
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.artwork2.ArtworkBlockIndex
import com.bytedance.flow.butterfly.experiment.PushGuideExperiment
import com.bytedance.flow.butterfly.home.pop.PushPermissionPop
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.livedatabus.avatar.AvatarEvents
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.push.StrongNoticeGuideUtil
import com.bytedance.flow.butterfly.report.reportActivity
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import org.json.JSONObject
import java.util.LinkedHashMap

class FaceScanActivity : TuxThemeActivity() {
    private val logTag = "FaceScan_FaceScanActivity"

    /**
     * Read and written only by trackFirstAvatarCreate, which uses it to remember a one-time flag.
     */
    private val avatarPrefs =
        KevaPreferencesCache.getPreferences(this, AVATAR_SP_NAME)
    /**
     * Assigned in onCreate before the observers are registered, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ScanViewModelApi
    /**
     * Built on first use, which is either a create path showing it or a false processingState
     * dismissing it.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Created together with the activity. The callback only navigates when all three bitmaps are
     * non-null; if any is missing, the capture is ignored. onDestroy sets the callback to null.
     */
    private val cameraFragment: ScanCameraFragment = ScanCameraFragment().apply {
        completionCallback = {
            if (cameraFragment.getFrontBitmap() != null &&
                cameraFragment.getRightBitmap() != null &&
                cameraFragment.getLeftBitmap() != null
            ) {
                // The getters are called again after the null checks, so these !! rely on them
                // still returning the values that were just checked.
                val frontBitmap = cameraFragment.getFrontBitmap()!!
                val rightBitmap = cameraFragment.getRightBitmap()!!
                val leftBitmap = cameraFragment.getLeftBitmap()!!

                showFinishPageWithPhotos(
                    frontBitmap,
                    rightBitmap,
                    leftBitmap
                )
            }
        }
    }

    /**
     * Built the first time the example dialog's continue listener runs. It is given an upload
     * listener object with no overrides and the SCAN photo source.
     */
    private val uploadFragment: ScanUploadPhotoFragment by lazy {
        ScanUploadPhotoFragment().apply {
            setUploadListener(object : ScanUploadTag {})
            setPhotoSource(PhotoSource.SCAN)
        }
    }

    private val finishFragment: ScanFinishFragment by lazy {
        ScanFinishFragment().apply {
            listener = object : ScanPhotoExampleCallback {
                override fun onClose() {
                    // Reset scan
                    CommonEventTracker.trackWithContext(event = "click_retake_photos", context = this@FaceScanActivity)
                    // The camera fragment is not on the back stack, so the finish page alone gives
                    // a count of 1 and the upload page on top gives 2. With 2, only the upload
                    // page is popped.
                    if (supportFragmentManager.backStackEntryCount > 1) {
                        supportFragmentManager.popBackStack()
                    } else {
                        // Goes through this activity's own override, so blockBack still applies
                        // and click_back is logged before the base back handling runs.
                        onBackPressed()
                    }
                }

                override fun onContinue() {
                    // Show example dialog first
                    val dialog = ScanPhotoExampleDialog()
                    dialog.show(supportFragmentManager, "exampleDialog")
                    // this@apply is the finish fragment here. The upload page therefore takes over
                    // the finish fragment's from-page name, both through setEnterFrom and through
                    // the KEY_FROM_PAGE argument.
                    dialog.setOnContinueListener {
                        // Navigate to upload page
                        CommonEventTracker.trackWithContext(
                            event = "click_upload_or_create",
                            params = JSONObject().apply { put("choice", "upload") },
                            context = this@FaceScanActivity
                        )
                        this@apply.getFromPageName()?.let { uploadFragment.setEnterFrom(it) }
                        if (uploadFragment.arguments == null) {
                            uploadFragment.arguments = Bundle()
                        }
                        uploadFragment.arguments?.putString(KEY_FROM_PAGE, this@apply.getFromPageName())

                        // Added to the back stack, which raises the count to 2, so a later close
                        // or nav-back pops back to the finish page instead of leaving the screen.
                        supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_container, uploadFragment)
                            .addToBackStack(null)
                            .commit()
                        // The commit is asynchronous, so this step name is written to the upload
                        // fragment's page params before the fragment is actually shown.
                        uploadFragment.getStayTimeParams()?.pageParams
                            ?.put("detecting_step", viewModel.getStepName())
                    }
                    // Runs the same sequence as onCreateReplica below, reached from inside the
                    // example dialog instead of directly.
                    dialog.setOnCreateReplicaListener {
                        // User chose create replica
                        CommonEventTracker.trackWithContext(
                            event = "click_upload_or_create",
                            params = JSONObject().apply { put("choice", "create") },
                            context = this@FaceScanActivity
                        )
                        CommonEventTracker.trackWithContext(
                            event = "click_start_create_ai_avatar",
                            params = JSONObject().apply {
                                // The analytics sent here report 0 custom and 3 system pictures.
                                // action_source is read from the finish fragment's stay params.
                                put("custom_pic_num", 0)
                                put("sys_pic_num", 3)
                                put(
                                    "action_source",
                                    finishFragment.getStayTimeParams().stayParams["action_source"]
                                )
                            }, context = this@apply.context
                        )
                        // Back presses and the loading dialog stay blocked until processingState
                        // emits. True exits the screen; false clears blockBack and dismisses the
                        // dialog.
                        this@FaceScanActivity.onScanDoneInternal()
                        blockBack = true
                        loadingDialog.setLoading(true)
                        loadingDialog.show()
                    }
                    // Logged as soon as the dialog is shown, before the user makes a choice in it.
                    CommonEventTracker.trackWithContext(
                        "detecting_step_change",
                        JSONObject().apply { put("success_step", "check") },
                        context = this@apply.context
                    )
                }

                override fun onCreateReplica() {
                    CommonEventTracker.trackWithContext(
                        event = "click_upload_or_create",
                        params = JSONObject().apply { put("choice", "create") },
                        context = this@FaceScanActivity
                    )
                    CommonEventTracker.trackWithContext(
                        event = "click_start_create_ai_avatar",
                        params = JSONObject().apply {
                            put("custom_pic_num", 0)
                            put("sys_pic_num", 3)
                            put(
                                "action_source",
                                finishFragment.getStayTimeParams().stayParams["action_source"]
                            )
                        }, context = this@apply.context
                    )
                    this@FaceScanActivity.onScanDoneInternal()
                    blockBack = true
                    loadingDialog.setLoading(true)
                    loadingDialog.show()
                }
            }
        }
    }

    /**
     * Set to true only by the two create paths and cleared only by a false processingState. Both
     * onBackPressed and the nav back action check it.
     */
    private var blockBack = false

    /**
     * Calls super.onBackPressed directly and skips this activity's override, so it logs click_back
     * itself. Example: on the upload page the count is 2, so only that page is popped.
     */
    private val backAction = NavActionBuilder2()
        .icon(R.drawable.ic_nav_back)
        .onClick {
            if (blockBack) return@onClick
            CommonEventTracker.trackWithContext(
                event = "click_back",
                params = JSONObject().apply { put("in_step", currentStepName()) },
                context = this
            )
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                super.onBackPressed()
            }
        }

    private fun showFinishPageWithPhotos(
        frontBitmap: BitmapDrawable,
        rightBitmap: BitmapDrawable,
        leftBitmap: BitmapDrawable
    ) {
        // Any exception while setting up or committing is printed and swallowed, and the camera
        // page stays in place.
        try {
            // Pass photos to ScanFinishFragment
            finishFragment.leftDrawable = frontBitmap
            finishFragment.centerDrawable = rightBitmap
            finishFragment.rightDrawable = leftBitmap
            cameraFragment.getFromPageName()?.let { finishFragment.setEnterFrom(it) }
            if (finishFragment.arguments == null) {
                finishFragment.arguments = Bundle()
            }
            finishFragment.arguments?.putString(
                KEY_FROM_PAGE,
                cameraFragment.getFromPageName()
            )

            // Navigate to ScanFinishFragment
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, finishFragment)
                .addToBackStack(null)
                .commit()
            finishFragment.getStayTimeParams()?.pageParams
                ?.put("detecting_step", viewModel.getStepName())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The only place where the done step is logged. It is shared by both create paths.
     */
    private fun onScanDoneInternal() {
        CommonEventTracker.trackWithContext(
            event = "detecting_step_change",
            params = JSONObject().apply { put("success_step", "done") },
            context = this
        )
        viewModel.setCameraEnabled(true)
    }

    /**
     * The cast requires the layout to contain nav_bar; a missing view makes the cast throw.
     */
    private fun setupNavBar() {
        (findCachedView(R.id.nav_bar) as TuxNavBar)
            .setNavActions(
                TuxNavBar.NavBarBuilder().setStartActions(backAction)
                    .title(NavActionBuilder2().text(getString(R.string.face_scan_title)))
            )
    }

    /**
     * The observers are tied to this activity's lifecycle and are registered in onCreate before
     * super.onCreate runs.
     */
    private fun observeViewModel() {
        viewModel.cameraPermissionState.observe(this) {
            if (it) {
                startCamera()
            } else {
                stopCamera()
            }
        }
        // True first records the one-time creation event and then leaves the screen. False undoes
        // the create path's blocking.
        viewModel.processingState.observe(this) {
            if (it) {
                trackFirstAvatarCreate()
                exitAfterScan()
            } else {
                blockBack = false
                loadingDialog.dismiss()
            }
        }
        // Every step change reports the activity again and, when a parent delegate exists, copies
        // the current step name into its page params.
        viewModel.stepState.observe(this) {
            reportActivity()
            getParentDelegate()?.getStayTimeParams()?.pageParams
                ?.put("detecting_step", viewModel.getStepName())
        }
    }

    private fun startCamera() {
        // A permission grant that arrives while paused is deferred until onResume.
        if (paused) {
            pendingScan = true
            return
        }
        // When the activity is not paused, scanning starts at once.
        cameraFragment.startScan()
    }

    private fun stopCamera() {
        // Clearing the deferred start means that a revoked permission followed by a resume does
        // not start scanning.
        pendingScan = false
        cameraFragment.resetScan()
    }

    private fun exitAfterScan() {
        // An unfinished scan just closes the screen without setting a result.
        if (viewModel.isFinished()) {
            // If IScanFaceService is not registered, the safe call skips the dismissal.
            ServiceLocator.get(IScanFaceService::class)?.forceDismissEntranceDialog(this)
            setResult(RESULT_OK, Intent())

            StrongNoticeGuideUtil.delay500TryShowStrongNotice()
            AvatarEvents.postEvent()


            if (PushGuideExperiment.isOldStyleAvatar()) {
                PushPermissionPop().enqueue()
            }

            // Any origin other than "ai_avatar_detail" routes to the home tab with the creation
            // sub-tab, and this branch does not call finish. From the detail page the activity
            // simply finishes.
            if (getFromPageName() != "ai_avatar_detail") {
                HomeSchemaModel().withLandTab(
                    MainTabItem.TAB_HOME
                ).withSecondTab(
                    MainTabItem.TAB_CREATION
                ).routeModel(this)
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Maps the step to the in_step names used by click_back. Because when is used as an expression
     * it must cover every FaceScanStep value, so adding a step requires a new branch here.
     */
    private fun currentStepName(): String {
        return when (viewModel.getStep()) {
            FaceScanStep.Front -> "middle"
            FaceScanStep.Right -> "right"
            FaceScanStep.Left -> "left"
            FaceScanStep.Checking -> "check"
            FaceScanStep.Uploading -> "upload"
        }
    }

    /**
     * Fires at most once per preference store, and only when AppInfoService is present and reports
     * isOversea. The flag is written before the events are sent, so any later call skips them.
     */
    private fun trackFirstAvatarCreate() {
        ServiceLocator.get(AppInfoService::class)?.let { service ->
            if (service.isOversea) {
                if (!avatarPrefs.getBoolean(AVATAR_SP_KEY, false)) {
                    avatarPrefs.edit().putBoolean(AVATAR_SP_KEY, true).apply()
                    MiddlewareLogger.trackEvent(this, AVATAR_DEEP_EVENT)
                    CommonEventTracker.trackWithContext(
                        event = "af_deep_event",
                        params = JSONObject().apply { put("deep_name", AVATAR_DEEP_EVENT) },
                        context = this
                    )
                }
            }
        }
    }

    companion object {
        private const val AVATAR_SP_NAME = "APP_FIRST_CREATE_AVATAR_SP_NAME"
        private const val AVATAR_SP_KEY = "APP_FIRST_CREATE_AVATAR_SP_KEY"
        private const val AVATAR_DEEP_EVENT = "AF-Pic-ret1-first_replica"
        private const val KEY_FROM_PAGE = "from_page"
    }

    override fun getLayoutId(): Int? = R.layout.activity_face_scan

    override fun isStatusBarImmersive(): Boolean = false

    /**
     * Stay params are filled from intent extras, each with its own default when the extra is
     * missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getStayTimeParams().stayParams["template_type"] =
            intent?.getStringExtra("template_type")
                ?: "0"
        getStayTimeParams().stayParams["template_source_type"] =
            intent?.getStringExtra("template_source_type")
                ?: "0"
        getStayTimeParams().stayParams["source_port"] =
            intent?.getStringExtra("source_port")
                ?: ""
        getStayTimeParams().stayParams["template_id"] =
            intent?.getStringExtra("template_id")
                ?: "0"
        // A template_id that is not numeric, for example "abc", becomes null through toLongOrNull
        // before the block lookup.
        getStayTimeParams().stayParams["template_block_id"] =
            ArtworkBlockIndex.findBlockIdByTemplate(
                (intent?.getStringExtra("template_id")
                    ?: "0").toLongOrNull()
            )

        getStayTimeParams().stayParams["from_method"] =
            intent?.getStringExtra("from_method") ?: ""

        // Yields "2" only when pre_page_from_method equals the Reset value. A different value or a
        // missing extra yields "1".
        getStayTimeParams().stayParams["action_source"] =
            if (intent?.getStringExtra("pre_page_from_method") == ScanFaceSchemeModel.ScanFaceFromMethodEnum.Reset.value)
                "2" else "1"

        // Passing 0 for both animations turns off the transition animation when this screen opens.
        overridePendingTransition(0, 0)
        viewModel = ViewModelProvider(this).get(FaceScanViewModel::class.java)
        viewModel.initialize(this)
        observeViewModel()
        // Called last, so viewModel and its observers already exist before any base-class code in
        // super.onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        // A blocked press is dropped without logging anything.
        if (blockBack) return
        
        CommonEventTracker.trackWithContext(
            event = "click_back",
            params = JSONObject().apply { put("in_step", currentStepName()) },
            context = this
        )
        super.onBackPressed()
    }


    override fun onStop() {
        super.onStop()
        // When EnterTransitionCrashOptimizer holds a context, on API 21 and above this forces a
        // pre-draw dispatch on the decor view. Any throwable from that dispatch is swallowed.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    this.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                    return
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(logTag, "onDestroy")
        // Clearing the callback removes the camera fragment's reference to a lambda that captures
        // this activity.
        viewModel.reset()
        cameraFragment.completionCallback = null
    }

    /**
     * Set in onPause and cleared in onResume; startCamera reads it to defer scanning to onResume
     * while in the background.
     */
    private var paused: Boolean = false

    /**
     * Set by startCamera while the activity is paused. It is cleared by stopCamera or consumed
     * once in onResume.
     */
    private var pendingScan: Boolean = false

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // A start that was deferred runs exactly once here; the flag is cleared before scanning
        // begins.
        if (pendingScan) {
            pendingScan = false
            cameraFragment.startScan()
        }
    }

    /**
     * The camera fragment replaces the container without addToBackStack, so it stays at the bottom
     * with a back-stack count of 0. Its from-page name comes from the from_page extra, with "" as
     * the default.
     */
    override fun initViews() {
        setupNavBar()
        val from = intent?.getStringExtra("from_page") ?: ""
        cameraFragment.setEnterFrom(from)
        if (cameraFragment.arguments == null) {
            cameraFragment.arguments = Bundle()
        }
        cameraFragment.arguments?.putString(KEY_FROM_PAGE, from)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, cameraFragment)
            .commit()
    }




    /**
     * Views are cached by id. A lookup that returns null is not cached, so that id is searched
     * again on every call.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }


}
