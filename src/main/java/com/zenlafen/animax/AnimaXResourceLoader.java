package com.zenlafen.animax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenlafen.animax.util.LynxAnimaX;
import com.zenlafen.animax.util.Logger2;
import com.zenlafen.animax.util.ResponseUtils;
import com.zenlafen.animax.util.ZipUtils;
import com.zenlafen.tasm.core.LynxCoreProvider;
import com.zenlafen.tasm.provider.ResourceCallback;
import com.zenlafen.tasm.provider.ResourceRequest;
import com.zenlafen.tasm.provider.ResourceResponse;
import com.zenlafen.tasm.service.LynxResourceServiceRequestParams;
import com.zenlafen.tasm.service.PlayerHost;
import com.zenlafen.tasm.service.PlayerSurfaceHolder;
import com.zenlafen.tasm.service.ResourceService;
import com.zenlafen.tasm.service.ServiceLocator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * AnimaXResourceLoader downloads files, loads bitmaps and raw data and reads or unzips local files
 * for the native side.
 *
 * <p>LynxResourceService is used when it exists and is ready; otherwise loading falls back to
 * LynxResRequest or Fresco.
 */
public class AnimaXResourceLoader {
  /**
   * Created once on first use and reused, so every Fresco subscriber callback goes through the
   * same resource handler.
   */
  private static Executor frescoExecutor;
  private static Handler resourceHandler;

  // Lazily bound to the looper of the calling thread, or to the main looper if it has none.
  private static synchronized Handler getResourceHandler() {
    // The handler binds to the looper of the first thread that calls this. Later callers on other
    // threads still post to that first looper.
    if (resourceHandler == null) {
      Looper looper = Looper.myLooper();
      if (looper == null) {
        Logger2.error("AnimaXResourceLoader",
            "Failed to get the looper for AnimaX_Resource thread, use the main looper instead.");
        looper = Looper.getMainLooper();
      }
      resourceHandler = new Handler(looper);
    }
    return resourceHandler;
  }

  /**
   * The handler is fetched when the wrapper is built, not when the result arrives, so the wrapped
   * callback always runs on the resource handler's thread.
   */
  private static ResourceCallback wrapToResourceThread(final ResourceCallback callback) {
    final Handler handler = getResourceHandler();
    return new ResourceCallback() {
      @Override
      public void onSuccess(final ResourceResponse response) {
        // Re-post the result onto the resource handler's thread.
        handler.post(new Runnable() {
          @Override
          public void run() {
            callback.onSuccess(response);
          }
        });
      }

      @Override
      public void onFailure(final ResourceResponse response) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            callback.onFailure(response);
          }
        });
      }
    };
  }

  static PlayerHost wrapServiceCallback(final PlayerHost callback) {
    Handler handler = getResourceHandler();
    return new PlayerHost() {
      @Override
      public void onResponse(final PlayerSurfaceHolder response) {
        // Re-post the result onto the resource handler's thread.
        handler.post(new Runnable() {
          @Override
          public void run() {
            callback.onResponse(response);
          }
        });
      }
    };
  }

  /**
   * Downloads a file via LynxResourceService, or via LynxResRequest if the service does not exist
   * or is not ready.
   *
   * @param url - The URL to download.
   * @param requestTag - The tag passed with the service request.
   * @param callbackId - The native pointer of the callback.
   */
  public static void downloadFileAsync(String url, String requestTag, long callbackId) {
    ResourceService lynxResourceService =
        ServiceLocator.getInstance().getService(ResourceService.class);
    // A missing service and a service that is not ready take the same fallback path.
    if (lynxResourceService == null || !lynxResourceService.isReady()) {
      Logger2.error("AnimaXResourceLoader",
          "LynxResourceService does not exist or is not ready, use LynxResRequest to "
              + "downloadFileAsync.");
      // Fallback to using LynxResRequest if the service is not accessible.
      downloadFileViaLynxRequest(url, callbackId);
      return;
    }
    // A final copy so the anonymous callback can capture the id.
    final long finalCallbackId = callbackId;
    LynxResourceServiceRequestParams requestParams =
        new LynxResourceServiceRequestParams();
    requestParams.setRequestTag(requestTag);
    lynxResourceService.loadResource(url, requestParams,
        wrapServiceCallback(new PlayerHost() {
          @Override
          public void onResponse(PlayerSurfaceHolder response) {
            // A null path tells the native side that the download failed.
            nativeOnDownloadFileFinish(
                finalCallbackId, (response.isSuccess() ? response.getFilePath() : null));
          }
        }));
  }

  /**
   * Downloads a file via LynxResRequest into a temp file in the cache directory.
   *
   * @param url - The URL to download.
   * @param callbackId - The native pointer of the callback.
   */
  public static void downloadFileViaLynxRequest(final String url, final long callbackId) {
    ResourceRequest resourceRequest = new ResourceRequest(url, null);
    LynxCoreProvider.getInstance().requestResource(resourceRequest,
        wrapToResourceThread(new ResourceCallback() {
          @Override
          public void onSuccess(final ResourceResponse response) {
            String cacheDirectory = getCacheDirectory();
            // A null or empty directory means the app context or cache directory is unavailable.
            // The native side then gets null and no file is written.
            if (cacheDirectory == null || cacheDirectory.isEmpty()) {
              Logger2.error("AnimaXResourceLoader", "getCacheDirectory error");
              nativeOnDownloadFileFinish(callbackId, null);
              return;
            }
            // The name depends only on the URL's hash, so the same URL always maps to the same
            // file and a later download overwrites an earlier one. A negative hash gives a name
            // such as "tmp-123".
            File file = new File(cacheDirectory,
                "tmp" + url.hashCode());
            String filePath = file.getAbsolutePath();
            boolean success = ResponseUtils.writeToFile(response, filePath);
            if (success) {
              nativeOnDownloadFileFinish(callbackId, filePath);
            } else {
              nativeOnDownloadFileFinish(callbackId, null);
            }
          }
          @Override
          public void onFailure(final ResourceResponse response) {
            Logger2.error("AnimaXResourceLoader",
                "LynxResRequest failed with error: " + response.getErrorMessage()
                    + "status code: " + response.getStatusCode());
            nativeOnDownloadFileFinish(callbackId, null);
          }
        }));
  }

  /**
   * Returns the "animax" directory inside the app's cache directory, creating it if it doesn't
   * exist. Returns null if the app context or its cache directory is unavailable.
   */
  public static String getCacheDirectory() {
    final Context context = LynxAnimaX.inst().getAppContext();
    if (context == null) {
      return null;
    }

    final File cache = context.getCacheDir();
    if (cache == null) {
      return null;
    }

    final String cacheDirectory = cache.getAbsolutePath();
    if (cacheDirectory == null) {
      return null;
    }

    final File animaxCacheDir = new File(cacheDirectory, "animax");
    if (!animaxCacheDir.exists()) {
      if (!animaxCacheDir.mkdirs()) {
        Logger2.error("AnimaXResourceLoader",
            "Failed to make animax cache directory: " + animaxCacheDir.getAbsolutePath());
      }
    }

    // This only logs. The path is still returned, and writing into it will fail later.
    if (animaxCacheDir.exists() && animaxCacheDir.isFile()) {
      Logger2.error("AnimaXResourceLoader",
          "Failed to make animax cache directory, path is a file: "
              + animaxCacheDir.getAbsolutePath());
    }

    // Returned even when the directory could not be created.
    return animaxCacheDir.getAbsolutePath();
  }

  /**
   * Reads a file and returns the raw data.
   *
   * @param path - The path of the file.
   * @param callbackId - The callback to pass the raw data.
   */
  public static void readFileAsync(String path, long callbackId) {
    // Runs on the caller's thread and reports synchronously. The data stays null if the path is
    // null, missing or cannot be opened. An empty file gives an empty array, not null.
    byte[] rawData = null;
    FileInputStream fis = openFileInputStream(path);
    if (fis != null) {
      rawData = readAllBytes(fis);
      closeFileInputStream(fis);
    }
    nativeOnReadFileFinish(callbackId, rawData);
  }

  private static FileInputStream openFileInputStream(String path) {
    if (path == null) {
      return null;
    }
    File file = new File(path);
    // A path that exists but is a directory passes this check. Opening it then fails and is caught
    // below.
    if (!file.exists()) {
      return null;
    }
    try {
      return new FileInputStream(path);
    } catch (FileNotFoundException e) {
      Logger2.error("AnimaXResourceLoader", "createFileInputStream error: " + e.getMessage());
      return null;
    }
  }

  // A read error ends the read; the bytes read so far are returned.
  private static byte[] readAllBytes(FileInputStream fis) {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // Reads in 4096-byte chunks. A 10000-byte file takes three reads before read returns -1.
    byte[] buf = new byte[4096];
    int len = -1;
    while (true) {
      try {
        len = fis.read(buf);
      } catch (IOException e) {
        Logger2.error("AnimaXResourceLoader", "readFile error: " + e.getMessage());
        len = -1;
      }
      if (-1 == len) {
        break;
      }
      bos.write(buf, 0, len);
    }
    byte[] rawData = bos.toByteArray();
    return rawData;
  }

  private static void closeFileInputStream(FileInputStream fis) {
    try {
      fis.close();
    } catch (IOException e) {
      Logger2.error("AnimaXResourceLoader", "closeFileInputStream error: " + e.getMessage());
    }
  }

  /**
   * Extracts the zipFile and returns the error of the result.
   *
   * @param zipFilePath - The path of the zip package.
   * @param unzipPath - The path where the zip package is extracted.
   * @param callbackId - The callback to pass the result.
   */
  public static void unzipAsync(String zipFilePath, String unzipPath, long callbackId) {
    String error = null;
    // Null arguments are reported as error strings without calling ZipUtils.
    if (zipFilePath == null) {
      error ="zipFilePath is null";
    } else if (unzipPath == null) {
      error = "unzipPath is null";
    } else {
      error = ZipUtils.unzip(zipFilePath, unzipPath).error;
    }
    nativeOnUnzipFinish(callbackId, error);
  }

  /**
   * Loads a bitmap asynchronously.
   * <ul>
   * <li>If the URL is a base64 data URL, the bitmap is decoded locally.</li>
   * <li>If LynxResourceService is available, it fetches the file, which is then decoded by
   * Fresco.</li>
   * <li>Otherwise Fresco loads the URL directly, and a message is logged.</li>
   * </ul>
   *
   * @param url - The URL to load the bitmap.
   * @param requestTag - The tag passed with the service request.
   * @param callbackId - The native pointer of the callback.
   */
  public static void loadBitmapAsync(final String url, final String requestTag, long callbackId) {
    // Load the data url locally.
    if (isDataUrl(url)) {
      decodeDataUrlBitmap(url, callbackId);
      return;
    }

    // Data URLs return above, so they never reach the service or Fresco.
    ResourceService lynxResourceService =
        ServiceLocator.getInstance().getService(ResourceService.class);
    // Fallback to load bitmap via Fresco if LynxResourceService is unavailable.
    if (lynxResourceService == null || !lynxResourceService.isReady()) {
      Logger2.error("AnimaXResourceLoader",
          "LynxResourceService does not exist or is not ready, use Fresco to load the image.");
      loadBitmapFromUrl(url, callbackId);
      return;
    }
    final long finalCallbackId = callbackId;
    LynxResourceServiceRequestParams requestParams =
        new LynxResourceServiceRequestParams();
    requestParams.setRequestTag(requestTag);
    lynxResourceService.loadResource(url, requestParams,
        wrapServiceCallback(new PlayerHost() {
          @Override
          public void onResponse(PlayerSurfaceHolder response) {
            // A success without a file path is treated as a failure, because buildFileUri needs
            // the path.
            if (response.isSuccess() && response.getFilePath() != null) {
              loadBitmapWithFresco(buildFileUri(response), finalCallbackId);
            } else {
              Logger2.error("AnimaXResourceLoader",
                  "LynxResourceService response error: " + response.getErrorMessage());
              notifyBitmapLoadFailed(finalCallbackId);
            }
          }
        }));
  }

  /**
   * Loads raw data asynchronously.
   * <ul>
   * <li>If LynxResourceService is available, it is used to fetch the data.</li>
   * <li>Otherwise LynxResRequest is used.</li>
   * </ul>
   *
   * @param url - The URL to load.
   * @param requestTag - The tag passed with the service request.
   * @param callbackId - The native pointer of the callback.
   */
  public static void loadRawDataAsync(String url, final String requestTag, long callbackId) {
    ResourceService lynxResourceService =
        ServiceLocator.getInstance().getService(ResourceService.class);
    if (lynxResourceService == null || !lynxResourceService.isReady()) {
      Logger2.error("AnimaXResourceLoader",
          "LynxResourceService does not exist or is not ready, use LynxResRequest to "
              + "loadRawDataAsync.");
      loadRawDataViaLynxRequest(url, callbackId);
      return;
    }
    final long finalCallbackId = callbackId;
    LynxResourceServiceRequestParams requestParams =
        new LynxResourceServiceRequestParams();
    requestParams.setRequestTag(requestTag);
    lynxResourceService.loadResource(url, requestParams,
        wrapServiceCallback(new PlayerHost() {
          @Override
          public void onResponse(PlayerSurfaceHolder response) {
            if (!response.isSuccess()) {
              Logger2.error("AnimaXResourceLoader",
                  "LynxResourceService response error: " + response.getErrorMessage());
              notifyRawDataLoadFailed(finalCallbackId);
              return;
            }

            // A successful response whose bytes are null is still reported as a failure.
            byte[] rawData = response.provideBytes();
            if (rawData != null) {
              invokeRawDataCallback(finalCallbackId, rawData);
            } else {
              Logger2.error("AnimaXResourceLoader",
                  "LynxResourceService response error: provideBytes() returned null.");
              notifyRawDataLoadFailed(finalCallbackId);
            }
          }
        }));
  }

  private static void loadBitmapFromUrl(String url, final long callbackId) {
    final Uri uri = Uri.parse(url);
    loadBitmapWithFresco(uri, callbackId);
  }

  /**
   * Loads the bitmap at the URI through Fresco's image pipeline as ARGB_8888.
   */
  private static void loadBitmapWithFresco(Uri uri, final long callbackId) {
    // Both resize bounds are Integer.MAX_VALUE, so any image size fits within them.
    ImageRequest imageRequest =
        ImageRequestBuilder.newBuilderWithSource(uri)
            .setResizeOptions(new ResizeOptions(Integer.MAX_VALUE, Integer.MAX_VALUE, 2147483648.0f))
            .setImageDecodeOptions(ImageDecodeOptions.newBuilder()
                    .setBitmapConfig(Bitmap.Config.ARGB_8888)
                    .setForceStaticImage(true)
                    .build())
            .build();
    DataSource dataSource =
        Fresco.getImagePipeline().getDataSourceSupplier(
            imageRequest, null, ImageRequest.RequestLevel.FULL_FETCH).get();
    // Subscriber callbacks run through getFrescoExecutor, which posts them to the resource
    // handler's thread.
    dataSource.subscribe(
        new BaseBitmapDataSubscriber() {
          // Every path in this callback ends in exactly one native call with callbackId: the
          // bitmap on success, or null on failure.
          @Override
          protected void onNewResultImpl(Bitmap bitmap) {
            if (bitmap != null) {
              // Fresco's own bitmap is passed without a copy and is not recycled here.
              if (isRgba8888Bitmap(bitmap)) {
                invokeBitmapCallback(callbackId, bitmap);
              } else {
                // The copy belongs to this method. It is recycled below once the native call
                // returns, whether or not the conversion succeeded.
                Bitmap rgba8888Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                if (isRgba8888Bitmap(rgba8888Bitmap)) {
                  invokeBitmapCallback(callbackId, rgba8888Bitmap);
                } else {
                  Logger2.error("AnimaXResourceLoader", "Fresco returned unknown bitmap format "
                      + "which cannot be converted to RGBA8888.");
                  notifyBitmapLoadFailed(callbackId);
                }

                // Only the copy is recycled here, never the bitmap Fresco delivered.
                if (rgba8888Bitmap != null) {
                  rgba8888Bitmap.recycle();
                }
              }
            } else {
              Logger2.error("AnimaXResourceLoader",
                  "Fresco failed to load bitmap. The bitmap is null.");
              notifyBitmapLoadFailed(callbackId);
            }
          }
          @Override
          public void onFailureImpl(DataSource dataSource) {
            String errorMsg = "Fresco failed to load bitmap.";
            if (dataSource.getFailureCause() != null) {
              errorMsg += "reason: " + dataSource.getFailureCause().getMessage();
            }
            Logger2.error("AnimaXResourceLoader", errorMsg);
            notifyBitmapLoadFailed(callbackId);
          }
        }, getFrescoExecutor());
  }

  private static void loadRawDataViaLynxRequest(String url, final long callbackId) {
    ResourceRequest resourceRequest = new ResourceRequest(url, null);
    LynxCoreProvider.getInstance().requestResource(resourceRequest,
        wrapToResourceThread(new ResourceCallback() {
          @Override
          public void onSuccess(final ResourceResponse response) {
            // Null bytes from the response are reported as a failure.
            byte[] rawData = ResponseUtils.readBytes(response);
            if (rawData != null) {
              invokeRawDataCallback(callbackId, rawData);
            } else {
              Logger2.error("AnimaXResourceLoader",
                  "Failed to load raw data with LynxResRequest, URL: " + url);
              notifyRawDataLoadFailed(callbackId);
            }
          }
          @Override
          public void onFailure(final ResourceResponse response) {
            Logger2.error("AnimaXResourceLoader",
                "LynxResRequest failed with error: " + response.getErrorMessage()
                    + "status code: " + response.getStatusCode());
            notifyRawDataLoadFailed(callbackId);
          }
        }));
  }

  private static boolean isDataUrl(String url) {
    // The URL must not be null. Both the "data:" prefix and the "base64," marker are required, so
    // a plain "data:" URL is sent to the network loaders.
    return url.startsWith("data:") && url.contains("base64,");
  }

  private static void decodeDataUrlBitmap(String url, long callbackId) {
    Bitmap bitmap = null;
    try {
      // A malformed base64 payload throws and is caught below. Undecodable image bytes make
      // decodeByteArray return null, which is handled after the try.
      byte[] rawData = Base64.decode(extractBase64Data(url), Base64.DEFAULT);
      bitmap = BitmapFactory.decodeByteArray(rawData, 0, rawData.length);
    } catch (Exception e) {
      // The bitmap is null
      Logger2.error("AnimaXResourceLoader", "Failed to decode base64 data url");
    }
    if (bitmap != null) {
      invokeBitmapCallback(callbackId, bitmap);
      // The bitmap is recycled as soon as the native call returns, so its pixels are valid only
      // during that call.
      bitmap.recycle();
    } else {
      Logger2.error("AnimaXResourceLoader", "Failed to load bitmap from dataURL");
      notifyBitmapLoadFailed(callbackId);
    }
  }

  private static String extractBase64Data(String dataUrl) {
    // 7 is the length of "base64,". For example, "data:image/png;base64,AAAA" yields "AAAA".
    return dataUrl.substring(dataUrl.indexOf("base64,") + 7);
  }

  /**
   * Native callbacks are invoked and released, so each callbackId is passed once per request.
   */
  private static void invokeBitmapCallback(long callbackId, Bitmap bitmap) {
    nativeInvokeAndReleaseLoadBitmapAsyncCallbackOnResourceThread(callbackId, bitmap);
  }

  private static void notifyBitmapLoadFailed(long callbackId) {
    nativeInvokeAndReleaseLoadBitmapAsyncCallbackOnResourceThread(callbackId, null);
  }

  private static void notifyRawDataLoadFailed(long callbackId) {
    nativeInvokeAndReleaseLoadRawDataAsyncCallbackOnResourceThread(callbackId, null);
  }

  private static void invokeRawDataCallback(long callbackId, byte[] rawData) {
    nativeInvokeAndReleaseLoadRawDataAsyncCallbackOnResourceThread(callbackId, rawData);
  }

  // Runs Fresco's subscriber callbacks on the resource handler's thread.
  private static synchronized Executor getFrescoExecutor() {
    if (frescoExecutor == null) {
      final Handler handler = getResourceHandler();
      frescoExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
          handler.post(command);
        }
      };
    }
    return frescoExecutor;
  }

  private static Uri buildFileUri(PlayerSurfaceHolder response) {
    return new Uri.Builder().scheme("file").authority("").path(response.getFilePath()).build();
  }

  private static boolean isRgba8888Bitmap(Bitmap bitmap) {
    if (bitmap == null) {
      return false;
    }
    // The check uses 4 bytes per pixel. A 100x50 bitmap must report 20000 bytes, while a
    // 2-byte-per-pixel config reports 10000 and fails.
    return (bitmap.getWidth() * bitmap.getHeight() * 4) == bitmap.getByteCount();
  }
    
  /**
   * Reports the path of the downloaded file to the jni side.
   *
   * @param callbackId - The jni ptr of the callback.
   * @param path - The path of the downloaded file, null if the download failed.
   */
  private static native void nativeOnDownloadFileFinish(long callbackId, String path);

  /**
   * Invokes the Callback with the loaded Bitmap.
   *
   * @param callbackId - The jni ptr of the callback.
   * @param bitmap - The loaded bitmap, invoked with null if the load failed.
   */
  private static native void nativeInvokeAndReleaseLoadBitmapAsyncCallbackOnResourceThread(long callbackId, Bitmap bitmap);

  /**
   * Invokes the Callback with the loaded raw data.
   *
   * @param callbackId - The jni ptr of the callback.
   * @param rawData - The loaded raw data, invoked with null if the load failed.
   */
  private static native void nativeInvokeAndReleaseLoadRawDataAsyncCallbackOnResourceThread(long callbackId, byte[] rawData);

  /**
   * Sends the result of readFileAsync to the jni side.
   *
   * @param callbackId - The jni ptr of the callback.
   * @param rawData - The loaded raw data.
   */
  private static native void nativeOnReadFileFinish(long callbackId, byte[] rawData);

  /**
   * Returns the unzip result of unzipAsync to the jni side.
   * @param callbackId - The jni ptr of the callback.
   * @param error - The error of the result.
   */
  private static native void nativeOnUnzipFinish(long callbackId, String error);
}
