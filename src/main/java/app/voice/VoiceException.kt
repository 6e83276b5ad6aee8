package app.voice

/** A failed backend call: not_signed_in, backend_<http code> or bad_response. */
class VoiceException(val code: String) : Exception(code)
