/*
 * Connects a screen's effect function to its relays. The constructor hands the effect the holder's
 * screen model and this object's input subject, and gets back a pair of streams. The first stream
 * is routed into outputRelay and the second into the holder's event relay. close pushes Unit into
 * stopSignal, the subject both routes were given.
 */
package app.support;

import com.jakewharton.rxrelay2.Relay;
import events.EventSubject;
import events.StateRelay;
import app.mapping.ScreenModelHolder;
import app.model.EventHub;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BuyContractOutput implements EventHub {
    public final StateRelay outputRelay;
    public final EventSubject inputEvents;
    public final EventSubject stopSignal;

    public BuyContractOutput(Function2 effect, ScreenModelHolder output) {
        this.outputRelay = new StateRelay();
        // Created before the effect runs, because the effect receives it as its input stream.
        this.inputEvents = new EventSubject();
        this.stopSignal = new EventSubject();
        // The result must be a Pair of two Observables, or the casts throw ClassCastException.
        Pair observablesPair = (Pair) effect.invoke(output.getScreenModel(), this.inputEvents);
        Observable navigationEvents = (Observable) observablesPair.getFirst();
        Observable contractBoughtEvents = (Observable) observablesPair.getSecond();
        RxExtensions.subscribeAfter(navigationEvents, this.stopSignal, this.outputRelay);
        RxExtensions.subscribeAfter(contractBoughtEvents, this.stopSignal, output.getEventS());
    }

    @Override
    public Relay getEvents() {
        return this.outputRelay;
    }

    @Override
    public Relay getEventS() {
        return this.inputEvents;
    }

    @Override
    public void close() {
        this.stopSignal.accept(Unit.INSTANCE);
    }
}
