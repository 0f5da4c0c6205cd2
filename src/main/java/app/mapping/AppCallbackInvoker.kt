/*
 * Implements a no-argument function whose result depends on kind. Most kinds call one database or
 * API method on the bound receiver. Kinds 10, 11 and 12 ignore the receiver and report something
 * about the calling thread. Kind 6 wraps whether exact alarms can be scheduled in a Single. Any
 * other kind builds a FetchDataRepo from the app's lazily provided API and database. The receiver
 * must have the class that the kind expects, or the cast throws ClassCastException.
 */
package app.mapping


import android.app.AlarmManager
import android.os.Looper
import app.model.AppProviders
import inject.LazyProvider
import app.support.ContextLazyHolder
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.FetchDataRepo
import com.talsatro.perfectgym.data.repo.PerfectGymDataFetcher
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference; kind selects which call is made on the bound receiver
class AppCallbackInvoker(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            11 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)
            1 -> (receiver as INewPerfectGymDb).clearUserData()
            // True whenever the caller is off the main thread, for example on a worker thread.
            12 -> !(Looper.getMainLooper().isCurrentThread)
            4 -> (receiver as PerfectGymApi).onlineJoin()
            10 -> Thread.currentThread().name.startsWith("Firebase Background Thread #", false)
            5 -> (receiver as INewPerfectGymDb).clearDbPendingOrders()
            0 -> (receiver as INewPerfectGymDb).markAllNotificationsAsRead()
            6 -> {
                // A null alarm manager yields false without calling AlarmManagerCompat, so the
                // Single still emits a boolean.
                val alarmManager = (receiver as ContextLazyHolder).lazyAlarmManager.value as AlarmManager?
                io.reactivex.Single.just(alarmManager != null && androidx.core.app.AlarmManagerCompat.canScheduleExactAlarms(alarmManager))
            }
            3 -> (receiver as INewPerfectGymDb).clearAllDeletedData()
            2 -> (receiver as INewPerfectGymDb).clearMembershipData()
            else -> {
                // Kinds not listed above, such as 7, 8 or 9, land here. Each call builds a new
                // repository, and reading the lazy values creates the API and database on first
                // use.
                val api = (AppProviders.providePerfectGymApi.lazyValue as Lazy<*>).value as PerfectGymApi
                val db = ((AppProviders.provideDb() as LazyProvider<*>).lazyValue as Lazy<*>).value as INewPerfectGymDb
                FetchDataRepo(PerfectGymDataFetcher(api, db))
            }
        }
    }
}
