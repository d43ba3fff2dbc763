/*
 * Holds the options for one hybrid page load as mutable fields with defaults, and carries them
 * between Android components as a Parcelable or through Java serialization. writeToParcel writes
 * the fields in a fixed order, and readFromParcel reads them back in that same order, so the two
 * methods must change together. A field added, dropped or moved in only one of them shifts every
 * later read. CREATOR rebuilds an instance through the parcel constructor, which starts from
 * HybridKitType.UNKNOWN and then overwrites every parceled field.
 */
package com.bytedance.lynx.hybrid.param

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lynx.hybrid.base.HybridKitType
import java.io.Serializable

/**
 * Subclasses can add fields, but CREATOR below always builds this base class. A subclass keeps the
 * layout only if it overrides both parcel methods, calling super first and then handling its own
 * fields in one shared order.
 */
open class HybridSchemaParam(engineType: HybridKitType) : Parcelable, Serializable {
    /**
     * Declared without an initializer: the init block assigns it from the constructor argument,
     * and the parcel constructor later replaces UNKNOWN with the parceled value.
     */
    var engineType: HybridKitType
    /**
     * Nullable flags like this keep three states (null, true, false), and null survives a parcel
     * round trip through writeValue and readValue.
     */
    var useLocalCache: Boolean? = null
    var sessionId: String = ""
    var enableGecko: Boolean? = null
    var enableJsb: Boolean? = null
    var enableReact: Boolean? = null
    var enableLynx: Boolean? = null
    var sceneType: Int? = null
    var groupId: String = ""
    var bid: String = "hybridkit_default_bid"
    var enableFallback: Boolean? = null
    var enableCSR: Boolean? = null
    var enableSSR: Boolean? = null
    var enablePreload: Boolean? = null

    var schemaHost: String? = null
    var schemaPath: String? = null

    var isUseTemplate: Boolean = false

    var schemaVersion: Int = 1
    var title: String = ""
    var hostName: String = ""
    var isDowngrade: Boolean = false
    var fallbackUrl: String? = null
    var isRemote: Boolean = false
    var isOffline: Boolean = false
    var enableLoadingView: Boolean? = null
    var closeOnBack: Boolean = false

    var lynxGroup: String = "default_lynx_group"
    var templateUrl: String = ""
    var cacheVersion: Int? = null
    var fallbackVersion: Int? = null
    var containerName: String = ""
    var sizeWidth: Int = -1
    var sizeHeight: Int = -1
    var preloadEnabled: Boolean = false
    var enableCache: Boolean = true
    var bundleName: String = ""
    var retryCount: Int = 0
    var enableStatistics: Boolean = true

    var offlineEnabled: Boolean = false
    var maxAge: Int = 0
    var priorityLevel: Int = -1
    var engineName: String = ""
    var forceRefresh: Boolean = false
    var useCache: Boolean = false
    var sessionLevel: Int = 0
    var autoRetry: Boolean = false
    var extraInfo: String = ""
    var hideNavBar: Boolean = false
    var loadMode: Int = 0
    var enableReport: Boolean = true
    var showLoading: Boolean = false
    var showError: Boolean = false
    var widthPx: Int = 0
    var heightPx: Int = 0
    var densityLevel: Int = 0
    var templateId: String = ""
    var keepAlive: Boolean = false
    var lazyLoad: Boolean = false
    var sourceUrl: String? = null
    var preRender: Boolean = false
    var isDark: Boolean = false
    var hasCustomHeader: Boolean = false
    var animationDuration: Int = 0
    var assetPath: String = ""
    var fallbackPath: String = ""
    var multiProcess: Boolean = false
    var offlinePackage: Boolean = false
    var prefetched: Boolean = false
    var secure: Boolean = false
    /**
     * isPerformanceEnabled and isTransparent appear in neither parcel method, so a parceled copy
     * has false for both, while Java serialization carries them.
     */
    var isPerformanceEnabled: Boolean = false
    var isTransparent: Boolean = false
    var debuggable: Boolean = false
    var displayIndex: Int = 0
    // The Lynx kit's gecko channel (a Spark schema names the bundle and url) and its forest loading.
    var channel: String? = null
    /**
     * channel and the fields from here through preloadStorageKeys are also outside both parcel
     * methods, so a copy made by CREATOR holds their declared defaults.
     */
    var resourcePreloadMode: Int = 0
    var prefetchMode: Int = 0
    var isForestSessionEnabled: Boolean = false
    var forestSessionId: String? = null
    /** The native storage keys whose values the page gets with its first data, as a list literal. */
    var preloadStorageKeys: String = ""


    /**
     * The primary constructor runs first with UNKNOWN, so field initializers and the init block
     * apply before readFromParcel overwrites the parceled fields.
     */
    constructor(parcel: Parcel) : this(HybridKitType.UNKNOWN) {
        readFromParcel(parcel)
    }

    /**
     * Needed because engineType has no initializer; it runs after the property initializers
     * declared above it.
     */
    init {
        this.engineType = engineType
    }

    /**
     * Each read consumes the next value in the stream, so one read out of step with writeToParcel
     * misreads every field after it rather than failing at that field.
     */
    open fun readFromParcel(parcel: Parcel) {
        // Maps the written ordinal back to a constant, e.g. ordinal 2 gives values()[2]. Both
        // sides need the same enum order, and an ordinal outside values() throws
        // ArrayIndexOutOfBoundsException.
        this.engineType = HybridKitType.values()[parcel.readInt()]
        // Non-null String fields fall back to an empty string when readString returns null, not to
        // declared defaults such as bid's.
        this.sessionId = parcel.readString() ?: ""
        this.groupId = parcel.readString() ?: ""
        this.bid = parcel.readString() ?: ""
        // as? turns a value of any other type into null instead of throwing, and a flag written as
        // null comes back null.
        this.useLocalCache = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        this.enableGecko = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        this.enableJsb = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        this.enableReact = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        this.enableLynx = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        this.sceneType = parcel.readValue(Int::class.java.classLoader) as? Int
        this.enableFallback = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        this.enableCSR = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        this.enableSSR = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        this.enablePreload = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // Nullable strings have no fallback, so null survives the round trip.
        this.schemaHost = parcel.readString()
        this.schemaPath = parcel.readString()
        // Plain Booleans travel as one byte, and any nonzero byte reads back as true.
        this.isUseTemplate = parcel.readByte() != 0.toByte()
        this.schemaVersion = parcel.readInt()
        this.title = parcel.readString() ?: ""
        this.hostName = parcel.readString() ?: ""
        this.isDowngrade = parcel.readByte() != 0.toByte()
        this.fallbackUrl = parcel.readString()
        this.isRemote = parcel.readByte() != 0.toByte()
        this.isOffline = parcel.readByte() != 0.toByte()
        this.enableLoadingView = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        this.closeOnBack = parcel.readByte() != 0.toByte()
        this.lynxGroup = parcel.readString() ?: ""
        this.templateUrl = parcel.readString() ?: ""
        this.cacheVersion = parcel.readValue(Int::class.java.classLoader) as? Int
        this.fallbackVersion = parcel.readValue(Int::class.java.classLoader) as? Int
        this.containerName = parcel.readString() ?: ""
        this.sizeWidth = parcel.readInt()
        this.sizeHeight = parcel.readInt()
        this.preloadEnabled = parcel.readByte() != 0.toByte()
        this.enableCache = parcel.readByte() != 0.toByte()
        this.bundleName = parcel.readString() ?: ""
        this.retryCount = parcel.readInt()
        this.enableStatistics = parcel.readByte() != 0.toByte()
        this.offlineEnabled = parcel.readByte() != 0.toByte()
        this.maxAge = parcel.readInt()
        this.priorityLevel = parcel.readInt()
        this.engineName = parcel.readString() ?: ""
        this.forceRefresh = parcel.readByte() != 0.toByte()
        this.useCache = parcel.readByte() != 0.toByte()
        this.sessionLevel = parcel.readInt()
        this.autoRetry = parcel.readByte() != 0.toByte()
        this.extraInfo = parcel.readString() ?: ""
        this.hideNavBar = parcel.readByte() != 0.toByte()
        this.loadMode = parcel.readInt()
        this.enableReport = parcel.readByte() != 0.toByte()
        this.showLoading = parcel.readByte() != 0.toByte()
        this.showError = parcel.readByte() != 0.toByte()
        this.widthPx = parcel.readInt()
        this.heightPx = parcel.readInt()
        this.densityLevel = parcel.readInt()
        // displayIndex sits here, after densityLevel, although it is declared much later. The read
        // and write orders match each other, not the declaration order.
        this.displayIndex = parcel.readInt()
        this.keepAlive = parcel.readByte() != 0.toByte()
        this.lazyLoad = parcel.readByte() != 0.toByte()
        this.templateId = parcel.readString() ?: ""
        this.sourceUrl = parcel.readString()
        this.preRender = parcel.readByte() != 0.toByte()
        this.isDark = parcel.readByte() != 0.toByte()
        this.hasCustomHeader = parcel.readByte() != 0.toByte()
        this.animationDuration = parcel.readInt()
        this.assetPath = parcel.readString() ?: ""
        this.fallbackPath = parcel.readString() ?: ""
        this.multiProcess = parcel.readByte() != 0.toByte()
        this.offlinePackage = parcel.readByte() != 0.toByte()
        this.prefetched = parcel.readByte() != 0.toByte()
        this.secure = parcel.readByte() != 0.toByte()
        this.debuggable = parcel.readByte() != 0.toByte()
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is unused; this order of writes defines the layout readFromParcel follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The ordinal, not the name, is written, so reordering HybridKitType constants changes
        // what a parcel decodes to.
        parcel.writeInt(this.engineType.ordinal)
        parcel.writeString(this.sessionId)
        parcel.writeString(this.groupId)
        parcel.writeString(this.bid)
        // writeValue writes a type tag before the value, or a null marker, which lets readValue
        // return null for an unset flag.
        parcel.writeValue(this.useLocalCache)
        parcel.writeValue(this.enableGecko)
        parcel.writeValue(this.enableJsb)
        parcel.writeValue(this.enableReact)
        parcel.writeValue(this.enableLynx)
        parcel.writeValue(this.sceneType)
        parcel.writeValue(this.enableFallback)
        parcel.writeValue(this.enableCSR)
        parcel.writeValue(this.enableSSR)
        parcel.writeValue(this.enablePreload)
        parcel.writeString(this.schemaHost)
        parcel.writeString(this.schemaPath)
        // For example, closeOnBack = true writes 1, and readFromParcel turns 1 back into true.
        parcel.writeByte(if (this.isUseTemplate) 1 else 0)
        parcel.writeInt(this.schemaVersion)
        parcel.writeString(this.title)
        parcel.writeString(this.hostName)
        parcel.writeByte(if (this.isDowngrade) 1 else 0)
        parcel.writeString(this.fallbackUrl)
        parcel.writeByte(if (this.isRemote) 1 else 0)
        parcel.writeByte(if (this.isOffline) 1 else 0)
        parcel.writeValue(this.enableLoadingView)
        parcel.writeByte(if (this.closeOnBack) 1 else 0)
        parcel.writeString(this.lynxGroup)
        parcel.writeString(this.templateUrl)
        parcel.writeValue(this.cacheVersion)
        parcel.writeValue(this.fallbackVersion)
        parcel.writeString(this.containerName)
        parcel.writeInt(this.sizeWidth)
        parcel.writeInt(this.sizeHeight)
        parcel.writeByte(if (this.preloadEnabled) 1 else 0)
        parcel.writeByte(if (this.enableCache) 1 else 0)
        parcel.writeString(this.bundleName)
        parcel.writeInt(this.retryCount)
        parcel.writeByte(if (this.enableStatistics) 1 else 0)
        parcel.writeByte(if (this.offlineEnabled) 1 else 0)
        parcel.writeInt(this.maxAge)
        parcel.writeInt(this.priorityLevel)
        parcel.writeString(this.engineName)
        parcel.writeByte(if (this.forceRefresh) 1 else 0)
        parcel.writeByte(if (this.useCache) 1 else 0)
        parcel.writeInt(this.sessionLevel)
        parcel.writeByte(if (this.autoRetry) 1 else 0)
        parcel.writeString(this.extraInfo)
        parcel.writeByte(if (this.hideNavBar) 1 else 0)
        parcel.writeInt(this.loadMode)
        parcel.writeByte(if (this.enableReport) 1 else 0)
        parcel.writeByte(if (this.showLoading) 1 else 0)
        parcel.writeByte(if (this.showError) 1 else 0)
        parcel.writeInt(this.widthPx)
        parcel.writeInt(this.heightPx)
        parcel.writeInt(this.densityLevel)
        parcel.writeInt(this.displayIndex)
        parcel.writeByte(if (this.keepAlive) 1 else 0)
        parcel.writeByte(if (this.lazyLoad) 1 else 0)
        parcel.writeString(this.templateId)
        parcel.writeString(this.sourceUrl)
        parcel.writeByte(if (this.preRender) 1 else 0)
        parcel.writeByte(if (this.isDark) 1 else 0)
        parcel.writeByte(if (this.hasCustomHeader) 1 else 0)
        parcel.writeInt(this.animationDuration)
        parcel.writeString(this.assetPath)
        parcel.writeString(this.fallbackPath)
        parcel.writeByte(if (this.multiProcess) 1 else 0)
        parcel.writeByte(if (this.offlinePackage) 1 else 0)
        parcel.writeByte(if (this.prefetched) 1 else 0)
        parcel.writeByte(if (this.secure) 1 else 0)
        parcel.writeByte(if (this.debuggable) 1 else 0)
    }


    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android's Parcelable lookup finds by that
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HybridSchemaParam> = object : Parcelable.Creator<HybridSchemaParam> {
            // The MethodCollector i/o pairs bracket the whole creation and, nested inside it, the
            // constructor call. The value returned by the inner i call is ignored, since let only
            // runs the constructor.
            override fun createFromParcel(parcel: Parcel): HybridSchemaParam {
                MethodCollector.i(19872)
                val create = MethodCollector.i(19811).let {
                    HybridSchemaParam(parcel).apply { MethodCollector.o(19811) }
                }
                MethodCollector.o(19872)
                return create
            }

            override fun newArray(size: Int): Array<HybridSchemaParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
