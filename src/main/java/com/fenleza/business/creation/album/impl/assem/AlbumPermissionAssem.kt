package com.fenleza.business.creation.album.impl.assem

import android.content.pm.PackageManager
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.permission.PermissionCallback
import com.bytedance.flow.butterfly.permission.PermissionRequester
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.creation.album.api.StoragePermission
import com.bytedance.tux.util.findActivity
import com.fenleza.business.creation.album.impl.R
import com.fenleza.business.creation.album.impl.fragment.AlbumAssemConfig
import com.fenleza.business.creation.album.impl.fragment.AlbumFragment
import com.fenleza.business.creation.album.impl.model.AlbumViewModel
import com.fenleza.business.creation.album.impl.util.AlbumMonitor
import com.fenleza.business.creation.album.impl.util.AlbumTabPrefs
import org.json.JSONObject

/**
 * 权限管理和提示视图组件
 * 负责处理相册权限申请、权限状态监听和无权限提示界面
 */
class AlbumPermissionAssem : UIContentAssem() {

    // 权限提示相关视图
    private var permissionGroup: Group? = null      // 权限提示布局组
    private var allowAccessView: View? = null       // "允许访问"按钮

    // 权限状态
    private var lastPermissionGranted: Boolean? = null  // 上次权限状态，用于判断权限是否从拒绝变为允许

    // 依赖注入
    private val albumConfigLazy = DeferredValue(true, lazyFromAssemNoProvider(AlbumAssemConfig::class.java, "KEY_ALBUM_CONFIG"))
    /**
     * The view model is keyed by "assem_" plus the class name, so assems using the same key share
     * one instance.
     */
    private val viewModelLazy = AlbumViewModel::class.let { viewModelClass ->
        assemViewModelInternal(
            viewModelClass,
            AssemVMScope.Default,
            { "assem_" + viewModelClass.java.name },
            { this },
            null
        )
    }
    /**
     * Computed once on first use. It falls back to an empty string when any part of the config
     * chain is null.
     */
    private val trackerNameLazy = lazy {
        albumConfig?.config?.trackerConfig?.enterType?.trackerName.orEmpty()
    }

    // 视图缓存
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // ========================= 公共工具 =========================

    private val albumConfig: AlbumAssemConfig?
        get() = albumConfigLazy.value

    private val viewModel: AlbumViewModel
        get() = viewModelLazy.value

    private val trackerName: String
        get() = trackerNameLazy.value

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // 初始化权限提示视图
        permissionGroup = containerView.findViewById(R.id.permissionGroup)
        allowAccessView = containerView.findViewById(R.id.tv_allow_access)

        // "允许访问"按钮点击事件
        allowAccessView?.setDebouncedClickListener {
            // Without a host context, neither settings nor tracking happen.
            val context = hostContext() ?: return@setDebouncedClickListener
            PermissionRequester.openAppSettings(context)
            CommonEventTracker.trackWithContext(
                "click_allow_access",
                JSONObject().apply {
                    put("page_name", "app_system_album")
                    // Any outcome other than an explicit multi-choice config is reported as
                    // single_choice.
                    put("page_type", if (albumConfig?.config?.albumItemConfig?.enablePhotoToCropView == true) "multiple_choice" else "single_choice")
                    put("tab", "all")
                },
                context = context
            )
        }

        // lastPermissionGranted is still null here, so this call can never count as a fresh grant.
        updatePermissionState(firstEnter = true)
    }

    /**
     * 页面恢复时检查权限状态
     */
    override fun onResume() {
        super.onResume()
        // Re-checks each time the page resumes, so a grant made in app settings (opened by the
        // button) hides the hint and is tracked as a fresh grant.
        updatePermissionState(firstEnter = false)
    }

    /**
     * 更新权限状态并调整界面
     * @param firstEnter 是否首次进入页面
     */
    private fun updatePermissionState(firstEnter: Boolean) {
        val isGranted = isAlbumPermissionGranted
        val previousState = lastPermissionGranted
        // Only an explicit earlier false counts, so the first check after bindViews (previous
        // state null) never reports a fresh grant.
        val permissionJustGranted = previousState == false && isGranted
        lastPermissionGranted = isGranted

        if (isGranted) {
            hidePermissionGroup()
            // 首次进入页面且权限已授予，直接埋点
            if (firstEnter) {
                // false marks permission that was already held on entry. The grant callback passes
                // true instead.
                AlbumMonitor.startNormalTiming(false)
                AlbumMonitor.startFaceTiming(false)
            }
        } else {
            showNoAccessHint()
        }

        // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which is two days and fits in an Int. Inside
        // this window after the last saved denial, no new request is made.
        val shouldTrack = System.currentTimeMillis() - AlbumTabPrefs.getRequestTime() < 2 * 24 * 60 * 60 * 1000

        if (shouldTrack) {
            if (permissionJustGranted) {
                // 权限状态变化时埋点
                CommonEventTracker.trackWithContext(
                        "callback_system_album_authorization",
                        JSONObject().apply {
                            put("page_name", "app_system_album")
                            put("callback_result", if (isGranted) "4" else "3")
                            put("for_function", albumConfig?.config?.trackerConfig?.enterType?.trackerName.orEmpty())
                        },
                        context = hostContext()
                )
            }
        } else {
            // 距上次拒绝已超过两天，再次申请权限
            if (isGranted) {
                if (permissionJustGranted) {
                    // 权限状态变化时埋点
                    CommonEventTracker.trackWithContext(
                            "callback_system_album_authorization",
                            JSONObject().apply {
                                put("page_name", "app_system_album")
                                put("callback_result", "4")
                                put("for_function", trackerName)
                            },
                            context = hostContext()
                    )
                }
            } else {
                // Posted so the request runs after the current bindViews or onResume call has
                // returned, not during it.
                containerView.post { requestAlbumPermission() }
            }
        }
    }

    /**
     * 检查相册权限是否已授予
     */
    private val isAlbumPermissionGranted: Boolean
        get() = ContextCompat.checkSelfPermission(
            DisplayUtils.appContext,
            StoragePermission.permission
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * 请求相册必需权限
     */
    private fun requestAlbumPermission() {
        PermissionRequester.requestPermissions(
            null,
            permissions = arrayOf(
                StoragePermission.permission
            ),
            title = ProcessContext.application.getString(R.string.album_permission_rationale_title),
            message = ProcessContext.application.getString(R.string.gm_album_permission_rationale_message),
            callback = createPermissionCallback(),
            window = (AssemProviderUtils.getFragment(this) as? AlbumFragment)?.dialog?.window
        )
    }

    /**
     * 创建权限申请回调
     */
    private fun createPermissionCallback(): PermissionCallback {
        return object : PermissionCallback {
            override fun onGranted() {
                CommonEventTracker.trackWithContext(
                    "callback_system_album_authorization",
                    JSONObject().apply {
                        put("page_name", "app_system_album")
                        put("callback_result", "1")
                        put("for_function", trackerName)
                    },
                    context = hostContext()
                )

                // Checked again before hiding the hint, so the UI follows the actual system state,
                // not only the callback.
                if (isAlbumPermissionGranted) {
                    hidePermissionGroup()
                    AlbumMonitor.startNormalTiming(true) // 新授予权限的时候统计
                    AlbumMonitor.startFaceTiming(true)
                    // 加载相册数据
                    if (AssemProviderUtils.getFragment(this@AlbumPermissionAssem) != null
                        && (AssemProviderUtils.getFragment(this@AlbumPermissionAssem)?.isAdded == true)
                        && AssemProviderUtils.getFragment(this@AlbumPermissionAssem)?.isDetached == false
                        && AssemProviderUtils.getFragment(this@AlbumPermissionAssem)?.fragmentManager != null) {
                        // Loading starts only while the hosting fragment is added, not detached
                        // and still has a fragment manager.
                        viewModel.startLoadAlbum()
                    }

                }
            }

            override fun onDenied(denies: Array<String>) {
                // 获取当前Context来检查权限状态
                val context = hostContext()
                val activity = context?.findActivity()

                if (activity != null) {
                    // After a denial, false means the system will not show its dialog again and is
                    // tracked as "3". True is tracked as "0". With no activity, nothing is
                    // tracked, but the time is still saved and the hint still shown.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            StoragePermission.permission
                        )) {
                        CommonEventTracker.trackWithContext(
                            "callback_system_album_authorization",
                            JSONObject().apply {
                                put("page_name", "app_system_album")
                                put("callback_result", "3")
                                put("for_function", trackerName)
                            },
                            context = hostContext()
                        )
                    } else {
                        CommonEventTracker.trackWithContext(
                            "callback_system_album_authorization",
                            JSONObject().apply {
                                put("page_name", "app_system_album")
                                put("callback_result", "0")
                                put("for_function", trackerName)
                            },
                            context = hostContext()
                        )
                    }
                }
                // Saved on every denial. For the next two days updatePermissionState shows the
                // hint instead of asking again.
                AlbumTabPrefs.saveRequestTime(System.currentTimeMillis())
                showNoAccessHint()
            }
        }
    }

    /**
     * 显示权限未授予的提示界面
     */
    fun showNoAccessHint() {
        permissionGroup?.visibility = View.VISIBLE
        // The hint group becomes visible even without a context. Only the text formatting needs
        // one.
        val context = hostContext() ?: return

        val noAccessTextView = findViewCached<TuxTextView>(R.id.tv_no_access_hint)
        noAccessTextView?.let { textView ->
            // 格式化无权限提示文本
            val formatText = context.getString(R.string.scanface_no_access_title)
            val highlightText = context.getString(R.string.album_permission_highlight)
            // The highlight string is inserted into the title's format placeholder.
            textView.text = String.format(formatText, highlightText)
        }
    }

    /**
     * 隐藏权限提示界面
     */
    fun hidePermissionGroup() {
        permissionGroup?.visibility = View.GONE
    }

    /**
     * 带缓存的View查找方法
     * 避免重复findViewById调用，提高性能
     * @param id View的资源ID
     * @return 找到的View，如果未找到则返回null
     */
    fun <T : View> findViewCached(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            // Misses are not cached, so a missing view is looked up again on the next call.
            view = containerView.findViewById<View>(id) ?: return null
            // The first view found for an id is kept for the life of this assem.
            viewCache[id] = view
        }
        return view as? T
    }
}
