/*
 * Routes capability requests to one of two providers. One is device-specific, picked once from the
 * detected ROM type; the other is a platform provider that always exists. resolveRequest turns
 * each CapabilityRequest into a ProviderCall, choosing the provider per capability, filling in
 * values from the RegulationRegistry for frequency and priority requests, and storing the call on
 * the request. apply and release then hand that call to the chosen provider. The singleton is
 * built lazily on the first getInstance after init has supplied the application context, so init
 * must run first.
 */
package android.ss.com.vboost.provider;

import android.content.Context;
import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.Status;
import android.ss.com.vboost.request.CapabilityRequest;
import android.ss.com.vboost.utils.AppLogUtils;
import android.ss.com.vboost.utils.RomUtils;
import android.ss.com.vboost.utils.VLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderManager {
  private static final String TAG = "c";
  /**
   * Static so it can be set before the singleton exists; getInstance builds nothing while it is
   * null.
   */
  private static Context appContext;
  /**
   * Null when the ROM type has no matching provider; routing then relies on the platform provider
   * where it supports the capability.
   */
  private PlayerSurfaceHolder vendorProvider;
  private PlayerSurfaceHolder platformProvider;
  /**
   * Records the provider chosen by the most recent resolution, starting as the vendor one when
   * present.
   */
  private PlayerSurfaceHolder activeProvider;

  private ProviderManager() {
    if (vendorProvider == null) {
      RomUtils.ROM_TYPE romType = RomUtils.getRomType();
      VLog.debug(TAG, "create " + romType + " provider.");
      // Launch is logged with the ROM type name before any provider is built, so it is recorded
      // even for devices with no matching provider.
      if (AppLogUtils.isInitialized()) {
        try {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("vendor", romType.name());
          AppLogUtils.onInternalEventV3("vboost_event_launch",
                  jsonObject, "behavior");
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      // Each known ROM type gets its own provider built with the injected context; any other type
      // leaves vendorProvider null.
      switch (romType) {
        case OP:
          vendorProvider = new OppoProvider(appContext);
          break;
        case SS:
          vendorProvider = new SamsungProvider(appContext);
          break;
        case CHRY:
          vendorProvider = new ChryProvider(appContext);
          break;
        default:
          VLog.warn(TAG, "Not implement provider of this device "
                  + romType + "!");
          break;
      }
    }

    platformProvider = new PlatformProvider(appContext);
    if (vendorProvider != null) {
      activeProvider = vendorProvider;
    } else {
      activeProvider = platformProvider;
    }
  }

  /**
   * Java initializes INSTANCE on first access of this holder, so the constructor runs once, on the
   * first getInstance call that finds a context; a later init with another context does not
   * rebuild the providers.
   */
  private static class InstanceHolder {
    private static final ProviderManager INSTANCE = new ProviderManager();
  }

  /**
   * The context check comes before touching the holder, so the singleton is never built while the
   * context is null.
   */
  public static ProviderManager getInstance() {
    if (appContext == null) {
      VLog.warn(TAG, "Some provider must inject a application context!!!");
      return null;
    }
    return InstanceHolder.INSTANCE;
  }

  /**
   * Builds the call and stores it on request.call so a later release with end set can reuse it;
   * returns null when a regulation entry or provider is missing or the capability is not handled
   * here.
   */
  private ProviderCall resolveRequest(CapabilityRequest request) {
    ProviderCall providerCall = new ProviderCall(request.capability);
    request.call = providerCall;
    switch (providerCall.capability) {
      // Thumb fetch and vibration prefer the platform provider and fall back to the vendor one; if
      // neither supports the capability, the call returns with no provider, which apply turns into
      // null.
      case THUMB_FETCH:
        if (platformProvider.supports(providerCall.capability)) {
          providerCall.provider = platformProvider;
          activeProvider = platformProvider;
        } else if (vendorProvider != null && vendorProvider.supports(providerCall.capability)) {
          providerCall.provider = vendorProvider;
          activeProvider = vendorProvider;
        } else {
          break;
        }
        break;
      case VIBRATE_ENHANCE:
        if (platformProvider.supports(providerCall.capability)) {
          providerCall.vibrateLevel = request.vibrateLevel;
          providerCall.provider = platformProvider;
          activeProvider = platformProvider;
        } else if (vendorProvider != null && vendorProvider.supports(providerCall.capability)) {
          providerCall.provider = vendorProvider;
          activeProvider = vendorProvider;
        } else {
          break;
        }
        break;
      case CPU_FREQ_MAX:
      case GPU_FREQ_MAX:
      case BUS_FREQ_MAX:
      case UFS_FREQ_MAX:
      case CPU_FREQ_MIN:
      case GPU_FREQ_MIN:
      case BUS_FREQ_MIN:
      case UFS_FREQ_MIN:
        LevelRegulation regulation;
        // With both providers supporting it, the vendor table at the requested level picks the
        // value and the provider. Example: entry frequency 1500, request 2000 at a level past
        // LEVEL_6 gives a gap of 500, not exceeded, so frequency is clamped to 1500; request 3000
        // gives 1500, exceeded, so the entry keyed by the first entry's level is used and 3000 is
        // kept.
        if (vendorProvider != null &&
                vendorProvider.supports(providerCall.capability) &&
                platformProvider.supports(providerCall.capability)) {
          regulation = RegulationRegistry.getInstance().lookup(Provider.VENDOR,
                  providerCall.capability).get(request.level);
          if (regulation == null) {
            VLog.warn(TAG, "No level regulation set\uff01\uff01\uff01");
            return null;
          }
          if (request.frequency > regulation.frequency) {
            if (regulation.exceeds(request.level, (int) request.frequency)) {
              // The first entry's level field is the key for a second lookup in the same vendor
              // table.
              regulation = RegulationRegistry.getInstance().lookup(Provider.VENDOR,
                      providerCall.capability).get(regulation.level);
              if (regulation == null) {
                VLog.warn(TAG, "Fallback level regulation is not set\uff01\uff01\uff01");
                return null;
              }
              providerCall.frequency = request.frequency;
              providerCall.value = regulation.value;
              providerCall.provider = regulation.source == Provider.PLATFORM ?
                      platformProvider : vendorProvider;
              activeProvider = regulation.source == Provider.PLATFORM ?
                      platformProvider : vendorProvider;
            } else {
              providerCall.value = regulation.value;
              providerCall.frequency = regulation.frequency;
              providerCall.provider = regulation.source == Provider.PLATFORM ?
                      platformProvider : vendorProvider;
              activeProvider = regulation.source == Provider.PLATFORM ?
                      platformProvider : vendorProvider;
            }
          } else {
            // Requests at or below the entry's frequency pass through unchanged.
            providerCall.frequency = request.frequency;
            providerCall.value = regulation.value;
            providerCall.provider = regulation.source == Provider.PLATFORM ?
                    platformProvider : vendorProvider;
            activeProvider = regulation.source == Provider.PLATFORM ?
                    platformProvider : vendorProvider;
          }
        } else {
          // With only one side supporting it, the vendor is preferred and its own table is read,
          // and the frequency is capped at the entry's: request 2500 against entry 1800 gives
          // 1800.
          if (vendorProvider != null && vendorProvider.supports(request.capability)) {
            providerCall.provider = vendorProvider;
            activeProvider = vendorProvider;
            regulation = RegulationRegistry.getInstance().lookup(Provider.VENDOR,
                    providerCall.capability).get(request.level);
            if (regulation == null) {
              VLog.warn(TAG, "No level regulation set\uff01\uff01\uff01");
              return null;
            }
            providerCall.frequency = request.frequency <= regulation.frequency ?
                    request.frequency : regulation.frequency;
          } else if (platformProvider.supports(request.capability)) {
            providerCall.provider = platformProvider;
            activeProvider = platformProvider;
            regulation = RegulationRegistry.getInstance().lookup(Provider.PLATFORM,
                    providerCall.capability).get(request.level);
            if (regulation == null) {
              VLog.warn(TAG, "No level regulation set\uff01\uff01\uff01");
              return null;
            }
            providerCall.frequency = request.frequency <= regulation.frequency ?
                    request.frequency : regulation.frequency;
          } else {
            VLog.warn(TAG, "No provider support this capability!!!");
            return null;
          }
          // Both single-provider branches reach here with regulation set, because each missing
          // case returned earlier.
          providerCall.value = regulation.value;
        }
        break;
      case CPU_AFFINITY:
        // Affinity skips the registry: thread and cluster are copied, and the vendor provider is
        // used if it supports affinity, else the platform one.
        providerCall.affinity = request.affinity;
        providerCall.coreCluster = request.coreCluster;
        activeProvider = vendorProvider != null && vendorProvider.supports(request.capability) ?
                vendorProvider : platformProvider;
        providerCall.provider = activeProvider;
        break;
      case TASK_PRIORITY:
        // Priority always reads the platform table but runs on whichever provider the entry's
        // source names.
        regulation = RegulationRegistry.getInstance().lookup(Provider.PLATFORM,
                providerCall.capability).get(request.level);
        if (regulation == null) {
          VLog.warn(TAG, "No level regulation set\uff01\uff01\uff01");
          return null;
        }
        providerCall.affinity = request.affinity;
        providerCall.value = regulation.value;
        providerCall.provider = regulation.source == Provider.PLATFORM ?
                platformProvider : vendorProvider;
        activeProvider = regulation.source == Provider.PLATFORM ?
                platformProvider : vendorProvider;
        break;
      case PRESET_SCENE:
        // Scenes prefer the platform provider; with neither supporting it, the scene state is
        // still filled in but the provider stays unset.
        if (platformProvider.supports(providerCall.capability)) {
          activeProvider = platformProvider;
          providerCall.provider = platformProvider;
        } else if (vendorProvider != null && vendorProvider.supports(providerCall.capability)) {
          activeProvider = vendorProvider;
          providerCall.provider = vendorProvider;
        }
        providerCall.scene = new SceneState(request.scene);
        providerCall.scene.status = request.end ? Status.END : Status.BEGIN;
        break;
      default:
        return null;
    }
    return providerCall;
  }

  /**
   * Answers from the platform provider alone, unlike canHandle, which also asks the vendor
   * provider; the cast requires the platform provider to be a BaseProvider.
   */
  public boolean supports(CapabilityType capabilityType) {
    VLog.debug(TAG, "name:" + capabilityType.getName() +
            "  index:" + capabilityType.getIndex());
    return ((BaseProvider) platformProvider).isSupported(capabilityType);
  }

  public boolean canHandle(CapabilityRequest request) {
    return (vendorProvider != null &&
            vendorProvider.supports(request.capability)) ||
            platformProvider.supports(request.capability);
  }

  /**
   * Returns null when resolution fails or picks no provider, otherwise whatever the chosen
   * provider's apply returns.
   */
  public Object apply(CapabilityRequest request) {
    ProviderCall providerCall = resolveRequest(request);
    if (providerCall == null || providerCall.provider == null)
      return null;
    return providerCall.provider.apply(providerCall);
  }

  public Object release(CapabilityRequest request) {
    // An end request reuses the call stored by its earlier resolution, so the same provider,
    // thread and scene are released; if none was stored, request.call is null and null is
    // returned. A non-end request is resolved afresh.
    ProviderCall providerCall = request.end ? request.call : resolveRequest(request);
    if (providerCall == null || providerCall.provider == null)
      return null;
    // Scene calls are always released as END, even when freshly resolved as BEGIN.
    if (providerCall.scene != null) {
      providerCall.scene.status = Status.END;
    }
    return providerCall.provider.release(providerCall);
  }

  /**
   * Must run before any getInstance: it stores the context and forces the singleton to be built
   * with it.
   */
  public static void init(Context context) {
    appContext = context;
    ProviderManager.getInstance();
  }
}
