/*
 * Runs one of several actions on an activity, chosen by the kind given at construction. Kind 0
 * finishes the activity. Kinds 1 and 2 look up four strings, build dialog content, subscribe
 * handlers to the controller's two action types, then show the content. Any other kind shows an
 * EvlaBexDialog. The camera case and the location case differ only in their title and message
 * strings and in the numbers passed to the handlers.
 */
package app.support;

import android.app.Activity;

import app.dialog.DetailsController;
import app.dialog.DialogFactory;
import disposables.DisposableBag;
import app.errors.ErrorScheduler;
import app.evlabex.EvlaBexDialog;
import app.functions.ErrorCallback;
import app.functions.ErrorHandlingSupport;
import app.model.AppProviders;
import app.observers.Subscription;
import app.prompt.BookingDialogContent;
import app.prompt.ContractKindA;
import app.prompt.ContractKindB;
import app.reactive.Observable2;
import com.perfectgym.perfectgymgo2.oktopus.R;

public final class PermissionDialogRunnable implements Runnable {
    /**
     * The values 0, 1 and 2 each pick a case; every other value falls through to default.
     */
    public final int kind;
    public final Activity activity;

    public PermissionDialogRunnable(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Closes the activity without showing anything.
                activity.finish();
                break;
            case 1:
                // Camera permission explanation dialog
                AppProviders.provideTranslator();
                // All four strings come from the static orMerger converter, each looked up with a
                // null second argument.
                ValueConverter resolver = ValueConverter.orMerger;
                String title = resolver.getFormattedString(R.string.android_camera_dialog_title, null);
                AppProviders.provideTranslator();
                String message = resolver.getFormattedString(R.string.android_camera_dialog_message, null);
                AppProviders.provideTranslator();
                String dismiss = resolver.getFormattedString(R.string.android_dismiss, null);
                AppProviders.provideTranslator();
                String settings = resolver.getFormattedString(R.string.android_class_reminders_go_to_settings, null);
                BookingDialogContent contentDialog = DialogFactory.create(title, message, 0, dismiss, settings, 4);
                // This controller supplies the action stream and later shows the content, so the
                // handlers below are tied to this dialog.
                DetailsController controller = new DetailsController(activity, true);
                Observable2 actions = controller.observable;
                ErrorScheduler errorHandler = ErrorHandlingSupport.defaultErrorHandler;
                ErrorCallback errorAction = ErrorHandlingSupport.defaultCallback;
                // ContractKindA actions go to PermissionActionHandler 1 wrapped in DispatchHandler
                // 7, and errors go to the shared default handler and callback.
                Subscription firstSubscription = actions.ofType(ContractKindA.class).subscribe(new DispatchHandler(7, new PermissionActionHandler(controller, 1)), errorHandler, errorAction);
                // The subscriptions are kept in the shared static noOp bag rather than disposed
                // here, so that bag controls how long they last.
                ContactActionHandler.noOp.add(firstSubscription);
                Subscription secondSubscription = actions.ofType(ContractKindB.class).subscribe(new DispatchHandler(8, new PermissionActionHandler(controller, 2)), errorHandler, errorAction);
                DisposableBag disposableBag = ContactActionHandler.noOp;
                disposableBag.add(secondSubscription);
                // Shown only after both subscriptions are in place, so the handlers are attached
                // before the user can act.
                controller.show(contentDialog);
                break;
            case 2:
                // Fine location permission explanation dialog
                AppProviders.provideTranslator();
                ValueConverter resolver2 = ValueConverter.orMerger;
                String title2 = resolver2.getFormattedString(R.string.fine_location_dialog_title, null);
                AppProviders.provideTranslator();
                String message2 = resolver2.getFormattedString(R.string.fine_location_dialog_message, null);
                AppProviders.provideTranslator();
                String dismiss2 = resolver2.getFormattedString(R.string.android_dismiss, null);
                AppProviders.provideTranslator();
                String settings2 = resolver2.getFormattedString(R.string.android_class_reminders_go_to_settings, null);
                // Built the same way as the camera case, but with the location title and message.
                BookingDialogContent contentDialog2 = DialogFactory.create(title2, message2, 0, dismiss2, settings2, 4);
                DetailsController controller2 = new DetailsController(activity, true);
                Observable2 actions2 = controller2.observable;
                ErrorScheduler errorHandler2 = ErrorHandlingSupport.defaultErrorHandler;
                ErrorCallback errorAction2 = ErrorHandlingSupport.defaultCallback;
                // Here ContractKindA maps to PermissionActionHandler 3 through DispatchHandler 9.
                Subscription firstSubscription2 = actions2.ofType(ContractKindA.class).subscribe(new DispatchHandler(9, new PermissionActionHandler(controller2, 3)), errorHandler2, errorAction2);
                ContactActionHandler.noOp.add(firstSubscription2);
                // ContractKindB maps to PermissionActionHandler 0 through DispatchHandler 6.
                Subscription secondSubscription2 = actions2.ofType(ContractKindB.class).subscribe(new DispatchHandler(6, new PermissionActionHandler(controller2, 0)), errorHandler2, errorAction2);
                DisposableBag disposableBag2 = ContactActionHandler.noOp;
                disposableBag2.add(secondSubscription2);
                controller2.show(contentDialog2);
                break;
            default:
                // Any other kind, for example 3 or -1, shows this dialog.
                new EvlaBexDialog(activity).dialog.show();
                break;
        }
    }
}
