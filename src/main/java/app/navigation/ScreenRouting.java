package app.navigation;

import app.functions2.RemoteAccountContracts;
import app.mapping.DispatchFunction2;

import com.talsatro.perfectgym.appmodel.navigation.Screen;

import operators.FilteredObservable;
import operators.MappedObservable;

import reactive.Observable2;

public abstract class ScreenRouting {
   /**
    * Keeps only BookingRequest events that pass the root-screen check, then maps each one using
    * the account contracts. The result is lazy until subscribed.
    */
   public static final MappedObservable buildScreenFlow(Observable2 source, Screen rootScreen, RemoteAccountContracts remoteAccountContracts) {
      FilteredObservable resolvedRequests = new FilteredObservable(source.ofType(BookingRequest.class), new FunctionDispatcher(new DispatchFunction2(10, rootScreen), 7), 0);
      MappedObservable mapped = new MappedObservable(resolvedRequests, new FunctionDispatcher(new DispatchFunction2(11, remoteAccountContracts), 9), 3);
      return mapped;
   }
}
