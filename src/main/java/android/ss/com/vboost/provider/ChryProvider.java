/*
 * Adapts the capability requests routed to it into calls on a vendor client object. Construction
 * registers the app package with that client. Only when registration succeeds does it declare
 * three capabilities and log an activation event. apply and release then dispatch on the call's
 * capability: scene changes become numbered status reports, big-core affinity requests become
 * thread promotions, and thumb-fetch requests become a wrapped handle. The client, the stored
 * context and the CapabilityManager are the state later calls rely on, so supports answers false
 * when registration failed and initCapabilities never ran.
 */
package android.ss.com.vboost.provider;

import android.content.Context;
import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.CoreCluster;
import android.ss.com.vboost.Status;
import android.ss.com.vboost.ThumbFetcher.Handle;
import android.ss.com.vboost.capabilities.CapabilityManager;
import android.ss.com.vboost.capabilities.CapabilityRule;
import android.ss.com.vboost.capabilities.CoreLimitBy;
import android.ss.com.vboost.utils.AppLogUtils;
import android.ss.com.vboost.utils.VLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class ChryProvider extends BaseProvider implements PlayerSurfaceHolder {
  private static final String TAG = "b";
  /**
   * Set only by initCapabilities, so it stays null when registration fails, which is what makes
   * supports return false.
   */
  private CapabilityManager capabilityManager;
  /**
   * Created by register during construction and used afterwards for every status report, thread
   * promotion and handle request.
   */
  private com.huawei.a.a.b.a.a.a_2 vipClient;
  /**
   * Kept for createHandle, which needs it to obtain the manager object.
   */
  private Context context;

  ChryProvider(Context context) {
    super();
    // Capabilities are declared only when the client's registration call returns true; otherwise
    // the provider exists but supports nothing.
    if (register(context, context.getPackageName())) {
      initCapabilities();
      // The activation event is sent only when app logging is already initialized; a JSON failure
      // is printed and does not abort construction.
      if (AppLogUtils.isInitialized()) {
        try {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("vendor", "chry");
          AppLogUtils.onInternalEventV3("vboost_event_active",
                  jsonObject, "behavior");
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Declares PRESET_SCENE, CPU_AFFINITY and THUMB_FETCH both on the base provider and on the
   * CapabilityManager singleton, then runs per-capability setup; of the three, only CPU_AFFINITY
   * needs extra work, a core limit bound to a cluster.
   */
  private void initCapabilities() {
    Set<CapabilityType> capabilities = new HashSet<>();
    capabilities.add(CapabilityType.PRESET_SCENE);
    capabilities.add(CapabilityType.CPU_AFFINITY);
    capabilities.add(CapabilityType.THUMB_FETCH);
    setCapabilities(capabilities);
    capabilityManager = CapabilityManager.getInstance();
    capabilityManager.setSupported(capabilities);

    // Adding a capability to the set above needs a matching case here, otherwise the default
    // branch logs it as unsupported.
    for (CapabilityType ct : capabilities) {
      switch (ct) {
        case CPU_FREQ_MIN:
          CapabilityRule softRule = new CapabilityRule(false,
                  0, 5, true, 1000,
                  false, 0);
          List<CapabilityRule> rules2 = new ArrayList<>();
          rules2.add(softRule);
          capabilityManager.setRules(ct, rules2);
          break;
        case CPU_AFFINITY:
          capabilityManager.setCoreLimit(CoreLimitBy.BIND_CLUSTER);
          break;
        case TASK_PRIORITY:
        case PRESET_SCENE:
          break;
        case THUMB_FETCH:
          break;
        default:
          VLog.error(TAG, "CHRYProvider not support this capability " + ct);
      }
    }
  }

  /**
   * Wraps the single thread id into the one-element array the client call takes; release undoes it
   * through unsetVipThread with the same id.
   */
  private void setVipThread(long tid) {
    VLog.debug(TAG, "set vip thread " + tid);
    long[] arr = new long[] {tid};
    vipClient.a(arr);
  }

  /**
   * Returns true only when the client exists and the report call completes without throwing; any
   * exception is printed and reported as false.
   */
  private boolean reportStatus(int scene, Status status) {
    if (vipClient == null) {
      return false;
    }
    try {
      vipClient.a(scene, status.getStatus());
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Creates the client that every other method uses, and stores the context that createHandle
   * needs later, so it has to run first.
   */
  private boolean register(Context context,
                           String pkg) {
    vipClient = new com.huawei.a.a.b.a.a.a_2();
    this.context = context;
    boolean result = vipClient.a(pkg);
    VLog.info(TAG, "register : " + result);
    return result;
  }

  /**
   * Returns null when no client was created or the manager lookup yields null; otherwise the
   * object the manager returns is cast and wrapped so callers only see the Handle interface.
   */
  private Handle createHandle() {
    if (vipClient == null) {
      return null;
    }

    HandleWrapper handleWrapper = null;
    com.huawei.a.a.a.b_2 manager = com.huawei.a.a.a.b_2.a(context);
    if (manager != null) {
      com.huawei.a.a.a.a.a_2 handle = (com.huawei.a.a.a.a.a_2) manager
              .a(3);
      handleWrapper = new HandleWrapper(handle);
    }
    return handleWrapper;
  }

  private void unsetVipThread(long tid) {
    VLog.debug(TAG, "unset vip thread " + tid);
    long[] arr = new long[] {tid};
    vipClient.b(arr);
  }

  /**
   * Returns the handle (possibly null) for THUMB_FETCH and 1 for every other capability; the 1 or
   * 0 from processScene is not passed back.
   */
  @Override
  public Object apply(ProviderCall providerCall) {
    switch (providerCall.capability) {
      case PRESET_SCENE:
        processScene(providerCall);
        break;
      case CPU_AFFINITY:
        // Only threads aimed at the GOLD or SUPER cluster are promoted; other clusters make no
        // client call but still return 1.
        if (providerCall.coreCluster == CoreCluster.GOLD ||
                providerCall.coreCluster == CoreCluster.SUPER) {
          setVipThread(providerCall.affinity);
        }
        break;
      case THUMB_FETCH:
        return createHandle();
      default:
    }
    return 1;
  }

  /**
   * Only CPU_AFFINITY has anything to undo, and the thread is demoted whichever cluster the apply
   * call targeted.
   */
  @Override
  public Object release(ProviderCall providerCall) {
    switch (providerCall.capability) {
      case CPU_AFFINITY:
        unsetVipThread(providerCall.affinity);
        break;
      default:
        break;
    }
    return 1;
  }

  @Override
  public boolean supports(CapabilityType capabilityType) {
    return capabilityManager != null &&
            capabilityManager.getCapabilities().contains(capabilityType);
  }

  /**
   * Returns 1 when the matched report succeeded and 0 when it failed or the scene has no mapping;
   * the BEGIN or END status is passed along with the id.
   */
  public int processScene(ProviderCall providerCall) {
    boolean ret = false;
    SceneState sceneState = providerCall.scene;
    VLog.info(TAG, "CHRY provider process scene " +
            sceneState.scene.getDesc());
    // Each scene is reported to the vendor service under a numeric scene id.
    switch (sceneState.scene) {
      // Window and tab switches share report id 2.
      case COMMON_WINDOW_SWITCH:
      case COMMON_TAB_SWITCH:
        ret = reportStatus(2, sceneState.status);
        break;
      case COMMON_APP_START:
        ret = reportStatus(1, sceneState.status);
        break;
      case COMMON_CAMERA_START:
        ret = reportStatus(7, sceneState.status);
        break;

      // Every scene from here down through the DC group falls through to the single id-4 report.
      case TO_FIRST_FRAME_DRAW:
      case TO_TAB_SWITCH:
      case TO_CLICK_NEWS:
      case TO_SCROLL_NEWS:
      case TO_VIDEO_FIRST_FRAME:

      case TL_FIRST_FRAME_DRAW:
      case TL_TAB_SWITCH:
      case TL_CLICK_NEWS:
      case TL_SCROLL_NEWS:

      case DY_TAB_LIVING_LOAD:
      case DY_TAB_NEARBY_LOAD:
      case DY_TAB_FOLLOW_LOAD:
      case DY_TAB_SEARCH_LOAD:
      case DY_TAB_HOME_LOAD:
      case DY_TAB_FAMILIAR_LOAD:
      case DY_TAB_PUBLISH_LOAD:
      case DY_TAB_NOTIFICATION_LOAD:
      case DY_TAB_USER_LOAD:
      case DY_GO_REACTION:
      case DY_GO_DUET:
      case DY_COMMENT_LOAD:
      case DY_FEED_SCROLL:
      case DY_TAB_MUSIC:
      case DY_15S_CAPTURE_START:
      case DY_LIVING_ENTER_GIFT_PANEL:
      case DY_LIVING_ENTER_GOODS_LIST:
      case DY_LIVING_SCROLL:

      case TT_TAB_LIVING_LOAD:
      case TT_TAB_NEARBY_LOAD:
      case TT_TAB_FOLLOW_LOAD:
      case TT_TAB_SEARCH_LOAD:
      case TT_TAB_HOME_LOAD:
      case TT_TAB_FAMILIAR_LOAD:
      case TT_TAB_PUBLISH_LOAD:
      case TT_TAB_NOTIFICATION_LOAD:
      case TT_TAB_USER_LOAD:
      case TT_GO_REACTION:
      case TT_GO_DUET:
      case TT_COMMENT_LOAD:
      case TT_FEED_SCROLL:
      case TT_TAB_MUSIC:
      case TT_15S_CAPTURE_START:
      case TT_LIVING_SCROLL:
      case TT_LIVING_ENTER_GIFT_PANEL:
      case TT_LIVING_ENTER_GOODS_LIST:
      case TT_CONCURRENT_UPLOAD_COMPILE:

      case DC_SCROLL_HOME:
      case DC_SCROLL_MOMENTS:
      case DC_TAB_SWITCH:
      case DC_VIDEO_FIRST_DRAW:
        ret = reportStatus(4, sceneState.status);
        break;
      // Sends two reports, ids 3 then 5; the non-short-circuit &= still sends the second when the
      // first fails, and the result is 1 only if both succeed.
      case DY_CONCURRENT_UPLOAD_COMPILE:
        ret = reportStatus(3, sceneState.status);
        ret &= reportStatus(5, sceneState.status);
        break;
      default:
        VLog.warn(TAG, "this scene is not support!!!");
        return 0;
    }
    return ret ? 1 : 0;
  }

  /**
   * Exposes the object from createHandle through the Handle interface and only holds the
   * reference.
   */
  public static class HandleWrapper implements Handle {
    private final com.huawei.a.a.a.a.a_2 handle;

    public HandleWrapper(com.huawei.a.a.a.a.a_2 handle) {
      this.handle = handle;
    }
  }
}
