package app.model

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's user agent, language and fixed X-Go-* headers to every API request.
 */
class HeadersInterceptor(
    private val userAgent: String,
    private val language: String,
    private val headers: Map<String, String>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .header("Accept-Language", language)
        headers.forEach { (name, value) -> request.header(name, value) }
        return chain.proceed(request.build())
    }
}
