package belvanex.foundation.callback

public interface Tracker {
  fun start(): Unit

  fun stop(): Unit

  val label: String
  /**
   * Count and timestamp are properties (getCount/setCount and getTimestamp/setTimestamp to Java), as the task
   * manager sets them.
   */
  var count: Int
  var timestamp: Long
}
