// Stand-in: DataStore's Final state (internal) under its R8 name
package b2

class Q_2(val finalException: Throwable)
