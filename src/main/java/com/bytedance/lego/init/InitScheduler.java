package com.bytedance.lego.init;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.lego.init.config.TaskConfig;
import com.bytedance.lego.init.model.DelayTask;
import com.bytedance.lego.init.model.FeedShowTask;
import com.bytedance.lego.init.model.InitPeriod;
import com.bytedance.lego.init.model.InitTask;
import com.bytedance.lego.init.model.PeriodTask;
import com.bytedance.lego.init.model.TaskConfig2;
import com.bytedance.lego.init.monitor.InitMonitor;
import com.ss.android.agilelogger.ALog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the startup table of StartupTaskRegistry. Each entry waits for the entries in its depends
 * list; a period marker (NAME_START, NAME_END) is passed once its depends are done and its place
 * in the chain of periods has been signalled by onPeriodStart/onPeriodEnd. A marker counts as
 * signalled as soon as any later place is, so a period that nothing signals (the splash spans
 * when another activity opens the app) does not hold the chain. Of the entries that are ready
 * together, the higher priority runs first; main-thread tasks run on the main looper, the others
 * on worker threads. A task that needs the privacy terms is held until afterPrivacyPopupWindow
 * and does not hold its followers meanwhile.
 */
public final class InitScheduler {
    private static final String TAG = "InitScheduler";

    private enum State { WAITING, QUEUED, HELD, RUNNING, DONE }

    private static final class Node implements Runnable, Comparable<Node> {
        final TaskConfig2 config;
        final InitTask task;
        final int markerPosition;
        final List<Node> dependents = new ArrayList<>();
        int waiting;
        State state = State.WAITING;
        /** Held for privacy: its followers were released when it was held. */
        boolean released;

        Node(TaskConfig2 config, InitTask task) {
            this.config = config;
            this.task = task;
            this.markerPosition = InitPeriod.markerPosition(config.taskId);
        }

        @Override
        public void run() {
            runNode(this);
        }

        @Override
        public int compareTo(Node other) {
            return Float.compare(other.config.priority, config.priority);
        }
    }

    private static final Object lock = new Object();
    private static volatile TaskConfig config;
    private static Map<String, Node> graph;
    private static int signalled = -1;
    private static boolean privacyAgreed;
    private static boolean delayDispatched;
    private static boolean feedShowDispatched;
    private static final PriorityQueue<Node> mainQueue = new PriorityQueue<>();
    private static Handler mainHandler;
    private static ThreadPoolExecutor workers;
    private static WeakReference<Activity> mainActivity;

    private InitScheduler() {
    }

    /** Starts a run of the startup table with this process's config; initTasks builds it. */
    public static void config(TaskConfig taskConfig) {
        synchronized (lock) {
            config = taskConfig;
            privacyAgreed = taskConfig.privacyAgreed;
            graph = null;
            signalled = -1;
            delayDispatched = false;
            feedShowDispatched = false;
            mainQueue.clear();
            StartupTaskRegistry.clearInitTasks();
            // Under the same lock, so a task the new run enqueues never lands in the old pool.
            synchronized (InitScheduler.class) {
                if (workers != null) {
                    workers.shutdownNow(); // the replaced run's workers take no task of the new run
                    workers = null;
                }
            }
        }
    }

    /**
     * Builds the task graph of this process from the startup table and starts what is ready.
     * Signals that came before are applied now.
     */
    public static void initTasks() {
        TaskConfig taskConfig = config;
        Map<String, Node> nodes = new HashMap<>();
        List<InitTask> initTasks = StartupTaskRegistry.getInitTasks();
        List<InitTask> pendingTasks = StartupTaskRegistry.getPendingTasks();
        synchronized (lock) {
            if (graph != null) {
                return;
            }
            for (TaskConfig2 entry : StartupTaskRegistry.getTaskConfigs().values()) {
                if (!entry.runsIn(taskConfig.isMainProcess, taskConfig.processName)) {
                    continue;
                }
                InitTask task = null;
                if (!entry.isMarker()) {
                    task = newTask(entry, taskConfig);
                    if (task == null) {
                        continue;
                    }
                    initTasks.add(task);
                    if (entry.needPrivacy && !privacyAgreed) {
                        pendingTasks.add(task);
                    }
                }
                nodes.put(entry.taskId, new Node(entry, task));
            }
            // An entry that is not in this process, or whose class is not there, is left out, and
            // nothing waits for it.
            for (Node node : nodes.values()) {
                for (String name : node.config.depends) {
                    Node depend = nodes.get(name);
                    if (depend != null) {
                        depend.dependents.add(node);
                        node.waiting++;
                    }
                }
            }
            graph = nodes;
            for (Node node : new ArrayList<>(nodes.values())) {
                tryStart(node);
            }
        }
        postDrain();
    }

    private static InitTask newTask(TaskConfig2 entry, TaskConfig taskConfig) {
        try {
            InitTask task = (InitTask) Class.forName(entry.className).getDeclaredConstructor().newInstance();
            task.setTaskId(entry.taskId);
            return task;
        } catch (ReflectiveOperationException | LinkageError e) {
            if (taskConfig.isDebug) {
                throw new IllegalStateException("startup task " + entry.taskId + " has no class " + entry.className, e);
            }
            ALog.w(TAG, "startup task " + entry.taskId + " left out: " + e);
            return null;
        }
    }

    public static void onPeriodStart(InitPeriod period) {
        runPeriodTasks(period, true);
        signal(period.startPosition());
    }

    public static void onPeriodEnd(InitPeriod period) {
        signal(period.endPosition());
        runPeriodTasks(period, false);
    }

    private static void signal(int position) {
        synchronized (lock) {
            if (position > signalled) {
                signalled = position;
            }
            if (graph != null) {
                for (Node node : new ArrayList<>(graph.values())) {
                    if (node.markerPosition >= 0) {
                        tryStart(node);
                    }
                }
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            drainMain();
        } else {
            postDrain();
        }
    }

    private static void runPeriodTasks(InitPeriod period, boolean atStart) {
        for (PeriodTask periodTask : StartupTaskRegistry.getPeriodTasks()) {
            if (periodTask.period == period && periodTask.atStart == atStart) {
                runTask(periodTask.task);
            }
        }
    }

    /** Called with the lock held: starts the node if all it waits for is done. */
    private static void tryStart(Node node) {
        if (node.state != State.WAITING || node.waiting > 0) {
            return;
        }
        if (node.task == null) {
            if (node.markerPosition < 0 || node.markerPosition <= signalled) {
                complete(node);
            }
            return;
        }
        if (node.config.needPrivacy && !privacyAgreed) {
            node.state = State.HELD;
            node.released = true;
            complete(node);
            node.state = State.HELD;
            return;
        }
        enqueue(node);
    }

    private static void enqueue(Node node) {
        node.state = State.QUEUED;
        if (node.config.mustRunInMainThread) {
            mainQueue.add(node);
        } else {
            workers().execute(node);
        }
    }

    /** Called with the lock held. */
    private static void complete(Node node) {
        node.state = State.DONE;
        for (Node dependent : node.dependents) {
            dependent.waiting--;
            tryStart(dependent);
        }
    }

    private static void runNode(Node node) {
        synchronized (lock) {
            if (!isOfCurrentRun(node)) {
                return;
            }
            node.state = State.RUNNING;
            StartupTaskRegistry.getPendingTasks().remove(node.task);
        }
        runTask(node.task);
        synchronized (lock) {
            if (!isOfCurrentRun(node)) {
                return;
            }
            if (node.released) {
                node.state = State.DONE;
            } else {
                complete(node);
            }
        }
        postDrain();
    }

    /** Called with the lock held: false for a node of a run that config() has since replaced. */
    private static boolean isOfCurrentRun(Node node) {
        return graph != null && graph.get(node.config.taskId) == node;
    }

    private static void runTask(InitTask task) {
        TaskConfig taskConfig = config;
        long start = SystemClock.uptimeMillis();
        try {
            task.run();
        } catch (RuntimeException | Error e) {
            if (taskConfig == null || !taskConfig.catchException) {
                throw e;
            }
            ALog.e(TAG, "startup task " + task.getTaskId() + " failed", e);
        }
        long cost = SystemClock.uptimeMillis() - start;
        if (taskConfig != config) {
            return; // a task of a run that config() has since replaced does not report in the new one
        }
        InitMonitor.onTaskEnd(task.getTaskId(), cost, Thread.currentThread().getName());
        if (taskConfig != null && cost > taskConfig.timeOut) {
            ALog.w(TAG, "startup task " + task.getTaskId() + " took " + cost + " ms, over " + taskConfig.timeOut);
        }
    }

    /** Runs the main-thread tasks that are ready, highest priority first; on the main thread. */
    private static void drainMain() {
        while (true) {
            Node node;
            synchronized (lock) {
                node = mainQueue.poll();
            }
            if (node == null) {
                return;
            }
            runNode(node);
        }
    }

    private static void postDrain() {
        boolean pending;
        synchronized (lock) {
            pending = !mainQueue.isEmpty();
        }
        if (pending) {
            mainHandler().post(InitScheduler::drainMain);
        }
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static synchronized ThreadPoolExecutor workers() {
        if (workers == null) {
            int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
            AtomicInteger count = new AtomicInteger();
            workers = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<>(), runnable -> {
                        Thread thread = new Thread(runnable, "init-task-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    });
            workers.allowCoreThreadTimeOut(true);
        }
        return workers;
    }

    /** Dispatches the delayed tasks on the main thread, each after its delay; only once. */
    public static void startDispatchDelayTask() {
        synchronized (lock) {
            if (delayDispatched) {
                return;
            }
            delayDispatched = true;
        }
        for (DelayTask delayTask : StartupTaskRegistry.getDelayTasks()) {
            mainHandler().postDelayed(() -> runTask(delayTask.task), delayTask.delayMillis);
        }
    }

    /** Runs the tasks that wait for the first shown feed; only once. */
    public static void dispatchFeedShowTasks() {
        synchronized (lock) {
            if (feedShowDispatched) {
                return;
            }
            feedShowDispatched = true;
        }
        for (FeedShowTask feedShowTask : StartupTaskRegistry.getFeedShowTasks()) {
            mainHandler().post(() -> runTask(feedShowTask.task));
        }
    }

    /** The user agreed to the privacy terms: the held tasks run now. */
    public static void afterPrivacyPopupWindow() {
        synchronized (lock) {
            privacyAgreed = true;
            if (graph != null) {
                for (Node node : graph.values()) {
                    if (node.state == State.HELD) {
                        enqueue(node);
                    }
                }
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            drainMain();
        } else {
            postDrain();
        }
    }

    /** The activity that opens the app's main screen; it signals the MAIN periods. */
    public static void registerMainActivity(Activity activity) {
        synchronized (lock) {
            mainActivity = new WeakReference<>(activity);
        }
        ALog.i(TAG, "main activity " + activity.getClass().getName());
    }
}
