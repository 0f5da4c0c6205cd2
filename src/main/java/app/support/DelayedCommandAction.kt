package app.support

import app.model.requests.ClassResponse
import app.model.requests.ErrorChecks
import com.talsatro.perfectgym.data.repo.RandomDelayProvider
import functions.StreamFunctions
import app.model.AppProviders
import kotlin.jvm.internal.Ref
import io.reactivex.Scheduler
import io.reactivex.Single
import com.jakewharton.rxrelay2.PublishRelay
import java.util.concurrent.TimeUnit

/**
 * When a response is rate limited, pushes a value back into [observer] after a random delay,
 * at most once until a response that is not rate limited arrives.
 * mode 0: input is a [ClassResponse], the value pushed is [Unit]
 * mode 1: input is a Triple of response, key and value, the value pushed is the key and value pair
 */
class DelayedCommandAction(
    @JvmField val sentFlag: Ref.BooleanRef,
    @JvmField val scheduler: Scheduler,
    @JvmField val observer: PublishRelay<Any>,
    @JvmField val mode: Int
) : (Any?) -> Any {

    /**
     * Both modes share the same flag, so one delayed push is pending at a time; any response that
     * is not rate limited clears the flag and re-arms the retry.
     */
    override fun invoke(input: Any?): Any {
        when (mode) {
            0 -> {
                val classResponse = input as ClassResponse
                // A second rate-limited response while the flag is set falls to the else branch
                // and clears the flag, so the next rate-limited response schedules again.
                if (ErrorChecks.isTooManyRequests(classResponse) && !sentFlag.element) {
                    val single = Single.just(Unit)
                    AppProviders.ensureInitialized()
                    single
                        .delay(RandomDelayProvider.delay, TimeUnit.MILLISECONDS, scheduler)
                        .subscribe(observer, StreamFunctions.MISSING_ERROR_HANDLER)
                    // The flag is set after subscribing; if the delayed value feeds back into this
                    // action synchronously on the same scheduler, it would still see the flag as
                    // clear.
                    sentFlag.element = true
                } else {
                    sentFlag.element = false
                }
            }
            else -> {
                // The cast is unchecked because of erasure; a wrong input shape fails only when
                // the components are used.
                val (classResponse, key, value) = input as Triple<ClassResponse, String?, Any?>
                if (ErrorChecks.isTooManyRequests(classResponse) && !sentFlag.element) {
                    // The key and value are pushed back unchanged, so the retried request repeats
                    // the same arguments.
                    val single = Single.just(Pair(key, value))
                    AppProviders.ensureInitialized()
                    single
                        .delay(RandomDelayProvider.delay, TimeUnit.MILLISECONDS, scheduler)
                        .subscribe(observer, StreamFunctions.MISSING_ERROR_HANDLER)
                    sentFlag.element = true
                } else {
                    sentFlag.element = false
                }
            }
        }
        // The result is always Unit; callers use this only for its side effect.
        return Unit
    }
}
