package app.speech.strings

/** The voice assistant's texts in one language: screen labels and the lines it speaks. */
data class Strings(
    val text: String,
    val micLabel: String,
    val title: String,
    val location: String,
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
    val listeningMessage: String,
    val dismissedMessage: String,
) {
    companion object {
        val ENGLISH = Strings(
            text = "Voice assistant",
            micLabel = "Voice",
            title = "Which one did you mean?",
            location = "Which location?",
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
            listeningMessage = "Done.",
            dismissedMessage = "Sorry, I can't do that.",
        )
        val RUSSIAN = Strings(
            text = "Голосовой помощник",
            micLabel = "Голос",
            title = "Что вы имели в виду?",
            location = "Какое место?",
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
            listeningMessage = "Готово.",
            dismissedMessage = "Извините, я не могу это сделать.",
        )
        val GEORGIAN = Strings(
            text = "ხმოვანი ასისტენტი",
            micLabel = "ხმა",
            title = "რომელს გულისხმობდით?",
            location = "რომელი ადგილი?",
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
            listeningMessage = "მზადაა.",
            dismissedMessage = "ბოდიში, ამას ვერ გავაკეთებ.",
        )
    }
}

/** The texts for a language code ("ru", "ka" or "ge", else English), as the app picks its own table. */
fun resolve(locale: String): Strings = when (locale.lowercase().substringBefore('-').substringBefore('_')) {
    "ka", "ge" -> Strings.GEORGIAN
    "ru" -> Strings.RUSSIAN
    else -> Strings.ENGLISH
}
