package app.mapping;


import app.model.requests.DoneRequest;
import app.model.requests.ProgressRequest;


import kotlin.Unit;






import java.util.concurrent.Callable;

/**
 * Single Callable that does one of several jobs chosen by kind. Kinds 0 and 1 return fixed request
 * singletons. Kind 2 returns Unit (kind 3 and the app update's completion: CompleteUpdateCallableRest).
 */
public final class CompleteUpdateCallable implements Callable {
   public final int kind;

   public CompleteUpdateCallable(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object call() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0:
            return ProgressRequest.INSTANCE;
         case 1:
            return DoneRequest.INSTANCE;
         case 2:
            break;
         default:
            throw new IllegalArgumentException("no completion value for kind " + kind);
      }

      return unit;
   }
}
