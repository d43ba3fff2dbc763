/*
 * Turns a media model into a playable source: a local file path if there is one, or a URL chosen
 * by hooks, by the bitrate selector or from the model's own list. refineSource runs the steps in a
 * fixed order: local path check, HDR track filtering, hook loading, the preferred-hook chain, and
 * then selectSource followed by the default-hook chain. The two hook lists are instance state that
 * loadHooks rebuilds on every request, so the chains see only the current video's hooks. The
 * static helpers rewrite candidate URLs to https when forced, drop expired ones and let a
 * configured processor add parameters to play-endpoint URLs.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.aweme.simkit.SimKitService;
import com.ss.android.ugc.aweme.simkit.api.ICommonConfig;
import com.ss.android.ugc.aweme.video.config.IPlayerExperiment;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.injector.InjectedConfigManager;
import com.ss.android.ugc.playerkit.model.BitRate;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.model.PlayerSettings;
import com.ss.android.ugc.playerkit.model.ProcessUrlData;
import com.ss.android.ugc.playerkit.radar.SimRadar;
import com.ss.android.ugc.playerkit.session.Session;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.android.ugc.playerkit.simapicommon.model.SimFileInfo;
import com.ss.android.ugc.playerkit.videoview.source.BestResolutionInfo;
import com.ss.android.ugc.playerkit.videoview.source.SelectedSource;
import com.ss.android.ugc.playerkit.videoview.source.SourceRequest;
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoUrlProcessor2 implements UrlSelector2 {

  /**
   * Shared by every instance and thread; checkSourceId stores the first source id seen while it is
   * empty and compares later requests against it.
   */
  private static volatile String lastSourceId;
  /**
   * Hooks marked required; beforeSelectResult runs them before any bitrate selection and stays
   * empty when the hook split setting is off.
   */
  private final List<VideoUrlHook> preferredHooks;
  /**
   * Every other hook; buildAfterSelectResult runs them over the URLs that selectSource picked.
   */
  private final List<VideoUrlHook> defaultHooks;
  /**
   * Never null after construction: it is the injected implementation, or the built-in default when
   * none is injected.
   */
  private IVideoSelectHook hook;

  public VideoUrlProcessor2() {
    preferredHooks = new ArrayList<>();
    defaultHooks = new ArrayList<>();
    loadHook();
  }

  private static String toHttps(String url) {
    if (url != null && url.startsWith("http") && !url.startsWith("https")) {
      return url.replaceFirst("http", "https");
    }
    return url;
  }

  /**
   * Always drops expired URLs and takes the add-params switch from the global setting.
   */
  public static List<String> processUrlParams(String[] urls, long selectTime, long expire) {
    return processUrlParamsStatic(
        urls,
        selectTime,
        expire,
        /*removeExpiredUrls*/
        true,
        PlayerSettingCenter.isEnableProcessUrlAddParams()
    );
  }

  /**
   * Returns a new list in input order without null entries; when https is forced the caller's
   * array is rewritten in place before filtering.
   */
  public static List<String> processUrlParamsStatic(String[] urls, long selectTime,
      long expireSeconds,
      boolean removeExpiredUrls, boolean processUrlAddParams) {
    Log.i("VideoUrlProcessor", "processUrlParamsStatic: begin");
    // The max age is compared against elapsedRealtime minus selectTime, so it uses that clock's
    // milliseconds; the offset is added to an expiry given in epoch seconds.
    long maxAge = SimKitEntry.getInstance().getConfig().getCommonConfig().getUrlMaxAge();
    boolean higherOsdTree =
        SimKitEntry.getInstance().getConfig().getPlayerExperiment().isUrlExpireTimeEnabled();
    long osdTreeOffset =
        SimKitEntry.getInstance().getConfig().getPlayerExperiment().getUrlExpireOffset();
    final boolean needHttps = PlayerSettings.getInstance().isForceHttps();
    // Runs before expiry checks so that the kept URLs carry the https scheme.
    if (needHttps) {
      for (int i = 0; i < urls.length; i++) {
        urls[i] = toHttps(urls[i]);
      }
    }

    List<String> urlList = new ArrayList<>();
    SimKitEntry inst = SimKitEntry.getInstance();
    for (int i = 0; i < urls.length; i++) {
      if (urls[i] != null) {
        String newUrl;
        // Because && binds tighter than ?:, a play-endpoint URL with a processor configured is
        // never expired when removal is on; any other URL falls to the time test. With
        // expireSeconds 1000 and offset 60 it expires once the wall clock reaches 1060 seconds;
        // otherwise it expires when the time since selectTime reaches maxAge.
        final boolean isExpired = removeExpiredUrls &&
            (urls[i].contains("aweme/v1/play") || urls[i].contains("aweme/v2/play")) &&
            inst.getConfig().getCommonConfig().getPlayUrlProcessor() != null ? false :
            (expireSeconds > 0L && higherOsdTree) ?
                ((System.currentTimeMillis() / 1000) >=
                    (expireSeconds + osdTreeOffset)) :
                ((SystemClock.elapsedRealtime() - selectTime) >= maxAge);

        // Expired URLs are skipped and never added to the result.
        if (removeExpiredUrls && isExpired) {
          //take expired url away
        } else {
          // Only play-endpoint URLs go through the processor; every other kept URL is added as is.
          if (processUrlAddParams) {
            newUrl = urls[i];
            if ((newUrl.contains("aweme/v1/play") || newUrl.contains("aweme/v2/play"))
                && inst.getConfig().getCommonConfig().getPlayUrlProcessor() != null) {
              newUrl = inst.getConfig().getCommonConfig().getPlayUrlProcessor().addParams(newUrl);
            }
            urlList.add(newUrl);
          } else {
            urlList.add(urls[i]);
          }
        }
      }
    }
    Log.i("VideoUrlProcessor", "processUrlParamsStatic: End");
    return urlList;
  }

  /**
   * Falls back to the default so callers such as selectSource can call hook methods without a null
   * check.
   */
  private void loadHook() {
    if (hook == null) {
      hook = InjectedConfigManager.getConfig(IVideoSelectHook.class);
    }
    if (hook == null) {
      hook = IVideoSelectHook.DEF;
    }
  }

  /**
   * A null list adds nothing and leaves both lists as the caller left them.
   */
  private void registerHooks(List<VideoUrlHook> hooks) {
    if (hooks == null) {
      return;
    }

    // With the split disabled, required hooks also land in the default list, so the pre-selection
    // chain has no hooks.
    if (!PlayerSettingCenter.getEnableVideoUrlHookOpt()) {
      defaultHooks.addAll(hooks);
      return;
    }

    for (VideoUrlHook hook : hooks) {
      if (hook.isRequired()) {
        preferredHooks.add(hook);
      } else {
        defaultHooks.add(hook);
      }
    }
  }

  /**
   * Same rule as the check inside processUrlParamsStatic, but returns false instead of failing
   * when the URL, entry, config, common config or experiment is missing.
   */
  public static boolean isExpired(String url, long selectTime, long expire) {
    if (url != null &&
        SimKitEntry.getInstance() != null && SimKitEntry.getInstance().getConfig() != null) {
      ICommonConfig config =
          SimKitEntry.getInstance().getConfig().getCommonConfig();

      IPlayerExperiment experiment =
          SimKitEntry.getInstance().getConfig().getPlayerExperiment();
      if (config != null && experiment != null) {
        long maxAge = config.getUrlMaxAge();

        long osdTreeOffset = experiment.getUrlExpireOffset();

        boolean higherOsdTree = experiment.isUrlExpireTimeEnabled();
        // Play-endpoint URLs count as fresh whenever a processor is configured, whatever their
        // age.
        if ((url.contains("aweme/v1/play") || url.contains("aweme/v2/play")) && config.getPlayUrlProcessor() != null) {
          return false;
        }
        // The wall-clock rule applies only with a positive expiry and the experiment on; otherwise
        // age since selection decides.
        if (expire > 0L && higherOsdTree) {
          return ((System.currentTimeMillis() / 1000) >= (expire + osdTreeOffset));
        } else {
          return ((SystemClock.elapsedRealtime() - selectTime) >= maxAge);
        }
      }
    }

    return false;
  }

  /**
   * The first new video seen while no id is stored records its id and returns true; after that the
   * result is whether the model's id equals the stored one. A null model returns false unless that
   * first case applies.
   */
  private boolean checkSourceId(boolean newVideo, MediaModel2 mediaModel) {
    if (newVideo && TextUtils.isEmpty(lastSourceId)) {
      if (mediaModel != null) lastSourceId = mediaModel.getSourceId();
      return true;
    }
    if (mediaModel != null) return TextUtils.equals(mediaModel.getSourceId(), lastSourceId);
    return false;
  }

  /**
   * Returns a result only for a model whose first URL is non-empty and that has no bitrate tracks.
   */
  private static ProcessUrlData buildLocalUrlResult(MediaModel2 data) {
    if (data != null
        && data.getUrlList() != null
        && data.getUrlList().size() > 0
        && !TextUtils.isEmpty(data.getUrlList().get(0))
        && (data.getBitRates() == null || data.getBitRates().size() == 0)) {
      String url = data.getUrlList().get(0);
      // A URL without an "http" or "mdl:" prefix counts as a local path, so "/sdcard/a.mp4" is
      // returned directly and "mdl:abc" goes on to normal selection.
      if (!url.startsWith("http") && !url.startsWith("mdl:")) {
        ProcessUrlData result = new ProcessUrlData();
        result.url = url;
        return result;
      }
    }
    return null;
  }

  /**
   * A track carries its own file info; any other item is matched to the album's first track with
   * the same bitrate value.
   */
  private static SimFileInfo resolveHdrInfo(BitRateItem bitRate, MediaModel2 album) {
    MediaTrack track = null;
    if (bitRate instanceof MediaTrack) {
      track = (MediaTrack) bitRate;
      return track.getFileInfo();
    } else if (album != null) {
      track = findTrackByBitRate(album, bitRate);
      if (track != null) {
        return track.getFileInfo();
      }
    }
    return null;
  }

  /**
   * Hooks come from SimKitService, not SimKitEntry; a null list becomes the single default hook so
   * the chains always have one when the split is off.
   */
  private void loadHooks(MediaModel2 video) {
    List<VideoUrlHook> hooks =
        SimKitService.getInstance().getConfig().getCommonConfig().getUrlHooks(video);
    if (hooks == null) {
      hooks = Collections.singletonList(VideoUrlHook.DEFAULT);
    }

    // Clearing first keeps hooks from an earlier video out of this request.
    preferredHooks.clear();
    defaultHooks.clear();
    registerHooks(hooks);
  }

  /**
   * Copies the selected item into the player's bitrate model, taking file info through
   * resolveHdrInfo because a plain item may not carry it.
   */
  private BitRate buildUrlModel(BitRateItem bitRateItem, MediaModel2 mediaModel) {
    return new BitRate(
        bitRateItem.getBitRate(),
        bitRateItem.getGearName(),
        bitRateItem.getQualityType(),
        bitRateItem.isBytevc1(),
        bitRateItem.getUrlKey(),
        bitRateItem.urlList(),
        bitRateItem.getChecksum(),
        bitRateItem.getSize(),
        resolveHdrInfo(bitRateItem, mediaModel),
        bitRateItem.getHdrType(),
        bitRateItem.getHdrBit(),
        bitRateItem.getMetaInfo(),
        bitRateItem.getExtraInfo());
  }

  /**
   * Matching uses only the bitrate value, so with two tracks of equal bitrate the first one wins.
   */
  private static MediaTrack findTrackByBitRate(MediaModel2 mediaModel, BitRateItem bitRateItem) {
    List<MediaTrack> bitRates = mediaModel.getBitRates();
    if (bitRates == null || bitRates.size() == 0) return null;
    for (MediaTrack bitRate : bitRates) {
      if (bitRate.getBitRate() == bitRateItem.getBitRate()) return bitRate;
    }
    return null;
  }

  /**
   * Changes the request's model in place by replacing its track list, so it must run before any
   * step that reads the tracks.
   */
  private void applyHdrFilter(SourceRequest request) {
    if (request == null) return;
    MediaModel2 mediaModel = request.getMediaModel();
    boolean shouldWrite = request.isSurfaceView();
    if (PlayerSettingCenter.getEnableHdrInSimPlayer() && mediaModel != null) {
      Log.i("VideoUrlProcessor",
          "enable hdr in SimPlayer id " + mediaModel.getSourceId());
      // HDR tracks are kept only when all four tests pass: a surface view is used, checkSourceId
      // returns false, no HDR failure is recorded for this id and the request does not disable
      // HDR. Any other case removes them.
      if (shouldWrite &&
          !checkSourceId(request.isNewVideo(), request.getMediaModel()) &&
          PlayerSettings.getInstance().getHdrFailure(mediaModel.getSourceId()) == null &&
          !request.isHdrDisabled()) {
        if (PlayerSettingCenter.getFilterNoHdrBitratesForTest()) {
          filterNonHdrBitrates(mediaModel);
        }

        Log.i("VideoUrlProcessor",
            "use surfaceView, keep hdr bitrate id " + mediaModel.getSourceId());
      } else {
        Log.i("VideoUrlProcessor", "not surfaceView, except hdr bitrate id " +
            mediaModel.getSourceId());
        filterHdrBitrates(mediaModel);
      }
    } else if (mediaModel != null) {
      filterHdrBitrates(mediaModel);
    }
  }

  /**
   * Keeps only tracks whose HDR type is non-zero; if none qualify, the model's list is left as it
   * was rather than emptied.
   */
  private void filterNonHdrBitrates(MediaModel2 media) {
    List<MediaTrack> bitRates = media.getBitRates();
    List<MediaTrack> writableList = new ArrayList<>();
    if (bitRates != null) {
      for (int i = 0; i < bitRates.size(); i++) {
        if (bitRates.get(i) != null && bitRates.get(i).getHdrType() != 0) {
          writableList.add(bitRates.get(i));
        }
      }
      if (writableList.size() != 0) {
        media.setBitRates(writableList);
        Log.d("VideoUrlProcessor", "filter non hdr bitrates in SurfaceView scene");
      }
    }
  }

  /**
   * Returns null when the model or its URL list is null or the chain gives no URL; refineSource
   * then goes on to normal selection.
   */
  private ProcessUrlData beforeSelectResult(MediaModel2 data) {
    if (data == null || data.getUrlList() == null) return null;
    Log.i("VideoUrlProcessor", "beforeSelect");

    // The chain starts at index 0 of the required hooks, with the model's own key and URLs as
    // input.
    UrlCandidates input = new UrlCandidates(data, data.getUrlKey(), data.getUrlList().toArray(new String[0]));
    VideoUrlProcessor processor = new VideoUrlProcessor(preferredHooks, input, 0);
    SelectOutput output = processor.proceed(input);

    Log.i("VideoUrlProcessor", "beforeSelect: output -> " + output);

    if (output == null || output.url == null) {
      return null;
    }

    ProcessUrlData processUrlData = new ProcessUrlData();
    processUrlData.url = output.url;
    processUrlData.forceSoftwareDecode = output.forceSoftwareDecode;
    processUrlData.ratio = data.getRatio();

    // When a hook supplies a full selection, its fields are used; otherwise fields come from the
    // model itself.
    if (output.videoProcessedUrl != null) {
      SelectedSource status = output.videoProcessedUrl;
      processUrlData.urlList = status.urls;
      processUrlData.codecType = status.codecType;
      if (status.bitRateItem != null) {
        processUrlData.bitRate = buildUrlModel(status.bitRateItem, data);
      }
      processUrlData.urlKey = status.urlKey;
      processUrlData.isOpenSuperResolution = status.openSuperResolution;
      processUrlData.qualityIndex = status.qualityIndex;
      processUrlData.isHardwareDecode = status.hardwareDecode;
      processUrlData.resolutionIndex = status.resolutionIndex;
      processUrlData.fallbackIndex = status.fallbackIndex;
      processUrlData.isPlaceholder = status.placeholder;
      processUrlData.speed = status.speed;
      processUrlData.bitrateQuality = status.bitrateQuality;
      processUrlData.changedReason = status.changedReason;

      BitrateCurve curve = status.curve;
      if (curve != null) {
        processUrlData.curveFirstParam = curve.getFirstParam();
        processUrlData.curveSecondParam = curve.getSecondParam();
        processUrlData.curveThirdParam = curve.getThirdParam();
        processUrlData.curveFourthParam = curve.getFourthParam();
        processUrlData.curveMinBitrate = curve.getMinBitrate();
      }
    } else {
      // Without a hook selection, the first track, if any, stands for the bitrate, and fixed
      // values fill speed and quality.
      processUrlData.urlList = null;
      processUrlData.codecType = data.getCodecType();
      processUrlData.bitRate = null;

      if (data.getBitRates() != null && data.getBitRates().size() > 0) {
        MediaTrack firstBitRate = data.getBitRates().get(0);
        if (firstBitRate != null) processUrlData.bitRate = buildUrlModel(firstBitRate, data);
      }

      processUrlData.urlKey = data.getUrlKey();
      processUrlData.isOpenSuperResolution = false;
      processUrlData.speed = -1;
      processUrlData.bitrateQuality = -2;
      processUrlData.checkSum = data.getFileCheckSum();
    }
    return processUrlData;
  }

  /**
   * Swaps the URL for a local preload path when the preload manager has one for it; any other case
   * returns the same object unchanged, and null input gives null.
   */
  @Override
  public ProcessUrlData refineModel(ProcessUrlData urlData, MediaModel2 video, PlayerConfig.Type dataLoaderType, boolean cacheDisabled,
      boolean assignHighestUrl) {
    if (urlData == null) {
      return null;
    }
    String url = (String) urlData.url;
    if (!TextUtils.isEmpty(url)) {
      String preloadPath = IVideoPreloadManager.getInstance().getPreloadPath(url);
      if (!TextUtils.isEmpty(preloadPath)) {
        urlData.url = preloadPath;
      }
    }
    return urlData;
  }

  /**
   * Returns null only for a missing request or model. A local path ends the flow before the track
   * list is filtered or hooks are loaded.
   */
  @Override
  public ProcessUrlData refineSource(SourceRequest request) {
    if (request == null || request.getMediaModel() == null) return null;
    MediaModel2 model = request.getMediaModel();
    PlayerConfig.Type dataLoaderType = request.getPlayerType();
    boolean cacheDisabled = request.isCacheDisabled();
    boolean assignHighestUrl = request.isAssignHighestUrl();

    //优先使用本地播放地址
    ProcessUrlData processUrlData = buildLocalUrlResult(model);
    // The local result carries only the URL, with no bitrate, key or checksum.
    if (processUrlData != null) {
      Log.i("VideoUrlProcessor", "tryPlayLocalUrl: localUrlData != null; return");
      return processUrlData;
    }

    //优先hdr策略
    applyHdrFilter(request);

    // 加载hooks
    loadHooks(model);

    // 选择url之前的处理
    processUrlData = beforeSelectResult(model);
    // A hook result skips selectSource, so the session's candidate count is not set on this path.
    if (processUrlData != null) {
      Log.i("VideoUrlProcessor", "beforeSelect: data != null; return");
      Session session =
          SessionManager.getInstance().getSession(model.getUri());
      if (session != null && processUrlData.bitRate != null && processUrlData.bitRate.getFileInfo() != null)
        session.mvmaf = processUrlData.bitRate.getFileInfo().getMvmaf();
      return processUrlData;
    }

    // Always runs after loadHooks, because buildAfterSelectResult reads the default hooks that it
    // filled.
    SelectedSource result = selectSource(model, dataLoaderType, cacheDisabled, assignHighestUrl);
    processUrlData = buildAfterSelectResult(model, result);

    Session session =
        SessionManager.getInstance().getSession(model.getUri());
    // Records how many URLs were left after expiry filtering.
    if (session != null && result != null && result.urls != null) {
      session.cdnUrlCandidatesNum = result.urls.length;
    }
    return processUrlData;
  }

  /**
   * A null selection gives an empty result instead of null.
   */
  private ProcessUrlData buildAfterSelectResult(MediaModel2 data, SelectedSource result) {
    Log.i("VideoUrlProcessor", "afterSelect");

    ProcessUrlData processUrlData = new ProcessUrlData();
    if (result != null) {
      UrlCandidates targetUrls = new UrlCandidates(data, result.urlKey, result.urls);
      // The default chain sees the selected key and URLs, not the model's own list, and only its
      // URL and decode flag reach the result.
      VideoUrlProcessor processor = new VideoUrlProcessor(defaultHooks, targetUrls, 0);

      SelectOutput output = processor.proceed(targetUrls);

      Log.i("VideoUrlProcessor", "VideoUrlProcessor: afterSelect: output -> " + output);

      processUrlData.url = output.url;
      processUrlData.urlList = result.urls;
      processUrlData.forceSoftwareDecode = output.forceSoftwareDecode;
      processUrlData.codecType = result.codecType;
      if (result.bitRateItem != null) {
        processUrlData.bitRate = buildUrlModel(result.bitRateItem, data);
      }
      if (data != null) {
        processUrlData.ratio = data.getRatio();
      }
      processUrlData.urlKey = result.urlKey;
      processUrlData.extraInfo = result.extraInfo;
      processUrlData.isOpenSuperResolution = result.openSuperResolution;
      processUrlData.qualityIndex = result.qualityIndex;
      processUrlData.isHardwareDecode = result.hardwareDecode;
      processUrlData.resolutionIndex = result.resolutionIndex;
      processUrlData.fallbackIndex = result.fallbackIndex;
      processUrlData.isPlaceholder = result.placeholder;
      processUrlData.speed = result.speed;
      processUrlData.bitrateQuality = result.bitrateQuality;
      processUrlData.changedReason = result.changedReason;

      BitrateCurve curve = result.curve;
      if (curve != null) {
        processUrlData.curveFirstParam = curve.getFirstParam();
        processUrlData.curveSecondParam = curve.getSecondParam();
        processUrlData.curveThirdParam = curve.getThirdParam();
        processUrlData.curveFourthParam = curve.getFourthParam();
        processUrlData.curveMinBitrate = curve.getMinBitrate();
      }

      // The checksum follows the URL source: the chosen item's checksum when the selector supplied
      // one, the model's file checksum otherwise.
      if (result.bitRateItem != null) {
        processUrlData.checkSum = result.checksum;
      } else if (data != null) {
        processUrlData.checkSum = data.getFileCheckSum();
      }
    }
    return processUrlData;
  }

  /**
   * On cold boot a non-null result from the cold boot selector is returned at once, with no URL
   * processing or session updates.
   */
  @Override
  public SelectedSource selectSource(MediaModel2 video, PlayerConfig.Type type, boolean skipSuperResolution,
      boolean mustBeHdr, boolean isPreload) {
    if (video != null) {
      Log.i("VideoUrlProcessor", "selectUrl: " + video.getSourceId());
    }
    if (video.isColdBoot()) {
      SelectedSource result = UrlSelector.getInstance().select(video);
      if (result != null) {
        Log.i("VideoUrlProcessor", "selectUrl: IColdBootVideoUrlProcessor -> " + result);
        return result;
      }
    }

    // Defaults come from the model so that the result stays usable when dynamic selection is off
    // or finds nothing.
    SelectedSource result = new SelectedSource();
    result.urlKey = video.getUrlKey();
    result.checksum = video.getFileCheckSum();
    String[] originalUrls = new String[0];
    if (video.getUrlList() != null) {
      originalUrls = new String[video.getUrlList().size()];
      video.getUrlList().toArray(originalUrls);
    }

    // The codec type is 0 unless the setting asks for the model's own codec type.
    int codecType = 0;
    if (PlayerSettingCenter.getUseDefaultCodecTypeWhenSelect()){
      codecType = video.getCodecType();
    }
    VideoSourceHook processor = SimKitEntry.getInstance().getUrlSelector();

    // The dynamic selector runs only when enabled, present and not skipped by the caller.
    if (PlayerSettings.getInstance().isDynamicBitrateEnabled() && processor != null && !skipSuperResolution) {
      // Mode 2 is passed for preload requests and 1 otherwise.
      BitRateItem bitRate = processor.resolveSource(video, mustBeHdr, isPreload ? 2 : 1);
      if (bitRate != null) {
        List<String> urls = bitRate.urlList();
        // The model's URLs, key and checksum are replaced only when the chosen item has a
        // non-empty URL list.
        if (urls != null && !urls.isEmpty()) {
          originalUrls = urls.toArray(new String[0]);
          result.urlKey = bitRate.getUrlKey();
          result.bitRateItem = bitRate;
          result.checksum = bitRate.getChecksum();
          codecType = bitRate.isBytevc1();
        }

        // Extra selection details exist only on player items; index and decode fields are copied
        // only when a best resolution was found.
        if (bitRate instanceof VideoPlayer) {
          VideoPlayer res = (VideoPlayer) bitRate;
          if (res.bestResolution != null) {
            result.openSuperResolution = res.openSuperResolution;
            result.qualityIndex = res.qualityIndex;
            result.hardwareDecode = res.hardwareDecode;
            result.resolutionIndex = res.resolutionIndex;
            result.fallbackIndex = res.fallbackIndex;
            result.placeholder = res.placeholder;
          }

          result.speed = (int) res.speed;
          result.changedReason = res.changeReason;
          result.bitrateQuality = res.bitrateQuality;
          result.curve = res.curve;
          result.extraInfo = res.extraInfo;
        }
        // The hook is told of every chosen item, including one whose URL list was empty.
        hook.onSelected(bitRate.getUrlKey(), video);
      }
    } else {
      Session session =
          SessionManager.getInstance().getSession(video.getUri());
      if (session != null) {
        // 码率非动态，超分关闭
        session.preSuperResolution = 5;
      }
      Log.d("SuperResolutionStrategy", "Non-dynamic bit rate");
    }
    // Preload requests leave urls unset, so they skip expiry filtering and parameter rewriting.
    if (!isPreload) result.urls = processUrls(originalUrls, video.getSelectTime(), video.getExpireTime())
        .toArray(new String[0]);
    result.codecType = codecType;
    // 动态调整强制关闭超分开关
    if (SimKitEntry.getInstance().getConfig().getCommonConfig().getSuperResolutionConfig()
        .shouldForceClose(video)) {
      Log.d("SuperResolutionStrategy", "force close sr!");
      result.openSuperResolution = false;
      Session session =
          SessionManager.getInstance().getSession(video.getUri());
      if (session != null) {
        // 强制关闭超分
        session.preSuperResolution = 17;
      }
    }
    // Runs on every path that reaches here, so the session manager always sees the final key and
    // checksum.
    SessionManager.getInstance().updateUrlKey(result.urlKey, result.checksum);
    SimRadar.keyScan("Selector", "selectUrl", "source_id:" + video.getSourceId(), "url_key:" + result.urlKey);
    return result;
  }

  /**
   * Keeps only tracks whose HDR type is 0, reading from a copy of the list. If every track is HDR
   * the list is left unchanged.
   */
  public void filterHdrBitrates(MediaModel2 media) {
    List<MediaTrack> bitRates = media.getBitRates();
    List<MediaTrack> writableList = new ArrayList<>();
    if (bitRates != null) {
      List<MediaTrack> copyBitRates = new ArrayList<>(bitRates);
      for (int i = 0; i < copyBitRates.size(); i++) {
        if (copyBitRates.get(i) != null && copyBitRates.get(i).getHdrType() == 0) {
          writableList.add(copyBitRates.get(i));
        }
      }
      if (writableList.size() != 0) {
        media.setBitRates(writableList);
        Log.d("VideoUrlProcessor", "filter hdr bitrates in TextureView scene");
      }
    }
  }

  /**
   * Applies the same HDR filtering as refineSource first. Without dynamic selection, or with cache
   * disabled, it returns an empty info object instead of null.
   */
  @Override
  public BestResolutionInfo getSourceFor(SourceRequest request) {
    if (request == null) return null;
    MediaModel2 video = request.getMediaModel();
    boolean cacheDisabled = request.isCacheDisabled();
    boolean assignHighestUrl = request.isAssignHighestUrl();
    applyHdrFilter(request);
    VideoSourceHook processor = SimKitEntry.getInstance().getUrlSelector();
    BestResolutionInfo res = new BestResolutionInfo();
    if (PlayerSettings.getInstance().isDynamicBitrateEnabled() && processor != null && !cacheDisabled) {
      res = processor.resolvePlayerSource(video, request.getVideoModel(), assignHighestUrl);
    } else if (video != null) {
      Session session = SessionManager.getInstance().getSession(video.getUri());
      if (session != null) {
        // 码率非动态，超分关闭
        session.preSuperResolution = 5;
      }
    }
    return res;
  }

  /**
   * v1/play的url拼接参数，另外过滤过期url
   */
  public List<String> processUrls(String[] urls, long selectTime, long expire) {
    // Delegates to the static path, which always removes expired URLs.
    return processUrlParams(urls, selectTime, expire);
  }

}
