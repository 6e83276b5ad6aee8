// Stand-in: DataStore's StorageConnection under its R8 name
package d2

typealias h_2 = androidx.datastore.core.StorageConnection<*>
