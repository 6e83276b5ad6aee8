// Stand-in: concurrent-futures' CallbackToFutureAdapter resolver and completer under the names ServiceRegistrar uses
package futures

typealias Resolver = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>

typealias Completer = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
