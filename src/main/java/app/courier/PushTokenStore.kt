package app.courier

import android.content.Context
import app.speech.ui.DataStoreFactory

private val pushTokenKey =
    DataStoreFactory.create("push_token")

/**
 * Every Context reads the one "push_token" store created above.
 */
val Context.pushDataStore by pushTokenKey
