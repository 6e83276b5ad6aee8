// Stand-in: a Continuation<Unit> as R8-merged code resumes it (the boxed result of a success is the value itself)
package tasks

import kotlin.coroutines.Continuation

class Resumable(private val continuation: Continuation<Unit>) {
    fun resumeWith(result: Any?) = continuation.resumeWith(Result.success(result as Unit))
}
