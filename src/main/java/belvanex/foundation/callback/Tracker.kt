package belvanex.foundation.callback

public interface Tracker {
  fun start(): Unit

  fun stop(): Unit

  fun getLabel(): String
  /**
   * Count and timestamp are exposed as explicit getter and setter pairs.
   */
  fun getCount(): Int
  fun setCount(_count: Int): Unit
  fun getTimestamp(): Long
  fun setTimestamp(_timestamp: Long): Unit
}
