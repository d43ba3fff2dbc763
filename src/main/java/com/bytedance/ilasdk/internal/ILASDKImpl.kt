/*
 * Holds the single process-wide scan engine. init loads the native libraries, builds a native
 * Config from IlaConfig, registers the Kotlin delegates with the native layer, and then creates
 * the native Scan and the Search built on it. The order matters: createScan needs config and
 * modelDelegate, and createSearch needs the scan, so both must come after buildConfig and
 * initDelegates. Later calls to scan, newBeginScan and reloadModels work on the native objects
 * kept in these fields. checkNotNull(scan) throws if init did not produce a scan.
 */
package com.bytedance.ilasdk.internal

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.nativeloader.Attrs
import com.bytedance.ilasdk.IlaConfig
import com.bytedance.ilasdk.ScanEngine
import com.bytedance.ilasdk.ScanFinishListener
import com.bytedance.ilasdk.ScanProgressListener
import com.bytedance.ilasdk.ScanTaskSettings
import com.bytedance.ilasdk.jni.ABSettingManager
import com.bytedance.ilasdk.jni.AssetVector
import com.bytedance.ilasdk.jni.Config
import com.bytedance.ilasdk.jni.ILASDKDouyin
import com.bytedance.ilasdk.jni.ILASDKError
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.Scan
import com.bytedance.ilasdk.jni.Search
import com.bytedance.ilasdk.jni.StringIntMap
import com.bytedance.ilasdk.jni.StringVector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

object ILASDKImpl : ScanEngine {
    /**
     * Set from the application context at the start of init. getContext and copySearchModels throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var appContext:Context
    private var logger: ModelLogger? = null
    /**
     * Set in copySearchModels and read by buildConfig, so copySearchModels must run first;
     * otherwise the string template writes the text null into the path.
     */
    private var searchModelPath: String? = null
    private var search: Search? = null
    private var config: Config? = null
    private var monitorDelegate: MonitorHelper? = null
    private var networkDelegate: NetworkRequestDelegate? = null
    private var scan: Scan? = null
    private var decodeAssetDelegate: AssetDecoder? = null
    private var teaDelegate: TeaHelper? = null
    private var readAssetLatLngDelegate: MediaLatLngReader? = null
    private var assetCmpDelegate: CreateTimeComparator? = null
    private var extraFrameDelegate: ExtraFrameProvider? = null
    private var modelDelegate: ModelManager? = null
    private var abSettingDelegate: SettingDelegateImpl? = null
    /**
     * Native library names, loaded in array order by loadLibraries.
     */
    private val LOG_TAGS = arrayOf(
        "wcdb",
        "ILASDK",
    )

    /**
     * Does nothing until initDelegates has set teaDelegate.
     */
    fun reportEvent(event: String, params: JSONObject?) {
        teaDelegate?.onReport(event, params)
    }
    fun getContext(): Context {
        MethodCollector.i(20478)
        val context = appContext
        MethodCollector.o(20478)
        return context
    }
    @JvmStatic
    fun logError(tag: String,error:String): Int {
        ButterflyLogger.error("$tag->hook",  error)
        return Log.e(tag, error)
    }
    /**
     * Returns an ILASDKError swig value, which is kILASucc only when the libraries load and both
     * native objects are created. Any failing step returns at once and leaves the later fields
     * unchanged.
     */
    fun init(config: IlaConfig): Int {
        this.appContext = config.context.applicationContext
        if (!loadLibraries(config)) {
            return ILASDKError.kILAAndroidLoadSoFailed.swigValue()
        }
        setupAbSettingDelegate(config)
        // Must run before buildConfig, which reads searchModelPath.
        copySearchModels()
        buildConfig(config)
        // Runs before createScan, which gives modelDelegate and the asset delegates to the native
        // scan.
        initDelegates(config)
        if (createScan() == null) {
            return ILASDKError.kILAAndroidScanNullPtr.swigValue()
        }

        if (createSearch() == null) {
            logger?.Log(LogSeverity.kLogError.swigValue(), "ILASDK", "initSearch fail status: ${ILASDKError.kILAAndroidSearchNullPtr}")
            return ILASDKError.kILAAndroidSearchNullPtr.swigValue()
        }
        // The deletion runs asynchronously, so init can return before the file is gone.
        removeOldDBFile()
        // logger is non-null here because initDelegates always assigns it.
        checkNotNull(logger).Log(LogSeverity.kLogInfo.swigValue(), "ILASDK", "init complete!")
        return ILASDKError.kILASucc.swigValue()
    }


    private fun removeOldDBFile() {
        // Runs as a fire-and-forget job on the IO dispatcher. Nothing waits for it, so any
        // Throwable is logged rather than thrown.
        GlobalScope.launch(Dispatchers.IO) {
            MethodCollector.i(20476)
            try {
                // The name foo is used only to find the app's database directory. scan.db sits in
                // its parent, the same directory that buildConfig passes as db_path_.
                val foo =  getContext().getDatabasePath("foo")
                val dbFilePath = "${foo.parentFile?.canonicalPath}${File.separator}scan.db"
                val file = File(dbFilePath)
                if(file.exists()){
                    val delete = file.delete()
                    logger?.Log(LogSeverity.kLogInfo.swigValue(), "ILASDK", "delete db file status: ${delete}, path: ${file.absolutePath}")
                }else{
                    logger?.Log(LogSeverity.kLogWarn.swigValue(),"ILASDK", "path: ${file.absolutePath} not exists")
                }

            } catch (e: Throwable) {

                logger?.Log(LogSeverity.kLogError.swigValue(),"ILASDK", "removeOldDBFile failed!!!, message: ${e.message}")
            }
            MethodCollector.o(20476)
        }

    }

    /**
     * Returns false only when the Douyin branch throws. On the other branch each failing library
     * is reported and skipped, so the result is true even if no library loaded.
     */
    private fun loadLibraries(config: IlaConfig): Boolean{
        val listener = config.scanEventListener

        val loaded = try {
            // In this branch the first library that throws ends the loop, and the remaining
            // libraries are not loaded.
            if(config.isDouyin) {
                LOG_TAGS.forEach { tag ->
                    listener?.onEvent(4, "ILASDK", "loadLibrary $tag")
                    Attrs.loadLibrary(
                        tag,
                        appContext
                    )
                }
            }else{
                LOG_TAGS.forEach { tag ->
                    try {
                        listener?.onEvent(4, "ILASDK", "loadLibrary $tag")
                        System.loadLibrary(tag)
                    }catch (e:Throwable){

                        listener?.onEvent(3, "ILASDK", "loadLibrary $tag failed!!!, skip ~~ error message: ${e.message}")
                    }

                }
            }
            true
        } catch (e: Throwable) {
            listener?.onEvent(3, "ILASDK", "loadLibraries failed!!!, message: ${e.message}")
            false
        }

        if (loaded) {
            listener?.onEvent(3, "ILASDK", "loadLibraries success!!!")
        }
        return loaded
    }

    /**
     * Copies IlaConfig fields onto the native Config one to one. search_filters_ is assigned only
     * when strategies are given, so otherwise it keeps the Config's own value.
     */
    private fun buildConfig(config: IlaConfig) {
        this.config = Config(config.algorithmScene).apply {
            app_id_ = config.appId
            app_name_ = config.appName
            app_version_ = config.appVersion
            device_id_ = config.deviceId
            device_name_ = config.deviceName
            device_type_ = config.deviceType
            is_rough = config.extractVideoIsRough
            cv_thread_num_ = config.cvThreadNum
            decode_queue_length_ = config.decodeQueueLength
            video_max_frame_ = config.videoMaxFrame
            frame_height_ = config.videoFrameHeight
            frame_width_ = config.videoFrameWidth

            val f = getContext().getDatabasePath("foo")
            // Ends with the separator so the value serves as a directory prefix. A missing parent
            // gives the text null.
            db_path_ = "${f.parentFile?.canonicalPath}${File.separator}"
            search_model_path_ = "${searchModelPath}${File.separator}"
            auto_trigger_scan_ = config.autoTriggerScan
            model_cache_dir_ = config.modelCacheDir
            enable_strategy_ = config.enableStrategy
            config.searchFilterStrategies?.let { filterStrategies ->
                search_filters_ = filterStrategies
            }



        }
    }

    /**
     * Creates each delegate from its IlaConfig callback. Only the logger, tea, monitor and network
     * delegates are registered globally here; the rest are attached to the scan in createScan.
     */
    private fun initDelegates(config: IlaConfig) {
        logger = ModelLogger(config.scanEventListener)
        teaDelegate = TeaHelper(config.reportListener)
        monitorDelegate = MonitorHelper(config.traceListener)
        networkDelegate = NetworkRequestDelegate(config)
        assetCmpDelegate = CreateTimeComparator(config.assetMatcher)
        decodeAssetDelegate = AssetDecoder(config.imageDecoder)
        readAssetLatLngDelegate = MediaLatLngReader()
        extraFrameDelegate = ExtraFrameProvider(config.frameProvider)
        // ModelManager gets the downloader and scanCallback, wrapped in ModelCallbackProxy.
        modelDelegate = ModelManager(
            config.modelDownloader,
            ModelCallbackProxy(config.scanCallback)
        )
        ILASDKDouyin.UpdateLoggerDelegate(logger)
        ILASDKDouyin.UpdateTeaDelegate(teaDelegate)
        ILASDKDouyin.UpdateMonitorDelegate(monitorDelegate)
        ILASDKDouyin.UpdateNetworkDelegate(networkDelegate)
    }

    private fun createSearch(): Search? {
        // Replaces any earlier search, and a null result is stored as well.
        search = ILASDKDouyin.CreateSearch(config,scan)
        return search
    }

    /**
     * Each call creates a new native scan and attaches the four per-scan delegates again. If
     * creation returns null, no delegates are attached and the field becomes null.
     */
    private fun createScan(): Scan? {
        scan = ILASDKDouyin.CreateScan(config,modelDelegate)
        scan?.let {
            it.UpdateAssetCmp(assetCmpDelegate)
            it.UpdateDecodeAsset(decodeAssetDelegate)
            it.UpdateExtraFrame(extraFrameDelegate)
            it.UpdateReadAssetLatLng(readAssetLatLngDelegate)
        }
        logger?.Log(LogSeverity.kLogInfo.swigValue(), "ILASDK", "init scan: $scan")
        return scan
    }
    private fun setupAbSettingDelegate(config: IlaConfig) {
        // The delegate exists only when a configValueReader is supplied. Otherwise only an event
        // is reported and no native AB delegate is set.
        val abSettingDelegate = config.configValueReader?.let { SettingDelegateImpl(it) }
        if (abSettingDelegate != null) {
            this.abSettingDelegate = abSettingDelegate
            ILASDKDouyin.UpdateABSettingDelegate(abSettingDelegate)
        }else{
            config.scanEventListener?.onEvent(6,"ILASDK", "not init ab setting delegate!!!!")
        }
    }
    /**
     * Copies the bundled model from the APK assets into the search directory, overwriting any
     * earlier copy. A failure is logged and init continues, leaving searchModelPath set even if
     * the file is missing.
     */
    private fun copySearchModels() {
        searchModelPath = FilePathHelper.filePathIn("search")
        try {
            appContext.applicationContext.assets.open("js_clip128_v1.0.model").use {
                FileOutputStream(File(searchModelPath, "js_clip128_v1.0.model")).use { out ->
                    copy(it, out)
                }
            }
        } catch (e: Throwable) {

            logError("ILASDK", "copySearchModels failed!!!, message: ${e.message}")

        }
    }

    override fun newBeginScan(){
        // Does nothing when the AB flag is off. When it is on, BeginScan runs on the IO dispatcher
        // and its elapsed time in milliseconds is logged.
        if (ABSettingManager.instance().BeginScanOptimize()) {
            GlobalScope.launch(Dispatchers.IO) {
                MethodCollector.i(20475)
                val begin = SystemClock.elapsedRealtime()
                // Throws inside the coroutine if init did not create a scan.
                checkNotNull(scan).BeginScan()

                val cost = SystemClock.elapsedRealtime() - begin
                Log.i("ILASDK","BeginScan 耗时：${cost} ms")
                MethodCollector.o(20475)
            }
        }
    }


    override fun scan(
        assets: AssetVector,
        scanTaskParams: ScanTaskSettings,
        onProgress: ScanProgressListener,
        onFinish: ScanFinishListener
    ): String {
        // Passes the result to the caller's listener first, then releases the two caller listeners
        // together with this wrapper.
        val finishWrapper = object : ScanFinishListener(){
            override fun onFinish(status: Int, result: StringVector, failed: StringIntMap) {
                MethodCollector.i(20477)
                onFinish.onFinish(status,result,failed)
                RetainedObjects.release(onProgress,onFinish,this)
                MethodCollector.o(20477)
            }
        }

        // Retained before CVRecognize starts and released only in the wrapper's onFinish, so each
        // finished scan releases the objects it retained.
        RetainedObjects.retain(onProgress,onFinish,finishWrapper)
        return checkNotNull(scan).CVRecognize(assets, scanTaskParams, onProgress, finishWrapper)
    }

    /**
     * The native scan reads its models through the model delegate when it is created, so it and
     * the search built on it are created again.
     */
    override fun reloadModels() {
        // config stays null until buildConfig runs, so this does nothing before init.
        if (config == null) return
        createScan()
        // Must follow createScan because the search is built from the current scan.
        createSearch()
    }

    fun asInterface(): ScanEngine  = this

    internal fun getLogger(): ModelLogger? = logger
}
