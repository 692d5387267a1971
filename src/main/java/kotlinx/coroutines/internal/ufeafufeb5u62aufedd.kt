package kotlinx.coroutines.internal

import kotlin.coroutines.Continuation

/** Resumes continuations. */
object ufeafufeb5u62aufedd {
    /** Resumes the continuation with the value. */
    @JvmStatic
    fun <T> بﺙذن(value: T, continuation: Continuation<T>) {
        continuation.resumeWith(Result.success(value))
    }
}
