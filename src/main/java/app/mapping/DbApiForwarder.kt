/*
 * Adapts one database or API call to a single-argument function. The constructor fixes a receiver
 * and a case index. Each invoke casts the receiver to INewPerfectGymDb or PerfectGymApi, casts the
 * argument to that call's parameter type and returns the call's result as Any?. The index must
 * match the receiver's type, or the first invoke throws ClassCastException.
 */
package app.mapping

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.DaysFilter
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.data.DbPerfectScoreSettings
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import java.time.Instant

// Bound member references on the database or the API, selected by case index.
class DbApiForwarder(private val receiver: Any, private val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Each index from 0 through 28 has its own branch, so branch order has no effect. Any other
     * index, such as 29 or -1, falls to the else branch and deletes a pending order. A null param
     * fails the cast in every branch instead of being passed on.
     */
    override fun invoke(param: Any?): Any? = when (caseIndex) {
        27 -> (receiver as INewPerfectGymDb).clearOutdatedEntities(param as Instant)
        0 -> (receiver as INewPerfectGymDb).saveDbFavouritesSettings(param as DbFavouritesSettings)
        // Indices 23 to 26 and 28 need a PerfectGymApi receiver. Every other index needs the
        // database.
        23 -> (receiver as PerfectGymApi).sendNewUserStarted(param as String)
        25 -> (receiver as PerfectGymApi).resetPassword(param as String)
        1 -> (receiver as INewPerfectGymDb).saveDbPerfectScoreSettings(param as DbPerfectScoreSettings)
        // Ids are cast to Number and widened with toLong, so a boxed Int 5 becomes 5L where a
        // direct Long cast would fail.
        22 -> (receiver as INewPerfectGymDb).loadDbTrainersSkillsInCompany((param as Number).toLong())
        28 -> (receiver as PerfectGymApi).generateReferral(param as String)
        21 -> (receiver as INewPerfectGymDb).trainersInCompanyS((param as Number).toLong())
        2 -> (receiver as INewPerfectGymDb).markNotificationAsRead((param as Number).toLong())
        24 -> (receiver as PerfectGymApi).sendRefreshUserData(param as String)
        4 -> (receiver as INewPerfectGymDb).bannersS((param as Number).toLong())
        17 -> (receiver as INewPerfectGymDb).timelineActivityWithStatsS((param as Number).toLong())
        7 -> (receiver as INewPerfectGymDb).quanoVioS(param as ClassesFilter)
        6 -> (receiver as INewPerfectGymDb).classDetailsS((param as Number).toLong())
        20 -> (receiver as INewPerfectGymDb).trainersInClubS((param as Number).toLong())
        26 -> (receiver as PerfectGymApi).resendEmailConfirmationLink(param as String)
        3 -> (receiver as INewPerfectGymDb).availableProductsInClubS((param as Number).toLong())
        5 -> (receiver as INewPerfectGymDb).boughtProductsS(param as Instant)
        13 -> (receiver as INewPerfectGymDb).torreRexTypesS((param as Number).toLong())
        19 -> (receiver as INewPerfectGymDb).trainerS((param as Number).toLong())
        // This cast checks only that param is a List. The element types are not verified here.
        16 -> (receiver as INewPerfectGymDb).timelineActivitiesWithStatsS(param as List<String>)
        9 -> (receiver as INewPerfectGymDb).clubS((param as Number).toLong())
        8 -> (receiver as INewPerfectGymDb).classParticipantsS((param as Number).toLong())
        10 -> (receiver as INewPerfectGymDb).daysWithBookedClassesS(param as DaysFilter)
        11 -> (receiver as INewPerfectGymDb).daysWithClassesS(param as DaysFilter)
        12 -> (receiver as INewPerfectGymDb).paymentPlanIdsS((param as Number).toLong())
        18 -> (receiver as INewPerfectGymDb).trackingServiceWithConfigurationsS((param as Number).toLong())
        14 -> (receiver as INewPerfectGymDb).productCategoriesForCompanyS((param as Number).toLong())
        15 -> (receiver as INewPerfectGymDb).pushNotificationS((param as Number).toLong())
        else -> (receiver as INewPerfectGymDb).deletePendingOrder(param as String)
    }
}
