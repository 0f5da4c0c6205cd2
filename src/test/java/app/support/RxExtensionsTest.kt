/*
 * Pins down the behaviour of the RxExtensions operators, using PublishSubjects fed by hand and
 * test observers on the results.
 */
package app.support

import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RxExtensionsTest {

    @Test
    fun publishLatestRunsAtOnceAndSubscribesTheSourceOnce() {
        val source = PublishSubject.create<Int>()
        var subscriptions = 0
        val shared = source.doOnSubscribe { subscriptions++ }.publishLatest()
        // The source has an observer before anyone subscribes, so publishLatest connects at once.
        assertTrue(source.hasObservers())
        val first = shared.test()
        val second = shared.test()
        source.onNext(1)
        assertEquals(1, subscriptions)
        first.assertValues(1)
        second.assertValues(1)
    }

    @Test
    fun replayLatestGivesALateSubscriberOnlyTheLatestValue() {
        val source = PublishSubject.create<Int>()
        // The late subscriber receives 2 although 1 and 2 were sent before it subscribed, so
        // replayLatest is already connected and keeps only the latest value.
        val replayed = source.replayLatest()
        source.onNext(1)
        source.onNext(2)
        replayed.test().assertValues(2)
    }

    @Test
    fun ignoreUntilDropsValuesBeforeTheOtherStreamEmitsThenPairsWithItsLatest() {
        val source = PublishSubject.create<String>()
        val other = PublishSubject.create<Int>()
        val pairs = source.ignoreUntil(other).test()
        val latest = source.takeUntilSignal(other).test()
        source.onNext("dropped")
        // Of the other stream's 1 and 2, takeUntilSignal passes only 2; "dropped" came before the
        // other stream emitted, so it pairs with nothing.
        other.onNext(1)
        other.onNext(2)
        source.onNext("a")
        pairs.assertValues(Pair("a", 2))
        latest.assertValues(2)
    }

    @Test
    fun materializeOnSignalDropsEmptyHoldersAndUnwrapsTheRest() {
        val source = PublishSubject.create<ValueHolder<String?>>()
        val values = source.materializeOnSignal().test()
        source.onNext(ValueHolder(null))
        source.onNext(ValueHolder("a"))
        values.assertValues("a")
    }

    @Test
    fun combineWithLatestIsTrueWhileEitherIsTrue() {
        val a = PublishSubject.create<Boolean>()
        val b = PublishSubject.create<Boolean>()
        val busy = a.combineWithLatest(b).test()
        // Once both have a value, each output is a OR b: false|false, false|true, true|true,
        // true|false and false|false give false, true, true, true, false.
        a.onNext(false)
        b.onNext(false)
        b.onNext(true)
        a.onNext(true)
        b.onNext(false)
        a.onNext(false)
        busy.assertValues(false, true, true, true, false)
    }

    @Test
    fun saveWithKeysEmitsOnlyOnTheChangeFromTheFirstKeyToTheSecond() {
        val inProgress = PublishSubject.create<Boolean>()
        val finished = inProgress.saveWithKeys(true, false).test()
        // Only the true-to-false step, at the fourth value, emits; false-to-true steps and
        // repeated values emit nothing.
        listOf(false, true, true, false, false, true).forEach { inProgress.onNext(it) }
        finished.assertValueCount(1)
    }

    @Test
    fun subscribeAfterStopsForwardingOnceTheSignalEmits() {
        val source = PublishSubject.create<Int>()
        val stop = PublishSubject.create<Unit>()
        val received = mutableListOf<Int>()
        RxExtensions.subscribeAfter(source, stop, { received.add(it) })
        source.onNext(1)
        stop.onNext(Unit)
        source.onNext(2)
        assertEquals(listOf(1), received)
    }

    @Test
    fun withTokenPairsEachValueWithThePresentTokenAndHoldsNothingWithoutOne() {
        val source = PublishSubject.create<Int>()
        val tokenS = PublishSubject.create<ValueHolder<String?>>()
        val withToken = RxExtensions.withToken(source, tokenS).map { it.value ?: "none" }.test()
        // 0 comes before any token and yields an empty holder, shown as "none"; 1 comes while the
        // token is empty and yields nothing; 2 pairs with "t".
        source.onNext(0)
        tokenS.onNext(ValueHolder(null))
        source.onNext(1)
        tokenS.onNext(ValueHolder("t"))
        source.onNext(2)
        withToken.assertValues("none", Pair(2, "t"))
    }
}
