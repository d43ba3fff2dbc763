/*
 * Collects player, preload, bitrate and app settings in sub-builders and a few fields, and turns
 * them into an ISimKitConfig through createSimKitConfig. Each sub-builder is created with this
 * builder as its parent; AppConfigBuilder.build and PlayerBuilder.build hand themselves back
 * through the package-private setters and return this builder so the chain can go on. The returned
 * ISimKitConfig takes no snapshot: each getter builds a fresh adapter object that reads the
 * builder's fields when its own methods run, so changes made to the builder after
 * createSimKitConfig still show up in later calls. The chosen player type drives the engine value,
 * the preload type and several player options.
 */
package com.ss.android.ugc.aweme.simkit.config.builder;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.PlayerLog;
import com.ss.android.ugc.aweme.video.preload.api.PreloadTask;
import com.ss.android.ugc.aweme.player.sdk.player.PlayerPreRenderConfig;
import com.ss.android.ugc.aweme.simkit.ISimKitConfig;
import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.aweme.simkit.SimKitService2;
import com.ss.android.ugc.aweme.simkit.api.ICommonConfig;
import com.ss.android.ugc.aweme.simkit.api.PlaybackStarter;
import com.ss.android.ugc.aweme.simkit.api.PlayerFactory;
import com.ss.android.ugc.aweme.simkit.config.common.CommonConfig;
import com.ss.android.ugc.aweme.simkit.config.defaults.DefaultAppConfig;
import com.ss.android.ugc.aweme.simkit.config.defaults.NoOpEvent;
import com.ss.android.ugc.aweme.simkit.config.defaults.NoOpLog;
import com.ss.android.ugc.aweme.simkit.config.defaults.NoOpMonitor;
import com.ss.android.ugc.aweme.simkit.config.player.DefaultPlayerExperiment;
import com.ss.android.ugc.aweme.simkit.config.player.SimPlayerConfig;
import com.ss.android.ugc.aweme.simkit.config.preload.PreloaderExperiment;
import com.ss.android.ugc.aweme.simkit.config.preload.VideoPreloadConfig;
import com.ss.android.ugc.aweme.simkit.model.config.BitrateConfig;
import com.ss.android.ugc.aweme.video.config.IPlayerExperiment;
import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.aweme.video.preload.api.PreloadListener;
import com.ss.android.ugc.aweme.video.preload.api.PreloadStrategyConfig;
import com.ss.android.ugc.aweme.video.preload.model.EnginePreloaderConfig;
import com.ss.android.ugc.aweme.video.preload.model.PreloadSettings;
import com.ss.android.ugc.playerkit.config.PlayerGlobalConfigImpl;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.feedback.IFeedbackController;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.model.PlayerGlobalConfig;
import com.ss.android.ugc.playerkit.radar.IRadarTransmitter;
import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IALog;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;
import com.ss.android.ugc.playerkit.simapicommon.reporter.SimReporter;
import com.ss.android.ugc.playerkit.videoview.urlselector.VideoUrlHook;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SimKitConfigBuilder {
  /**
   * Defaults to TTPlayer; every comparison below checks for ExoPlayer alone, so any other type
   * takes the non-Exo branch.
   */
  private PlayerType playerType = PlayerType.TTPlayer;
  /**
   * Created eagerly with this builder as parent, so getAppConfigBuilder returns a usable instance
   * and its defaults apply even if build is never called.
   */
  private AppConfigBuilder appConfigBuilder = new AppConfigBuilder(this);
  ;
  private PreloadCacheBuilder preloadCacheBuilder = new PreloadCacheBuilder(this);
  private PreloadConfigBuilder preloadConfigBuilder = new PreloadConfigBuilder(this);
  private PlayerBuilder playerBuilder = new PlayerBuilder(this);
  private BitrateLadderBuilder bitrateLadderBuilder = new BitrateLadderBuilder(this);
  private IRadarTransmitter radarTransmitter;
  private BitrateCurveBuilder bitrateCurveBuilder = new BitrateCurveBuilder(this);
  private IFeedbackController feedbackController;
  /**
   * One switch that feeds several outputs: isUseCustomHeaders, int option 6, the default radar
   * transmitter's isEnabled and the preloader's flag, each as true/false or 1/0.
   */
  private boolean useCustomHeaders;
  private PreloadTask playerCallback;
  /**
   * A single SimReporter serves as logger, monitor and event sink; while it is null those getters
   * return new no-op objects, onPreload drops events and hasLogger reports false.
   */
  private SimReporter logger;
  private List<VideoUrlHook> urlSelectors;

  /**
   * The i and o calls share one id and bracket the body; all real setup happens in the field
   * initializers, which Java runs before this body.
   */
  public SimKitConfigBuilder() {
    MethodCollector.i(38929);
    MethodCollector.o(38929);
  }

  /**
   * Returns the live sub-builder, so values set on it are seen the next time a config getter runs.
   */
  public AppConfigBuilder getAppConfigBuilder() {
    return appConfigBuilder;
  }

  public SimKitConfigBuilder setPlayerType(PlayerType type) {
    this.playerType = type;
    return this;
  }
  
  /**
   * Package-private so the sub-builders' build methods can reinstall themselves; a null here would
   * make the app config getters fail on field access.
   */
  SimKitConfigBuilder setAppConfigBuilder(AppConfigBuilder appConfigBuilder) {
    this.appConfigBuilder = appConfigBuilder;
    return this;
  }
  
  SimKitConfigBuilder setPlayerBuilder(PlayerBuilder playerBuilder) {
    this.playerBuilder = playerBuilder;
    return this;
  }
  
  public SimKitConfigBuilder setLogger(SimReporter logger) {
    this.logger = logger;
    return this;
  }

  public SimKitConfigBuilder setUseCustomHeaders(boolean useCustomHeaders) {
    this.useCustomHeaders = useCustomHeaders;
    return this;
  }

  public PlayerBuilder getPlayerBuilder() {
    return playerBuilder;
  }
  
  /**
   * Returns a view bound to this builder rather than a copy; calling it twice gives two views over
   * the same state.
   */
  public ISimKitConfig createSimKitConfig() {
    return new ISimKitConfig() {
      
      @Override
      public IAppConfig getAppConfig() {
        // A new DefaultAppConfig subclass per call; methods not overridden here keep the base
        // values, such as a null channel and an empty user agent.
        return new DefaultAppConfig() {

          @Override
          public int getAppId() {
            // The app id reported here is the priority value from AppConfigBuilder, which stays 0
            // unless setPriority was called.
            return SimKitConfigBuilder.this.appConfigBuilder.priority;
          }

          @Override
          public String getSessionId() {
            return SimKitConfigBuilder.this.appConfigBuilder.sessionId;
          }

          @Override
          public String getCdnHost() {
            return SimKitConfigBuilder.this.appConfigBuilder.cdnHost;
          }

          @Override
          public String getRegion() {
            return SimKitConfigBuilder.this.appConfigBuilder.region;
          }

          @Override
          public boolean isUseCustomHeaders() {
            return SimKitConfigBuilder.this.useCustomHeaders;
          }

          @Override
          public List<String> getHeaders() {
            // Headers from the player builder win whenever the list is non-null, even if it is
            // empty; otherwise the base returns a new empty list.
            if (SimKitConfigBuilder.this.playerBuilder.headers != null) {
              return SimKitConfigBuilder.this.playerBuilder.headers;
            }
            return super.getHeaders();
          }
        };
      }
      
      @Override
      public IALog getLogger() {
        // A new NoOpLog is made on each call while no logger is set, so callers should not compare
        // instances.
        if (SimKitConfigBuilder.this.logger == null) {
          return new NoOpLog();
        }
        return SimKitConfigBuilder.this.logger;
      }

      @Override
      public IFeedbackController getFeedbackController() {
        return SimKitConfigBuilder.this.feedbackController;
      }

      @Override
      public IRadarTransmitter getRadarTransmitter() {
        if (SimKitConfigBuilder.this.radarTransmitter == null) {
          // Built fresh per call while no transmitter is set; isEnabled reads useCustomHeaders at
          // call time, so it follows later setUseCustomHeaders calls.
          return new IRadarTransmitter() {
            @Override
            public boolean isEnabled() {
              return useCustomHeaders;
            }
          };
        }
        return SimKitConfigBuilder.this.radarTransmitter;
      }

      @Override
      public IMonitor getMonitor() {
        if (SimKitConfigBuilder.this.logger == null) {
          return new NoOpMonitor();
        }
        return SimKitConfigBuilder.this.logger;
      }
      
      @Override
      public IEvent getEvent() {
        if (SimKitConfigBuilder.this.logger == null) {
          return new NoOpEvent();
        }
        return SimKitConfigBuilder.this.logger;
      }
      
      @Override
      public ICommonConfig getCommonConfig() {
        return new CommonConfig() {

          @Override
          public PlayerFactory getPlayerFactory() {
            // Both the factory and the starter come from the SimKitService2 service at call time,
            // not from this builder.
            return SimKitService2.getService().getPlayerFactory();
          }

          @Override
          public PlaybackStarter getPlaybackStarter() {
            return SimKitService2.getService().getPlaybackStarter();
          }

          @Override
          public BitrateConfig getBitrateConfig() {
            // Returns the ladder builder's BitrateConfig, by default the one createBitrateLadder
            // built in its constructor; the same instance comes back on each call, so edits to it
            // are shared.
            if (bitrateLadderBuilder != null) {
              return bitrateLadderBuilder.bitrateConfig;
            }
            return null;
          }

          @Override
          public List<VideoUrlHook> getDefaultUrlHooks() {
            // May be null, as urlSelectors has no initializer in this class.
            return SimKitConfigBuilder.this.urlSelectors;
          }
        };
      }
      
      @Override
      public ISimPlayerConfig getSimPlayerConfig() {
        // The player type goes into SimPlayerConfig's constructor; the overrides below read the
        // other builders at call time.
        return new SimPlayerConfig(SimKitConfigBuilder.this.playerType) {

          @Override
          public PlayerPreRenderConfig getPreRenderConfig(boolean preRender) {
            // The preRender flag is not consulted: the one PlayerPreRenderConfig held by the
            // player builder is returned in both cases.
            return SimKitConfigBuilder.this.playerBuilder.preRenderConfig;
          }

          @Override
          public PlayerConfig createPlayerConfig(PlayerConfig.Type type, boolean scheduleEnabled, boolean scheduleDataEnabled) {
            // Starts from a config supplied on the player builder when there is one, otherwise
            // from PlayerConfig.create(); the puts below then overwrite any earlier values under
            // the same keys.
            PlayerConfig playerConfig = SimKitConfigBuilder.this.playerBuilder.config;
            if (playerConfig == null) {
              playerConfig = PlayerConfig.create();
            }
            // option values keyed by player option id
            SparseIntArray intArray = playerConfig.getIntOptions();
            // Key 15 gets 0 for ExoPlayer and 1 for any other type, while keys 3 and 2 are fixed
            // at 1000 and 1.
            intArray.put(15, SimKitConfigBuilder.this.playerType == PlayerType.ExoPlayer ? 0 : 1);
            intArray.put(3, 1000);
            intArray.put(2, 1);
            intArray.put(61, SimKitConfigBuilder.this.playerBuilder.option61);
            intArray.put(16, SimKitConfigBuilder.this.playerBuilder.option16);
            intArray.put(17, SimKitConfigBuilder.this.playerBuilder.option17);
            // Booleans are stored in the int options as 1 or 0.
            intArray.put(6, useCustomHeaders ? 1 : 0);
            intArray.put(93, playerBuilder.option93 ? 1 : 0);
            intArray.put(98, playerBuilder.option98 ? 1 : 0);
            SparseArray<Float> floatArray = playerConfig.getFloatOptions();
            // -1f in BitrateCurveBuilder means unset, so a key is written only for scales that
            // were changed; for example, minScale 0.8f with the rest at -1f puts only 29 -> 0.8f
            // and leaves 30 to 32 as they were. peakScale goes to 31 and maxScale to 32.
            if (-1f != bitrateCurveBuilder.minScale) {
              floatArray.put(29, bitrateCurveBuilder.minScale);
            }
            if (-1f != bitrateCurveBuilder.midScale) {
              floatArray.put(30, bitrateCurveBuilder.midScale);
            }
            if (-1f != bitrateCurveBuilder.peakScale) {
              floatArray.put(31, bitrateCurveBuilder.peakScale);
            }
            if (-1f != bitrateCurveBuilder.maxScale) {
              floatArray.put(32, bitrateCurveBuilder.maxScale);
            }
            // With the player builder defaults this writes 28 -> 0, 23 -> 1, 65 -> 1 and 4 ->
            // 5000.
            intArray.put(28, playerBuilder.option28 ? 1 : 0);
            intArray.put(23, playerBuilder.option23);
            intArray.put(65, playerBuilder.option65);
            intArray.put(4, playerBuilder.option4);
            // Runs whenever the ladder builder holds a BitrateConfig, which its constructor
            // supplies; with defaults it writes 42 -> 0, 45 -> 0 and 66 -> 1, turns bitrate
            // selection on, sets heights 720 to 1440 and leaves preferLowRes false.
            if (bitrateLadderBuilder != null && bitrateLadderBuilder.bitrateConfig != null) {
              intArray.put(42, bitrateLadderBuilder.option42 ? 1 : 0);
              intArray.put(45, bitrateLadderBuilder.option45);
              intArray.put(66, bitrateLadderBuilder.option66);
              playerConfig.setBitrateSelectEnabled(bitrateLadderBuilder.enabled);
              playerConfig.setMaxHeight(bitrateLadderBuilder.maxHeight);
              playerConfig.setMinHeight(bitrateLadderBuilder.minHeight);
              playerConfig.setPreferLowRes(bitrateLadderBuilder.preferLowRes);
            }
            // Without a filter the config keeps whatever media filter it already had.
            if (playerBuilder.preloadFilter != null) {
              playerConfig.setMediaFilter(playerBuilder.preloadFilter);
            }
            // The same playerCallback that getPreloadTask hands to the preloader.
            playerConfig.setPreloadTask(playerCallback);
            // The edited option arrays are set back explicitly, then the type for this call and
            // the common config from SimApiCommon are applied last.
            playerConfig.setIntOptions(intArray);
            playerConfig.setFloatOptions(floatArray);
            playerConfig.setType(type);
            playerConfig.setCommonConfig(SimApiCommon.getCommonConfig());
            return playerConfig;
          }

          @Override
          public void onPreload(Context context, String tag, JSONObject jsonObject) {
            // Events are dropped when no logger is set.
            if (logger != null) {
              logger.reportEvent(context, tag, jsonObject);
            }
          }

          @Override
          public void downloadFile(String url, String fileName, String filePath, String threadTag) {
            // The base download runs first; the thumbnail downloader then gets the joined path, so
            // filePath dir and fileName a.jpg become dir/a.jpg.
            super.downloadFile(url, fileName, filePath, threadTag);
            // The message is only concatenated and logged when the string builder optimization
            // setting is off.
            if (!PlayerSettingCenter.getOpenStringBuilderOptimize()) {
              PlayerLog.log("SimKitConfigBuilder", "url:" + url + ",fileName:" + fileName + ",savePath:" + filePath);
            }
            playerBuilder.thumbDownloader.downloadThumb(url, filePath + "/" + fileName);
          }

          @Override
          public boolean canPreload(MediaModel2 media) {
            // Both canPreload overloads defer to the IVideoPreloadManager instance and ignore this
            // builder.
            return IVideoPreloadManager.getInstance().canPreload(media);
          }

          @Override
          public boolean canPreload(MediaModel2 media, int position) {
            return IVideoPreloadManager.getInstance().canPreload(media, position);
          }

          @Override
          public boolean matchesPreloadFilter(MediaModel2 mediaModel2) {
            // A filter on the player builder decides alone; otherwise the SimPlayerConfig default
            // applies. The same filter is also set as the PlayerConfig media filter in
            // createPlayerConfig.
            if (playerBuilder.preloadFilter != null) {
              return playerBuilder.preloadFilter.accept(mediaModel2);
            }
            return super.matchesPreloadFilter(mediaModel2);
          }

          @Override
          public boolean hasLogger() {
            return logger != null;
          }

          @Override
          public int getPlayerTypeValue() {
            // Comes from SimKitEntry, not from this builder's playerType.
            return SimKitEntry.getInstance().getPlayerType();
          }
        };
      }
      
      @Override
      public IPlayerExperiment getPlayerExperiment() {
        return new DefaultPlayerExperiment() {
          @Override
          public float getLoudnessThreshold() {
            // -12f unless the player builder's field was changed.
            return playerBuilder.loudnessThreshold;
          }
        };
      }
      
      @Override
      public IPreloaderExperiment getPreloaderExperiment() {
        return new PreloaderExperiment() {
          @Override
          public IVideoPreloadManager.Type getPreloadType() {
            // ExoPlayer selects the VideoCache preloader and every other type selects MediaLoader.
            return playerType == PlayerType.ExoPlayer ? IVideoPreloadManager.Type.VideoCache : IVideoPreloadManager.Type.MediaLoader;
          }
          
          @Override
          public PreloadSettings getPreloadSettings() {
            // Only debugEnabled is taken from the builder; the other PreloadSettings fields keep
            // their constructor values.
            PreloadSettings preloadSettings = new PreloadSettings();
            preloadSettings.debugEnabled = appConfigBuilder.debugEnabled;
            return preloadSettings;
          }
          
          @Override
          public int getPreloadFlag() {
            return useCustomHeaders ? 1 : 0;
          }
          
          @Override
          public EnginePreloaderConfig getEnginePreloaderConfig() {
            // Copies the socket and DNS switches; with defaults this gives an idle timeout of 120,
            // socket reuse 1 and extern DNS 1.
            EnginePreloaderConfig config = new EnginePreloaderConfig();
            config.enableSocketIdleTimeout = preloadConfigBuilder.socketIdleTimeout;
            config.enableSocketReuse = preloadConfigBuilder.enableSocketReuse;
            config.enableExternDns = preloadConfigBuilder.enableExternDns;
            return config;
          }
          
          @Override
          public int getPreloadSize() {
            // preloadSize and preloadDuration default to 0, preloadCount to 2 and preloadKey to an
            // empty string.
            return preloadConfigBuilder.preloadSize;
          }
          
          @Override
          public int getPreloadCount() {
            return preloadConfigBuilder.preloadCount;
          }
          
          @Override
          public int getPreloadDuration() {
            return preloadConfigBuilder.preloadDuration;
          }
          
          @Override
          public String getPreloadKey() {
            return preloadConfigBuilder.preloadKey;
          }
        };
      }
      
      @Override
      public IVideoPreloadConfig getVideoPreloadConfig() {
        // this.getPreloaderExperiment() refers to the enclosing ISimKitConfig view, so each call
        // wraps a new PreloaderExperiment backed by the same builder state.
        return new VideoPreloadConfig(this.getPreloaderExperiment()) {

          @Override
          public PreloadStrategyConfig getPreloadStrategyConfig() {
            return new PreloadStrategyConfig() {

              @Override
              public List<PreloadRule> getPreloadRules() {
                // A fresh one-rule list on each call, built by the preload cache builder; with
                // defaults the rule is (100, 0, 5, 819200).
                List<PreloadRule> rules = new ArrayList<>();
                rules.add(preloadCacheBuilder.createPreloadSettings());
                return rules;
              }
            };
          }

          @Override
          public PreloadTask getPreloadTask() {
            // The same playerCallback that createPlayerConfig puts on each PlayerConfig.
            return playerCallback;
          }

          @Override
          public PreloadListener getPreloadListener() {
            // With a logger, preload events go to reportEvent and the key and URL getters return
            // null; without one the base listener is used.
            if (logger != null) {
              return new PreloadListener() {
                @Override
                public String getPreloadKey() {
                  return null;
                }

                @Override
                public String getPreloadUrl() {
                  return null;
                }

                @Override
                public void onPreload(Context context, String tag, JSONObject jsonObject) {
                  logger.reportEvent(context, tag, jsonObject);
                }
              };
            }
            return super.getPreloadListener();
          }

          @Override
          public boolean isPreloadEnabled() {
            // Defers to VideoPreloadConfig unchanged.
            return super.isPreloadEnabled();
          }
        };
      }
      
      @Override
      public PlayerGlobalConfig getPlayerGlobalConfig() {
        return new PlayerGlobalConfigImpl() {
          @Override
          public int getPlayerEngine() {
            // Engine 0 for ExoPlayer and 2 for any other type, the same split used for key 15 and
            // the preload type.
            return playerType == PlayerType.ExoPlayer ? 0 : 2;
          }
        };
      }
    };
  }
}
