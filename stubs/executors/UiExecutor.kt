// Stand-in: Firebase's main-thread executor under the name ServiceRegistrar uses
package executors

typealias UiExecutor = com.google.firebase.concurrent.UiExecutor
