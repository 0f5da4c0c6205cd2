/*
 * Joins pairs of upstream values into the records, filters and lookups that callers consume, with
 * one instance doing one job picked by the integer given at construction. apply receives two
 * untyped inputs, casts them to the types its branch expects, then returns a list, a pair, a
 * ValueHolder or a boolean. The casts are not checked against each other, so the caller must pass
 * inputs in the order and with the types that its kind assumes. buildReminders is a separate
 * four-input join that turns class bookings into reminder records. The class keeps no state beyond
 * kind, so one instance can be reused across calls.
 */
package app.mapping

import android.content.ContextWrapper
import app.quanovio.GroupLookup
import app.rx.BiApplyFunction
import app.functions.Combiner2
import app.model.AppProviders
import app.model.requests.ContractEntry
import app.text.StringResources
import app.support.ActivityHolder
import app.support.ValueHolder
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.QuanoVio
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.CompanyAvailableInfo
import com.talsatro.perfectgym.data.DaysFilter
import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.data.DbClassReminder
import com.talsatro.perfectgym.data.DbClassReminderPeriod
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.DbPendingOrder
import com.talsatro.perfectgym.data.DbTorreRexBooking
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.ProductPaymentStatus
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.Trainer
import com.talsatro.perfectgym.data.ViewClassTag
import com.perfectgym.perfectgymgo2.oktopus.R
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * kind is fixed for the life of the instance and selects the branch in apply; buildReminders
 * ignores it.
 */
class MultiCombiner(
    private val kind: Int,
) : Combiner2,
    BiApplyFunction {
    /**
     * Each branch reads t and u in its own way and has its own result type, so a caller must know
     * which kind it built to cast the result back.
     */
    override fun apply(
        t: Any,
        u: Any,
    ): Any =
        when (kind) {
            // Enriches each booking with its club name and trainer by linear id search. A booking
            // whose club or trainer is not found still appears, with an empty name string and a
            // null photo.
            0 -> {
                val (bookings, clubs) =
                    @Suppress("UNCHECKED_CAST")
                    (t as Pair<List<DbTorreRexBooking>, List<DbClub>>)
                val trainers =
                    @Suppress("UNCHECKED_CAST")
                    (u as List<Trainer>)
                // Output order and length match the bookings list, and each booking is searched
                // against the full club and trainer lists, so cost grows with bookings times clubs
                // plus trainers.
                bookings.map { booking ->
                    val club = clubs.firstOrNull { it.id == booking.clubId }
                    val trainer = trainers.firstOrNull { it.id == booking.trainerId }
                    BookedTorreRex(
                        booking.name.orEmpty(),
                        booking.startDate,
                        booking.endDate,
                        club?.name.orEmpty(),
                        booking.id,
                        trainer?.displayName.orEmpty(),
                        trainer?.photoUrl,
                    )
                }
            }

            // Pairs a contract entry with the pending order whose paymentId matches the entry's
            // payment status, wrapping a miss as a ValueHolder around null rather than dropping
            // the entry.
            1 -> {
                val contractEntry =
                    @Suppress("UNCHECKED_CAST")
                    (t as ContractEntry<*>)
                val pendingOrders =
                    @Suppress("UNCHECKED_CAST")
                    (u as List<DbPendingOrder>)
                // This cast throws if the entry's value is anything other than a
                // ProductPaymentStatus, so only such entries may reach this kind.
                val status = contractEntry.value as ProductPaymentStatus
                val pendingOrder =
                    pendingOrders.firstOrNull { it.paymentId == status.paymentId }
                Pair(contractEntry, ValueHolder(pendingOrder))
            }

            // Looks up the club with id t; a missing id yields a ValueHolder around null instead
            // of an exception.
            2 -> {
                val clubs =
                    @Suppress("UNCHECKED_CAST")
                    (u as List<DbClub>)
                val clubId = t as Long
                ValueHolder(clubs.firstOrNull { it.id == clubId })
            }

            // Same lookup as kind 2: the first club whose id equals t, or a ValueHolder around
            // null.
            3 -> {
                val clubs =
                    @Suppress("UNCHECKED_CAST")
                    (u as List<DbClub>)
                val clubId = t as Long
                ValueHolder(clubs.firstOrNull { it.id == clubId })
            }

            // When u is true all bookings pass; when false only bookings with a null
            // accountRelationId are kept, for example three bookings of which one has a relation
            // id leave two.
            5 -> {
                val ownBookings = u as Boolean
                val bookings =
                    @Suppress("UNCHECKED_CAST")
                    (t as List<DbClassBooking>)
                bookings.filter { ownBookings || it.accountRelationId == null }
            }

            // Turns bookings into display rows: a booking tied to a family member takes that
            // member's id, names and photo, and a booking with no relation id is labelled with the
            // glossary_you string and null member fields.
            6 -> {
                val members =
                    @Suppress("UNCHECKED_CAST")
                    (u as List<DbFamilyMember>)
                @Suppress("UNCHECKED_CAST")
                (t as List<DbClassBooking>).mapNotNull { booking ->
                    if (booking.accountRelationId != null) {
                        // If the relation id matches no member, the let block is skipped and
                        // mapNotNull drops the booking, so the output can be shorter than the
                        // input.
                        members.firstOrNull { it.id == booking.accountRelationId }?.let { member ->
                            BookingWithFamilyMember(
                                booking.id,
                                booking.classesId,
                                booking.isStandby,
                                booking.standbyPosition,
                                member.id,
                                member.firstName,
                                member.lastName,
                                member.photoUrl,
                            )
                        }
                    } else {
                        // Initialization has to run before provideApplication is read on the
                        // fallback path below.
                        AppProviders.ensureInitialized()
                        // An empty argument array means the string resource is read with no format
                        // arguments.
                        val args = arrayOf<Any>()
                        // Prefer the current activity, fall back to the application.
                        val context: ContextWrapper =
                            ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                        BookingWithFamilyMember(
                            booking.id,
                            booking.classesId,
                            booking.isStandby,
                            booking.standbyPosition,
                            null,
                            StringResources.getString(args, args.size, context, R.string.glossary_you),
                            null,
                            null,
                        )
                    }
                }
            }

            // Orders the classes by start date, then attaches to each the bookings listed under
            // its id in the map from u.
            7 -> {
                val bookingsByClassId =
                    @Suppress("UNCHECKED_CAST")
                    (u as Map<Long, List<BookingWithFamilyMember>>)
                val quanoVio =
                    @Suppress("UNCHECKED_CAST")
                    (t as Set<QuanoVio>)
                // Sorting happens here because a Set gives no order of its own; classes with equal
                // start dates keep the order the set iterates in.
                quanoVio.sortedBy { it.startDate }.map { classDetails ->
                    val bookings = GroupLookup.lookup(bookingsByClassId, classDetails.id)
                    QuanoVioWithBookings(classDetails, bookings)
                }
            }

            // Attaches bookings to a single optional class; an empty holder passes through as
            // ValueHolder(null) without touching the map.
            8 -> {
                val bookingsByClassId =
                    @Suppress("UNCHECKED_CAST")
                    (u as Map<Long, List<BookingWithFamilyMember>>)
                val fullQuanoVio =
                    @Suppress("UNCHECKED_CAST")
                    (t as ValueHolder<FullQuanoVio?>).value
                if (fullQuanoVio == null) {
                    ValueHolder(null)
                } else {
                    val bookings = GroupLookup.lookup(bookingsByClassId, fullQuanoVio.id)
                    ValueHolder(FullQuanoVioWithBookings(fullQuanoVio, bookings))
                }
            }

            // List form of kind 8: every class keeps its position and gets the bookings found
            // under its id.
            9 -> {
                val bookingsByClassId =
                    @Suppress("UNCHECKED_CAST")
                    (u as Map<Long, List<BookingWithFamilyMember>>)
                @Suppress("UNCHECKED_CAST")
                (t as List<FullQuanoVio>).map { classDetails ->
                    val bookings = GroupLookup.lookup(bookingsByClassId, classDetails.id)
                    FullQuanoVioWithBookings(classDetails, bookings)
                }
            }

            // Returns the later of one day before the selected date and the default start. With a
            // selected date ten days after the default, the nine-day point wins; with one twelve
            // hours after the default, one day back falls before it, so the default is returned.
            10 -> {
                val defaultTempStartDate =
                    @Suppress("UNCHECKED_CAST")
                    (u as Instant)
                val selectedDate = t as Instant
                val oneDayAgo = selectedDate.minus(1, ChronoUnit.DAYS)
                // isAfter is strict, so when both instants are equal the default instant is the
                // one returned.
                if (oneDayAgo.isAfter(defaultTempStartDate)) oneDayAgo else defaultTempStartDate
            }

            // Re-packs the two instants as a pair with t first and u second, unchanged.
            11 -> {
                val (t1, newTempStartDate) =
                    @Suppress("UNCHECKED_CAST")
                    (t to u) as Pair<Instant, Instant>
                Pair(t1, newTempStartDate)
            }

            // Builds a classes filter from a date range pair in u and, from t, an optional tag and
            // an optional list of ids, unwrapped from their holders so either can be null.
            12 -> {
                val tempClassesFilter =
                    @Suppress("UNCHECKED_CAST")
                    (t as Pair<ValueHolder<ViewClassTag?>, ValueHolder<List<Long>?>>)
                val dateRange =
                    @Suppress("UNCHECKED_CAST")
                    (u as Pair<Instant, Instant>)
                ClassesFilter(
                    dateRange.first,
                    dateRange.second,
                    tempClassesFilter.first.value,
                    tempClassesFilter.second.value,
                )
            }

            // Builds a days filter from an end date and an optional tag and trainer list taken
            // from the holders in t.
            13 -> {
                val tempEndDate = u as Instant
                val tempDaysFilter =
                    t as Pair<ValueHolder<ViewClassTag?>, ValueHolder<List<Trainer>>>
                DaysFilter(
                    tempEndDate,
                    tempDaysFilter.first.value as ViewClassTag?,
                    tempDaysFilter.second.value as List<Trainer>?,
                )
            }

            // Gates a list of messages: a false u gives an empty list whatever t holds, a true u
            // returns t as is.
            14 -> {
                val toShow = u as Boolean
                val error =
                    @Suppress("UNCHECKED_CAST")
                    (t as List<String>)

                if (toShow.not()) {
                    emptyList()
                } else {
                    error
                }
            }

            // Keeps only clubs whose companyId is in the set from u, preserving their order; an
            // empty set yields an empty list.
            15 -> {
                val availableCompaniesIds =
                    @Suppress("UNCHECKED_CAST")
                    (u as HashSet<Long>)
                @Suppress("UNCHECKED_CAST")
                (t as List<DbClub>).mapNotNull { club ->
                    if (availableCompaniesIds.contains(club.companyId)) {
                        club
                    } else {
                        null
                    }
                }
            }

            // Keeps clubs whose companyId equals the held id; a held null keeps only clubs whose
            // companyId is itself null.
            16 -> {
                val selectedCompanyId =
                    @Suppress("UNCHECKED_CAST")
                    (u as ValueHolder<Long?>)
                @Suppress("UNCHECKED_CAST")
                (t as List<DbClub>).mapNotNull { club ->
                    if (club.companyId == selectedCompanyId.value) {
                        club
                    } else {
                        null
                    }
                }
            }

            // Same company-set filter as kind 15.
            17 -> {
                val availableCompaniesIds =
                    @Suppress("UNCHECKED_CAST")
                    (u as HashSet<Long>)
                @Suppress("UNCHECKED_CAST")
                (t as List<DbClub>).mapNotNull { club ->
                    if (availableCompaniesIds.contains(club.companyId)) {
                        club
                    } else {
                        null
                    }
                }
            }

            // Same selected-company filter as kind 16.
            18 -> {
                val selectedCompanyId =
                    @Suppress("UNCHECKED_CAST")
                    (u as ValueHolder<Long?>)
                @Suppress("UNCHECKED_CAST")
                (t as List<DbClub>).mapNotNull { club ->
                    if (club.companyId == selectedCompanyId.value) {
                        club
                    } else {
                        null
                    }
                }
            }

            // Keeps clubs whose own id, not companyId, is in the set from u.
            19 -> {
                val clubsIds =
                    @Suppress("UNCHECKED_CAST")
                    (u as Set<Long>)
                @Suppress("UNCHECKED_CAST")
                (t as List<DbClub>).mapNotNull { club ->
                    if (clubsIds.contains(club.id)) {
                        club
                    } else {
                        null
                    }
                }
            }

            // Inactive companies are always dropped. When u is true, active ones must also be
            // visible in universal; for example an active company not visible in universal is kept
            // when u is false and dropped when u is true.
            20 -> {
                val onlyUniversal = u as Boolean
                @Suppress("UNCHECKED_CAST")
                (t as List<DbCompany>).mapNotNull { company ->
                    if (company.isActive && (!onlyUniversal || company.isVisibleInUniversal)) {
                        company
                    } else {
                        null
                    }
                }
            }

            // Finds the company with id t, or a ValueHolder around null when none matches.
            21 -> {
                val companies =
                    @Suppress("UNCHECKED_CAST")
                    (u as List<DbCompany>)
                // Going through Number lets t arrive as Int or Long and still compare equal to a
                // Long company id.
                val companyId = (t as Number).toLong()
                ValueHolder(companies.firstOrNull { it.id == companyId })
            }

            // Finds the company named by the account's companyId, wrapping a miss as a ValueHolder
            // around null.
            22 -> {
                val companies =
                    @Suppress("UNCHECKED_CAST")
                    (u as List<DbCompany>)
                val account = t as RemoteAccountDetails
                ValueHolder(companies.firstOrNull { it.id == account.companyId })
            }

            // Merges a company's name and flags with the phone, email and location of the contact
            // in u into one info record.
            23 -> {
                val clubContact =
                    @Suppress("UNCHECKED_CAST")
                    (u as ClubContact)
                val company =
                    @Suppress("UNCHECKED_CAST")
                    (t as DbCompany)
                CompanyAvailableInfo(
                    company.name,
                    company.isActive,
                    company.isVisibleInUniversal,
                    clubContact.phone,
                    clubContact.email,
                    clubContact.location,
                )
            }

            // Wraps the company info together with the boolean from u into a CompanyNotActive
            // result.
            24 -> {
                val universalClubId = u as Boolean
                val companyAvailableInfo =
                    @Suppress("UNCHECKED_CAST")
                    (t as CompanyAvailableInfo)
                CompanyNotActive(companyAvailableInfo, universalClubId)
            }

            // Pairs the two strings with t first and u second.
            25 -> {
                val lcdListing = u as String
                val categoryCode = t as String
                Pair(categoryCode, lcdListing)
            }

            // Pairs the category from t with the id from u.
            26 -> {
                val categoryId = u as Long
                val category = t as CatalogItem.Category
                Pair(category, categoryId)
            }

            // Returns the set stored for contract id t, or an empty set when the map has no entry,
            // so callers never receive null.
            27 -> {
                val contractIdsWithMembers =
                    @Suppress("UNCHECKED_CAST")
                    (u as Map<Long, Set<*>>)
                val contractId = t as Long
                contractIdsWithMembers[contractId] ?: emptySet<Any?>()
            }

            // Pairs an optional start instant with a required end; the first element may be null
            // when the holder is empty.
            28 -> {
                val toTimeInPast = u as Instant
                @Suppress("UNCHECKED_CAST")
                val fromTimeInPast = (t as ValueHolder<Instant?>).value
                Pair(fromTimeInPast, toTimeInPast)
            }

            else -> {
                // Any kind not listed above, including 4, lands here and yields true when either
                // boolean input is true.
                val (error, isOffline) =
                    @Suppress("UNCHECKED_CAST")
                    (t to u) as Pair<Boolean, Boolean>
                error || isOffline
            }
        }

    /**
     * Takes bookings, class details, a reminder period and family members, in t, u, v, w order,
     * and builds one reminder per class that has both bookings and known details.
     */
    override fun buildReminders(
        t: Any,
        u: Any,
        v: Any,
        w: Any,
    ): Any {
        val familyMembers = w as List<DbFamilyMember>
        val period = v as DbClassReminderPeriod
        val quanoVio = u as List<QuanoVio>
        val classesBookings = t as List<DbClassBooking>
        // Indexing by id turns each later lookup into a hash hit; if two classes share an id, the
        // later one in the list wins.
        val quanoVioById = quanoVio.associateByTo(HashMap()) { it.id }
        // Bookings whose relation id matches no family member are dropped, as in kind 6; the rest
        // are grouped by class id in order of first appearance.
        return classesBookings
            .mapNotNull { booking ->
                if (booking.accountRelationId != null) {
                    // A family booking carries the member's first name and id, while the caller's
                    // own booking below gets the glossary_you label and a null id.
                    familyMembers.firstOrNull { it.id == booking.accountRelationId }?.let { member ->
                        MemberBooking(
                            booking.classesId,
                            member.firstName,
                            member.id,
                            booking.isStandby,
                        )
                    }
                } else {
                    // Initialization has to run before the application fallback is read.
                    AppProviders.ensureInitialized()
                    val args = arrayOf<Any>()
                    // Prefer the current activity, fall back to the application.
                    val context: ContextWrapper =
                        ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                    MemberBooking(
                        booking.classesId,
                        StringResources.getString(args, args.size, context, R.string.glossary_you),
                        null,
                        booking.isStandby,
                    )
                }
            }.groupBy { it.classId }
            .map {
                // Pairs each class id group with its details, which are null when the id was not
                // in the class list.
                quanoVioById[it.key] to it.value
            }.mapNotNull { (details, bookings) ->
                details?.let {
                    // Groups without details are skipped. The standby flag is true if any booking
                    // in the group is standby, so one standby among three confirmed bookings marks
                    // the reminder as standby.
                    DbClassReminder(
                        it.id,
                        it.startDate,
                        it.clubName,
                        it.name,
                        it.clubZone,
                        period,
                        bookings.any { it.isStandby },
                    )
                }
            }
    }
}
