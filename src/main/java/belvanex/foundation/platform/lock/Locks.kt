package belvanex.foundation.platform.lock

/** The platform's lock (under its obfuscated name) and counting semaphore, as the task scheduling takes them. */
typealias PlayerSurfaceHolder = java.util.concurrent.locks.ReentrantLock

typealias TaskSemaphore = java.util.concurrent.Semaphore
