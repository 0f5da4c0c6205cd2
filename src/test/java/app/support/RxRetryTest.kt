/*
 * Checks fetchWithRetry, which calls the given function with each source pair and wraps the answer
 * in ContractEntry, or a coded failure in CodedFailure. The test scheduler lets each test step
 * past the retry delay, and the answers deque hands the calls their results in order.
 */
package app.support

import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import com.talsatro.perfectgym.api.ApiError
import com.talsatro.perfectgym.api.RetrofitPerfectGymApi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RxRetryTest {

    @Test
    fun aRateLimitedCallIsRetriedOnceWithTheSameArgumentsAndOnlyTheAnswerPasses() {
        val scheduler = TestScheduler()
        val calls = mutableListOf<Pair<Any?, Any?>>()
        val answers = ArrayDeque(listOf<Single<Any>>(
            Single.error(RetrofitPerfectGymApi.PGApiException(ApiError("slow down", "429"))),
            Single.just("registered")))
        val source = PublishSubject.create<Pair<String, String>>()
        // The first call takes the "429" error and the second takes the answer; a third call would
        // find the deque empty and removeFirst would throw.
        val results = source.fetchWithRetry({ token, params -> calls += token to params; answers.removeFirst() }, scheduler).test()

        source.onNext("token" to "params")
        scheduler.triggerActions()
        // The error does not pass on, and no answer exists until time moves.
        results.assertNoValues()
        scheduler.advanceTimeBy(3, TimeUnit.SECONDS)

        assertEquals(listOf<Pair<Any?, Any?>>("token" to "params", "token" to "params"), calls)
        results.assertValue(ContractEntry("registered"))
    }

    @Test
    fun aSecondRateLimitedAnswerIsPassedOnAsAFailure() {
        val scheduler = TestScheduler()
        val source = PublishSubject.create<Pair<String, String>>()
        val results = source.fetchWithRetry({ _, _ ->
            Single.error<Any>(RetrofitPerfectGymApi.PGApiException(ApiError("slow down", "429")))
        }, scheduler).test()

        source.onNext("token" to "params")
        scheduler.triggerActions()
        scheduler.advanceTimeBy(3, TimeUnit.SECONDS)

        // The retry is made only once, so the second "429" becomes a CodedFailure with that code.
        assertEquals("429", (results.values().single() as CodedFailure).code)
    }

    @Test
    fun aSourceThatEmitsAtOnceIsFetchedWhenTheResultIsSubscribed() {
        // A source that emits as soon as it is subscribed still yields the answer.
        val results = Observable.just("token" to "params")
            .fetchWithRetry({ _, _ -> Single.just<Any>("registered") }, Schedulers.trampoline()).test()

        results.assertValue(ContractEntry("registered"))
    }
}
