// Stand-in: Compose runtime's identity set under its R8 name (x = size, y = values)
package p0

class b_2<T : Any> {
    @JvmField var x: Int = 0
    @JvmField var y: Array<Any?> = arrayOfNulls(16)

    fun add(value: T): Boolean {
        for (i in 0 until x) if (y[i] === value) return false
        if (x == y.size) y = y.copyOf(x * 2)
        y[x++] = value
        return true
    }
}
