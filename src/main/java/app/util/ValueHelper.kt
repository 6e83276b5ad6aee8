package app.util

/** Keeps the last [capacity] values added, oldest first. */
class ValueHelper<T>(private val capacity: Int) {
    private val values = ArrayDeque<T>()

    @Synchronized
    fun add(value: T) {
        values.addLast(value)
        while (values.size > capacity) values.removeFirst()
    }

    @Synchronized
    fun toList(): List<T> = values.toList()
}
