// Stand-in: play-services binder plumbing (API key, client, service stub, status callback binder, parcel helper) under invented names
package app.playservices

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.TaskCompletionSource

class ServiceApi(val name: String)

/** The remote service: parcels start with its interface token; transact sends one and reads back the reply's exception. */
open class ServiceStub(private val remote: IBinder, private val descriptor: String) {
    fun obtainParcel(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    fun transact(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}

open class ServiceClient(private val service: ServiceStub) {
    fun q(): ServiceStub = service
}

/** The status callback the service calls back on: any call completes the task. */
class BinderCallback(val kind: Int, val source: TaskCompletionSource<Any?>) : Binder() {
    /**
     * Completes the task with null on any transaction; the play-services callback reads the status
     * and fails the task on an unsuccessful one.
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        source.trySetResult(null)
        return true
    }
}

object Parcels {
    /** A present parcelable is written as 1 and its fields; null as 0. */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
