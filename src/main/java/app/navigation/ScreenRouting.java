/*
 * Builds a lazy stream chain that keeps only ChooseScreenEvent items from the source, drops those
 * rejected by a predicate built from rootScreen, then transforms the rest with a function built
 * from remoteAccountContracts; nothing runs until the returned Observable is subscribed.
 */
package app.navigation;

import app.functions2.RemoteAccountContracts;
import app.mapping.DispatchFunction2;

import com.talsatro.perfectgym.appmodel.navigation.Screen;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;

public abstract class ScreenRouting {
   public static final ObservableMap buildScreenFlow(Observable source, Screen rootScreen, RemoteAccountContracts remoteAccountContracts) {
      ObservableFilter resolvedRequests = new ObservableFilter(source.ofType(ChooseScreenEvent.class), new FunctionDispatcher(new DispatchFunction2(10, rootScreen), 7));
      ObservableMap mapped = new ObservableMap(resolvedRequests, new FunctionDispatcher(new DispatchFunction2(11, remoteAccountContracts), 9));
      return mapped;
   }
}
