package app.voice

/** What ActionLambda's send actions (24, 25) run on: the open assistant, if any. */
class SpeechViewModelHolder(val assistant: VoiceAssistant?)

/** An open assistant and the controller its requests go through. */
class VoiceAssistant(val controller: VoiceController)
