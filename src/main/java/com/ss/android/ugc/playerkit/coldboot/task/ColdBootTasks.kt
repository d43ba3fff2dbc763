/*
 * Top-level factories, exposed to Java as ColdBootTasks, that pair a runnable with one fixed task
 * name. shouldDelay in ColdBootTask matches that name.
 */
@file:JvmName("ColdBootTasks")

package com.ss.android.ugc.playerkit.coldboot.task

/**
 * This name and "TASK_MDL_START" share the precise MDL degrade flag, so the two are delayed
 * together.
 */
fun initCacheDirTask(runnable: Runnable): ColdBootTask {
    return ColdBootTask.create("TASK_INIT_CACHE_DIR", runnable)
}

fun mdlStartTask(runnable: Runnable): ColdBootTask {
    return ColdBootTask.create("TASK_MDL_START", runnable)
}

/**
 * The impl task follows a different setting from preloadManagerServiceTask, so the two can be
 * delayed separately.
 */
fun preloadManagerServiceImplTask(runnable: Runnable): ColdBootTask {
    return ColdBootTask.create("TASK_PRELOAD_MANAGER_SERVICE_IMPL_INIT", runnable)
}

fun preloadManagerServiceTask(runnable: Runnable): ColdBootTask {
    return ColdBootTask.create("TASK_PRELOAD_MANAGER_SERVICE_INIT", runnable)
}

fun setAppInfoHeaderTask(runnable: Runnable): ColdBootTask {
    return ColdBootTask.create("TASK_SET_APP_INFO_HEADER", runnable)
}

/**
 * This task is always delayed until ready, whatever the settings.
 */
fun configChangeSizeEnableTask(runnable: Runnable): ColdBootTask {
    return ColdBootTask.create("TASK_CONFIG_CHANGE_SIZE_ENABLE", runnable)
}
