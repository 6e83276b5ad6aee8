package app.voice

/** Where the assistant is: waiting, hearing the user, waiting for the backend, offering choices, or talking. */
enum class RecognitionStatus { Idle, Listening, Processing, Confirming, Speaking }
