// Stand-in: Amplify storage-s3's RouterWorker (not served); a(...) is its future-resolver body under its R8 name: completes at once
package com.amplifyframework.storage.s3.transfer.worker

import androidx.concurrent.futures.CallbackToFutureAdapter

class RouterWorker {
    companion object {
        @JvmStatic
        fun a(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
            completer.set(null)
            return "RouterWorker"
        }
    }
}
