package app.mapping


import android.app.AlarmManager
import android.os.Looper
import app.model.AppProviders
import app.providers.LazyProvider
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
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), fi.a_2 {
    /**
     * The receiver is cast to the type each kind needs, so a kind paired with the wrong receiver
     * throws ClassCastException.
     */
    override fun invoke(): Any {
        return when (kind) {
            // True only when the current thread name starts with the given prefix; kind 10 checks
            // the background prefix the same way.
            11 -> uk.e_2.l(Thread.currentThread().name, "Firebase Blocking Thread #", false)
            7 -> {
                (receiver as androidx.room.m0_2).onClosed()
                Unit
            }
            1 -> (receiver as INewPerfectGymDb).clearUserData()
            // True when running off the main thread.
            12 -> !(Looper.getMainLooper().isCurrentThread)
            4 -> (receiver as PerfectGymApi).onlineJoin()
            10 -> uk.e_2.l(Thread.currentThread().name, "Firebase Background Thread #", false)
            5 -> (receiver as INewPerfectGymDb).clearDbPendingOrders()
            0 -> (receiver as INewPerfectGymDb).markAllNotificationsAsRead()
            6 -> {
                // A missing alarm manager yields false rather than calling n1.a_2.b with null.
                val alarmManager = (receiver as ContextLazyHolder).lazyAlarmManager.value as AlarmManager?
                qg.p_2.d(alarmManager != null && n1.a_2.b(alarmManager))
            }
            9 -> {
                (receiver as b.u_2).g()
                Unit
            }
            3 -> (receiver as INewPerfectGymDb).clearAllDeletedData()
            2 -> (receiver as INewPerfectGymDb).clearMembershipData()
            8 -> {
                (receiver as b.u_2).g()
                Unit
            }
            else -> {
                // Any unlisted kind ignores the receiver and builds a fetch repository from the
                // provided api and database.
                val api = (AppProviders.providePerfectGymApi.lazyValue as rh.l_2<*>).value as PerfectGymApi
                val db = ((AppProviders.provideDb() as LazyProvider).lazyValue as rh.l_2<*>).value as INewPerfectGymDb
                FetchDataRepo(PerfectGymDataFetcher(api, db))
            }
        }
    }
}
