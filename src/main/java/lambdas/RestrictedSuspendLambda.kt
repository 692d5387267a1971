/*
 * Same adapter with the empty context fixed, plus runBlock, which both adapters share to run the
 * block and route its outcome.
 */
package lambdas

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Starts a suspend block with a receiver when resumed, in the empty context. */
class RestrictedSuspendLambda<R, T>(
    private val completion: Continuation<T>,
    private val receiver: R,
    private val block: suspend R.() -> T
) : Continuation<Unit> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {
        runBlock(completion, receiver, block, result)
    }
}

/** Runs the block once the start signal arrives; its value or failure goes to the completion. */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> runBlock(completion: Continuation<T>, receiver: R, block: suspend R.() -> T, start: Result<Unit>) {
    val outcome: Any? = try {
        // A failed start signal is rethrown here, so the block is skipped and the failure reaches
        // completion through the catch.
        start.getOrThrow()
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, completion)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        // Returning skips the success path, so completion is resumed only once.
        return
    }
    // A suspended block resumes completion itself later, so resuming it here as well would deliver
    // a second result.
    if (outcome !== COROUTINE_SUSPENDED) {
        completion.resumeWith(Result.success(outcome as T))
    }
}
