// Stand-in: play-services TaskCompletionSource under an invented name
package app.tasks

typealias TaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
