/*
 * Wraps a Runnable as a SourceCallback tagged with a source id, and splits it into many named
 * kinds that differ only by type. Every subclass passes its two arguments straight to the base
 * constructor and overrides nothing, so all kinds share the same id lookup, execution and string
 * form. Callers can tell them apart only with is-checks or a when over the sealed hierarchy. Some
 * kinds are nested inside an outer kind and extend it, forming small families that one is-check
 * matches together.
 */
package com.ss.android.ugc.aweme.player.sdk.util.callback

sealed class RunnableCallback(
        private val sourceId: String?,
        private val runnable: Runnable
) : SourceCallback {
    /**
     * A null id becomes the empty string, so the manager files every callback created without an
     * id into one shared queue under that key.
     */
    override fun getSourceId(): String {
        return sourceId ?: ""
    }

    /**
     * Runs the wrapped runnable synchronously on whichever thread calls this, and any exception it
     * throws propagates to that caller.
     */
    override fun execute() {
        runnable.run()
    }

    /**
     * Prints the id followed by the default identity string. For example, an id of abc gives abc,
     * then an arrow, then the runtime class name and hash. A null id leaves the prefix empty.
     */
    override fun toString(): String {
        return "${getSourceId()} -> ${super.toString()}"
    }

    /**
     * Open so that the group family could be matched with one is-check, but its nested child
     * extends the base class directly rather than this one.
     */
    open class GroupCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    ) {
        /**
         * Nested only by name: because it extends RunnableCallback, an is GroupCallback check is
         * false for it.
         */
        class GroupChildCallback(
                sourceId: String?,
                runnable: Runnable
        ) : RunnableCallback(
                sourceId = sourceId,
                runnable = runnable
        )
    }

    /**
     * Its nested subclass inherits from it, so an is AsyncCallback check matches both types.
     */
    open class AsyncCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    ) {
        class AsyncNestedCallback(
                sourceId: String?,
                runnable: Runnable
        ) : AsyncCallback(
                sourceId = sourceId,
                runnable = runnable
        )
    }

    /**
     * This kind, and each later kind declared without a body, adds no behaviour of its own; only
     * its type differs.
     */
    class DelayCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class MainCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class ViewCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class LoopCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class KeepCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class NextCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class OnceCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class WakeCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class FinishCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class ExecCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class BatchCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    /**
     * Both nested timed kinds extend this class, so an is TimedCallback check covers all three
     * types.
     */
    open class TimedCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    ) {
        class TimedLateCallback(
                sourceId: String?,
                runnable: Runnable
        ) : TimedCallback(
                sourceId = sourceId,
                runnable = runnable
        )

        class TimedEarlyCallback(
                sourceId: String?,
                runnable: Runnable
        ) : TimedCallback(
                sourceId = sourceId,
                runnable = runnable
        )
    }

    /**
     * Root of a two-level family: the branch and alt kinds and their nested leaves are all
     * ChainCallback instances too.
     */
    open class ChainCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    ) {
        /**
         * Matches itself and its two nested kinds, but not any of the ChainAlt kinds.
         */
        open class ChainBranchCallback(
                sourceId: String?,
                runnable: Runnable
        ) : ChainCallback(
                sourceId = sourceId,
                runnable = runnable
        ) {
            class ChainBranchLeafCallback(
                    sourceId: String?,
                    runnable: Runnable
            ) : ChainBranchCallback(
                    sourceId = sourceId,
                    runnable = runnable
            )

            class ChainBranchAltCallback(
                    sourceId: String?,
                    runnable: Runnable
            ) : ChainBranchCallback(
                    sourceId = sourceId,
                    runnable = runnable
            )
        }

        /**
         * Sibling of the branch family; its two nested kinds extend it, so is ChainAltCallback
         * matches three types.
         */
        open class ChainAltCallback(
                sourceId: String?,
                runnable: Runnable
        ) : ChainCallback(
                sourceId = sourceId,
                runnable = runnable
        ) {
            /**
             * Despite its name, it belongs to the alt family and is not a ChainBranchCallback.
             */
            class ChainAltBranchCallback(
                    sourceId: String?,
                    runnable: Runnable
            ) : ChainAltCallback(
                    sourceId = sourceId,
                    runnable = runnable
            )

            class ChainAltLeafCallback(
                    sourceId: String?,
                    runnable: Runnable
            ) : ChainAltCallback(
                    sourceId = sourceId,
                    runnable = runnable
            )
        }
    }

    class JobCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class ImmediateCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class HandleCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class QueueCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class PauseCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class RenderCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class StopCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    class UpdateCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )

    /**
     * Last flat kind; like the others, it only marks a distinct type.
     */
    class XCallback(
            sourceId: String?,
            runnable: Runnable
    ) : RunnableCallback(
            sourceId = sourceId,
            runnable = runnable
    )
}
