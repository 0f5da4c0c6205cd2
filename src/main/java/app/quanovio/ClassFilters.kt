/*
 * Turns a list of DbClub records into display items. Hidden clubs can be dropped, the list
 * narrowed to one company, and each club paired with its distance from a location. toClubItems
 * chains the sorting and mapping steps.
 */
package app.quanovio

import app.support.ClubAndDistance as ClubDistance
import app.support.CompanyScoped
import app.support.GoalFormatter
import app.support.IdSelectionComparator
import com.talsatro.perfectgym.data.ClubItem
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.distanceTo
import com.talsatro.perfectgym.data.getFormatted

/**
 * Every club must be a CompanyScoped or the cast throws. A null companyId keeps only clubs whose
 * companyId is also null.
 */
fun List<DbClub>.filterByCompanyId(companyId: Long?) = withoutHidden().filter { (it as CompanyScoped).companyId == companyId }

fun List<DbClub>.withoutHidden(): List<DbClub> = filter { !it.isHidden }


/**
 * With a null location every distance is null, and since sortedBy is stable the input order is
 * kept.
 */
fun List<DbClub>.sortByDistance(location: Location?): List<ClubDistance> =
        map { ClubDistance(it, location?.let { l -> l.distanceTo(Location(it.latitude, it.longitude)) }) }.sortedBy { it.distance }

/**
 * Each sort is stable, so the comparator's order decides first, distance breaks its ties, and the
 * initial id sort breaks any ties left after that.
 */
fun List<DbClub>.toClubItems(location: Location?, lengthUnitSystem: UnitSystem, favouriteClubsIds: Set<Long>): List<ClubItem> =
        sortedBy { it.id }.sortByDistance(location)
                .sortedWith(IdSelectionComparator(favouriteClubsIds, 0))
                .map { (club, distance) ->
                    ClubItem(
                            id = club.id,
                            name = club.name,
                            isFavourite = club.id in favouriteClubsIds,
                            address = club.address?.getFormatted(),
                            distanceFormatted = distance?.let { GoalFormatter.formatDistance(it, lengthUnitSystem) })
                }
