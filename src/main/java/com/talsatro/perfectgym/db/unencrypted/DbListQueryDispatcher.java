/*
 * Applies one of twenty-six static save helpers on RoomPerfectGymDb to a list, using the database
 * instance captured when the object is built. invoke casts the value to List once, before the
 * switch. It then passes the stored db and that list to the helper picked by the selector and
 * returns that helper's result.
 */
package com.talsatro.perfectgym.db.unencrypted;

import java.util.List;

import fi.Mapper;

public final class DbListQueryDispatcher implements Mapper {

    /**
     * Fixed at construction. Values 0 to 24 pick a listed case, and every other int uses the
     * default branch.
     */
    public final int selector;
    /**
     * The database passed as the first argument to every helper. It is set once and reused on each
     * invoke call.
     */
    public final RoomPerfectGymDb db;

    public DbListQueryDispatcher(RoomPerfectGymDb db, int selector) {
        this.selector = selector;
        this.db = db;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast happens ahead of every branch, so a non-List value fails with
        // ClassCastException whatever the selector is, while a null value goes through as a null
        // list.
        List list = (List) value;
        switch (selector) {
            case 0:
                return RoomPerfectGymDb.prepareClubDetails(db, list);
            case 1:
                return RoomPerfectGymDb.saveDbTrainersClubsDaoAction(db, list);
            case 2:
                return RoomPerfectGymDb.saveTrackingServicesConnections(db, list);
            case 3:
                return RoomPerfectGymDb.saveDbClassesParticipantsAction(db, list);
            case 4:
                return RoomPerfectGymDb.saveActivityConfigurations(db, list);
            case 5:
                return RoomPerfectGymDb.saveClassesTypesRatingSummaries(db, list);
            case 6:
                return RoomPerfectGymDb.saveDbUrlsAction(db, list);
            case 7:
                return RoomPerfectGymDb.saveDbBannersList(db, list);
            case 8:
                return RoomPerfectGymDb.saveFeatureSettings(db, list);
            case 9:
                return RoomPerfectGymDb.saveDbClubsList(db, list);
            case 10:
                return RoomPerfectGymDb.saveProductProductCategories(db, list);
            case 11:
                return RoomPerfectGymDb.saveDbTimelineActivitiesList(db, list);
            case 12:
                return RoomPerfectGymDb.saveDbAccountNotificationsSettings2(db, list);
            case 13:
                return RoomPerfectGymDb.saveDbProductsCategoriesList(db, list);
            case 14:
                return RoomPerfectGymDb.saveFavouriteTrainers(db, list);
            case 15:
                return RoomPerfectGymDb.saveDbClubsPhotos2(db, list);
            case 16:
                return RoomPerfectGymDb.saveDbPerfectScoresList(db, list);
            case 17:
                return RoomPerfectGymDb.saveDbFavouriteClubsDaoAction(db, list);
            case 18:
                return RoomPerfectGymDb.saveDbContractChargesList(db, list);
            case 19:
                return RoomPerfectGymDb.saveDbOpeningHoursList(db, list);
            case 20:
                return RoomPerfectGymDb.saveParticipants(db, list);
            case 21:
                return RoomPerfectGymDb.saveDbGoalsProgressesList(db, list);
            case 22:
                return RoomPerfectGymDb.saveDbProducts2(db, list);
            case 23:
                return RoomPerfectGymDb.saveProductPaymentPlans(db, list);
            case 24:
                return RoomPerfectGymDb.saveDbReferralsPrizesList(db, list);
            // Any selector other than 0 to 24, for example 25 or -1, ends here and saves through
            // saveDbTorreRexBookingsList.
            default:
                return RoomPerfectGymDb.saveDbTorreRexBookingsList(db, list);
        }
    }

}
