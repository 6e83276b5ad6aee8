/*
 * Holds the voice assistant's labels and spoken lines as one immutable table per language. resolve
 * picks a table by the language part of a locale tag, cutting at the first hyphen or underscore.
 * For example, "ka-GE" and "ge" map to Georgian, "ru_RU" to Russian, and "en-US" or any unknown
 * code to English.
 */
package app.speech.strings

/** The voice assistant's texts in one language: screen labels and the lines it speaks. */
data class Strings(
    val assistantTitle: String,
    val micLabel: String,
    val whichItemPrompt: String,
    val whichLocationPrompt: String,
    val cancel: String,
    val close: String,
    val retry: String,
    val send: String,
    val typeInstead: String,
    val listeningHint: String,
    val processingLabel: String,
    val closeDescription: String,
    val sendDescription: String,
    val errorMessage: String,
    val doneMessage: String,
    val unsupportedMessage: String,
) {
    /**
     * The three tables are built once, with the class, and shared. Because Strings is a data
     * class, a changed table can be made with copy.
     */
    companion object {
        /**
         * English is what resolve returns for every unrecognised code. In all tables,
         * closeDescription and sendDescription repeat the close and send labels.
         */
        val ENGLISH = Strings(
            assistantTitle = "Voice assistant",
            micLabel = "Voice",
            whichItemPrompt = "Which one did you mean?",
            whichLocationPrompt = "Which location?",
            cancel = "Cancel",
            close = "Close",
            retry = "Try again",
            send = "Send",
            typeInstead = "Type instead",
            listeningHint = "Listening…",
            processingLabel = "Working on it…",
            closeDescription = "Close",
            sendDescription = "Send",
            errorMessage = "Sorry, something went wrong.",
            doneMessage = "Done.",
            unsupportedMessage = "Sorry, I can't do that.",
        )
        /**
         * Russian is chosen only by the language code "ru", whatever region follows it.
         */
        val RUSSIAN = Strings(
            assistantTitle = "Голосовой помощник",
            micLabel = "Голос",
            whichItemPrompt = "Что вы имели в виду?",
            whichLocationPrompt = "Какое место?",
            cancel = "Отмена",
            close = "Закрыть",
            retry = "Повторить",
            send = "Отправить",
            typeInstead = "Ввести текстом",
            listeningHint = "Слушаю…",
            processingLabel = "Обрабатываю…",
            closeDescription = "Закрыть",
            sendDescription = "Отправить",
            errorMessage = "Извините, что-то пошло не так.",
            doneMessage = "Готово.",
            unsupportedMessage = "Извините, я не могу это сделать.",
        )
        /**
         * Georgian is reached through both "ka" and "ge". Every table must fill all sixteen
         * fields, since none has a default.
         */
        val GEORGIAN = Strings(
            assistantTitle = "ხმოვანი ასისტენტი",
            micLabel = "ხმა",
            whichItemPrompt = "რომელს გულისხმობდით?",
            whichLocationPrompt = "რომელი ადგილი?",
            cancel = "გაუქმება",
            close = "დახურვა",
            retry = "თავიდან ცდა",
            send = "გაგზავნა",
            typeInstead = "ტექსტით შეყვანა",
            listeningHint = "გისმენთ…",
            processingLabel = "მუშავდება…",
            closeDescription = "დახურვა",
            sendDescription = "გაგზავნა",
            errorMessage = "ბოდიში, რაღაც შეცდომა მოხდა.",
            doneMessage = "მზადაა.",
            unsupportedMessage = "ბოდიში, ამას ვერ გავაკეთებ.",
        )
    }
}

/** The texts for a language code ("ru", "ka" or "ge", else English), as the app picks its own table. */
fun resolve(locale: String): Strings = when (locale.lowercase().substringBefore('-').substringBefore('_')) {
    "ka", "ge" -> Strings.GEORGIAN
    "ru" -> Strings.RUSSIAN
    else -> Strings.ENGLISH
}
