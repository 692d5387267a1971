/*
 * Subclasses build, through create, a new continuation bound to the given receiver that reports to
 * completion.
 */
package coroutines

import kotlin.coroutines.Continuation

/** A compiled suspend lambda: it can make a fresh continuation of itself for a receiver. */
abstract class BaseContinuationImpl {
    abstract fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit>
}
