/*
 * Prepares the process for the app. Every call registers the two notification channels, but only
 * the first call in the process configures Amplify with the Cognito plugin and initializes
 * Firebase. The guard flips before that setup runs, so a second caller returns at once, even while
 * the first is still configuring. A failed Amplify configuration is therefore never retried on a
 * later call.
 */
package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logs

/** Setup shared by the activity's view model and both services. */
object AppInit {
    private val done = AtomicBoolean(false)

    fun ensureInitialized(context: Context) {
        val app = context.applicationContext
        // Creating a channel that exists changes nothing, so this runs on every call.
        val manager = NotificationManagerCompat.from(app)
        // The shift channel has low importance, so its notifications make no sound; the deliveries
        // channel has high importance and may sound and pop up.
        manager.createNotificationChannel(
            NotificationChannel("courier_shift", "Shift", NotificationManager.IMPORTANCE_LOW),
        )
        manager.createNotificationChannel(
            NotificationChannel("deliveries", "Deliveries", NotificationManager.IMPORTANCE_HIGH),
        )
        // Amplify and Firebase are set up once per process.
        if (!done.compareAndSet(false, true)) return
        // Amplify reads res/raw/amplifyconfiguration.json (user pool and identity pool).
        val cognito = AWSCognitoAuthPlugin()
        runCatching {
            Amplify.addPlugin(cognito)
            Amplify.configure(app)
        }.onFailure {
            // An unconfigured plugin holds its calls back; without it they fail at once.
            runCatching { Amplify.removePlugin(cognito) }
            Logs.warn("Amplify", it)
        }
        // No google-services processing in this build, so Firebase gets its options here.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder()
                    .setApplicationId("YOUR_FIREBASE_APP_ID")
                    .setApiKey("YOUR_FIREBASE_API_KEY")
                    .setProjectId("YOUR_FIREBASE_PROJECT_ID")
                    .build(),
            )
        }
    }
}
