package app.voice

/** What a media button press runs. */
interface MediaActions {
    fun action()
}
