/*
 * Adapts a suspend block that takes a receiver into a start continuation with a context the caller
 * chooses; resuming it hands everything to runBlock, which reports the outcome to completion.
 */
package lambdas

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Starts a suspend block with a receiver when resumed, in the completion's context. */
class ContextSuspendLambda<R, T>(
    private val completion: Continuation<T>,
    override val context: CoroutineContext,
    private val block: suspend R.() -> T,
    private val receiver: R
) : Continuation<Unit> {
    override fun resumeWith(result: Result<Unit>) {
        runBlock(completion, receiver, block, result)
    }
}
