/*
 * Implements Kotlin's Lazy with one monitor: every read of value or isInitialized locks on the
 * instance, and the private UNSET marker tells "not yet computed" apart from a computed null.
 */
package core

/** A lazy value computed once, under a lock, on first access. */
class SafeLazy<T>(initializer: () -> T) : Lazy<T> {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UNSET

    override val value: T
        get() {
            synchronized(this) {
                if (_value === UNSET) {
                    _value = initializer!!()
                    // Dropping the initializer after its one run frees what the lambda captured;
                    // if it throws, _value stays UNSET and the next read runs it again.
                    initializer = null
                }
                @Suppress("UNCHECKED_CAST")
                return _value as T
            }
        }

    override fun isInitialized(): Boolean = synchronized(this) { _value !== UNSET }

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private object UNSET
}
