// CompleteUpdateCallable's kind 3 and default of another version (the Play in-app update's completion,
// merged into this group), moved here unchanged: only kinds 0 and 2 are built (ActionMapper), and the
// app.actions, appupdate, install, playlog, taskhelpers, tasks and updateservice classes exist nowhere.
package app.mapping;

import android.util.Log;
import app.actions.UpdateAction;
import app.actions.UpdateActions;
import appupdate.UpdateComponent;
import appupdate.UpdateManager;
import appupdate.UpdateRunnable;
import install.UpdateInstallException;
import playlog.PlayLogger;
import taskhelpers.TaskFactory;
import tasks.PendingTask;
import tasks.PendingTaskSource;
import updateservice.UpdateService;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class CompleteUpdateCallableRest implements Callable {
   public final int kind;

   public CompleteUpdateCallableRest(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object call() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         // Runs the lazily built update action through the shared component, then falls through to
         // return Unit.
         case 3:
            UpdateComponent component = UpdateActions.updateComponent;
            UpdateActions actions = UpdateActions.INSTANCE;
            component.handle((UpdateAction)UpdateActions.lazyAction.getValue());
            break;
         default:
            UpdateComponent updateComponent = UpdateActions.updateComponent;
            UpdateManager manager = updateComponent.manager;
            String packageName = updateComponent.context.getPackageName();
            UpdateService service = manager.service;
            PendingTask task;
            // With no bound update service, the call fails at once with install error code -9
            // instead of posting work.
            if(service == null) {
               PlayLogger logger = UpdateManager.LOGGER;
               Object[] args = {-9};
               // Level 6 is Log.ERROR, so the message is formatted only when error logging is
               // enabled for the tag.
               if (Log.isLoggable("PlayCore", 6)) {
                  Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args));
               }
               task = TaskFactory.failed(new UpdateInstallException(-9));
            } else {
               UpdateManager.LOGGER.log("completeUpdate(%s)", packageName);
               PendingTaskSource tcs = new PendingTaskSource();
               // The inner runnable completes the update for this package. The outer one runs it
               // through the service. Both report through the same task source.
               UpdateRunnable action = new UpdateRunnable(manager, tcs, tcs, packageName, 1);
               UpdateRunnable runnable = new UpdateRunnable(service, tcs, tcs, action, 2);
               // Posting to the service handler makes this return immediately. The task completes
               // later.
               service.handler().post(runnable);
               task = tcs.task;
            }
            return task;
      }

      return unit;
   }
}
