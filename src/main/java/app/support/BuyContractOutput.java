package app.support;

import app.events.EventRelay;
import app.events.EventSource;
import app.events.EventSubject;
import app.mapping.ScreenModelHolder;
import app.model.EventHub;
import app.reactive.Observable2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Wires an effect to the screen model and routes its two output streams until close is called.
 */
public final class BuyContractOutput implements EventHub {
    public final EventRelay outputRelay;
    public final EventSubject inputEvents;
    public final EventSubject stopSignal;

    public BuyContractOutput(Function2 effect, ScreenModelHolder output) {
        this.outputRelay = new EventRelay();
        this.inputEvents = new EventSubject();
        this.stopSignal = new EventSubject();
        // The effect must return a Pair holding the navigation stream first and the
        // contract-bought stream second.
        Pair observablesPair = (Pair) effect.invoke(output.getScreenModel(), this.inputEvents);
        Observable2 navigationEvents = (Observable2) observablesPair.getFirst();
        Observable2 contractBoughtEvents = (Observable2) observablesPair.getSecond();
        // Both subscriptions end once stopSignal emits, so close stops forwarding on both streams.
        RxExtensions.subscribeAfter(navigationEvents, this.stopSignal, this.outputRelay);
        RxExtensions.subscribeAfter(contractBoughtEvents, this.stopSignal, output.getEventS());
    }

    @Override
    public EventSource getEvents() {
        return this.outputRelay;
    }

    @Override
    public EventSource getEventS() {
        return this.inputEvents;
    }

    @Override
    public void close() {
        this.stopSignal.accept(Unit.INSTANCE);
    }
}
