/*
 * Dispatches one of thirty fetches on an integer id. They cover feature settings, goals, scores,
 * personal trainings, products, notifications, referrals, remote accounts, tracking and trainers.
 * The shared API client, the encrypted database and the invoke argument are passed to the chosen
 * fetch. One constructor takes the id explicitly and the other fixes it to 3. All three fields are
 * public and final, so a given instance always performs the same fetch.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils;

import com.talsatro.perfectgym.api.PerfectGymApi;
import com.talsatro.perfectgym.data.repo.CompaniesI;
import com.talsatro.perfectgym.data.repo.CompanyI;
import com.talsatro.perfectgym.data.repo.RemoteAccountI;
import com.talsatro.perfectgym.data.repo.TokenI;
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb;

import fi.b_2;

public final class MiscFetchers implements b_2 {
    public final int id;
    public final INewPerfectGymDb db;
    public final PerfectGymApi api;

    /**
     * The id comes first, then the API and the database. The id is not range-checked, so unknown
     * values reach the default branch.
     */
    public MiscFetchers(int i, PerfectGymApi perfectGymApi, INewPerfectGymDb iNewPerfectGymDb) {
        this.id = i;
        this.api = perfectGymApi;
        this.db = iNewPerfectGymDb;
    }

    /**
     * Each case casts the argument to the key type its fetch needs, so the caller must match the
     * argument to the id. For example, id 5 needs a CompanyI for personal trainings and id 6 a
     * RemoteAccountI for bookings; a mismatch throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return FeatureSettingsKt.fetchFeatureSettings(this.api, this.db, (RemoteAccountI) obj);
            case 1:
                return GoalsKt.fetchGoalProgress(this.api, this.db, (TokenI) obj);
            case 2:
                return GoalsKt.fetchGoals(this.api, this.db, (TokenI) obj);
            case 3:
                return PerfectScoreKt.fetchPerfectScore(this.api, this.db, (TokenI) obj);
            case 4:
                return PerfectScoreKt.fetchPerfectScoreHistory(this.api, this.db, (RemoteAccountI) obj);
            case 5:
                return PersonalTrainingsKt.fetchPersonalTrainings(this.api, this.db, (CompanyI) obj);
            case 6:
                return PersonalTrainingsKt.fetchTorreRexBookings(this.api, this.db, (RemoteAccountI) obj);
            case 7:
                return PersonalTrainingsKt.fetchTorreRexCategories(this.api, this.db, (CompaniesI) obj);
            case 8:
                return ProductsKt.fetchPasses(this.api, this.db, (CompanyI) obj);
            case 9:
                return ProductsKt.fetchOwnedProducts(this.api, this.db, (RemoteAccountI) obj);
            case 10:
                return ProductsKt.fetchContracts(this.api, this.db, (TokenI) obj);
            case 11:
                return ProductsKt.fetchProductCategories(this.api, this.db, (CompanyI) obj);
            case 12:
                return ProductsKt.fetchMemberships(this.api, this.db, (CompanyI) obj);
            case 13:
                return ProductsKt.fetchProducts(this.api, this.db, (CompanyI) obj);
            case 14:
                return PushNotificationsKt.fetchPushNotificationSettings(this.api, this.db, (CompanyI) obj);
            case 15:
                return ReferralsKt.fetchReferrals(this.api, this.db, (RemoteAccountI) obj);
            case 16:
                return ReferralsKt.fetchReferralProgram(this.api, this.db, (RemoteAccountI) obj);
            case 17:
                return RemoteAccountsKt.fetchRemoteAccountDetails(this.api, this.db, (RemoteAccountI) obj);
            case 18:
                return RemoteAccountsKt.fetchRemoteAccountMemberships(this.api, this.db, (RemoteAccountI) obj);
            case 19:
                return RemoteAccountsKt.fetchRemoteAccounts(this.api, this.db, (TokenI) obj);
            case 20:
                return RemoteAccountsKt.fetchRemoteAccountStatuses(this.api, this.db, (TokenI) obj);
            case 21:
                return TrackingServicesKt.fetchTrackingActivities(this.api, this.db, (TokenI) obj);
            case 22:
                return TrackingServicesKt.fetchTrackingConnections(this.api, this.db, (TokenI) obj);
            case 23:
                return TrackingServicesKt.fetchTrackingSummary(this.api, this.db, (TokenI) obj);
            // Cases 21 to 24 all take a TokenI and reach tracking services, differing only in
            // which call they make.
            case 24:
                return TrackingServicesKt.fetchTrackingServices(this.api, this.db, (TokenI) obj);
            case 25:
                return TrainersKt.fetchTrainerSchedule(this.api, this.db, (CompanyI) obj);
            case 26:
                return TrainersKt.fetchTrainerDetails(this.api, this.db, (CompanyI) obj);
            case 27:
                return TrainersKt.fetchAllTrainers(this.api, this.db, (CompaniesI) obj);
            case 28:
                return TrainersKt.fetchFavoriteTrainers(this.api, this.db, (RemoteAccountI) obj);
            // Ids above 28 or below 0 all fetch trainers for a CompanyI, so an out-of-range id
            // never raises an error from the switch itself.
            default:
                return TrainersKt.fetchTrainers(this.api, this.db, (CompanyI) obj);
        }
    }

    /**
     * Sets id 3, so invoke always calls fetchPerfectScore with the argument cast to TokenI. The
     * other fields are assigned as in the main constructor.
     */
    public MiscFetchers(PerfectGymApi perfectGymApi, INewPerfectGymDb iNewPerfectGymDb) {
        this.id = 3;
        this.api = perfectGymApi;
        this.db = iNewPerfectGymDb;
    }
}
