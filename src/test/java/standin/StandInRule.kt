/*
 * before() checks the hosts-file option, then starts or reuses the seeded server and reseeds it
 * even when it was already running; courierSession then signs tokens for the seeded courier with
 * that same server.
 */
package standin

import app.auth.QrSession
import org.junit.rules.ExternalResource

/**
 * Gives each test the JVM's stand-in server (standin.StandInServer on 127.0.0.1:443, started on first use and left
 * running for later tests) holding the seed data of standin.Seed alone. Needs the JVM option
 * -Djdk.net.hosts.file=stubs/hosts. Use as `@get:Rule val standIn = StandInRule()`, then `standIn.server.get(bucket, key)`.
 */
class StandInRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        // Without the option, checkNotNull throws IllegalStateException with this message before
        // any server call.
        checkNotNull(System.getProperty("jdk.net.hosts.file")) { "run with -Djdk.net.hosts.file=stubs/hosts" }
        server = StandInServer.startSeeded().also { it.reseed() }
    }

    /** A login-code session of the seeded courier, as AuthClient would save it (QrSessionRepository.saveSession). */
    fun courierSession() = QrSession(
        idToken = server.issueToken(Seed.courier),
        accessToken = server.issueToken(Seed.courier, "access"),
        refreshToken = null,
        userPoolId = StandInServer.USER_POOL_ID,
        clientId = StandInServer.CLIENT_ID,
        email = Seed.COURIER_EMAIL,
        sub = Seed.COURIER_SUB,
    )
}
