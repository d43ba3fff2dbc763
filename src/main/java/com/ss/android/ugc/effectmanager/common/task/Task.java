package com.ss.android.ugc.effectmanager.common.task;

/** A piece of the effect manager's work, with its result type. */
public interface Task<T> {
}
