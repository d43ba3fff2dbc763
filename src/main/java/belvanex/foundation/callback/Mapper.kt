/*
 * Generic one-method contract converting an input of type T to R.
 */
package belvanex.foundation.callback

public interface Mapper<T, R> {
  fun map(input: T): R
}
