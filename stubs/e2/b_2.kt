// Stand-in: DataStore's PreferenceDataStoreSingletonDelegate (internal) under its R8 name (a = the store's name)
package e2

class b_2(@JvmField val a: String)
