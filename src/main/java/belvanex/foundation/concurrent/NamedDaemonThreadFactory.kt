/*
 * Creates daemon threads whose names carry a caller-chosen prefix, delegating creation to the JDK
 * default thread factory. That default factory is built lazily once and shared by every instance.
 */
package belvanex.foundation.concurrent

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(private val namePrefix: String) : ThreadFactory {

    private companion object {
        private val defaultFactory by lazy(DefaultThreadFactorySupplier)

        private object DefaultThreadFactorySupplier : () -> ThreadFactory {
            private fun createDefaultFactory(): ThreadFactory =
                Executors.defaultThreadFactory()

            override fun invoke(): ThreadFactory = createDefaultFactory()
        }
    }

    override fun newThread(runnable: Runnable): Thread {
        val thread = defaultFactory.newThread(runnable)
        // With prefix "io", a default name like pool-1-thread-1 becomes "io, pool-1-thread-1".
        thread.name = "$namePrefix, ${thread.name}"
        // Daemon threads do not keep the JVM alive at exit.
        thread.isDaemon = true
        return thread
    }
}
