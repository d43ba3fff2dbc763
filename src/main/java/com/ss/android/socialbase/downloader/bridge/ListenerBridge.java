/*
 * Converts download callbacks, and a whole download task, between plain Java interfaces and binder
 * interfaces so they can cross a process boundary. Two kinds of wrapper recur. A wrapper built on
 * a .Stub exposes a local object as a binder and calls it directly. A plain anonymous wrapper
 * holds a binder interface, catches RemoteException from each call, prints it and falls back to
 * null, false, an empty string or nothing. The task pair sits on top: toRemoteTaskInfo serves a
 * DownloadTask's parts on demand as binder objects, and toLocalTaskInfo pulls each part back and
 * rebuilds a DownloadTask. Every converter maps a null input to null, so an absent part stays
 * absent after a round trip.
 */
package com.ss.android.socialbase.downloader.bridge;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.ChannelCallback;
import com.ss.android.socialbase.downloader.depend.BooleanProvider;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.depend.DownloadSettings;
import com.ss.android.socialbase.downloader.depend.FailureListener;
import com.ss.android.socialbase.downloader.depend.InfoChecker;
import com.ss.android.socialbase.downloader.depend.JsonArrayListener;
import com.ss.android.socialbase.downloader.depend.JsonListener;
import com.ss.android.socialbase.downloader.depend.ListenerAdapter;
import com.ss.android.socialbase.downloader.depend.PermissionCallback;
import com.ss.android.socialbase.downloader.depend.PlayerHost;
import com.ss.android.socialbase.downloader.depend.ProgressCallback;
import com.ss.android.socialbase.downloader.depend.ProgressListener;
import com.ss.android.socialbase.downloader.depend.RemoteBooleanProvider;
import com.ss.android.socialbase.downloader.depend.RemoteCompletionListener;
import com.ss.android.socialbase.downloader.depend.RemoteFailureListener;
import com.ss.android.socialbase.downloader.depend.RemoteJsonListener;
import com.ss.android.socialbase.downloader.depend.RemoteListener;
import com.ss.android.socialbase.downloader.depend.RemotePermissionCallback;
import com.ss.android.socialbase.downloader.depend.RemoteProgressCallback;
import com.ss.android.socialbase.downloader.depend.RemoteProgressListener;
import com.ss.android.socialbase.downloader.depend.RemoteStringListListener;
import com.ss.android.socialbase.downloader.depend.RemoteVoidListener;
import com.ss.android.socialbase.downloader.depend.StringListListener;
import com.ss.android.socialbase.downloader.depend.TaskDetail;
import com.ss.android.socialbase.downloader.depend.TaskInfoSnapshot;
import com.ss.android.socialbase.downloader.depend.UriProvider;
import com.ss.android.socialbase.downloader.depend.VoidListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.DownloadTaskSource;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps download callbacks into their binder forms and back, so they can be passed between processes.
 */
public class ListenerBridge {
    /**
     * Shared by every listener made by toMainThreadListener. It is bound to the main looper when
     * the class loads, so posted callbacks run on the main thread in the order they are queued
     * from one thread, and the posting binder call returns without waiting for them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Wraps a binder RemoteListener into a local ListenerAdapter whose every callback forwards the
     * same arguments across the binder. A RemoteException, for example when the other process has
     * gone, is printed and that event is dropped, so the caller never sees a failure from a
     * listener. A null source gives null, and MethodCollector.o is called on that early return
     * too, so every i call in this class stays paired with an o call carrying the same number.
     */
    public static DownloadListener toLocalListener(final RemoteListener source) {
        MethodCollector.i(15249);
        if (source == null) {
            MethodCollector.o(15249);
            return null;
        }
        ListenerAdapter listenerAdapter = new ListenerAdapter() {
            @Override
            public void onPrepare(DownloadInfo downloadInfo) {
                try {
                    source.onPrepare(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(DownloadInfo downloadInfo) {
                try {
                    source.onStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // Forwarded like the other events; on the receiving stub, toMainThreadListener
            // delivers this one only when its source is a ListenerAdapter.
            @Override
            public void onIntercept(DownloadInfo downloadInfo) {
                try {
                    source.onIntercept(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                try {
                    source.onProgress(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPause(DownloadInfo downloadInfo) {
                try {
                    source.onPause(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(DownloadInfo downloadInfo) {
                try {
                    source.onSuccess(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCanceled(DownloadInfo downloadInfo) {
                try {
                    source.onCanceled(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstStart(DownloadInfo downloadInfo) {
                try {
                    source.onFirstStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstSuccess(DownloadInfo downloadInfo) {
                try {
                    source.onFirstSuccess(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(DownloadInfo downloadInfo, BaseException baseException) {
                try {
                    source.onFailed(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetry(DownloadInfo downloadInfo, BaseException baseException) {
                try {
                    source.onRetry(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetryDelay(DownloadInfo downloadInfo, BaseException baseException) {
                try {
                    source.onRetryDelay(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        MethodCollector.o(15249);
        return listenerAdapter;
    }

    /**
     * Adapts a binder RemoteJsonListener into a local listener built as JsonArrayListener, so code
     * that checks for JsonArrayListener can read the codes as well. JSON crosses as text: onJson
     * sends json.toString(), and the stub made by toLocalJsonHandler parses it back into a
     * JSONObject.
     */
    public static JsonListener toLocalJsonListener(final RemoteJsonListener source) {
        MethodCollector.i(14819);
        if (source == null) {
            MethodCollector.o(14819);
            return null;
        }
        JsonListener jsonListener = new JsonArrayListener() {
            @Override
            public void onJson(JSONObject json) {
                // A null object has no text to send, so the call is skipped instead of passing a
                // null string across.
                if (json == null) {
                    return;
                }
                try {
                    source.onJson(json.toString());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int[] getCodes() {
                try {
                    return source.getCodes();
                } catch (RemoteException e) {
                    // On binder failure the codes come back as null, the same value
                    // toLocalJsonHandler reports for a source without codes, so callers cannot
                    // tell the two cases apart.
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public String getTag() {
                try {
                    return source.getTag();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // The tag falls back to an empty string rather than null, unlike getName in
                    // toRemoteCallback, which falls back to null.
                    return "";
                }
            }
        };
        MethodCollector.o(14819);
        return jsonListener;
    }

    /**
     * Exposes a local DownloadSettings as a ChannelCallback binder stub. Each method calls the
     * source directly on the binder thread that delivers the call, with no switch to another
     * thread.
     */
    public static ChannelCallback toLocalCallback(final DownloadSettings source) {
        MethodCollector.i(13934);
        if (source == null) {
            MethodCollector.o(13934);
            return null;
        }
        ChannelCallback channelCallback = new ChannelCallback.Stub() {
            @Override
            public String getName() {
                return source.getName();
            }

            @Override
            public void onEvent(int code, DownloadInfo downloadInfo, String first, String second) {
                source.onEvent(code, downloadInfo, first, second);
            }

            @Override
            public boolean check(boolean flag) {
                return source.check(flag);
            }
        };
        MethodCollector.o(13934);
        return channelCallback;
    }

    /**
     * Inverse of toLocalCallback, used by toLocalTaskInfo to rebuild the task's settings: a local
     * DownloadSettings that forwards to a ChannelCallback binder. On failure getName gives null,
     * check gives false and onEvent is dropped.
     */
    public static DownloadSettings toRemoteCallback(final ChannelCallback source) {
        MethodCollector.i(14707);
        if (source == null) {
            MethodCollector.o(14707);
            return null;
        }
        DownloadSettings downloadSettings = new DownloadSettings() {
            @Override
            public String getName() {
                try {
                    return source.getName();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onEvent(int code, DownloadInfo downloadInfo, String first, String second) {
                try {
                    source.onEvent(code, downloadInfo, first, second);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean check(boolean flag) {
                try {
                    return source.check(flag);
                } catch (RemoteException e) {
                    // The fallback ignores the flag, so with a lost peer check(true) and
                    // check(false) both answer false.
                    e.printStackTrace();
                    return false;
                }
            }
        };
        MethodCollector.o(14707);
        return downloadSettings;
    }

    /**
     * Serves a local TaskInfoSnapshot through an InfoChecker stub; the three questions are
     * answered by the source on the binder thread that receives them.
     */
    public static InfoChecker toLocalInfoChecker(final TaskInfoSnapshot source) {
        MethodCollector.i(13990);
        if (source == null) {
            MethodCollector.o(13990);
            return null;
        }
        InfoChecker infoChecker = new InfoChecker.Stub() {
            @Override
            public boolean shouldStart(DownloadInfo downloadInfo) {
                return source.shouldStart(downloadInfo);
            }

            @Override
            public boolean shouldResume(DownloadInfo downloadInfo) {
                return source.shouldResume(downloadInfo);
            }

            @Override
            public boolean shouldRetry(DownloadInfo downloadInfo) {
                return source.shouldRetry(downloadInfo);
            }
        };
        MethodCollector.o(13990);
        return infoChecker;
    }

    /**
     * Reverse wrapper used by toLocalTaskInfo. Every question answers false when the binder call
     * fails, so a lost peer makes each of the start, resume and retry checks say no.
     */
    public static TaskInfoSnapshot toRemoteInfoChecker(final InfoChecker source) {
        MethodCollector.i(14785);
        if (source == null) {
            MethodCollector.o(14785);
            return null;
        }
        TaskInfoSnapshot snapshot = new TaskInfoSnapshot() {
            @Override
            public boolean shouldStart(DownloadInfo downloadInfo) {
                try {
                    return source.shouldStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean shouldResume(DownloadInfo downloadInfo) {
                try {
                    return source.shouldResume(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean shouldRetry(DownloadInfo downloadInfo) {
                try {
                    return source.shouldRetry(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
        MethodCollector.o(14785);
        return snapshot;
    }

    /**
     * Exposes a local ProgressCallback as a binder stub that passes current and total through
     * unchanged. Both are int here, so this pair carries values up to Integer.MAX_VALUE, unlike
     * the long values passed by the toLocalProgressCallback pair.
     */
    public static RemoteProgressCallback toRemoteProgressListener(final ProgressCallback source) {
        MethodCollector.i(14936);
        if (source == null) {
            MethodCollector.o(14936);
            return null;
        }
        RemoteProgressCallback stub = new RemoteProgressCallback.Stub() {
            @Override
            public void onUpdate(int current, int total) {
                source.onUpdate(current, total);
            }
        };
        MethodCollector.o(14936);
        return stub;
    }

    /**
     * Inverse of toRemoteProgressListener. An update that fails to cross is printed and lost, with
     * no retry and no queueing.
     */
    public static ProgressCallback toLocalProgressListener(final RemoteProgressCallback source) {
        MethodCollector.i(14979);
        if (source == null) {
            MethodCollector.o(14979);
            return null;
        }
        ProgressCallback progressCallback = new ProgressCallback() {
            @Override
            public void onUpdate(int current, int total) {
                try {
                    source.onUpdate(current, total);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        MethodCollector.o(14979);
        return progressCallback;
    }

    /**
     * Serves a local RemoteFailureListener through a FailureListener stub, passing the int code
     * through untouched. Its inverse, toRemoteFailureListener, drops events with no DownloadInfo
     * before they reach this stub.
     */
    public static FailureListener toLocalFailureListener(final RemoteFailureListener source) {
        MethodCollector.i(14362);
        if (source == null) {
            MethodCollector.o(14362);
            return null;
        }
        FailureListener failureListener = new FailureListener.Stub() {
            @Override
            public void onFailure(DownloadInfo downloadInfo, BaseException baseException, int code) {
                source.onFailure(downloadInfo, baseException, code);
            }
        };
        MethodCollector.o(14362);
        return failureListener;
    }

    /**
     * Serves a local TaskDetail's getUri through a UriProvider stub, answering on the binder
     * thread; toRemoteUriProvider is the wrapper on the other side.
     */
    public static UriProvider toLocalUriProvider(final TaskDetail source) {
        MethodCollector.i(14109);
        if (source == null) {
            MethodCollector.o(14109);
            return null;
        }
        UriProvider uriProvider = new UriProvider.Stub() {
            @Override
            public Uri getUri(String first, String second) {
                return source.getUri(first, second);
            }
        };
        MethodCollector.o(14109);
        return uriProvider;
    }

    /**
     * Serves a local RemoteBooleanProvider through a BooleanProvider stub. The value is read from
     * the source afresh on every call and never cached, so a change in the source shows up on the
     * next read.
     */
    public static BooleanProvider toLocalBooleanProvider(final RemoteBooleanProvider source) {
        MethodCollector.i(14520);
        if (source == null) {
            MethodCollector.o(14520);
            return null;
        }
        BooleanProvider booleanProvider = new BooleanProvider.Stub() {
            @Override
            public boolean getValue() {
                return source.getValue();
            }
        };
        MethodCollector.o(14520);
        return booleanProvider;
    }

    /**
     * Turns a local DownloadListener into a RemoteListener stub that another process can call.
     * When isMain is true, each callback is posted to mainHandler and the binder call returns at
     * once. When it is false, the source runs on the incoming binder thread and the caller waits
     * for it. toRemoteTaskInfo passes false only for ListenerType.SUB.
     */
    public static RemoteListener toMainThreadListener(final DownloadListener source, final boolean isMain) {
        MethodCollector.i(13886);
        if (source == null) {
            MethodCollector.o(13886);
            return null;
        }
        // A new stub is made on each call, so fetching the same listener twice yields two
        // different binders; getOriginHashCode is what ties them back to one source.
        RemoteListener listener = new RemoteListener.Stub() {
            @Override
            public int getOriginHashCode() {
                // toLocalTaskInfo and addListenersByType use this value as the rebuilt listener's
                // id. The same source object therefore keeps the same id across fetches, while two
                // sources with equal hash codes share one.
                return source.hashCode();
            }

            @Override
            public void onCanceled(final DownloadInfo downloadInfo) {
                // The arguments are captured as final so the posted Runnable delivers the same
                // objects later; every callback below repeats this branch.
                if (isMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.onCanceled(downloadInfo);
                        }
                    });
                } else {
                    source.onCanceled(downloadInfo);
                }
            }

            @Override
            public void onProgress(final DownloadInfo downloadInfo) {
                if (isMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.onProgress(downloadInfo);
                        }
                    });
                } else {
                    source.onProgress(downloadInfo);
                }
            }

            @Override
            public void onSuccess(final DownloadInfo downloadInfo) {
                if (isMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.onSuccess(downloadInfo);
                        }
                    });
                } else {
                    source.onSuccess(downloadInfo);
                }
            }

            @Override
            public void onPause(final DownloadInfo downloadInfo) {
                if (isMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.onPause(downloadInfo);
                        }
                    });
                } else {
                    source.onPause(downloadInfo);
                }
            }

            @Override
            public void onPrepare(final DownloadInfo downloadInfo) {
                if (isMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.onPrepare(downloadInfo);
                        }
                    });
                } else {
                    source.onPrepare(downloadInfo);
                }
            }

            @Override
            public void onStart(final DownloadInfo downloadInfo) {
                if (isMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.onStart(downloadInfo);
                        }
                    });
                } else {
                    source.onStart(downloadInfo);
                }
            }

            @Override
            public void onFirstStart(final DownloadInfo downloadInfo) {
                if (isMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.onFirstStart(downloadInfo);
                        }
                    });
                } else {
                    source.onFirstStart(downloadInfo);
                }
            }

            @Override
            public void onFirstSuccess(final DownloadInfo downloadInfo) {
                if (isMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.onFirstSuccess(downloadInfo);
                        }
                    });
                } else {
                    source.onFirstSuccess(downloadInfo);
                }
            }

            @Override
            public void onIntercept(final DownloadInfo downloadInfo) {
                // Only adapters carry this callback; plain listeners ignore it.
                if (source instanceof ListenerAdapter) {
                    // The adapter check runs on the binder thread before anything is posted, so a
                    // plain listener causes no main-thread work at all for this event.
                    if (isMain) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((ListenerAdapter) source).onIntercept(downloadInfo);
                            }
                        });
                    } else {
                        ((ListenerAdapter) source).onIntercept(downloadInfo);
                    }
                }
            }

            @Override
            public void onFailed(final DownloadInfo downloadInfo, final BaseException baseException) {
                if (isMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.onFailed(downloadInfo, baseException);
                        }
                    });
                } else {
                    source.onFailed(downloadInfo, baseException);
                }
            }

            @Override
            public void onRetry(final DownloadInfo downloadInfo, final BaseException baseException) {
                if (isMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.onRetry(downloadInfo, baseException);
                        }
                    });
                } else {
                    source.onRetry(downloadInfo, baseException);
                }
            }

            @Override
            public void onRetryDelay(final DownloadInfo downloadInfo, final BaseException baseException) {
                if (isMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.onRetryDelay(downloadInfo, baseException);
                        }
                    });
                } else {
                    source.onRetryDelay(downloadInfo, baseException);
                }
            }
        };
        MethodCollector.o(13886);
        return listener;
    }

    /**
     * Serves a local JsonListener through a RemoteJsonListener stub. This is the receiving end of
     * the text encoding used by toLocalJsonListener, which sends JSONObject.toString() output.
     */
    public static RemoteJsonListener toLocalJsonHandler(final JsonListener source) {
        MethodCollector.i(14440);
        if (source == null) {
            MethodCollector.o(14440);
            return null;
        }
        RemoteJsonListener stub = new RemoteJsonListener.Stub() {
            @Override
            public void onJson(String json) {
                // TextUtils.isEmpty is true for both null and a zero-length string, so both are
                // dropped before any parsing.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                try {
                    // Text that is not a JSON object, such as "[1,2]", makes the JSONObject
                    // constructor throw JSONException; it is printed and the event is lost, so the
                    // source only ever receives parsed objects.
                    source.onJson(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getTag() {
                return source.getTag();
            }

            @Override
            public int[] getCodes() {
                // Only a JsonArrayListener carries codes; any other listener reports null, which
                // toLocalJsonListener passes on unchanged.
                if (source instanceof JsonArrayListener) {
                    return ((JsonArrayListener) source).getCodes();
                }
                return null;
            }
        };
        MethodCollector.o(14440);
        return stub;
    }

    /**
     * Serves a local RemoteVoidListener interceptor through a VoidListener stub. shouldIntercept
     * answers directly. A BaseException thrown by intercept is rethrown wrapped in
     * IllegalArgumentException, with the original as its cause, so it leaves the stub as an
     * unchecked exception.
     */
    public static VoidListener toLocalVoidListener(final RemoteVoidListener source) {
        MethodCollector.i(14770);
        if (source == null) {
            MethodCollector.o(14770);
            return null;
        }
        VoidListener voidListener = new VoidListener.Stub() {
            @Override
            public void intercept(DownloadInfo downloadInfo) {
                try {
                    source.intercept(downloadInfo);
                } catch (BaseException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public boolean shouldIntercept(DownloadInfo downloadInfo) {
                return source.shouldIntercept(downloadInfo);
            }
        };
        MethodCollector.o(14770);
        return voidListener;
    }

    /**
     * Reverse of toLocalVoidListener, used by addInterceptors. A failed intercept call becomes a
     * BaseException with code 1008 holding the RemoteException, so the caller sees the same
     * checked type a local interceptor would throw. A failed shouldIntercept answers false, so a
     * lost peer reports nothing to intercept.
     */
    public static RemoteVoidListener toRemoteVoidListener(final VoidListener source) {
        MethodCollector.i(14741);
        if (source == null) {
            MethodCollector.o(14741);
            return null;
        }
        RemoteVoidListener remoteVoidListener = new RemoteVoidListener() {
            @Override
            public void intercept(DownloadInfo downloadInfo) throws BaseException {
                try {
                    source.intercept(downloadInfo);
                } catch (RemoteException e) {
                    throw new BaseException(1008, e);
                }
            }

            @Override
            public boolean shouldIntercept(DownloadInfo downloadInfo) {
                try {
                    return source.shouldIntercept(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
        MethodCollector.o(14741);
        return remoteVoidListener;
    }

    /**
     * Local RemoteFailureListener forwarding to a FailureListener binder; toLocalTaskInfo uses it
     * to rebuild the task's failure listener.
     */
    public static RemoteFailureListener toRemoteFailureListener(final FailureListener source) {
        MethodCollector.i(14807);
        if (source == null) {
            MethodCollector.o(14807);
            return null;
        }
        RemoteFailureListener failureListener = new RemoteFailureListener() {
            @Override
            public void onFailure(DownloadInfo downloadInfo, BaseException baseException, int code) {
                // Events without a DownloadInfo stop here and never reach the other process; the
                // exception and code of such an event are discarded with it.
                if (downloadInfo == null) {
                    return;
                }
                try {
                    source.onFailure(downloadInfo, baseException, code);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        MethodCollector.o(14807);
        return failureListener;
    }

    /**
     * Serves a local RemoteCompletionListener through a PlayerHost stub; toRemoteProgressCallback
     * uses it to send a completion handle along with each progress call.
     */
    public static PlayerHost toLocalCompletionListener(final RemoteCompletionListener source) {
        MethodCollector.i(15074);
        if (source == null) {
            MethodCollector.o(15074);
            return null;
        }
        PlayerHost playerHost = new PlayerHost.Stub() {
            @Override
            public void onComplete() {
                source.onComplete();
            }
        };
        MethodCollector.o(15074);
        return playerHost;
    }

    /**
     * Serves a local RemoteProgressListener through a ProgressListener stub. Each incoming call
     * carries a PlayerHost binder, which toRemoteCompletionListener wraps back into a
     * RemoteCompletionListener before the source sees it, so the source can signal completion to
     * the calling process. A null PlayerHost reaches the source as null.
     */
    public static ProgressListener toLocalProgressCallback(final RemoteProgressListener source) {
        MethodCollector.i(14218);
        if (source == null) {
            MethodCollector.o(14218);
            return null;
        }
        ProgressListener progressListener = new ProgressListener.Stub() {
            @Override
            public boolean onProgress(long current, long total, PlayerHost playerHost) {
                return source.onProgress(current, total, ListenerBridge.toRemoteCompletionListener(playerHost));
            }
        };
        MethodCollector.o(14218);
        return progressListener;
    }

    /**
     * Local RemoteCompletionListener over a PlayerHost binder; a completion that cannot be
     * delivered is printed and lost.
     */
    public static RemoteCompletionListener toRemoteCompletionListener(final PlayerHost source) {
        MethodCollector.i(14288);
        if (source == null) {
            MethodCollector.o(14288);
            return null;
        }
        RemoteCompletionListener remoteCompletionListener = new RemoteCompletionListener() {
            @Override
            public void onComplete() {
                try {
                    source.onComplete();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        MethodCollector.o(14288);
        return remoteCompletionListener;
    }

    /**
     * Reverse of toLocalProgressCallback. Here the completion listener travels the other way, so
     * it is exposed as a PlayerHost stub before the call. A failed call answers false, the same as
     * a source that returned false.
     */
    public static RemoteProgressListener toRemoteProgressCallback(final ProgressListener source) {
        MethodCollector.i(15024);
        if (source == null) {
            MethodCollector.o(15024);
            return null;
        }
        RemoteProgressListener remoteProgressListener = new RemoteProgressListener() {
            @Override
            public boolean onProgress(long current, long total, RemoteCompletionListener remoteCompletionListener) {
                try {
                    // A new PlayerHost stub is made on each progress call and nothing is cached,
                    // so the peer receives a distinct binder every time.
                    return source.onProgress(current, total, ListenerBridge.toLocalCompletionListener(remoteCompletionListener));
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
        MethodCollector.o(15024);
        return remoteProgressListener;
    }

    /**
     * Local TaskDetail over a UriProvider binder; a failed call gives a null Uri, the same as a
     * provider with no answer.
     */
    public static TaskDetail toRemoteUriProvider(final UriProvider source) {
        MethodCollector.i(15198);
        if (source == null) {
            MethodCollector.o(15198);
            return null;
        }
        TaskDetail taskDetail = new TaskDetail() {
            @Override
            public Uri getUri(String first, String second) {
                try {
                    return source.getUri(first, second);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        MethodCollector.o(15198);
        return taskDetail;
    }

    /**
     * Serves a local RemoteStringListListener through a StringListListener stub; the list and the
     * success flag are handed on exactly as received.
     */
    public static StringListListener toLocalStringListListener(final RemoteStringListListener source) {
        MethodCollector.i(14889);
        if (source == null) {
            MethodCollector.o(14889);
            return null;
        }
        StringListListener stringListListener = new StringListListener.Stub() {
            @Override
            public boolean isSuccess() {
                return source.isSuccess();
            }

            @Override
            public void onResult(List<String> list) {
                source.onResult(list);
            }
        };
        MethodCollector.o(14889);
        return stringListListener;
    }

    /**
     * Serves a local RemotePermissionCallback through a PermissionCallback stub. The result
     * listener in each request is a binder from the caller, so it is first wrapped by
     * toRemoteStringListListener, letting the source report its result back across the binder.
     */
    public static PermissionCallback toLocalPermissionCallback(final RemotePermissionCallback source) {
        MethodCollector.i(14051);
        if (source == null) {
            MethodCollector.o(14051);
            return null;
        }
        PermissionCallback permissionCallback = new PermissionCallback.Stub() {
            @Override
            public boolean request(StringListListener stringListListener) {
                return source.request(ListenerBridge.toRemoteStringListListener(stringListListener));
            }
        };
        MethodCollector.o(14051);
        return permissionCallback;
    }

    /**
     * Local wrapper over a StringListListener binder; a failed onResult is dropped, and a failed
     * isSuccess reads as false.
     */
    public static RemoteStringListListener toRemoteStringListListener(final StringListListener source) {
        MethodCollector.i(14167);
        if (source == null) {
            MethodCollector.o(14167);
            return null;
        }
        RemoteStringListListener remoteStringListListener = new RemoteStringListListener() {
            @Override
            public void onResult(List<String> list) {
                try {
                    source.onResult(list);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isSuccess() {
                try {
                    return source.isSuccess();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
        MethodCollector.o(14167);
        return remoteStringListListener;
    }

    /**
     * Reverse of toLocalPermissionCallback: the local result listener is exposed as a
     * StringListListener stub before the request crosses, and a failed request answers false.
     */
    public static RemotePermissionCallback toRemotePermissionCallback(final PermissionCallback source) {
        MethodCollector.i(14844);
        if (source == null) {
            MethodCollector.o(14844);
            return null;
        }
        RemotePermissionCallback remotePermissionCallback = new RemotePermissionCallback() {
            @Override
            public boolean request(RemoteStringListListener remoteStringListListener) {
                try {
                    return source.request(ListenerBridge.toLocalStringListListener(remoteStringListListener));
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
        MethodCollector.o(14844);
        return remotePermissionCallback;
    }

    /**
     * Local wrapper over a BooleanProvider binder; a failed read gives false, which callers cannot
     * tell from a real false.
     */
    public static RemoteBooleanProvider toRemoteBooleanProvider(final BooleanProvider source) {
        MethodCollector.i(15134);
        if (source == null) {
            MethodCollector.o(15134);
            return null;
        }
        RemoteBooleanProvider remoteBooleanProvider = new RemoteBooleanProvider() {
            @Override
            public boolean getValue() {
                try {
                    return source.getValue();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
        MethodCollector.o(15134);
        return remoteBooleanProvider;
    }

    /**
     * Exposes a DownloadTask as a DownloadTaskSource stub that the other process queries part by
     * part. Each getter wraps its part only when asked and caches nothing, so two calls return two
     * distinct stubs. A part the task lacks comes back as null, because every converter maps null
     * to null. toLocalTaskInfo is the reader on the other side.
     */
    public static DownloadTaskSource toRemoteTaskInfo(final DownloadTask source) {
        MethodCollector.i(13837);
        if (source == null) {
            MethodCollector.o(13837);
            return null;
        }
        DownloadTaskSource taskInfo = new DownloadTaskSource.Stub() {
            @Override
            public DownloadInfo getDownloadInfo() {
                return source.getDownloadInfo();
            }

            @Override
            public ChannelCallback getChannelCallback() {
                return ListenerBridge.toLocalCallback(source.getDownloadSettings());
            }

            @Override
            public InfoChecker getInfoChecker() {
                return ListenerBridge.toLocalInfoChecker(source.getTaskInfoSnapshot());
            }

            @Override
            public BooleanProvider getBooleanProvider() {
                return ListenerBridge.toLocalBooleanProvider(source.getBooleanProvider());
            }

            @Override
            public FailureListener getFailureListener() {
                return ListenerBridge.toLocalFailureListener(source.getFailureListener());
            }

            @Override
            public PermissionCallback getPermissionCallback() {
                return ListenerBridge.toLocalPermissionCallback(source.getPermissionCallback());
            }

            @Override
            public ProgressListener getProgressListener() {
                return ListenerBridge.toLocalProgressCallback(source.getProgressListener());
            }

            @Override
            public RemoteJsonListener getJsonListener() {
                // The JSON listener is returned as a RemoteJsonListener stub, and toLocalTaskInfo
                // turns it back into a local listener through toLocalJsonListener.
                return ListenerBridge.toLocalJsonHandler(source.getJsonListener());
            }

            @Override
            public UriProvider getUriProvider() {
                return ListenerBridge.toLocalUriProvider(source.getTaskDetail());
            }

            @Override
            public int getVoidListenerCount() {
                // addInterceptors reads this before each index it fetches; getVoidListener below
                // uses the same index positions.
                return source.getVoidListeners().size();
            }

            @Override
            public int[] getListenerIds(int type) {
                // The type arrives as a ListenerType ordinal, and DownloadUtils.getListenerType
                // converts it back before the task is asked.
                return source.getListenerIds(DownloadUtils.getListenerType(type));
            }

            @Override
            public RemoteListener getListener(int type, int id) {
                // Delivery thread depends on type: any type other than SUB, such as MAIN or
                // NOTIFICATION, is posted to the main looper, while SUB runs on the binder thread.
                // For example, type = ListenerType.SUB.ordinal() makes the comparison false, so
                // isMain is false.
                return ListenerBridge.toMainThreadListener(source.getListener(DownloadUtils.getListenerType(type), id), type != ListenerType.SUB.ordinal());
            }

            @Override
            public RemoteListener getSingleListener(int type) {
                return ListenerBridge.toMainThreadListener(source.getSingleListener(DownloadUtils.getListenerType(type)), type != ListenerType.SUB.ordinal());
            }

            @Override
            public VoidListener getVoidListener(int index) {
                // A null interceptor at this index comes back as null, and addInterceptors skips
                // it.
                return ListenerBridge.toLocalVoidListener(source.getVoidListener(index));
            }
        };
        MethodCollector.o(13837);
        return taskInfo;
    }

    /**
     * Rebuilds a local DownloadTask from a DownloadTaskSource binder, such as one made by
     * toRemoteTaskInfo in another process. It reads the DownloadInfo first because the constructor
     * needs it, then converts each callback part, then the single listeners, the per-type listener
     * maps and the interceptors. Any RemoteException along the way abandons the whole task and
     * returns null, so a caller never receives a partly built task.
     */
    public static DownloadTask toLocalTaskInfo(final DownloadTaskSource source) {
        MethodCollector.i(14590);
        if (source == null) {
            MethodCollector.o(14590);
            return null;
        }
        try {
            DownloadTask downloadTask = new DownloadTask(source.getDownloadInfo());
            // Each getter returns a binder or null, and each converter keeps null as null, so any
            // part the sending task lacked is set to null here.
            downloadTask.setDownloadSettings(toRemoteCallback(source.getChannelCallback()))
                    .setBooleanProvider(toRemoteBooleanProvider(source.getBooleanProvider()))
                    .setFailureListener(toRemoteFailureListener(source.getFailureListener()))
                    .setJsonListener(toLocalJsonListener(source.getJsonListener()))
                    .setPermissionCallback(toRemotePermissionCallback(source.getPermissionCallback()))
                    .setProgressListener(toRemoteProgressCallback(source.getProgressListener()))
                    .setTaskDetail(toRemoteUriProvider(source.getUriProvider()))
                    .setTaskInfoSnapshot(toRemoteInfoChecker(source.getInfoChecker()));
            // Listener types cross as ordinals. The number from getOriginHashCode becomes the
            // local listener's id, so the local task identifies it by the sending object's
            // hashCode().
            RemoteListener mainListener = source.getSingleListener(ListenerType.MAIN.ordinal());
            if (mainListener != null) {
                downloadTask.setMainListener(mainListener.getOriginHashCode(), toLocalListener(mainListener));
            }
            RemoteListener subListener = source.getSingleListener(ListenerType.SUB.ordinal());
            if (subListener != null) {
                downloadTask.setSubListener(subListener.getOriginHashCode(), toLocalListener(subListener));
            }
            RemoteListener notificationListener = source.getSingleListener(ListenerType.NOTIFICATION.ordinal());
            if (notificationListener != null) {
                downloadTask.setNotificationListener(notificationListener.getOriginHashCode(), toLocalListener(notificationListener));
            }
            // Each type costs one getListenerIds call plus one getListener call per returned id.
            addListenersByType(downloadTask, source, ListenerType.MAIN);
            addListenersByType(downloadTask, source, ListenerType.SUB);
            addListenersByType(downloadTask, source, ListenerType.NOTIFICATION);
            // Interceptors are copied last; a failure here still discards everything built above.
            addInterceptors(downloadTask, source);
            MethodCollector.o(14590);
            return downloadTask;
        } catch (RemoteException e) {
            // The exception is printed and null is returned; the parts already converted are
            // dropped together with the unfinished task.
            e.printStackTrace();
            MethodCollector.o(14590);
            return null;
        }
    }

    /**
     * Gathers every listener of one type into a map keyed by the original object's hash code and
     * hands the map to the task. A null or empty id array still produces an empty map. If two
     * listeners share a hash code, both are stored under one key, and the one with the later id in
     * the array wins.
     */
    private static void addListenersByType(DownloadTask downloadTask, DownloadTaskSource downloadTaskSource, ListenerType listenerType) throws RemoteException {
        MethodCollector.i(14644);
        // ConcurrentHashMap rejects null keys and values. The null check below ensures
        // toLocalListener is never given null, so put never receives a null value.
        Map<Integer, DownloadListener> listeners = new ConcurrentHashMap<>();
        int[] listenersIdByType = downloadTaskSource.getListenerIds(listenerType.ordinal());
        if (listenersIdByType != null && listenersIdByType.length > 0) {
            for (int id : listenersIdByType) {
                // Ids whose listener comes back null are skipped rather than stored.
                RemoteListener listener = downloadTaskSource.getListener(listenerType.ordinal(), id);
                if (listener != null) {
                    listeners.put(Integer.valueOf(listener.getOriginHashCode()), toLocalListener(listener));
                }
            }
        }
        // Called even when the map is empty, so each type is set exactly once per rebuild.
        downloadTask.setListeners(listeners, listenerType);
        MethodCollector.o(14644);
    }

    /**
     * Copies the sender's interceptors in index order, each wrapped by toRemoteVoidListener. Null
     * entries are skipped, so the local task can end up with fewer interceptors than the reported
     * count.
     */
    private static void addInterceptors(DownloadTask downloadTask, DownloadTaskSource downloadTaskSource) throws RemoteException {
        MethodCollector.i(14690);
        // The count is read through the binder again on every pass, which costs one extra call per
        // interceptor; with a count of 0 the loop body never runs.
        for (int i = 0; i < downloadTaskSource.getVoidListenerCount(); i++) {
            VoidListener voidListener = downloadTaskSource.getVoidListener(i);
            if (voidListener != null) {
                downloadTask.addVoidListener(toRemoteVoidListener(voidListener));
            }
        }
        MethodCollector.o(14690);
    }
}
