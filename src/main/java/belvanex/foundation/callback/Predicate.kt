/*
 * Abstract test deciding whether a given Tracker satisfies a condition.
 */
package belvanex.foundation.callback

public abstract class Predicate {
    abstract fun matches(tracker: Tracker): Boolean
}
