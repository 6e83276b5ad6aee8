/*
 * Reads and writes objects over HTTP and mirrors the JSON texts in a disk cache, one file per key.
 * Downloads and JSON uploads write the cache only after the request succeeds. A failed call
 * therefore throws IOException and leaves any earlier cached text in place. User files are cached
 * under buildKey(bucket, key) and plain fetches under the URL itself; byte uploads are not cached.
 */
package app.courier

import app.auth.QrSessionRepository
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Object storage by bucket and key (path style: `https://s3.amazonaws.com/{bucket}/{key}`, the
 * form the order files are read from) with a disk cache, so a cache pass can read back what a
 * network pass fetched. [backend] gives the signed-in user's id, the `users/{id}/` folder.
 */
class TrackingCache(baseDir: File, sessionRepository: QrSessionRepository) {
    val backend: QrSessionRepository = sessionRepository
    val diskCache = DiskCache(File(baseDir, "tracking-cache"))
    /**
     * callTimeout bounds each whole call, from connecting to reading the body, at 30 seconds.
     */
    private val http = OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build()

    /** Downloads [key] from the user-data bucket and caches it under [buildKey]. */
    suspend fun downloadUserFile(key: String): String {
        val text = get(objectUrl(USER_BUCKET, key))
        diskCache.put(buildKey(USER_BUCKET, key), text)
        return text
    }

    /** A plain GET, cached under the URL itself. */
    suspend fun fetchUrl(url: String): String {
        // These entries are keyed by the raw URL, not by buildKey, so readCachedUserFile never
        // finds them.
        val text = get(url)
        diskCache.put(url, text)
        return text
    }

    /** Stores a JSON text and caches it under [buildKey]. */
    suspend fun uploadAndCache(bucket: String, key: String, body: String) {
        put(objectUrl(bucket, key), body.toRequestBody(JSON))
        diskCache.put(buildKey(bucket, key), body)
    }

    /**
     * The bytes go out with the given content type and are never written to the disk cache.
     */
    suspend fun uploadBytes(bucket: String, contentType: String, key: String, bytes: ByteArray) {
        put(objectUrl(bucket, key), bytes.toRequestBody(contentType.toMediaType()))
    }

    private suspend fun get(url: String): String = withContext(Dispatchers.IO) {
        http.newCall(Request.Builder().url(url).get().build()).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("GET $url: HTTP ${resp.code}")
            resp.body!!.string()
        }
    }

    private suspend fun put(url: String, body: RequestBody) = withContext(Dispatchers.IO) {
        http.newCall(Request.Builder().url(url).put(body).build()).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("PUT $url: HTTP ${resp.code}")
        }
    }

    /** Texts on disk, one file per key (named by the key's SHA-256). */
    class DiskCache(private val dir: File) {
        /**
         * A key that was never put, or was removed by clear, gives null.
         */
        fun get(key: String): String? = file(key).takeIf { it.isFile }?.readText()

        fun put(key: String, text: String) {
            // mkdirs runs on every put, so writing works again after clear has removed the folder.
            dir.mkdirs()
            file(key).writeText(text)
        }

        fun clear() {
            dir.deleteRecursively()
        }

        /**
         * The SHA-256 digest is 32 bytes, written as 64 hex characters, so any key maps to a flat,
         * valid file name.
         */
        private fun file(key: String) = File(
            dir,
            MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).joinToString("") { "%02x".format(it) },
        )
    }

    companion object {
        const val STORAGE_BASE = "https://s3.amazonaws.com"
        private const val USER_BUCKET = "data.meni"
        private val JSON = "application/json".toMediaType()

        fun buildKey(bucket: String, key: String): String = "$bucket/$key"

        /**
         * The bucket becomes one encoded path segment and the key is split on slashes, so bucket b
         * and key users/7/a.json give the path /b/users/7/a.json on STORAGE_BASE.
         */
        fun objectUrl(bucket: String, key: String): String =
            STORAGE_BASE.toHttpUrl().newBuilder().addPathSegment(bucket).addPathSegments(key).build().toString()
    }
}
