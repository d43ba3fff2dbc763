/*
 * Builds and caches the startup scheduler's static registry: a name-keyed map of task
 * configurations that together form a dependency graph, plus lists of period, delay and feed-show
 * tasks. Each public getter fills its data on first demand. The three task lists are built once by
 * running the generated collectors, and those collectors are loaded only while their own list is
 * empty. The config map is reloaded whenever it is found empty. In that map, twenty-four lifecycle
 * markers form one chain, and each task is placed after a marker it depends on and, when it has a
 * period, before that period's END marker.
 */
package com.bytedance.lego.init;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.lego.init.generate.DelayTaskCollector__business_startup;
import com.bytedance.lego.init.generate.FeedShowTaskCollector__business_startup;
import com.bytedance.lego.init.generate.PeriodTaskCollector__business_startup;
import com.bytedance.lego.init.model.DelayTask;
import com.bytedance.lego.init.model.FeedShowTask;
import com.bytedance.lego.init.model.InitPeriod;
import com.bytedance.lego.init.model.InitTask;
import com.bytedance.lego.init.model.PeriodTask;
import com.bytedance.lego.init.model.TaskConfig2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so all callers share one set of maps and lists for the whole process.
 * Each method body, and the static block, opens with MethodCollector.i and closes with
 * MethodCollector.o, and both calls take the same number.
 */
public class StartupTaskRegistry {
    /**
     * The three collector lists are final and start empty. The load methods clear each one and add
     * a single generated collector. The private getters call those loads only while the list is
     * empty.
     */
    private static final List<PeriodTaskCollector> periodTaskCollectors;
    /**
     * Walked by getDelayTasks through getDelayTaskCollectors, which fills it on first use.
     */
    private static final List<DelayTaskCollector> delayTaskCollectors;
    private static final List<FeedShowTaskCollector> feedShowTaskCollectors;

    /**
     * Null means the list has not been built yet. getPeriodTasks stores a new list here on its
     * first call and returns that same instance afterwards, so every caller sees any change made
     * to it.
     */
    private static List<PeriodTask> periodTasks;
    private static List<DelayTask> delayTasks;
    private static List<FeedShowTask> feedShowTasks;
    /**
     * Keyed by task name, and each put also passes that same string as the TaskConfig2 name.
     * getTaskConfigs treats an empty map as the cue to call loadTaskConfigs.
     */
    private static final Map<String, TaskConfig2> taskConfigs;
    /**
     * Handed out by reference from getInitTasks, so entries added through it stay until
     * clearInitTasks empties this list and pendingTasks together.
     */
    private static List<InitTask> initTasks;
    private static List<InitTask> pendingTasks;

    static {
        // The number passed here is passed again to MethodCollector.o at the end of the block.
        // Every method keeps such a matching pair with its own number, so keep both halves when
        // editing a body.
        MethodCollector.i(17777);
        periodTaskCollectors = new ArrayList<>();
        delayTaskCollectors = new ArrayList<>();
        feedShowTaskCollectors = new ArrayList<>();
        // The getters test for null, not for empty, when deciding whether the collectors still
        // have to run. A list that is still empty after collection therefore counts as built and
        // is kept.
        periodTasks = null;
        delayTasks = null;
        feedShowTasks = null;
        taskConfigs = new HashMap<>();
        initTasks = new LinkedList<>();
        pendingTasks = new LinkedList<>();
        MethodCollector.o(17777);
    }

    static void loadPeriodTaskCollectors() {
        MethodCollector.i(17200);
        // Clearing first makes repeated loads harmless: two calls still leave one collector, so
        // getPeriodTasks never collects the same tasks twice.
        periodTaskCollectors.clear();
        // The generated collector is the only source of period tasks here. getPeriodTasks gives it
        // a list to append into.
        periodTaskCollectors.add(new PeriodTaskCollector__business_startup());
        MethodCollector.o(17200);
    }

    // Registers every startup task and lifecycle marker with its ordering lists, target processes and init period.
    static void loadTaskConfigs() {
        MethodCollector.i(17201);
        // Clearing before the puts means that a direct call rebuilds the map from scratch. Any
        // entry a caller added through the reference from getTaskConfigs is dropped.
        taskConfigs.clear();
        // Every entry follows one pattern: four new ArrayLists for before, followers, depends and
        // processes are filled with names and passed to a TaskConfig2 stored under the same name.
        // Entries refer to each other by string, so an entry may name one that is put later, as
        // FrescoInitialzer names ALogInitializer. The graph is complete only once the last put has
        // run.
        List<String> before_FrescoInitialzer = new ArrayList<>();
        List<String> followers_FrescoInitialzer = new ArrayList<>();
        List<String> depends_FrescoInitialzer = new ArrayList<>();
        List<String> processes_FrescoInitialzer = new ArrayList<>();
        before_FrescoInitialzer.add("APP_SUPER2ONCREATEEND_END");
        followers_FrescoInitialzer.add("APP_ONCREATE2SUPER_START");
        followers_FrescoInitialzer.add("ALogInitializer");
        followers_FrescoInitialzer.add("ABTestInitializer");
        depends_FrescoInitialzer.add("APP_ONCREATE2SUPER_START");
        depends_FrescoInitialzer.add("ALogInitializer");
        depends_FrescoInitialzer.add("ABTestInitializer");
        processes_FrescoInitialzer.add("main");
        // In every entry the followers list holds the same names, in the same order, as the
        // depends list. The before list is the reverse edge: it names the entries whose depends
        // list contains this one. FrescoInitialzer waits for APP_ONCREATE2SUPER_START,
        // ALogInitializer and ABTestInitializer, and APP_SUPER2ONCREATEEND_END lists it back as a
        // dependency.
        taskConfigs.put("FrescoInitialzer", new TaskConfig2("FrescoInitialzer", true, false, 20.58209f, processes_FrescoInitialzer, before_FrescoInitialzer, followers_FrescoInitialzer, depends_FrescoInitialzer, "com.valrorel.butterfly.startup.initializers.FrescoInitializer", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_MAIN_SUPER2ONCREATEEND_END = new ArrayList<>();
        List<String> followers_MAIN_SUPER2ONCREATEEND_END = new ArrayList<>();
        List<String> depends_MAIN_SUPER2ONCREATEEND_END = new ArrayList<>();
        List<String> processes_MAIN_SUPER2ONCREATEEND_END = new ArrayList<>();
        before_MAIN_SUPER2ONCREATEEND_END.add("MAIN_ONRESUME2SUPER_START");
        followers_MAIN_SUPER2ONCREATEEND_END.add("MAIN_SUPER2ONCREATEEND_START");
        followers_MAIN_SUPER2ONCREATEEND_END.add("JatoInitializer");
        followers_MAIN_SUPER2ONCREATEEND_END.add("GodzillaInitializer");
        depends_MAIN_SUPER2ONCREATEEND_END.add("MAIN_SUPER2ONCREATEEND_START");
        depends_MAIN_SUPER2ONCREATEEND_END.add("JatoInitializer");
        depends_MAIN_SUPER2ONCREATEEND_END.add("GodzillaInitializer");
        processes_MAIN_SUPER2ONCREATEEND_END.add("main");
        // Every marker entry has the same shape: the class string init_shceduler_internal_task,
        // InitPeriod.NONE, and true then false for the two flags. This marker waits on
        // MAIN_SUPER2ONCREATEEND_START and on JatoInitializer and GodzillaInitializer, the two
        // tasks whose period is MAIN_SUPER2ONCREATEEND. Only MAIN_ONRESUME2SUPER_START depends on
        // it.
        taskConfigs.put("MAIN_SUPER2ONCREATEEND_END", new TaskConfig2("MAIN_SUPER2ONCREATEEND_END", true, false, 5.4975123f, processes_MAIN_SUPER2ONCREATEEND_END, before_MAIN_SUPER2ONCREATEEND_END, followers_MAIN_SUPER2ONCREATEEND_END, depends_MAIN_SUPER2ONCREATEEND_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_GodzillaInitializer = new ArrayList<>();
        List<String> followers_GodzillaInitializer = new ArrayList<>();
        List<String> depends_GodzillaInitializer = new ArrayList<>();
        List<String> processes_GodzillaInitializer = new ArrayList<>();
        before_GodzillaInitializer.add("MAIN_SUPER2ONCREATEEND_END");
        followers_GodzillaInitializer.add("APP_ONCREATE2SUPER_START");
        followers_GodzillaInitializer.add("NpthInitializer");
        followers_GodzillaInitializer.add("TTNetInitializer");
        depends_GodzillaInitializer.add("APP_ONCREATE2SUPER_START");
        depends_GodzillaInitializer.add("NpthInitializer");
        depends_GodzillaInitializer.add("TTNetInitializer");
        processes_GodzillaInitializer.add("all");
        // GodzillaInitializer's period is MAIN_SUPER2ONCREATEEND, but its depends list holds
        // APP_ONCREATE2SUPER_START, NpthInitializer and TTNetInitializer. Nothing ties it to
        // MAIN_SUPER2ONCREATEEND_START. The only entry that waits on it is
        // MAIN_SUPER2ONCREATEEND_END. Its process list is all, and its flags are false then true.
        taskConfigs.put("GodzillaInitializer", new TaskConfig2("GodzillaInitializer", false, true, 6.4975123f, processes_GodzillaInitializer, before_GodzillaInitializer, followers_GodzillaInitializer, depends_GodzillaInitializer, "com.valrorel.butterfly.startup.initializers.GodzillaInitializer", InitPeriod.MAIN_SUPER2ONCREATEEND));
        List<String> before_SPLASH_ONCREATE2SUPER_START = new ArrayList<>();
        List<String> followers_SPLASH_ONCREATE2SUPER_START = new ArrayList<>();
        List<String> depends_SPLASH_ONCREATE2SUPER_START = new ArrayList<>();
        List<String> processes_SPLASH_ONCREATE2SUPER_START = new ArrayList<>();
        before_SPLASH_ONCREATE2SUPER_START.add("SPLASH_ONCREATE2SUPER_END");
        followers_SPLASH_ONCREATE2SUPER_START.add("APP_SUPER2ONCREATEEND_END");
        depends_SPLASH_ONCREATE2SUPER_START.add("APP_SUPER2ONCREATEEND_END");
        processes_SPLASH_ONCREATE2SUPER_START.add("main");
        // The splash markers start here. This one depends on APP_SUPER2ONCREATEEND_END, the last
        // application marker, so in the graph the eight-marker splash chain comes after every task
        // that APP_SUPER2ONCREATEEND_END waits on.
        taskConfigs.put("SPLASH_ONCREATE2SUPER_START", new TaskConfig2("SPLASH_ONCREATE2SUPER_START", true, false, 18.497513f, processes_SPLASH_ONCREATE2SUPER_START, before_SPLASH_ONCREATE2SUPER_START, followers_SPLASH_ONCREATE2SUPER_START, depends_SPLASH_ONCREATE2SUPER_START, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_UltimateInflaterInitTask = new ArrayList<>();
        List<String> followers_UltimateInflaterInitTask = new ArrayList<>();
        List<String> depends_UltimateInflaterInitTask = new ArrayList<>();
        List<String> processes_UltimateInflaterInitTask = new ArrayList<>();
        before_UltimateInflaterInitTask.add("APP_SUPER2ONCREATEEND_END");
        followers_UltimateInflaterInitTask.add("APP_ATTACHBASE2SUPER_START");
        depends_UltimateInflaterInitTask.add("APP_ATTACHBASE2SUPER_START");
        processes_UltimateInflaterInitTask.add("main");
        // UltimateInflaterInitTask depends only on APP_ATTACHBASE2SUPER_START, the root of the
        // chain, yet its before list names APP_SUPER2ONCREATEEND_END. It therefore sits across
        // four application steps, from attach through onCreate, instead of inside one.
        taskConfigs.put("UltimateInflaterInitTask", new TaskConfig2("UltimateInflaterInitTask", false, false, 20.497513f, processes_UltimateInflaterInitTask, before_UltimateInflaterInitTask, followers_UltimateInflaterInitTask, depends_UltimateInflaterInitTask, "com.valrorel.butterfly.startup.initializers.UltimateInflaterInitTask", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_RpcCheckOptionalInitializer = new ArrayList<>();
        List<String> followers_RpcCheckOptionalInitializer = new ArrayList<>();
        List<String> depends_RpcCheckOptionalInitializer = new ArrayList<>();
        List<String> processes_RpcCheckOptionalInitializer = new ArrayList<>();
        followers_RpcCheckOptionalInitializer.add("APP_ATTACHBASE2SUPER_START");
        depends_RpcCheckOptionalInitializer.add("APP_ATTACHBASE2SUPER_START");
        processes_RpcCheckOptionalInitializer.add("all");
        // RpcCheckOptionalInitializer has an empty before list and InitPeriod.NONE, so no entry
        // depends on it and no marker waits for it. The same holds for InspireTabCacheInitTask,
        // ByteBenchInitTask, TuxFontInitializer and ButterflyILAInitTask.
        taskConfigs.put("RpcCheckOptionalInitializer", new TaskConfig2("RpcCheckOptionalInitializer", false, false, 1.4975125f, processes_RpcCheckOptionalInitializer, before_RpcCheckOptionalInitializer, followers_RpcCheckOptionalInitializer, depends_RpcCheckOptionalInitializer, "com.valrorel.butterfly.startup.initializers.RpcCheckOptionalInitializer", InitPeriod.NONE));
        List<String> before_CreationCountListenTask = new ArrayList<>();
        List<String> followers_CreationCountListenTask = new ArrayList<>();
        List<String> depends_CreationCountListenTask = new ArrayList<>();
        List<String> processes_CreationCountListenTask = new ArrayList<>();
        before_CreationCountListenTask.add("APP_SUPER2ONCREATEEND_END");
        followers_CreationCountListenTask.add("APP_SUPER2ONCREATEEND_START");
        depends_CreationCountListenTask.add("APP_SUPER2ONCREATEEND_START");
        processes_CreationCountListenTask.add("main");
        // CreationCountListenTask depends only on APP_SUPER2ONCREATEEND_START and is awaited by
        // APP_SUPER2ONCREATEEND_END, so it lies wholly inside its own step. Its class string is
        // under a different package root from most tasks, as is InspireTabCacheInitTask's.
        taskConfigs.put("CreationCountListenTask", new TaskConfig2("CreationCountListenTask", true, false, 20.497513f, processes_CreationCountListenTask, before_CreationCountListenTask, followers_CreationCountListenTask, depends_CreationCountListenTask, "com.fenleza.business.home.share.creationcount.CreationCountListenTask", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_SPLASH_SUPER2ONCREATEEND_START = new ArrayList<>();
        List<String> followers_SPLASH_SUPER2ONCREATEEND_START = new ArrayList<>();
        List<String> depends_SPLASH_SUPER2ONCREATEEND_START = new ArrayList<>();
        List<String> processes_SPLASH_SUPER2ONCREATEEND_START = new ArrayList<>();
        before_SPLASH_SUPER2ONCREATEEND_START.add("SPLASH_SUPER2ONCREATEEND_END");
        followers_SPLASH_SUPER2ONCREATEEND_START.add("SPLASH_ONCREATE2SUPER_END");
        depends_SPLASH_SUPER2ONCREATEEND_START.add("SPLASH_ONCREATE2SUPER_END");
        processes_SPLASH_SUPER2ONCREATEEND_START.add("main");
        // In the marker chain, SPLASH_ONCREATE2SUPER_END comes before this marker and
        // SPLASH_SUPER2ONCREATEEND_END after it. Every marker except the root
        // APP_ATTACHBASE2SUPER_START depends on exactly one other marker. Every marker except
        // MAIN_SUPER2ONRESUMEEND_END names exactly one marker in its before list.
        taskConfigs.put("SPLASH_SUPER2ONCREATEEND_START", new TaskConfig2("SPLASH_SUPER2ONCREATEEND_START", true, false, 16.497513f, processes_SPLASH_SUPER2ONCREATEEND_START, before_SPLASH_SUPER2ONCREATEEND_START, followers_SPLASH_SUPER2ONCREATEEND_START, depends_SPLASH_SUPER2ONCREATEEND_START, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_JatoInitializer = new ArrayList<>();
        List<String> followers_JatoInitializer = new ArrayList<>();
        List<String> depends_JatoInitializer = new ArrayList<>();
        List<String> processes_JatoInitializer = new ArrayList<>();
        before_JatoInitializer.add("MAIN_SUPER2ONCREATEEND_END");
        followers_JatoInitializer.add("APP_SUPER2ATTACHBASEEND_START");
        depends_JatoInitializer.add("APP_SUPER2ATTACHBASEEND_START");
        processes_JatoInitializer.add("main");
        // JatoInitializer depends on APP_SUPER2ATTACHBASEEND_START, which lists it back, yet its
        // period is MAIN_SUPER2ONCREATEEND and only MAIN_SUPER2ONCREATEEND_END waits on it. It
        // runs in main only, while GodzillaInitializer, in the same step, lists all.
        taskConfigs.put("JatoInitializer", new TaskConfig2("JatoInitializer", false, true, 6.4975123f, processes_JatoInitializer, before_JatoInitializer, followers_JatoInitializer, depends_JatoInitializer, "com.valrorel.butterfly.startup.initializers.JatoInitializer", InitPeriod.MAIN_SUPER2ONCREATEEND));
        List<String> before_PushInitTask = new ArrayList<>();
        List<String> followers_PushInitTask = new ArrayList<>();
        List<String> depends_PushInitTask = new ArrayList<>();
        List<String> processes_PushInitTask = new ArrayList<>();
        before_PushInitTask.add("APP_SUPER2ONCREATEEND_END");
        followers_PushInitTask.add("APP_SUPER2ONCREATEEND_START");
        followers_PushInitTask.add("AppLogInitializer");
        depends_PushInitTask.add("APP_SUPER2ONCREATEEND_START");
        depends_PushInitTask.add("AppLogInitializer");
        processes_PushInitTask.add("main");
        processes_PushInitTask.add(":push");
        processes_PushInitTask.add(":pushservice");
        processes_PushInitTask.add(":smp");
        // PushInitTask is the only entry whose process list has more than one name: main, :push,
        // :pushservice and :smp. Besides its step marker, it waits on AppLogInitializer, and both
        // of its flags are true.
        taskConfigs.put("PushInitTask", new TaskConfig2("PushInitTask", true, true, 20.497513f, processes_PushInitTask, before_PushInitTask, followers_PushInitTask, depends_PushInitTask, "com.valrorel.butterfly.startup.initializers.PushInitTask", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_MAIN_ONCREATE2SUPER_END = new ArrayList<>();
        List<String> followers_MAIN_ONCREATE2SUPER_END = new ArrayList<>();
        List<String> depends_MAIN_ONCREATE2SUPER_END = new ArrayList<>();
        List<String> processes_MAIN_ONCREATE2SUPER_END = new ArrayList<>();
        before_MAIN_ONCREATE2SUPER_END.add("MAIN_SUPER2ONCREATEEND_START");
        followers_MAIN_ONCREATE2SUPER_END.add("MAIN_ONCREATE2SUPER_START");
        depends_MAIN_ONCREATE2SUPER_END.add("MAIN_ONCREATE2SUPER_START");
        processes_MAIN_ONCREATE2SUPER_END.add("main");
        // No task belongs to the MAIN_ONCREATE2SUPER step. This marker depends only on its START
        // partner, and only MAIN_SUPER2ONCREATEEND_START depends on it.
        taskConfigs.put("MAIN_ONCREATE2SUPER_END", new TaskConfig2("MAIN_ONCREATE2SUPER_END", true, false, 9.497513f, processes_MAIN_ONCREATE2SUPER_END, before_MAIN_ONCREATE2SUPER_END, followers_MAIN_ONCREATE2SUPER_END, depends_MAIN_ONCREATE2SUPER_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_APP_SUPER2ATTACHBASEEND_END = new ArrayList<>();
        List<String> followers_APP_SUPER2ATTACHBASEEND_END = new ArrayList<>();
        List<String> depends_APP_SUPER2ATTACHBASEEND_END = new ArrayList<>();
        List<String> processes_APP_SUPER2ATTACHBASEEND_END = new ArrayList<>();
        before_APP_SUPER2ATTACHBASEEND_END.add("APP_ONCREATE2SUPER_START");
        followers_APP_SUPER2ATTACHBASEEND_END.add("APP_SUPER2ATTACHBASEEND_START");
        followers_APP_SUPER2ATTACHBASEEND_END.add("NpthInitializer");
        depends_APP_SUPER2ATTACHBASEEND_END.add("APP_SUPER2ATTACHBASEEND_START");
        depends_APP_SUPER2ATTACHBASEEND_END.add("NpthInitializer");
        processes_APP_SUPER2ATTACHBASEEND_END.add("all");
        // Closes the step that holds NpthInitializer, its only task. JatoInitializer also starts
        // from this step's START marker but is not awaited here, because its before list points to
        // a MAIN marker instead.
        taskConfigs.put("APP_SUPER2ATTACHBASEEND_END", new TaskConfig2("APP_SUPER2ATTACHBASEEND_END", true, false, 1122.4976f, processes_APP_SUPER2ATTACHBASEEND_END, before_APP_SUPER2ATTACHBASEEND_END, followers_APP_SUPER2ATTACHBASEEND_END, depends_APP_SUPER2ATTACHBASEEND_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_LottieOptInitializer = new ArrayList<>();
        List<String> followers_LottieOptInitializer = new ArrayList<>();
        List<String> depends_LottieOptInitializer = new ArrayList<>();
        List<String> processes_LottieOptInitializer = new ArrayList<>();
        before_LottieOptInitializer.add("APP_SUPER2ONCREATEEND_END");
        followers_LottieOptInitializer.add("APP_SUPER2ONCREATEEND_START");
        depends_LottieOptInitializer.add("APP_SUPER2ONCREATEEND_START");
        processes_LottieOptInitializer.add("main");
        // LottieOptInitializer shows the plain task shape: it depends on
        // APP_SUPER2ONCREATEEND_START alone, is awaited by APP_SUPER2ONCREATEEND_END alone, runs
        // in main, and has no edge to another task.
        taskConfigs.put("LottieOptInitializer", new TaskConfig2("LottieOptInitializer", true, false, 20.497513f, processes_LottieOptInitializer, before_LottieOptInitializer, followers_LottieOptInitializer, depends_LottieOptInitializer, "com.valrorel.butterfly.startup.initializers.LottieOptInitializer", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_MAIN_ONRESUME2SUPER_END = new ArrayList<>();
        List<String> followers_MAIN_ONRESUME2SUPER_END = new ArrayList<>();
        List<String> depends_MAIN_ONRESUME2SUPER_END = new ArrayList<>();
        List<String> processes_MAIN_ONRESUME2SUPER_END = new ArrayList<>();
        before_MAIN_ONRESUME2SUPER_END.add("MAIN_SUPER2ONRESUMEEND_START");
        followers_MAIN_ONRESUME2SUPER_END.add("MAIN_ONRESUME2SUPER_START");
        depends_MAIN_ONRESUME2SUPER_END.add("MAIN_ONRESUME2SUPER_START");
        processes_MAIN_ONRESUME2SUPER_END.add("main");
        // A MAIN_ONRESUME2SUPER marker with no task between it and its START partner. Only
        // MAIN_SUPER2ONRESUMEEND_START depends on it.
        taskConfigs.put("MAIN_ONRESUME2SUPER_END", new TaskConfig2("MAIN_ONRESUME2SUPER_END", true, false, 3.4975123f, processes_MAIN_ONRESUME2SUPER_END, before_MAIN_ONRESUME2SUPER_END, followers_MAIN_ONRESUME2SUPER_END, depends_MAIN_ONRESUME2SUPER_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_AppLogInitializer = new ArrayList<>();
        List<String> followers_AppLogInitializer = new ArrayList<>();
        List<String> depends_AppLogInitializer = new ArrayList<>();
        List<String> processes_AppLogInitializer = new ArrayList<>();
        before_AppLogInitializer.add("ApmInitializer");
        before_AppLogInitializer.add("PushInitTask");
        before_AppLogInitializer.add("SettingsInitializer");
        before_AppLogInitializer.add("APP_SUPER2ONCREATEEND_END");
        before_AppLogInitializer.add("SimPlayerInitTask");
        followers_AppLogInitializer.add("APP_ONCREATE2SUPER_START");
        followers_AppLogInitializer.add("TTNetInitializer");
        depends_AppLogInitializer.add("APP_ONCREATE2SUPER_START");
        depends_AppLogInitializer.add("TTNetInitializer");
        processes_AppLogInitializer.add("all");
        // AppLogInitializer waits on TTNetInitializer and is awaited by ApmInitializer,
        // PushInitTask, SettingsInitializer, SimPlayerInitTask and its step's END marker. The edge
        // to SimPlayerInitTask reaches from the application steps into the last MAIN step.
        taskConfigs.put("AppLogInitializer", new TaskConfig2("AppLogInitializer", true, true, 82.547264f, processes_AppLogInitializer, before_AppLogInitializer, followers_AppLogInitializer, depends_AppLogInitializer, "com.valrorel.butterfly.startup.initializers.AppLogInitializer", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_MAIN_SUPER2ONRESUMEEND_END = new ArrayList<>();
        List<String> followers_MAIN_SUPER2ONRESUMEEND_END = new ArrayList<>();
        List<String> depends_MAIN_SUPER2ONRESUMEEND_END = new ArrayList<>();
        List<String> processes_MAIN_SUPER2ONRESUMEEND_END = new ArrayList<>();
        followers_MAIN_SUPER2ONRESUMEEND_END.add("MAIN_SUPER2ONRESUMEEND_START");
        followers_MAIN_SUPER2ONRESUMEEND_END.add("SimPlayerInitTask");
        depends_MAIN_SUPER2ONRESUMEEND_END.add("MAIN_SUPER2ONRESUMEEND_START");
        depends_MAIN_SUPER2ONRESUMEEND_END.add("SimPlayerInitTask");
        processes_MAIN_SUPER2ONRESUMEEND_END.add("main");
        // Last marker of the chain. Its before list is empty, so nothing in the map depends on it.
        // It waits on its START partner and on SimPlayerInitTask, the only task whose period is
        // MAIN_SUPER2ONRESUMEEND.
        taskConfigs.put("MAIN_SUPER2ONRESUMEEND_END", new TaskConfig2("MAIN_SUPER2ONRESUMEEND_END", true, false, 1.4975125f, processes_MAIN_SUPER2ONRESUMEEND_END, before_MAIN_SUPER2ONRESUMEEND_END, followers_MAIN_SUPER2ONRESUMEEND_END, depends_MAIN_SUPER2ONRESUMEEND_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_CreationCountManagerInitTask = new ArrayList<>();
        List<String> followers_CreationCountManagerInitTask = new ArrayList<>();
        List<String> depends_CreationCountManagerInitTask = new ArrayList<>();
        List<String> processes_CreationCountManagerInitTask = new ArrayList<>();
        before_CreationCountManagerInitTask.add("APP_SUPER2ONCREATEEND_END");
        followers_CreationCountManagerInitTask.add("APP_SUPER2ONCREATEEND_START");
        depends_CreationCountManagerInitTask.add("APP_SUPER2ONCREATEEND_START");
        processes_CreationCountManagerInitTask.add("main");
        // CreationCountManagerInitTask differs from CreationCountListenTask only in its name and
        // class string. The flags, the number, the process list and both marker edges are the
        // same.
        taskConfigs.put("CreationCountManagerInitTask", new TaskConfig2("CreationCountManagerInitTask", true, false, 20.497513f, processes_CreationCountManagerInitTask, before_CreationCountManagerInitTask, followers_CreationCountManagerInitTask, depends_CreationCountManagerInitTask, "com.valrorel.butterfly.startup.initializers.CreationCountManagerInitTask", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_APP_SUPER2ATTACHBASEEND_START = new ArrayList<>();
        List<String> followers_APP_SUPER2ATTACHBASEEND_START = new ArrayList<>();
        List<String> depends_APP_SUPER2ATTACHBASEEND_START = new ArrayList<>();
        List<String> processes_APP_SUPER2ATTACHBASEEND_START = new ArrayList<>();
        before_APP_SUPER2ATTACHBASEEND_START.add("NpthInitializer");
        before_APP_SUPER2ATTACHBASEEND_START.add("APP_SUPER2ATTACHBASEEND_END");
        before_APP_SUPER2ATTACHBASEEND_START.add("JatoInitializer");
        followers_APP_SUPER2ATTACHBASEEND_START.add("APP_ATTACHBASE2SUPER_END");
        depends_APP_SUPER2ATTACHBASEEND_START.add("APP_ATTACHBASE2SUPER_END");
        processes_APP_SUPER2ATTACHBASEEND_START.add("all");
        // Three entries depend on this marker: its END partner, NpthInitializer and
        // JatoInitializer. The END partner waits only on NpthInitializer, so this step's closing
        // does not depend on JatoInitializer.
        taskConfigs.put("APP_SUPER2ATTACHBASEEND_START", new TaskConfig2("APP_SUPER2ATTACHBASEEND_START", true, false, 2258.4976f, processes_APP_SUPER2ATTACHBASEEND_START, before_APP_SUPER2ATTACHBASEEND_START, followers_APP_SUPER2ATTACHBASEEND_START, depends_APP_SUPER2ATTACHBASEEND_START, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_TTNetInitializer = new ArrayList<>();
        List<String> followers_TTNetInitializer = new ArrayList<>();
        List<String> depends_TTNetInitializer = new ArrayList<>();
        List<String> processes_TTNetInitializer = new ArrayList<>();
        before_TTNetInitializer.add("APP_ATTACHBASE2SUPER_END");
        before_TTNetInitializer.add("AppLogInitializer");
        before_TTNetInitializer.add("ABTestInitializer");
        before_TTNetInitializer.add("ButterflyEffectPlatformInitTask");
        before_TTNetInitializer.add("ABExperimentInitTask");
        before_TTNetInitializer.add("GodzillaInitializer");
        before_TTNetInitializer.add("ByteBenchInitTask");
        followers_TTNetInitializer.add("APP_ATTACHBASE2SUPER_START");
        depends_TTNetInitializer.add("APP_ATTACHBASE2SUPER_START");
        processes_TTNetInitializer.add("all");
        // TTNetInitializer starts from the root marker and is awaited by seven entries:
        // APP_ATTACHBASE2SUPER_END, AppLogInitializer, ABTestInitializer,
        // ButterflyEffectPlatformInitTask, ABExperimentInitTask, GodzillaInitializer and
        // ByteBenchInitTask. Edges are plain strings, so renaming this key means editing each of
        // those depends lists and this before list together.
        taskConfigs.put("TTNetInitializer", new TaskConfig2("TTNetInitializer", true, false, 2451.5273f, processes_TTNetInitializer, before_TTNetInitializer, followers_TTNetInitializer, depends_TTNetInitializer, "com.valrorel.butterfly.startup.initializers.TTNetInitializer", InitPeriod.APP_ATTACHBASE2SUPER));
        List<String> before_ToolsInitializer = new ArrayList<>();
        List<String> followers_ToolsInitializer = new ArrayList<>();
        List<String> depends_ToolsInitializer = new ArrayList<>();
        List<String> processes_ToolsInitializer = new ArrayList<>();
        before_ToolsInitializer.add("APP_SUPER2ONCREATEEND_END");
        followers_ToolsInitializer.add("APP_ONCREATE2SUPER_START");
        depends_ToolsInitializer.add("APP_ONCREATE2SUPER_START");
        processes_ToolsInitializer.add("main");
        // ToolsInitializer has the same edges, process list and number as DeviceInfoInitTask, but
        // both of its flags are false where DeviceInfoInitTask's first flag is true.
        taskConfigs.put("ToolsInitializer", new TaskConfig2("ToolsInitializer", false, false, 20.497513f, processes_ToolsInitializer, before_ToolsInitializer, followers_ToolsInitializer, depends_ToolsInitializer, "com.valrorel.butterfly.startup.initializers.ToolsInitializer", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_ButterflyEffectPlatformInitTask = new ArrayList<>();
        List<String> followers_ButterflyEffectPlatformInitTask = new ArrayList<>();
        List<String> depends_ButterflyEffectPlatformInitTask = new ArrayList<>();
        List<String> processes_ButterflyEffectPlatformInitTask = new ArrayList<>();
        before_ButterflyEffectPlatformInitTask.add("APP_SUPER2ONCREATEEND_END");
        before_ButterflyEffectPlatformInitTask.add("ButterflyVEInitTask");
        followers_ButterflyEffectPlatformInitTask.add("APP_SUPER2ONCREATEEND_START");
        followers_ButterflyEffectPlatformInitTask.add("ALogInitializer");
        followers_ButterflyEffectPlatformInitTask.add("TTNetInitializer");
        depends_ButterflyEffectPlatformInitTask.add("APP_SUPER2ONCREATEEND_START");
        depends_ButterflyEffectPlatformInitTask.add("ALogInitializer");
        depends_ButterflyEffectPlatformInitTask.add("TTNetInitializer");
        processes_ButterflyEffectPlatformInitTask.add("main");
        // ButterflyEffectPlatformInitTask heads a short chain: ButterflyVEInitTask depends on it,
        // and ButterflyILAInitTask depends on ButterflyVEInitTask. The key is not the simple name
        // in the class string, so trace edges by key.
        taskConfigs.put("ButterflyEffectPlatformInitTask", new TaskConfig2("ButterflyEffectPlatformInitTask", true, true, 22.497513f, processes_ButterflyEffectPlatformInitTask, before_ButterflyEffectPlatformInitTask, followers_ButterflyEffectPlatformInitTask, depends_ButterflyEffectPlatformInitTask, "com.valrorel.butterfly.startup.initializers.EffectPlatformInitTask", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_DeviceInfoInitTask = new ArrayList<>();
        List<String> followers_DeviceInfoInitTask = new ArrayList<>();
        List<String> depends_DeviceInfoInitTask = new ArrayList<>();
        List<String> processes_DeviceInfoInitTask = new ArrayList<>();
        before_DeviceInfoInitTask.add("APP_SUPER2ONCREATEEND_END");
        followers_DeviceInfoInitTask.add("APP_ONCREATE2SUPER_START");
        depends_DeviceInfoInitTask.add("APP_ONCREATE2SUPER_START");
        processes_DeviceInfoInitTask.add("main");
        // DeviceInfoInitTask starts from APP_ONCREATE2SUPER_START, one step before its own period,
        // and ends before APP_SUPER2ONCREATEEND_END.
        taskConfigs.put("DeviceInfoInitTask", new TaskConfig2("DeviceInfoInitTask", true, false, 20.497513f, processes_DeviceInfoInitTask, before_DeviceInfoInitTask, followers_DeviceInfoInitTask, depends_DeviceInfoInitTask, "com.valrorel.butterfly.startup.initializers.DeviceInfoInitTask", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_WsChannelInitTask = new ArrayList<>();
        List<String> followers_WsChannelInitTask = new ArrayList<>();
        List<String> depends_WsChannelInitTask = new ArrayList<>();
        List<String> processes_WsChannelInitTask = new ArrayList<>();
        before_WsChannelInitTask.add("APP_SUPER2ONCREATEEND_END");
        followers_WsChannelInitTask.add("APP_SUPER2ONCREATEEND_START");
        followers_WsChannelInitTask.add("AccountInitializer");
        depends_WsChannelInitTask.add("APP_SUPER2ONCREATEEND_START");
        depends_WsChannelInitTask.add("AccountInitializer");
        processes_WsChannelInitTask.add("all");
        // WsChannelInitTask depends on AccountInitializer, whose period is the earlier
        // APP_ONCREATE2SUPER step, so this edge points back across a step boundary. Its process
        // list is all.
        taskConfigs.put("WsChannelInitTask", new TaskConfig2("WsChannelInitTask", false, true, 20.497513f, processes_WsChannelInitTask, before_WsChannelInitTask, followers_WsChannelInitTask, depends_WsChannelInitTask, "com.valrorel.butterfly.startup.initializers.WsChannelInitTask", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_SPLASH_SUPER2ONRESUMEEND_END = new ArrayList<>();
        List<String> followers_SPLASH_SUPER2ONRESUMEEND_END = new ArrayList<>();
        List<String> depends_SPLASH_SUPER2ONRESUMEEND_END = new ArrayList<>();
        List<String> processes_SPLASH_SUPER2ONRESUMEEND_END = new ArrayList<>();
        before_SPLASH_SUPER2ONRESUMEEND_END.add("MAIN_ONCREATE2SUPER_START");
        followers_SPLASH_SUPER2ONRESUMEEND_END.add("SPLASH_SUPER2ONRESUMEEND_START");
        depends_SPLASH_SUPER2ONRESUMEEND_END.add("SPLASH_SUPER2ONRESUMEEND_START");
        processes_SPLASH_SUPER2ONRESUMEEND_END.add("main");
        // The last splash marker. MAIN_ONCREATE2SUPER_START depends on it, and that edge joins the
        // splash part of the chain to the main-screen part.
        taskConfigs.put("SPLASH_SUPER2ONRESUMEEND_END", new TaskConfig2("SPLASH_SUPER2ONRESUMEEND_END", true, false, 11.497513f, processes_SPLASH_SUPER2ONRESUMEEND_END, before_SPLASH_SUPER2ONRESUMEEND_END, followers_SPLASH_SUPER2ONRESUMEEND_END, depends_SPLASH_SUPER2ONRESUMEEND_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_InspireTabCacheInitTask = new ArrayList<>();
        List<String> followers_InspireTabCacheInitTask = new ArrayList<>();
        List<String> depends_InspireTabCacheInitTask = new ArrayList<>();
        List<String> processes_InspireTabCacheInitTask = new ArrayList<>();
        followers_InspireTabCacheInitTask.add("APP_SUPER2ONCREATEEND_START");
        depends_InspireTabCacheInitTask.add("APP_SUPER2ONCREATEEND_START");
        processes_InspireTabCacheInitTask.add("main");
        // InspireTabCacheInitTask depends on APP_SUPER2ONCREATEEND_START and has period NONE, and
        // no entry waits on it. Both of its flags are false.
        taskConfigs.put("InspireTabCacheInitTask", new TaskConfig2("InspireTabCacheInitTask", false, false, 1.5422885f, processes_InspireTabCacheInitTask, before_InspireTabCacheInitTask, followers_InspireTabCacheInitTask, depends_InspireTabCacheInitTask, "com.fenleza.business.home.inspire.inittask.InspireTabCacheInitTask", InitPeriod.NONE));

        List<String> before_PopupManagerInitializer = new ArrayList<>();
        List<String> followers_PopupManagerInitializer = new ArrayList<>();
        List<String> depends_PopupManagerInitializer = new ArrayList<>();
        List<String> processes_PopupManagerInitializer = new ArrayList<>();
        before_PopupManagerInitializer.add("APP_ATTACHBASE2SUPER_END");
        followers_PopupManagerInitializer.add("APP_ATTACHBASE2SUPER_START");
        depends_PopupManagerInitializer.add("APP_ATTACHBASE2SUPER_START");
        processes_PopupManagerInitializer.add("main");
        // PopupManagerInitializer shares TTBaseLibInitializer's number, period and edges. Its
        // flags are both false, and it runs in main rather than all. Its class string ends in
        // PopupManagerInitTask, not the key.
        taskConfigs.put("PopupManagerInitializer", new TaskConfig2("PopupManagerInitializer", false, false, 2260.4976f, processes_PopupManagerInitializer, before_PopupManagerInitializer, followers_PopupManagerInitializer, depends_PopupManagerInitializer, "com.valrorel.butterfly.startup.initializers.PopupManagerInitTask", InitPeriod.APP_ATTACHBASE2SUPER));

        List<String> before_SPLASH_SUPER2ONCREATEEND_END = new ArrayList<>();
        List<String> followers_SPLASH_SUPER2ONCREATEEND_END = new ArrayList<>();
        List<String> depends_SPLASH_SUPER2ONCREATEEND_END = new ArrayList<>();
        List<String> processes_SPLASH_SUPER2ONCREATEEND_END = new ArrayList<>();
        before_SPLASH_SUPER2ONCREATEEND_END.add("SPLASH_ONRESUME2SUPER_START");
        followers_SPLASH_SUPER2ONCREATEEND_END.add("SPLASH_SUPER2ONCREATEEND_START");
        depends_SPLASH_SUPER2ONCREATEEND_END.add("SPLASH_SUPER2ONCREATEEND_START");
        processes_SPLASH_SUPER2ONCREATEEND_END.add("main");
        // Splash marker between SPLASH_SUPER2ONCREATEEND_START and SPLASH_ONRESUME2SUPER_START. No
        // task is placed in this step.
        taskConfigs.put("SPLASH_SUPER2ONCREATEEND_END", new TaskConfig2("SPLASH_SUPER2ONCREATEEND_END", true, false, 15.497513f, processes_SPLASH_SUPER2ONCREATEEND_END, before_SPLASH_SUPER2ONCREATEEND_END, followers_SPLASH_SUPER2ONCREATEEND_END, depends_SPLASH_SUPER2ONCREATEEND_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_DownloaderInitTask = new ArrayList<>();
        List<String> followers_DownloaderInitTask = new ArrayList<>();
        List<String> depends_DownloaderInitTask = new ArrayList<>();
        List<String> processes_DownloaderInitTask = new ArrayList<>();
        before_DownloaderInitTask.add("APP_SUPER2ONCREATEEND_END");
        followers_DownloaderInitTask.add("APP_ONCREATE2SUPER_START");
        followers_DownloaderInitTask.add("ALogInitializer");
        depends_DownloaderInitTask.add("APP_ONCREATE2SUPER_START");
        depends_DownloaderInitTask.add("ALogInitializer");
        processes_DownloaderInitTask.add("all");
        // DownloaderInitTask waits on ALogInitializer besides APP_ONCREATE2SUPER_START. It runs in
        // all processes, with flags false then true.
        taskConfigs.put("DownloaderInitTask", new TaskConfig2("DownloaderInitTask", false, true, 20.497513f, processes_DownloaderInitTask, before_DownloaderInitTask, followers_DownloaderInitTask, depends_DownloaderInitTask, "com.valrorel.butterfly.startup.initializers.DownloaderInitTask", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_BDDigitInitializer = new ArrayList<>();
        List<String> followers_BDDigitInitializer = new ArrayList<>();
        List<String> depends_BDDigitInitializer = new ArrayList<>();
        List<String> processes_BDDigitInitializer = new ArrayList<>();
        before_BDDigitInitializer.add("APP_ONCREATE2SUPER_END");
        followers_BDDigitInitializer.add("APP_ONCREATE2SUPER_START");
        depends_BDDigitInitializer.add("APP_ONCREATE2SUPER_START");
        processes_BDDigitInitializer.add("main");
        // BDDigitInitializer is one of the three tasks in the APP_ONCREATE2SUPER step, with
        // HybridInitializer and AccountInitializer. APP_ONCREATE2SUPER_END waits on all three.
        taskConfigs.put("BDDigitInitializer", new TaskConfig2("BDDigitInitializer", false, true, 188.49751f, processes_BDDigitInitializer, before_BDDigitInitializer, followers_BDDigitInitializer, depends_BDDigitInitializer, "com.valrorel.butterfly.startup.initializers.BDDigitInitializer", InitPeriod.APP_ONCREATE2SUPER));
        List<String> before_APP_SUPER2ONCREATEEND_END = new ArrayList<>();
        List<String> followers_APP_SUPER2ONCREATEEND_END = new ArrayList<>();
        List<String> depends_APP_SUPER2ONCREATEEND_END = new ArrayList<>();
        List<String> processes_APP_SUPER2ONCREATEEND_END = new ArrayList<>();
        before_APP_SUPER2ONCREATEEND_END.add("SPLASH_ONCREATE2SUPER_START");
        followers_APP_SUPER2ONCREATEEND_END.add("APP_SUPER2ONCREATEEND_START");
        followers_APP_SUPER2ONCREATEEND_END.add("CreationCountListenTask");
        followers_APP_SUPER2ONCREATEEND_END.add("SmartRouterInitializer");
        followers_APP_SUPER2ONCREATEEND_END.add("DownloaderInitTask");
        followers_APP_SUPER2ONCREATEEND_END.add("LottieOptInitializer");
        followers_APP_SUPER2ONCREATEEND_END.add("ShareSDKInitializer");
        followers_APP_SUPER2ONCREATEEND_END.add("ApmInitializer");
        followers_APP_SUPER2ONCREATEEND_END.add("ThirdpartyInitializer");
        followers_APP_SUPER2ONCREATEEND_END.add("SysOptimizeInitTask");
        followers_APP_SUPER2ONCREATEEND_END.add("ToolsInitializer");
        followers_APP_SUPER2ONCREATEEND_END.add("DeviceInfoInitTask");
        followers_APP_SUPER2ONCREATEEND_END.add("ButterflyEffectPlatformInitTask");
        followers_APP_SUPER2ONCREATEEND_END.add("ABTestInitializer");
        followers_APP_SUPER2ONCREATEEND_END.add("AppLogInitializer");
        followers_APP_SUPER2ONCREATEEND_END.add("WsChannelInitTask");
        followers_APP_SUPER2ONCREATEEND_END.add("FeedbackConfigInitTask");
        followers_APP_SUPER2ONCREATEEND_END.add("FrescoInitialzer");
        followers_APP_SUPER2ONCREATEEND_END.add("SettingsInitializer");
        followers_APP_SUPER2ONCREATEEND_END.add("PushInitTask");
        followers_APP_SUPER2ONCREATEEND_END.add("UltimateInflaterInitTask");
        followers_APP_SUPER2ONCREATEEND_END.add("CreationCountManagerInitTask");
        followers_APP_SUPER2ONCREATEEND_END.add("ABExperimentInitTask");
        depends_APP_SUPER2ONCREATEEND_END.add("APP_SUPER2ONCREATEEND_START");
        depends_APP_SUPER2ONCREATEEND_END.add("CreationCountListenTask");
        depends_APP_SUPER2ONCREATEEND_END.add("SmartRouterInitializer");
        depends_APP_SUPER2ONCREATEEND_END.add("DownloaderInitTask");
        depends_APP_SUPER2ONCREATEEND_END.add("LottieOptInitializer");
        depends_APP_SUPER2ONCREATEEND_END.add("ShareSDKInitializer");
        depends_APP_SUPER2ONCREATEEND_END.add("ApmInitializer");
        depends_APP_SUPER2ONCREATEEND_END.add("ThirdpartyInitializer");
        depends_APP_SUPER2ONCREATEEND_END.add("SysOptimizeInitTask");
        depends_APP_SUPER2ONCREATEEND_END.add("ToolsInitializer");
        depends_APP_SUPER2ONCREATEEND_END.add("DeviceInfoInitTask");
        depends_APP_SUPER2ONCREATEEND_END.add("ButterflyEffectPlatformInitTask");
        depends_APP_SUPER2ONCREATEEND_END.add("ABTestInitializer");
        depends_APP_SUPER2ONCREATEEND_END.add("AppLogInitializer");
        depends_APP_SUPER2ONCREATEEND_END.add("WsChannelInitTask");
        depends_APP_SUPER2ONCREATEEND_END.add("FeedbackConfigInitTask");
        depends_APP_SUPER2ONCREATEEND_END.add("FrescoInitialzer");
        depends_APP_SUPER2ONCREATEEND_END.add("SettingsInitializer");
        depends_APP_SUPER2ONCREATEEND_END.add("PushInitTask");
        depends_APP_SUPER2ONCREATEEND_END.add("UltimateInflaterInitTask");
        depends_APP_SUPER2ONCREATEEND_END.add("CreationCountManagerInitTask");
        depends_APP_SUPER2ONCREATEEND_END.add("ABExperimentInitTask");
        processes_APP_SUPER2ONCREATEEND_END.add("all");
        // Join point of the APP_SUPER2ONCREATEEND step. Its depends list names
        // APP_SUPER2ONCREATEEND_START and the twenty-one tasks with this period, and only
        // SPLASH_ONCREATE2SUPER_START depends on it. A new task with this period belongs in both
        // lists here and also needs this marker in its own before list, or the two directions of
        // the graph stop matching.
        taskConfigs.put("APP_SUPER2ONCREATEEND_END", new TaskConfig2("APP_SUPER2ONCREATEEND_END", true, false, 19.497513f, processes_APP_SUPER2ONCREATEEND_END, before_APP_SUPER2ONCREATEEND_END, followers_APP_SUPER2ONCREATEEND_END, depends_APP_SUPER2ONCREATEEND_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_SPLASH_ONRESUME2SUPER_END = new ArrayList<>();
        List<String> followers_SPLASH_ONRESUME2SUPER_END = new ArrayList<>();
        List<String> depends_SPLASH_ONRESUME2SUPER_END = new ArrayList<>();
        List<String> processes_SPLASH_ONRESUME2SUPER_END = new ArrayList<>();
        before_SPLASH_ONRESUME2SUPER_END.add("SPLASH_SUPER2ONRESUMEEND_START");
        followers_SPLASH_ONRESUME2SUPER_END.add("SPLASH_ONRESUME2SUPER_START");
        depends_SPLASH_ONRESUME2SUPER_END.add("SPLASH_ONRESUME2SUPER_START");
        processes_SPLASH_ONRESUME2SUPER_END.add("main");
        // Splash marker after SPLASH_ONRESUME2SUPER_START. Only SPLASH_SUPER2ONRESUMEEND_START
        // depends on it.
        taskConfigs.put("SPLASH_ONRESUME2SUPER_END", new TaskConfig2("SPLASH_ONRESUME2SUPER_END", true, false, 13.497513f, processes_SPLASH_ONRESUME2SUPER_END, before_SPLASH_ONRESUME2SUPER_END, followers_SPLASH_ONRESUME2SUPER_END, depends_SPLASH_ONRESUME2SUPER_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_APP_ATTACHBASE2SUPER_START = new ArrayList<>();
        List<String> followers_APP_ATTACHBASE2SUPER_START = new ArrayList<>();
        List<String> depends_APP_ATTACHBASE2SUPER_START = new ArrayList<>();
        List<String> processes_APP_ATTACHBASE2SUPER_START = new ArrayList<>();
        before_APP_ATTACHBASE2SUPER_START.add("ALogInitializer");
        before_APP_ATTACHBASE2SUPER_START.add("TTNetInitializer");
        before_APP_ATTACHBASE2SUPER_START.add("ButterflyComponentsInitTask");
        before_APP_ATTACHBASE2SUPER_START.add("PopupManagerInitializer");
        before_APP_ATTACHBASE2SUPER_START.add("TTBaseLibInitializer");
        before_APP_ATTACHBASE2SUPER_START.add("APP_ATTACHBASE2SUPER_END");
        before_APP_ATTACHBASE2SUPER_START.add("UltimateInflaterInitTask");
        before_APP_ATTACHBASE2SUPER_START.add("RpcCheckOptionalInitializer");
        before_APP_ATTACHBASE2SUPER_START.add("TuxFontInitializer");
        processes_APP_ATTACHBASE2SUPER_START.add("all");
        // Root of the graph, with empty depends and followers lists. Its before list names the
        // five APP_ATTACHBASE2SUPER tasks and its END partner. It also names
        // UltimateInflaterInitTask, RpcCheckOptionalInitializer and TuxFontInitializer, which are
        // not tied to this step's END marker.
        taskConfigs.put("APP_ATTACHBASE2SUPER_START", new TaskConfig2("APP_ATTACHBASE2SUPER_START", true, false, 14043.497f, processes_APP_ATTACHBASE2SUPER_START, before_APP_ATTACHBASE2SUPER_START, followers_APP_ATTACHBASE2SUPER_START, depends_APP_ATTACHBASE2SUPER_START, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_ALogInitializer = new ArrayList<>();
        List<String> followers_ALogInitializer = new ArrayList<>();
        List<String> depends_ALogInitializer = new ArrayList<>();
        List<String> processes_ALogInitializer = new ArrayList<>();
        before_ALogInitializer.add("APP_ATTACHBASE2SUPER_END");
        before_ALogInitializer.add("HybridInitializer");
        before_ALogInitializer.add("ButterflyEffectPlatformInitTask");
        before_ALogInitializer.add("FrescoInitialzer");
        before_ALogInitializer.add("ApmInitializer");
        before_ALogInitializer.add("DownloaderInitTask");
        followers_ALogInitializer.add("APP_ATTACHBASE2SUPER_START");
        depends_ALogInitializer.add("APP_ATTACHBASE2SUPER_START");
        processes_ALogInitializer.add("all");
        // Besides this step's END marker, five later entries wait on ALogInitializer:
        // HybridInitializer, ButterflyEffectPlatformInitTask, FrescoInitialzer, ApmInitializer and
        // DownloaderInitTask. Its process list is all.
        taskConfigs.put("ALogInitializer", new TaskConfig2("ALogInitializer", true, false, 2530.4976f, processes_ALogInitializer, before_ALogInitializer, followers_ALogInitializer, depends_ALogInitializer, "com.valrorel.butterfly.startup.initializers.ALogInitializer", InitPeriod.APP_ATTACHBASE2SUPER));
        List<String> before_MAIN_SUPER2ONRESUMEEND_START = new ArrayList<>();
        List<String> followers_MAIN_SUPER2ONRESUMEEND_START = new ArrayList<>();
        List<String> depends_MAIN_SUPER2ONRESUMEEND_START = new ArrayList<>();
        List<String> processes_MAIN_SUPER2ONRESUMEEND_START = new ArrayList<>();
        before_MAIN_SUPER2ONRESUMEEND_START.add("MAIN_SUPER2ONRESUMEEND_END");
        followers_MAIN_SUPER2ONRESUMEEND_START.add("MAIN_ONRESUME2SUPER_END");
        depends_MAIN_SUPER2ONRESUMEEND_START.add("MAIN_ONRESUME2SUPER_END");
        processes_MAIN_SUPER2ONRESUMEEND_START.add("main");
        // Marker between MAIN_ONRESUME2SUPER_END and MAIN_SUPER2ONRESUMEEND_END. SimPlayerInitTask
        // starts from an earlier marker, not from this one.
        taskConfigs.put("MAIN_SUPER2ONRESUMEEND_START", new TaskConfig2("MAIN_SUPER2ONRESUMEEND_START", true, false, 2.4975123f, processes_MAIN_SUPER2ONRESUMEEND_START, before_MAIN_SUPER2ONRESUMEEND_START, followers_MAIN_SUPER2ONRESUMEEND_START, depends_MAIN_SUPER2ONRESUMEEND_START, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_FeedbackConfigInitTask = new ArrayList<>();
        List<String> followers_FeedbackConfigInitTask = new ArrayList<>();
        List<String> depends_FeedbackConfigInitTask = new ArrayList<>();
        List<String> processes_FeedbackConfigInitTask = new ArrayList<>();
        before_FeedbackConfigInitTask.add("APP_SUPER2ONCREATEEND_END");
        followers_FeedbackConfigInitTask.add("APP_ONCREATE2SUPER_START");
        depends_FeedbackConfigInitTask.add("APP_ONCREATE2SUPER_START");
        processes_FeedbackConfigInitTask.add("main");
        // FeedbackConfigInitTask starts from APP_ONCREATE2SUPER_START and ends before
        // APP_SUPER2ONCREATEEND_END, with no task dependencies.
        taskConfigs.put("FeedbackConfigInitTask", new TaskConfig2("FeedbackConfigInitTask", true, false, 20.497513f, processes_FeedbackConfigInitTask, before_FeedbackConfigInitTask, followers_FeedbackConfigInitTask, depends_FeedbackConfigInitTask, "com.valrorel.butterfly.startup.initializers.FeedbackConfigInitTask", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_SimPlayerInitTask = new ArrayList<>();
        List<String> followers_SimPlayerInitTask = new ArrayList<>();
        List<String> depends_SimPlayerInitTask = new ArrayList<>();
        List<String> processes_SimPlayerInitTask = new ArrayList<>();
        before_SimPlayerInitTask.add("MAIN_SUPER2ONRESUMEEND_END");
        followers_SimPlayerInitTask.add("MAIN_SUPER2ONCREATEEND_START");
        followers_SimPlayerInitTask.add("AppLogInitializer");
        depends_SimPlayerInitTask.add("MAIN_SUPER2ONCREATEEND_START");
        depends_SimPlayerInitTask.add("AppLogInitializer");
        processes_SimPlayerInitTask.add("main");
        // SimPlayerInitTask depends on MAIN_SUPER2ONCREATEEND_START, two steps before its own
        // period, and on AppLogInitializer from the application steps. Only the final marker waits
        // on it.
        taskConfigs.put("SimPlayerInitTask", new TaskConfig2("SimPlayerInitTask", false, true, 2.4975123f, processes_SimPlayerInitTask, before_SimPlayerInitTask, followers_SimPlayerInitTask, depends_SimPlayerInitTask, "com.valrorel.butterfly.startup.initializers.SimPlayerInitTask", InitPeriod.MAIN_SUPER2ONRESUMEEND));
        List<String> before_ABTestInitializer = new ArrayList<>();
        List<String> followers_ABTestInitializer = new ArrayList<>();
        List<String> depends_ABTestInitializer = new ArrayList<>();
        List<String> processes_ABTestInitializer = new ArrayList<>();
        before_ABTestInitializer.add("FrescoInitialzer");
        before_ABTestInitializer.add("SysOptimizeInitTask");
        before_ABTestInitializer.add("APP_SUPER2ONCREATEEND_END");
        followers_ABTestInitializer.add("APP_ONCREATE2SUPER_START");
        followers_ABTestInitializer.add("TTNetInitializer");
        depends_ABTestInitializer.add("APP_ONCREATE2SUPER_START");
        depends_ABTestInitializer.add("TTNetInitializer");
        processes_ABTestInitializer.add("main");
        // ABTestInitializer waits on TTNetInitializer. FrescoInitialzer and SysOptimizeInitTask
        // both wait on it, so those two come after it inside the same step.
        taskConfigs.put("ABTestInitializer", new TaskConfig2("ABTestInitializer", true, false, 60.497513f, processes_ABTestInitializer, before_ABTestInitializer, followers_ABTestInitializer, depends_ABTestInitializer, "com.valrorel.butterfly.startup.initializers.ABTestInitializer", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_MAIN_ONRESUME2SUPER_START = new ArrayList<>();
        List<String> followers_MAIN_ONRESUME2SUPER_START = new ArrayList<>();
        List<String> depends_MAIN_ONRESUME2SUPER_START = new ArrayList<>();
        List<String> processes_MAIN_ONRESUME2SUPER_START = new ArrayList<>();
        before_MAIN_ONRESUME2SUPER_START.add("MAIN_ONRESUME2SUPER_END");
        followers_MAIN_ONRESUME2SUPER_START.add("MAIN_SUPER2ONCREATEEND_END");
        depends_MAIN_ONRESUME2SUPER_START.add("MAIN_SUPER2ONCREATEEND_END");
        processes_MAIN_ONRESUME2SUPER_START.add("main");
        // Marker that depends on MAIN_SUPER2ONCREATEEND_END, so it comes after the step that holds
        // JatoInitializer and GodzillaInitializer.
        taskConfigs.put("MAIN_ONRESUME2SUPER_START", new TaskConfig2("MAIN_ONRESUME2SUPER_START", true, false, 4.4975123f, processes_MAIN_ONRESUME2SUPER_START, before_MAIN_ONRESUME2SUPER_START, followers_MAIN_ONRESUME2SUPER_START, depends_MAIN_ONRESUME2SUPER_START, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_AccountInitializer = new ArrayList<>();
        List<String> followers_AccountInitializer = new ArrayList<>();
        List<String> depends_AccountInitializer = new ArrayList<>();
        List<String> processes_AccountInitializer = new ArrayList<>();
        before_AccountInitializer.add("APP_ONCREATE2SUPER_END");
        before_AccountInitializer.add("WsChannelInitTask");
        followers_AccountInitializer.add("APP_ONCREATE2SUPER_START");
        depends_AccountInitializer.add("APP_ONCREATE2SUPER_START");
        processes_AccountInitializer.add("main");
        // AccountInitializer is awaited by APP_ONCREATE2SUPER_END and by WsChannelInitTask, a task
        // in the following step. Both of its flags are true.
        taskConfigs.put("AccountInitializer", new TaskConfig2("AccountInitializer", true, true, 208.49751f, processes_AccountInitializer, before_AccountInitializer, followers_AccountInitializer, depends_AccountInitializer, "com.valrorel.butterfly.startup.initializers.AccountInitializer", InitPeriod.APP_ONCREATE2SUPER));
        List<String> before_APP_ATTACHBASE2SUPER_END = new ArrayList<>();
        List<String> followers_APP_ATTACHBASE2SUPER_END = new ArrayList<>();
        List<String> depends_APP_ATTACHBASE2SUPER_END = new ArrayList<>();
        List<String> processes_APP_ATTACHBASE2SUPER_END = new ArrayList<>();
        before_APP_ATTACHBASE2SUPER_END.add("APP_SUPER2ATTACHBASEEND_START");
        followers_APP_ATTACHBASE2SUPER_END.add("APP_ATTACHBASE2SUPER_START");
        followers_APP_ATTACHBASE2SUPER_END.add("ALogInitializer");
        followers_APP_ATTACHBASE2SUPER_END.add("TTBaseLibInitializer");
        followers_APP_ATTACHBASE2SUPER_END.add("TTNetInitializer");
        followers_APP_ATTACHBASE2SUPER_END.add("PopupManagerInitializer");
        followers_APP_ATTACHBASE2SUPER_END.add("ButterflyComponentsInitTask");
        depends_APP_ATTACHBASE2SUPER_END.add("APP_ATTACHBASE2SUPER_START");
        depends_APP_ATTACHBASE2SUPER_END.add("ALogInitializer");
        depends_APP_ATTACHBASE2SUPER_END.add("TTBaseLibInitializer");
        depends_APP_ATTACHBASE2SUPER_END.add("TTNetInitializer");
        depends_APP_ATTACHBASE2SUPER_END.add("PopupManagerInitializer");
        depends_APP_ATTACHBASE2SUPER_END.add("ButterflyComponentsInitTask");
        processes_APP_ATTACHBASE2SUPER_END.add("all");
        // Closes the first step after ALogInitializer, TTBaseLibInitializer, TTNetInitializer,
        // PopupManagerInitializer and ButterflyComponentsInitTask, the five tasks whose period is
        // APP_ATTACHBASE2SUPER.
        taskConfigs.put("APP_ATTACHBASE2SUPER_END", new TaskConfig2("APP_ATTACHBASE2SUPER_END", true, false, 2259.4976f, processes_APP_ATTACHBASE2SUPER_END, before_APP_ATTACHBASE2SUPER_END, followers_APP_ATTACHBASE2SUPER_END, depends_APP_ATTACHBASE2SUPER_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_MAIN_SUPER2ONCREATEEND_START = new ArrayList<>();
        List<String> followers_MAIN_SUPER2ONCREATEEND_START = new ArrayList<>();
        List<String> depends_MAIN_SUPER2ONCREATEEND_START = new ArrayList<>();
        List<String> processes_MAIN_SUPER2ONCREATEEND_START = new ArrayList<>();
        before_MAIN_SUPER2ONCREATEEND_START.add("MAIN_SUPER2ONCREATEEND_END");
        before_MAIN_SUPER2ONCREATEEND_START.add("SimPlayerInitTask");
        followers_MAIN_SUPER2ONCREATEEND_START.add("MAIN_ONCREATE2SUPER_END");
        depends_MAIN_SUPER2ONCREATEEND_START.add("MAIN_ONCREATE2SUPER_END");
        processes_MAIN_SUPER2ONCREATEEND_START.add("main");
        // Besides its END partner, SimPlayerInitTask depends on this marker, which lets that task
        // start earlier than its own step.
        taskConfigs.put("MAIN_SUPER2ONCREATEEND_START", new TaskConfig2("MAIN_SUPER2ONCREATEEND_START", true, false, 8.497513f, processes_MAIN_SUPER2ONCREATEEND_START, before_MAIN_SUPER2ONCREATEEND_START, followers_MAIN_SUPER2ONCREATEEND_START, depends_MAIN_SUPER2ONCREATEEND_START, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_SysOptimizeInitTask = new ArrayList<>();
        List<String> followers_SysOptimizeInitTask = new ArrayList<>();
        List<String> depends_SysOptimizeInitTask = new ArrayList<>();
        List<String> processes_SysOptimizeInitTask = new ArrayList<>();
        before_SysOptimizeInitTask.add("APP_SUPER2ONCREATEEND_END");
        followers_SysOptimizeInitTask.add("APP_ONCREATE2SUPER_START");
        followers_SysOptimizeInitTask.add("ABTestInitializer");
        depends_SysOptimizeInitTask.add("APP_ONCREATE2SUPER_START");
        depends_SysOptimizeInitTask.add("ABTestInitializer");
        processes_SysOptimizeInitTask.add("main");
        // SysOptimizeInitTask waits on ABTestInitializer besides APP_ONCREATE2SUPER_START, so it
        // comes after TTNetInitializer as well.
        taskConfigs.put("SysOptimizeInitTask", new TaskConfig2("SysOptimizeInitTask", true, false, 20.497513f, processes_SysOptimizeInitTask, before_SysOptimizeInitTask, followers_SysOptimizeInitTask, depends_SysOptimizeInitTask, "com.valrorel.butterfly.startup.initializers.SysOptimizeInitTask", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_ByteBenchInitTask = new ArrayList<>();
        List<String> followers_ByteBenchInitTask = new ArrayList<>();
        List<String> depends_ByteBenchInitTask = new ArrayList<>();
        List<String> processes_ByteBenchInitTask = new ArrayList<>();
        followers_ByteBenchInitTask.add("APP_ONCREATE2SUPER_START");
        followers_ByteBenchInitTask.add("TTNetInitializer");
        depends_ByteBenchInitTask.add("APP_ONCREATE2SUPER_START");
        depends_ByteBenchInitTask.add("TTNetInitializer");
        processes_ByteBenchInitTask.add("main");
        // ByteBenchInitTask depends on TTNetInitializer and APP_ONCREATE2SUPER_START. Its before
        // list is empty and its period is NONE, so no marker waits on it.
        taskConfigs.put("ByteBenchInitTask", new TaskConfig2("ByteBenchInitTask", false, false, 1.4975125f, processes_ByteBenchInitTask, before_ByteBenchInitTask, followers_ByteBenchInitTask, depends_ByteBenchInitTask, "com.valrorel.butterfly.startup.initializers.ByteBenchInitTask", InitPeriod.NONE));
        List<String> before_TuxFontInitializer = new ArrayList<>();
        List<String> followers_TuxFontInitializer = new ArrayList<>();
        List<String> depends_TuxFontInitializer = new ArrayList<>();
        List<String> processes_TuxFontInitializer = new ArrayList<>();
        followers_TuxFontInitializer.add("APP_ATTACHBASE2SUPER_START");
        depends_TuxFontInitializer.add("APP_ATTACHBASE2SUPER_START");
        processes_TuxFontInitializer.add("main");
        // TuxFontInitializer hangs off the root marker alone. Both flags are false and no entry
        // depends on it.
        taskConfigs.put("TuxFontInitializer", new TaskConfig2("TuxFontInitializer", false, false, 1.4975125f, processes_TuxFontInitializer, before_TuxFontInitializer, followers_TuxFontInitializer, depends_TuxFontInitializer, "com.valrorel.butterfly.startup.initializers.TuxFontInitializer", InitPeriod.NONE));
        List<String> before_TTBaseLibInitializer = new ArrayList<>();
        List<String> followers_TTBaseLibInitializer = new ArrayList<>();
        List<String> depends_TTBaseLibInitializer = new ArrayList<>();
        List<String> processes_TTBaseLibInitializer = new ArrayList<>();
        before_TTBaseLibInitializer.add("APP_ATTACHBASE2SUPER_END");
        followers_TTBaseLibInitializer.add("APP_ATTACHBASE2SUPER_START");
        depends_TTBaseLibInitializer.add("APP_ATTACHBASE2SUPER_START");
        processes_TTBaseLibInitializer.add("all");
        // TTBaseLibInitializer runs in all processes inside the first step. Its only waiter is
        // APP_ATTACHBASE2SUPER_END.
        taskConfigs.put("TTBaseLibInitializer", new TaskConfig2("TTBaseLibInitializer", true, false, 2260.4976f, processes_TTBaseLibInitializer, before_TTBaseLibInitializer, followers_TTBaseLibInitializer, depends_TTBaseLibInitializer, "com.valrorel.butterfly.startup.initializers.TTBaseLibInitializer", InitPeriod.APP_ATTACHBASE2SUPER));
        List<String> before_HybridInitializer = new ArrayList<>();
        List<String> followers_HybridInitializer = new ArrayList<>();
        List<String> depends_HybridInitializer = new ArrayList<>();
        List<String> processes_HybridInitializer = new ArrayList<>();
        before_HybridInitializer.add("APP_ONCREATE2SUPER_END");
        followers_HybridInitializer.add("APP_ONCREATE2SUPER_START");
        followers_HybridInitializer.add("ALogInitializer");
        depends_HybridInitializer.add("APP_ONCREATE2SUPER_START");
        depends_HybridInitializer.add("ALogInitializer");
        processes_HybridInitializer.add("main");
        // HybridInitializer waits on ALogInitializer, from the first step, and is awaited by
        // APP_ONCREATE2SUPER_END.
        taskConfigs.put("HybridInitializer", new TaskConfig2("HybridInitializer", true, false, 188.52736f, processes_HybridInitializer, before_HybridInitializer, followers_HybridInitializer, depends_HybridInitializer, "com.valrorel.butterfly.startup.initializers.HybridInitializer", InitPeriod.APP_ONCREATE2SUPER));
        List<String> before_ButterflyILAInitTask = new ArrayList<>();
        List<String> followers_ButterflyILAInitTask = new ArrayList<>();
        List<String> depends_ButterflyILAInitTask = new ArrayList<>();
        List<String> processes_ButterflyILAInitTask = new ArrayList<>();
        followers_ButterflyILAInitTask.add("APP_SUPER2ONCREATEEND_START");
        followers_ButterflyILAInitTask.add("ButterflyVEInitTask");
        depends_ButterflyILAInitTask.add("APP_SUPER2ONCREATEEND_START");
        depends_ButterflyILAInitTask.add("ButterflyVEInitTask");
        processes_ButterflyILAInitTask.add("main");
        // ButterflyILAInitTask ends the chain that starts at ButterflyEffectPlatformInitTask. It
        // depends on ButterflyVEInitTask, and nothing depends on it.
        taskConfigs.put("ButterflyILAInitTask", new TaskConfig2("ButterflyILAInitTask", false, true, 1.4477612f, processes_ButterflyILAInitTask, before_ButterflyILAInitTask, followers_ButterflyILAInitTask, depends_ButterflyILAInitTask, "com.valrorel.butterfly.startup.initializers.ILAInitTask", InitPeriod.NONE));
        List<String> before_APP_ONCREATE2SUPER_END = new ArrayList<>();
        List<String> followers_APP_ONCREATE2SUPER_END = new ArrayList<>();
        List<String> depends_APP_ONCREATE2SUPER_END = new ArrayList<>();
        List<String> processes_APP_ONCREATE2SUPER_END = new ArrayList<>();
        before_APP_ONCREATE2SUPER_END.add("APP_SUPER2ONCREATEEND_START");
        followers_APP_ONCREATE2SUPER_END.add("APP_ONCREATE2SUPER_START");
        followers_APP_ONCREATE2SUPER_END.add("BDDigitInitializer");
        followers_APP_ONCREATE2SUPER_END.add("HybridInitializer");
        followers_APP_ONCREATE2SUPER_END.add("AccountInitializer");
        depends_APP_ONCREATE2SUPER_END.add("APP_ONCREATE2SUPER_START");
        depends_APP_ONCREATE2SUPER_END.add("BDDigitInitializer");
        depends_APP_ONCREATE2SUPER_END.add("HybridInitializer");
        depends_APP_ONCREATE2SUPER_END.add("AccountInitializer");
        processes_APP_ONCREATE2SUPER_END.add("all");
        // Waits for the three APP_ONCREATE2SUPER tasks. APP_SUPER2ONCREATEEND_START is the only
        // entry that depends on it, so every task starting from that marker comes after those
        // three.
        taskConfigs.put("APP_ONCREATE2SUPER_END", new TaskConfig2("APP_ONCREATE2SUPER_END", true, false, 187.49751f, processes_APP_ONCREATE2SUPER_END, before_APP_ONCREATE2SUPER_END, followers_APP_ONCREATE2SUPER_END, depends_APP_ONCREATE2SUPER_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_NpthInitializer = new ArrayList<>();
        List<String> followers_NpthInitializer = new ArrayList<>();
        List<String> depends_NpthInitializer = new ArrayList<>();
        List<String> processes_NpthInitializer = new ArrayList<>();
        before_NpthInitializer.add("APP_SUPER2ATTACHBASEEND_END");
        before_NpthInitializer.add("GodzillaInitializer");
        followers_NpthInitializer.add("APP_SUPER2ATTACHBASEEND_START");
        depends_NpthInitializer.add("APP_SUPER2ATTACHBASEEND_START");
        processes_NpthInitializer.add("all");
        // NpthInitializer is the only task with period APP_SUPER2ATTACHBASEEND. It is awaited by
        // that step's END marker and by GodzillaInitializer.
        taskConfigs.put("NpthInitializer", new TaskConfig2("NpthInitializer", true, false, 1129.5175f, processes_NpthInitializer, before_NpthInitializer, followers_NpthInitializer, depends_NpthInitializer, "com.valrorel.butterfly.startup.initializers.NpthInitializer", InitPeriod.APP_SUPER2ATTACHBASEEND));
        List<String> before_ShareSDKInitializer = new ArrayList<>();
        List<String> followers_ShareSDKInitializer = new ArrayList<>();
        List<String> depends_ShareSDKInitializer = new ArrayList<>();
        List<String> processes_ShareSDKInitializer = new ArrayList<>();
        before_ShareSDKInitializer.add("APP_SUPER2ONCREATEEND_END");
        followers_ShareSDKInitializer.add("APP_ONCREATE2SUPER_START");
        depends_ShareSDKInitializer.add("APP_ONCREATE2SUPER_START");
        processes_ShareSDKInitializer.add("main");
        // ShareSDKInitializer's class string ends in ShareSDKtInitializer, which differs from the
        // key. The key is the name that other entries must use.
        taskConfigs.put("ShareSDKInitializer", new TaskConfig2("ShareSDKInitializer", true, true, 20.497513f, processes_ShareSDKInitializer, before_ShareSDKInitializer, followers_ShareSDKInitializer, depends_ShareSDKInitializer, "com.valrorel.butterfly.startup.initializers.ShareSDKtInitializer", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_ButterflyVEInitTask = new ArrayList<>();
        List<String> followers_ButterflyVEInitTask = new ArrayList<>();
        List<String> depends_ButterflyVEInitTask = new ArrayList<>();
        List<String> processes_ButterflyVEInitTask = new ArrayList<>();
        before_ButterflyVEInitTask.add("ButterflyILAInitTask");
        followers_ButterflyVEInitTask.add("APP_SUPER2ONCREATEEND_START");
        followers_ButterflyVEInitTask.add("ButterflyEffectPlatformInitTask");
        depends_ButterflyVEInitTask.add("APP_SUPER2ONCREATEEND_START");
        depends_ButterflyVEInitTask.add("ButterflyEffectPlatformInitTask");
        processes_ButterflyVEInitTask.add("main");
        // ButterflyVEInitTask is the middle link of its chain: it waits on
        // ButterflyEffectPlatformInitTask and is awaited by ButterflyILAInitTask. Its period is
        // NONE, so no marker waits on it.
        taskConfigs.put("ButterflyVEInitTask", new TaskConfig2("ButterflyVEInitTask", false, true, 2.4477613f, processes_ButterflyVEInitTask, before_ButterflyVEInitTask, followers_ButterflyVEInitTask, depends_ButterflyVEInitTask, "com.valrorel.butterfly.startup.initializers.VEInitTask", InitPeriod.NONE));
        List<String> before_APP_SUPER2ONCREATEEND_START = new ArrayList<>();
        List<String> followers_APP_SUPER2ONCREATEEND_START = new ArrayList<>();
        List<String> depends_APP_SUPER2ONCREATEEND_START = new ArrayList<>();
        List<String> processes_APP_SUPER2ONCREATEEND_START = new ArrayList<>();
        before_APP_SUPER2ONCREATEEND_START.add("ButterflyEffectPlatformInitTask");
        before_APP_SUPER2ONCREATEEND_START.add("ApmInitializer");
        before_APP_SUPER2ONCREATEEND_START.add("ThirdpartyInitializer");
        before_APP_SUPER2ONCREATEEND_START.add("CreationCountListenTask");
        before_APP_SUPER2ONCREATEEND_START.add("CreationCountManagerInitTask");
        before_APP_SUPER2ONCREATEEND_START.add("LottieOptInitializer");
        before_APP_SUPER2ONCREATEEND_START.add("PushInitTask");
        before_APP_SUPER2ONCREATEEND_START.add("WsChannelInitTask");
        before_APP_SUPER2ONCREATEEND_START.add("APP_SUPER2ONCREATEEND_END");
        before_APP_SUPER2ONCREATEEND_START.add("ButterflyVEInitTask");
        before_APP_SUPER2ONCREATEEND_START.add("InspireTabCacheInitTask");
        before_APP_SUPER2ONCREATEEND_START.add("ButterflyILAInitTask");
        followers_APP_SUPER2ONCREATEEND_START.add("APP_ONCREATE2SUPER_END");
        depends_APP_SUPER2ONCREATEEND_START.add("APP_ONCREATE2SUPER_END");
        processes_APP_SUPER2ONCREATEEND_START.add("all");
        // Twelve entries depend on this marker directly. The other tasks with the
        // APP_SUPER2ONCREATEEND period start from APP_ONCREATE2SUPER_START, or from the root in
        // the case of UltimateInflaterInitTask.
        taskConfigs.put("APP_SUPER2ONCREATEEND_START", new TaskConfig2("APP_SUPER2ONCREATEEND_START", true, false, 186.49751f, processes_APP_SUPER2ONCREATEEND_START, before_APP_SUPER2ONCREATEEND_START, followers_APP_SUPER2ONCREATEEND_START, depends_APP_SUPER2ONCREATEEND_START, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_APP_ONCREATE2SUPER_START = new ArrayList<>();
        List<String> followers_APP_ONCREATE2SUPER_START = new ArrayList<>();
        List<String> depends_APP_ONCREATE2SUPER_START = new ArrayList<>();
        List<String> processes_APP_ONCREATE2SUPER_START = new ArrayList<>();
        before_APP_ONCREATE2SUPER_START.add("AccountInitializer");
        before_APP_ONCREATE2SUPER_START.add("HybridInitializer");
        before_APP_ONCREATE2SUPER_START.add("BDDigitInitializer");
        before_APP_ONCREATE2SUPER_START.add("APP_ONCREATE2SUPER_END");
        before_APP_ONCREATE2SUPER_START.add("AppLogInitializer");
        before_APP_ONCREATE2SUPER_START.add("ABTestInitializer");
        before_APP_ONCREATE2SUPER_START.add("FrescoInitialzer");
        before_APP_ONCREATE2SUPER_START.add("ABExperimentInitTask");
        before_APP_ONCREATE2SUPER_START.add("DeviceInfoInitTask");
        before_APP_ONCREATE2SUPER_START.add("DownloaderInitTask");
        before_APP_ONCREATE2SUPER_START.add("FeedbackConfigInitTask");
        before_APP_ONCREATE2SUPER_START.add("SettingsInitializer");
        before_APP_ONCREATE2SUPER_START.add("ShareSDKInitializer");
        before_APP_ONCREATE2SUPER_START.add("SmartRouterInitializer");
        before_APP_ONCREATE2SUPER_START.add("SysOptimizeInitTask");
        before_APP_ONCREATE2SUPER_START.add("ToolsInitializer");
        before_APP_ONCREATE2SUPER_START.add("GodzillaInitializer");
        before_APP_ONCREATE2SUPER_START.add("ByteBenchInitTask");
        followers_APP_ONCREATE2SUPER_START.add("APP_SUPER2ATTACHBASEEND_END");
        depends_APP_ONCREATE2SUPER_START.add("APP_SUPER2ATTACHBASEEND_END");
        processes_APP_ONCREATE2SUPER_START.add("all");
        // Eighteen entries depend on this marker, the longest before list in the map. Many
        // APP_SUPER2ONCREATEEND tasks start here instead of at their own step's START marker.
        taskConfigs.put("APP_ONCREATE2SUPER_START", new TaskConfig2("APP_ONCREATE2SUPER_START", true, false, 1121.4976f, processes_APP_ONCREATE2SUPER_START, before_APP_ONCREATE2SUPER_START, followers_APP_ONCREATE2SUPER_START, depends_APP_ONCREATE2SUPER_START, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_ButterflyComponentsInitTask = new ArrayList<>();
        List<String> followers_ButterflyComponentsInitTask = new ArrayList<>();
        List<String> depends_ButterflyComponentsInitTask = new ArrayList<>();
        List<String> processes_ButterflyComponentsInitTask = new ArrayList<>();
        before_ButterflyComponentsInitTask.add("APP_ATTACHBASE2SUPER_END");
        followers_ButterflyComponentsInitTask.add("APP_ATTACHBASE2SUPER_START");
        depends_ButterflyComponentsInitTask.add("APP_ATTACHBASE2SUPER_START");
        processes_ButterflyComponentsInitTask.add("all");
        // ButterflyComponentsInitTask has the first-step shape, but both flags are true. The key
        // differs from the class string's simple name.
        taskConfigs.put("ButterflyComponentsInitTask", new TaskConfig2("ButterflyComponentsInitTask", true, true, 2260.5474f, processes_ButterflyComponentsInitTask, before_ButterflyComponentsInitTask, followers_ButterflyComponentsInitTask, depends_ButterflyComponentsInitTask, "com.valrorel.butterfly.startup.initializers.ComponentsInitTask", InitPeriod.APP_ATTACHBASE2SUPER));
        List<String> before_ABExperimentInitTask = new ArrayList<>();
        List<String> followers_ABExperimentInitTask = new ArrayList<>();
        List<String> depends_ABExperimentInitTask = new ArrayList<>();
        List<String> processes_ABExperimentInitTask = new ArrayList<>();
        before_ABExperimentInitTask.add("APP_SUPER2ONCREATEEND_END");
        followers_ABExperimentInitTask.add("APP_ONCREATE2SUPER_START");
        followers_ABExperimentInitTask.add("TTNetInitializer");
        depends_ABExperimentInitTask.add("APP_ONCREATE2SUPER_START");
        depends_ABExperimentInitTask.add("TTNetInitializer");
        processes_ABExperimentInitTask.add("main");
        // ABExperimentInitTask has the same edges as ABTestInitializer except its before list,
        // which holds only APP_SUPER2ONCREATEEND_END. Its number also differs.
        taskConfigs.put("ABExperimentInitTask", new TaskConfig2("ABExperimentInitTask", true, false, 20.497513f, processes_ABExperimentInitTask, before_ABExperimentInitTask, followers_ABExperimentInitTask, depends_ABExperimentInitTask, "com.valrorel.butterfly.startup.initializers.ABExperimentInitTask", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_SPLASH_ONCREATE2SUPER_END = new ArrayList<>();
        List<String> followers_SPLASH_ONCREATE2SUPER_END = new ArrayList<>();
        List<String> depends_SPLASH_ONCREATE2SUPER_END = new ArrayList<>();
        List<String> processes_SPLASH_ONCREATE2SUPER_END = new ArrayList<>();
        before_SPLASH_ONCREATE2SUPER_END.add("SPLASH_SUPER2ONCREATEEND_START");
        followers_SPLASH_ONCREATE2SUPER_END.add("SPLASH_ONCREATE2SUPER_START");
        depends_SPLASH_ONCREATE2SUPER_END.add("SPLASH_ONCREATE2SUPER_START");
        processes_SPLASH_ONCREATE2SUPER_END.add("main");
        // Splash marker that links SPLASH_ONCREATE2SUPER_START to SPLASH_SUPER2ONCREATEEND_START.
        taskConfigs.put("SPLASH_ONCREATE2SUPER_END", new TaskConfig2("SPLASH_ONCREATE2SUPER_END", true, false, 17.497513f, processes_SPLASH_ONCREATE2SUPER_END, before_SPLASH_ONCREATE2SUPER_END, followers_SPLASH_ONCREATE2SUPER_END, depends_SPLASH_ONCREATE2SUPER_END, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_ApmInitializer = new ArrayList<>();
        List<String> followers_ApmInitializer = new ArrayList<>();
        List<String> depends_ApmInitializer = new ArrayList<>();
        List<String> processes_ApmInitializer = new ArrayList<>();
        before_ApmInitializer.add("APP_SUPER2ONCREATEEND_END");
        followers_ApmInitializer.add("APP_SUPER2ONCREATEEND_START");
        followers_ApmInitializer.add("ALogInitializer");
        followers_ApmInitializer.add("AppLogInitializer");
        depends_ApmInitializer.add("APP_SUPER2ONCREATEEND_START");
        depends_ApmInitializer.add("ALogInitializer");
        depends_ApmInitializer.add("AppLogInitializer");
        processes_ApmInitializer.add("all");
        // ApmInitializer waits on ALogInitializer and AppLogInitializer besides its step marker.
        // It runs in all processes, with both flags true.
        taskConfigs.put("ApmInitializer", new TaskConfig2("ApmInitializer", true, true, 20.552238f, processes_ApmInitializer, before_ApmInitializer, followers_ApmInitializer, depends_ApmInitializer, "com.valrorel.butterfly.startup.initializers.ApmInitializer", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_SettingsInitializer = new ArrayList<>();
        List<String> followers_SettingsInitializer = new ArrayList<>();
        List<String> depends_SettingsInitializer = new ArrayList<>();
        List<String> processes_SettingsInitializer = new ArrayList<>();
        before_SettingsInitializer.add("APP_SUPER2ONCREATEEND_END");
        followers_SettingsInitializer.add("APP_ONCREATE2SUPER_START");
        followers_SettingsInitializer.add("AppLogInitializer");
        depends_SettingsInitializer.add("APP_ONCREATE2SUPER_START");
        depends_SettingsInitializer.add("AppLogInitializer");
        processes_SettingsInitializer.add("all");
        // SettingsInitializer waits on AppLogInitializer and APP_ONCREATE2SUPER_START. It runs in
        // all processes, with both flags true.
        taskConfigs.put("SettingsInitializer", new TaskConfig2("SettingsInitializer", true, true, 20.497513f, processes_SettingsInitializer, before_SettingsInitializer, followers_SettingsInitializer, depends_SettingsInitializer, "com.valrorel.butterfly.startup.initializers.SettingsInitializer", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_MAIN_ONCREATE2SUPER_START = new ArrayList<>();
        List<String> followers_MAIN_ONCREATE2SUPER_START = new ArrayList<>();
        List<String> depends_MAIN_ONCREATE2SUPER_START = new ArrayList<>();
        List<String> processes_MAIN_ONCREATE2SUPER_START = new ArrayList<>();
        before_MAIN_ONCREATE2SUPER_START.add("MAIN_ONCREATE2SUPER_END");
        followers_MAIN_ONCREATE2SUPER_START.add("SPLASH_SUPER2ONRESUMEEND_END");
        depends_MAIN_ONCREATE2SUPER_START.add("SPLASH_SUPER2ONRESUMEEND_END");
        processes_MAIN_ONCREATE2SUPER_START.add("main");
        // Opens the main-screen part of the chain by depending on SPLASH_SUPER2ONRESUMEEND_END.
        taskConfigs.put("MAIN_ONCREATE2SUPER_START", new TaskConfig2("MAIN_ONCREATE2SUPER_START", true, false, 10.497513f, processes_MAIN_ONCREATE2SUPER_START, before_MAIN_ONCREATE2SUPER_START, followers_MAIN_ONCREATE2SUPER_START, depends_MAIN_ONCREATE2SUPER_START, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_ThirdpartyInitializer = new ArrayList<>();
        List<String> followers_ThirdpartyInitializer = new ArrayList<>();
        List<String> depends_ThirdpartyInitializer = new ArrayList<>();
        List<String> processes_ThirdpartyInitializer = new ArrayList<>();
        before_ThirdpartyInitializer.add("APP_SUPER2ONCREATEEND_END");
        followers_ThirdpartyInitializer.add("APP_SUPER2ONCREATEEND_START");
        depends_ThirdpartyInitializer.add("APP_SUPER2ONCREATEEND_START");
        processes_ThirdpartyInitializer.add("main");
        // ThirdpartyInitializer lies wholly inside its step, between APP_SUPER2ONCREATEEND_START
        // and APP_SUPER2ONCREATEEND_END. Both flags are false.
        taskConfigs.put("ThirdpartyInitializer", new TaskConfig2("ThirdpartyInitializer", false, false, 20.547264f, processes_ThirdpartyInitializer, before_ThirdpartyInitializer, followers_ThirdpartyInitializer, depends_ThirdpartyInitializer, "com.valrorel.butterfly.startup.initializers.ThirdpartyInitializer", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_SmartRouterInitializer = new ArrayList<>();
        List<String> followers_SmartRouterInitializer = new ArrayList<>();
        List<String> depends_SmartRouterInitializer = new ArrayList<>();
        List<String> processes_SmartRouterInitializer = new ArrayList<>();
        before_SmartRouterInitializer.add("APP_SUPER2ONCREATEEND_END");
        followers_SmartRouterInitializer.add("APP_ONCREATE2SUPER_START");
        depends_SmartRouterInitializer.add("APP_ONCREATE2SUPER_START");
        processes_SmartRouterInitializer.add("main");
        // SmartRouterInitializer starts from APP_ONCREATE2SUPER_START and ends before
        // APP_SUPER2ONCREATEEND_END. Both flags are false.
        taskConfigs.put("SmartRouterInitializer", new TaskConfig2("SmartRouterInitializer", false, false, 20.497513f, processes_SmartRouterInitializer, before_SmartRouterInitializer, followers_SmartRouterInitializer, depends_SmartRouterInitializer, "com.valrorel.butterfly.startup.initializers.SmartRouterInitializer", InitPeriod.APP_SUPER2ONCREATEEND));
        List<String> before_SPLASH_ONRESUME2SUPER_START = new ArrayList<>();
        List<String> followers_SPLASH_ONRESUME2SUPER_START = new ArrayList<>();
        List<String> depends_SPLASH_ONRESUME2SUPER_START = new ArrayList<>();
        List<String> processes_SPLASH_ONRESUME2SUPER_START = new ArrayList<>();
        before_SPLASH_ONRESUME2SUPER_START.add("SPLASH_ONRESUME2SUPER_END");
        followers_SPLASH_ONRESUME2SUPER_START.add("SPLASH_SUPER2ONCREATEEND_END");
        depends_SPLASH_ONRESUME2SUPER_START.add("SPLASH_SUPER2ONCREATEEND_END");
        processes_SPLASH_ONRESUME2SUPER_START.add("main");
        // Splash marker that follows SPLASH_SUPER2ONCREATEEND_END.
        taskConfigs.put("SPLASH_ONRESUME2SUPER_START", new TaskConfig2("SPLASH_ONRESUME2SUPER_START", true, false, 14.497513f, processes_SPLASH_ONRESUME2SUPER_START, before_SPLASH_ONRESUME2SUPER_START, followers_SPLASH_ONRESUME2SUPER_START, depends_SPLASH_ONRESUME2SUPER_START, "init_shceduler_internal_task", InitPeriod.NONE));
        List<String> before_SPLASH_SUPER2ONRESUMEEND_START = new ArrayList<>();
        List<String> followers_SPLASH_SUPER2ONRESUMEEND_START = new ArrayList<>();
        List<String> depends_SPLASH_SUPER2ONRESUMEEND_START = new ArrayList<>();
        List<String> processes_SPLASH_SUPER2ONRESUMEEND_START = new ArrayList<>();
        before_SPLASH_SUPER2ONRESUMEEND_START.add("SPLASH_SUPER2ONRESUMEEND_END");
        followers_SPLASH_SUPER2ONRESUMEEND_START.add("SPLASH_ONRESUME2SUPER_END");
        depends_SPLASH_SUPER2ONRESUMEEND_START.add("SPLASH_ONRESUME2SUPER_END");
        processes_SPLASH_SUPER2ONRESUMEEND_START.add("main");
        // Splash marker between SPLASH_ONRESUME2SUPER_END and SPLASH_SUPER2ONRESUMEEND_END. Since
        // no task uses a SPLASH period, this step holds only markers.
        taskConfigs.put("SPLASH_SUPER2ONRESUMEEND_START", new TaskConfig2("SPLASH_SUPER2ONRESUMEEND_START", true, false, 12.497513f, processes_SPLASH_SUPER2ONRESUMEEND_START, before_SPLASH_SUPER2ONRESUMEEND_START, followers_SPLASH_SUPER2ONRESUMEEND_START, depends_SPLASH_SUPER2ONRESUMEEND_START, "init_shceduler_internal_task", InitPeriod.NONE));
        MethodCollector.o(17201);
    }

    static void loadDelayTaskCollectors() {
        MethodCollector.i(17212);
        delayTaskCollectors.clear();
        delayTaskCollectors.add(new DelayTaskCollector__business_startup());
        MethodCollector.o(17212);
    }

    static void loadFeedShowTaskCollectors() {
        MethodCollector.i(17255);
        feedShowTaskCollectors.clear();
        feedShowTaskCollectors.add(new FeedShowTaskCollector__business_startup());
        MethodCollector.o(17255);
    }

    /**
     * On the first call, creates one ArrayList and hands it to each collector, which appends into
     * it. Later calls skip the loop because the field is no longer null, even when the collectors
     * added nothing.
     */
    public static List<PeriodTask> getPeriodTasks() {
        MethodCollector.i(17452);
        if (periodTasks == null) {
            periodTasks = new ArrayList<>();

            // getPeriodTaskCollectors loads the generated collector first if the list is empty, so
            // this loop never runs over an empty collector list.
            for (PeriodTaskCollector collector : getPeriodTaskCollectors()) {
                collector.collectPeriodTask(periodTasks);
            }
        }

        MethodCollector.o(17452);
        return periodTasks;
    }

    /**
     * Returns the live map rather than a copy, so a change made by one caller is seen by all later
     * callers. An empty map, whether never loaded or emptied by a caller, triggers a full reload.
     */
    public static Map<String, TaskConfig2> getTaskConfigs() {
        MethodCollector.i(17502);
        if (taskConfigs.isEmpty()) {
            loadTaskConfigs();
        }
        MethodCollector.o(17502);
        return taskConfigs;
    }

    /**
     * Builds the delay task list the same way getPeriodTasks builds its list, calling
     * collectDelayTask on each delay collector.
     */
    public static List<DelayTask> getDelayTasks() {
        MethodCollector.i(17525);
        if (delayTasks == null) {
            delayTasks = new ArrayList<>();

            for (DelayTaskCollector collector : getDelayTaskCollectors()) {
                collector.collectDelayTask(delayTasks);
            }
        }

        MethodCollector.o(17525);
        return delayTasks;
    }

    /**
     * Follows the same build-once pattern, but the feed-show collectors append through
     * collectTask.
     */
    public static List<FeedShowTask> getFeedShowTasks() {
        MethodCollector.i(17576);
        if (feedShowTasks == null) {
            feedShowTasks = new ArrayList<>();

            for (FeedShowTaskCollector collector : getFeedShowTaskCollectors()) {
                collector.collectTask(feedShowTasks);
            }
        }

        MethodCollector.o(17576);
        return feedShowTasks;
    }

    /**
     * Empties the init and pending lists together, so the two are always reset as a pair.
     */
    static void clearInitTasks() {
        MethodCollector.i(17637);
        initTasks.clear();
        pendingTasks.clear();
        MethodCollector.o(17637);
    }

    /**
     * Returns the shared pending list itself. clearInitTasks runs only when both lists are already
     * empty.
     */
    public static List<InitTask> getPendingTasks() {
        MethodCollector.i(17702);
        if (pendingTasks.isEmpty() && initTasks.isEmpty()) {
            clearInitTasks();
        }
        MethodCollector.o(17702);
        return pendingTasks;
    }

    /**
     * Returns the shared init list itself, with the same empty check as getPendingTasks.
     */
    public static List<InitTask> getInitTasks() {
        MethodCollector.i(17719);
        if (pendingTasks.isEmpty() && initTasks.isEmpty()) {
            clearInitTasks();
        }
        MethodCollector.o(17719);
        return initTasks;
    }

    /**
     * Loads the period collector on demand. Because loadPeriodTaskCollectors clears before adding,
     * these methods never leave more than one collector in the list.
     */
    private static List<PeriodTaskCollector> getPeriodTaskCollectors() {
        MethodCollector.i(17320);
        if (periodTaskCollectors.isEmpty()) {
            loadPeriodTaskCollectors();
        }
        MethodCollector.o(17320);
        return periodTaskCollectors;
    }

    /**
     * Loads the delay collector on demand. The clear in loadDelayTaskCollectors keeps the count at
     * one.
     */
    private static List<DelayTaskCollector> getDelayTaskCollectors() {
        MethodCollector.i(17371);
        if (delayTaskCollectors.isEmpty()) {
            loadDelayTaskCollectors();
        }
        MethodCollector.o(17371);
        return delayTaskCollectors;
    }

    /**
     * Loads the feed-show collector on demand. The clear in loadFeedShowTaskCollectors keeps the
     * count at one.
     */
    private static List<FeedShowTaskCollector> getFeedShowTaskCollectors() {
        MethodCollector.i(17431);
        if (feedShowTaskCollectors.isEmpty()) {
            loadFeedShowTaskCollectors();
        }
        MethodCollector.o(17431);
        return feedShowTaskCollectors;
    }
}
