/*
 * Holds one screen model and two e_2 objects, all created in the constructor and kept in final
 * fields. The constructor builds an AppModelOutput from a long positional list of section objects,
 * with nearly every slot filled with z_2.X. getScreenModel, getEvents and getEventS each return
 * one of these fields, the same object on every call. close does nothing, so there is nothing to
 * release before or after it.
 */
package app.model;

import app.bindings.ClubItemBinding;
import app.mapping.AccountAppOutput;
import app.mapping.ActivitiesAppOutput;
import app.mapping.AppModelOutput;
import app.mapping.AppTypeAppOutput;
import app.mapping.AuthAppOutput;
import app.mapping.BannerAppOutput;
import app.mapping.BookedPtAppOutput;
import app.mapping.BuyContractAppOutput;
import app.mapping.BuyProductsAppOutput;
import app.mapping.ChangePasswordAppOutput;
import app.mapping.CheckInGenerateQrCodeAppOutput;
import app.mapping.CheckInScanQrCodeOutput;
import app.mapping.ChooseClubAppOutput;
import app.mapping.ClassRemindersAppOutput;
import app.mapping.ClassesAppOutput;
import app.mapping.QuanoVioAppOutput;
import app.mapping.ClassesParticipantsOutput;
import app.mapping.ClubsAppOutput;
import app.mapping.CompaniesAppOutput;
import app.mapping.CompanyAvailableAppOutput;
import app.mapping.ContractManagementAppOutput;
import app.mapping.ContractPaymentsAppOutput;
import app.mapping.DataAppOutput;
import app.mapping.DiscountedPricesAppOutput;
import app.mapping.FamilyMembersAppOutput;
import app.mapping.FavouriteClassesAppOutput;
import app.mapping.FavouritesSettingsAppOutput;
import app.mapping.GoalAppOutput;
import app.mapping.HomeClubAppOutput;
import app.mapping.InAppUpdateAppOutput;
import app.mapping.IntegrationsAppOutput;
import app.mapping.NotificationsAppOutput;
import app.mapping.OverlappingSessionsAppOutput;
import app.mapping.PerfectScoreAppOutput;
import app.mapping.ProductsAppOutput;
import app.mapping.PtAppOutput;
import app.mapping.RateClassOutput;
import app.mapping.ReferralsAppOutput;
import app.mapping.ScreenModelHolder;
import app.mapping.SettingsAppOutput;
import app.mapping.TrainersAppOutput;
import eg.e_2;
import eg.f_2;
import eh.z_2;

/**
 * Every field is created here rather than passed in, so each AppComponent carries its own model
 * and its own pair of e_2 objects, and two instances never share them.
 */
public final class AppComponent implements ScreenModelHolder {
    /**
     * Returned by getScreenModel; built once in the constructor and never replaced.
     */
    public final AppModelOutput apiComponent;
    /**
     * Returned by getEvents, not getEventS. The two method names differ only in the case of the
     * last letter, so check which one a caller reads.
     */
    public final e_2 eventBus;
    /**
     * Returned by getEventS; a separate instance from eventBus, created the same way.
     */
    public final e_2 stateEventBus;

    public AppComponent() {
        // AppModelOutput takes its sections by position. The list runs from AccountAppOutput
        // through TrainersAppOutput, then a run of bare z_2.X values, then InAppUpdateAppOutput,
        // then two more z_2.X. Adding, removing or reordering a section must match
        // AppModelOutput's constructor parameter for parameter. Each section gets only z_2.X, one
        // per constructor slot, except ClubItemBinding, whose first argument is the literal 3.
        this.apiComponent = new AppModelOutput(new AccountAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new ActivitiesAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new AuthAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new AppTypeAppOutput(
                z_2.X), new BannerAppOutput(
                z_2.X), new BookedPtAppOutput(
                z_2.X,
                z_2.X), new BuyContractAppOutput(
                z_2.X,
                z_2.X), new BuyProductsAppOutput(
                z_2.X,
                z_2.X), new ChangePasswordAppOutput(
                z_2.X,
                z_2.X), new CheckInGenerateQrCodeAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new CheckInScanQrCodeOutput(
                z_2.X,
                z_2.X), new ChooseClubAppOutput(
                z_2.X,
                z_2.X), new ClassesAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new QuanoVioAppOutput(
                z_2.X), new ClassesParticipantsOutput(
                z_2.X), new ClassRemindersAppOutput(
                z_2.X,
                z_2.X), new ClubsAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new CompaniesAppOutput(
                z_2.X,
                z_2.X,
                z_2.X), new CompanyAvailableAppOutput(
                z_2.X,
                z_2.X), new ContractManagementAppOutput(
                z_2.X), new ContractPaymentsAppOutput(
                z_2.X,
                z_2.X), new DataAppOutput(
                z_2.X,
                z_2.X,
                z_2.X), new DiscountedPricesAppOutput(
                z_2.X,
                z_2.X), new FamilyMembersAppOutput(
                z_2.X), new FavouriteClassesAppOutput(
                z_2.X,
                z_2.X,
                z_2.X), new FavouritesSettingsAppOutput(
                z_2.X), new GoalAppOutput(
                z_2.X,
                z_2.X,
                z_2.X), new HomeClubAppOutput(
                z_2.X), new IntegrationsAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new NotificationsAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new ClubItemBinding(
                3,
                z_2.X,
                z_2.X), new OverlappingSessionsAppOutput(
                z_2.X), new PerfectScoreAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new PtAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new ProductsAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new RateClassOutput(
                z_2.X,
                z_2.X), new ReferralsAppOutput(
                z_2.X,
                z_2.X,
                z_2.X), new SettingsAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), new TrainersAppOutput(
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X), z_2.X, z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X,
                z_2.X, new InAppUpdateAppOutput(
                z_2.X), z_2.X, z_2.X);
        // Both e_2 objects are made after the model. The model's construction receives neither of
        // them, so this order is not required.
        this.eventBus = new e_2();
        this.stateEventBus = new e_2();
    }

    /**
     * Empty. After close the getters still return the same objects as before.
     */
    @Override
    public final void close() {
    }

    /**
     * The model is returned directly, not copied, so every caller shares the one instance built in
     * the constructor.
     */
    @Override
    public final AppModelOutput getScreenModel() {
        return this.apiComponent;
    }

    /**
     * Returns stateEventBus typed as f_2; this compiles only because e_2 is assignable to f_2.
     */
    @Override
    public final f_2 getEventS() {
        return this.stateEventBus;
    }

    /**
     * Returns eventBus under the same f_2 type.
     */
    @Override
    public final f_2 getEvents() {
        return this.eventBus;
    }
}
