/*
 * Takes its coroutine context from the completion continuation and caches the interceptor's
 * wrapper the first time it is asked for.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** A continuation that remembers its intercepted (dispatched) form. */
abstract class ContinuationImpl(private val completion: Continuation<Any?>) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion.context

    /**
     * Null until intercepted() first runs; after that it holds the wrapper, or this when the
     * context has no ContinuationInterceptor, and later calls reuse it.
     */
    private var intercepted: Continuation<Any?>? = null

    /** This continuation wrapped by the context's interceptor, made once. */
    fun intercepted(): Continuation<Any?> =
        intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }
}
