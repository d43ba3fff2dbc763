/*
 * Empty open base type that other classes can extend.
 */
package belvanex.foundation.callback

public open class Base {
}
