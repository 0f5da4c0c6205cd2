/*
 * Builds the app's PerfectGymApi. It turns the version name and device model into fixed request
 * headers and sets up Moshi with custom Instant and LocalDate adapters. It builds an OkHttp client
 * with high concurrency limits and a header interceptor, and a Retrofit service whose Rx calls run
 * on their own thread pool. That service, the same Moshi instance and a second, queueing pool go
 * into RetrofitPerfectGymApi, along with the time provider and timestamp cache from AppProviders.
 */
package app.model

import android.os.Build
import com.talsatro.perfectgym.BuildConfig
import app.time.TimeProvider
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.api.RequestTimestampsCache
import com.talsatro.perfectgym.api.RetrofitPerfectGymApi
import com.talsatro.perfectgym.api.Service
import com.talsatro.perfectgym.util.InstantJsonAdapter
import com.talsatro.perfectgym.util.LocalDateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.schedulers.Schedulers
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

fun createApi(): PerfectGymApi {
    val userAgent = AppProviders.provideUserAgentHeader()
    val language = AppProviders.locale().language
    val versionComponents = BuildConfig.VERSION_NAME.split('.')
    val main = versionComponents[0]
    val intermediate = versionComponents[1]
    val extremeSuffix = versionComponents[2]
    val minorSuffix = versionComponents[3]
    // Only the leading digits of the fourth part count as the build number, so "45-beta" yields
    // "45", and a part that starts with no digit yields "0".
    val buildNumber = "^\\d+".toRegex().find(minorSuffix)?.value ?: "0"
    val headersMap = mutableMapOf(
        "X-Go-App-Platform" to "Android",
        "X-Go-App-Version" to "$main.$intermediate.$extremeSuffix",
        "X-Go-App-Build-Number" to buildNumber,
        "X-Go-Device-Name" to Build.MODEL
    )
    // The white-label ID is set apart from the fixed headers and is sent with every request
    // through HeaderInterceptor.
    headersMap["X-Go-White-Label-ID"] = AppProviders.config().wlId
    // Moshi tries adapters in the order they are added, so the Instant and LocalDate adapters take
    // precedence over the reflective Kotlin factory for those types.
    val moshi = Moshi.Builder()
        .add(InstantJsonAdapter)
        .add(LocalDateJsonAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()
    val dispatcher = Dispatcher().apply {
        maxRequests = 128
        maxRequestsPerHost = 128
    }
    val client = OkHttpClient.Builder()
        .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .connectionPool(ConnectionPool(128, 60L, TimeUnit.SECONDS))
        .addInterceptor(HeaderInterceptor(userAgent, language, headersMap))
        .addInterceptor(HttpLoggingInterceptor())
        .dispatcher(dispatcher)
        .build()
    // A SynchronousQueue holds no tasks, so each call needs a free thread; the pool grows from 64
    // to at most 256 threads, and idle threads above 64 end after 64 seconds.
    val callScheduler = Schedulers.from(ThreadPoolExecutor(64, 256, 64L, TimeUnit.SECONDS, SynchronousQueue()))
    val service = Retrofit.Builder()
        .client(client)
        .baseUrl(AppProviders.config().baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(callScheduler))
        .build()
        .create(Service::class.java)
    // An unbounded deque never fills, so this pool never grows past its 64 core threads, and extra
    // work waits in the queue instead.
    val apiScheduler = Schedulers.from(ThreadPoolExecutor(64, 256, 64L, TimeUnit.SECONDS, LinkedBlockingDeque()))
    return RetrofitPerfectGymApi(
        service,
        AppProviders.provideTimeProvider() as TimeProvider,
        AppProviders.provideRequestsTimestampsCache() as RequestTimestampsCache,
        moshi,
        apiScheduler
    )
}
