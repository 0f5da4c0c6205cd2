/*
 * Dispatches one of thirty account, activity, class, club and company fetches on an integer id
 * fixed at construction. It passes the shared API client, the encrypted database and the invoke
 * argument to the chosen fetch. Each distinct fetch therefore needs its own instance with its own
 * id.
 */
package com.talsatro.perfectgym.data.repo.fetchers.utils;

import com.talsatro.perfectgym.api.PerfectGymApi;
import com.talsatro.perfectgym.data.repo.CompaniesI;
import com.talsatro.perfectgym.data.repo.CompanyI;
import com.talsatro.perfectgym.data.repo.RemoteAccountI;
import com.talsatro.perfectgym.data.repo.TokenI;
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb;

import fi.b_2;

public final class GeneralFetchers implements b_2 {
    /**
     * The id selects the branch in invoke. It is public and final, so it cannot change after
     * construction.
     */
    public final int id;
    public final INewPerfectGymDb db;
    public final PerfectGymApi api;

    /**
     * Arguments come in the order id, API, database, unlike BookingFetchers, which takes the API
     * first and has no database.
     */
    public GeneralFetchers(int i, PerfectGymApi perfectGymApi, INewPerfectGymDb iNewPerfectGymDb) {
        this.id = i;
        this.api = perfectGymApi;
        this.db = iNewPerfectGymDb;
    }

    /**
     * Each case casts the argument to the key type its fetch expects: TokenI, CompaniesI, CompanyI
     * or RemoteAccountI. A mismatched argument throws ClassCastException. For example, id 22
     * expects a CompanyI and calls fetchClubDetails.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Cases 0 to 3 all take a token but call different account fetches, so neighboring
                // ids are not interchangeable even when the argument type matches.
                return AccountKt.fetchAccountDetails(this.api, this.db, (TokenI) obj);
            case 1:
                return AccountKt.fetchAccountData(this.api, this.db, (TokenI) obj);
            case 2:
                return AccountKt.fetchAccount(this.api, this.db, (TokenI) obj);
            case 3:
                return AccountKt.fetchAccountStatus(this.api, this.db, (TokenI) obj);
            case 4:
                return ActivitiesKt.fetchActivityDetails(this.api, this.db, (TokenI) obj);
            case 5:
                return ActivitiesKt.fetchActivities(this.api, this.db, (TokenI) obj);
            case 6:
                return ClassesKt.fetchClassTypes(this.api, this.db, (CompaniesI) obj);
            case 7:
                return ClassesKt.fetchClassWaitingLists(this.api, this.db, (RemoteAccountI) obj);
            case 8:
                return ClassesKt.fetchClassHistory(this.api, this.db, (RemoteAccountI) obj);
            case 9:
                return ClassesKt.fetchClassReservations(this.api, this.db, (RemoteAccountI) obj);
            case 10:
                return ClassesKt.fetchClassReviews(this.api, this.db, (RemoteAccountI) obj);
            case 11:
                return ClassesKt.fetchClassCategories(this.api, this.db, (CompaniesI) obj);
            case 12:
                return ClassesKt.fetchClassBookings(this.api, this.db, (TokenI) obj);
            case 13:
                return ClassesKt.fetchFavoriteClasses(this.api, this.db, (RemoteAccountI) obj);
            case 14:
                return ClassesKt.fetchClasses(this.api, this.db, (CompanyI) obj);
            case 15:
                return ClassesKt.fetchClassVisits(this.api, this.db, (TokenI) obj);
            case 16:
                return ClassesKt.fetchClassStatuses(this.api, this.db, (TokenI) obj);
            case 17:
                return ClassesKt.fetchClassSchedule(this.api, this.db, (CompanyI) obj);
            case 18:
                return ClubsKt.fetchClubContacts(this.api, this.db, (CompanyI) obj);
            case 19:
                return ClubsKt.fetchFavoriteClubs(this.api, this.db, (TokenI) obj);
            case 20:
                return ClubsKt.fetchClubZones(this.api, this.db, (CompanyI) obj);
            case 21:
                return ClubsKt.fetchClubPhotos(this.api, this.db, (CompanyI) obj);
            case 22:
                return ClubsKt.fetchClubDetails(this.api, this.db, (CompanyI) obj);
            case 23:
                return ClubsKt.fetchClubNews(this.api, this.db, (CompanyI) obj);
            case 24:
                return ClubsKt.fetchClubOpeningHours(this.api, this.db, (CompanyI) obj);
            case 25:
                return ClubsKt.fetchClubAmenities(this.api, this.db, (CompanyI) obj);
            case 26:
                return ClubsKt.fetchClubs(this.api, this.db, (CompanyI) obj);
            case 27:
                return ClubsKt.fetchHomeClub(this.api, this.db, (RemoteAccountI) obj);
            case 28:
                return CompaniesKt.fetchCompanies(this.api, this.db, (TokenI) obj);
            // Any id above 28 or below 0 lands here, so id 29 and id -1 both fetch company details
            // for a CompanyI.
            default:
                return CompaniesKt.fetchCompanyDetails(this.api, this.db, (CompanyI) obj);
        }
    }
}
