/*
 * Every request goes through dispatch, which records the path in calls, runs handle under the
 * server's own lock and wraps the result in a "data" envelope, or turns an ApiException into its
 * status with an "errors" list (a bare response for 401). handle answers the sign-in and
 * two-factor paths itself and passes every other path to memberCall, with the member whose bearer
 * token is in sessions. Each change stamps the entity with tick(), a counter that since() compares
 * against the request's timestamp, and new ids come from one counter that starts at 1000. track
 * and bookFamilyMember change the same data under the same lock from outside a request.
 */
package gymserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.talsatro.perfectgym.entitiesendpoint.requests.*
import com.talsatro.perfectgym.entitiesendpoint.responses.*
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the gym's API server: the calls of com.talsatro.perfectgym.api.Service, served over
 * HTTP on 127.0.0.1 (a free port) by okhttp's MockWebServer, on data held in memory. It is seeded
 * with two companies (Gym Company, which every member but one is in, and Zumba Studio), three clubs, a week of classes (two of them full: one with an open waiting list, one whose waiting
 * list is full too), class types and their tags, trainers, personal-training types,
 * products, a contract, a tracker with each member's activities (connected through its OAuth 2 sign-in), a referral rule and prizes, and one member (MEMBER_EMAIL / MEMBER_PASSWORD). Log-in checks the stored
 * password and hands out a token that the other calls must carry; each call does its work on the
 * stored data; an unknown id or a refused request gives the API's error envelope. Lists honour the
 * "timestamp" sync parameter: only entities changed after it are sent.
 */
class GymServer : Dispatcher() {

    companion object {
        const val MEMBER_EMAIL = "member@example.com"
        const val MEMBER_PASSWORD = "Member123!"
        /** The member's Instagram profile, which the participants of its classes link to. */
        const val MEMBER_INSTAGRAM = "https://instagram.com/alex.member"
        /** A member made through Facebook: no password until the first-password screen sets one. */
        const val FACEBOOK_MEMBER_EMAIL = "facebook@example.com"
        /** A member with two-factor log-in on (password MEMBER_PASSWORD), whose authenticator holds TWO_FACTOR_KEY. */
        const val TWO_FACTOR_MEMBER_EMAIL = "twofactor@example.com"
        /** A member (password MEMBER_PASSWORD) with one family member, a child, whom it can book classes for. */
        const val FAMILY_MEMBER_EMAIL = "parent@example.com"
        /** A member (password MEMBER_PASSWORD) whose log-in requires setting two-factor up; its authenticator is handed TWO_FACTOR_KEY. */
        const val TWO_FACTOR_SETUP_MEMBER_EMAIL = "twofactorsetup@example.com"
        /** A member (password MEMBER_PASSWORD) in both companies: its Gym Company membership is the chosen one. */
        const val TWO_MEMBERSHIPS_EMAIL = "twogyms@example.com"
        /** A member (password MEMBER_PASSWORD) with no membership in any company: its gym has no record of it. */
        const val NO_MEMBERSHIP_EMAIL = "nomembership@example.com"
        val TWO_FACTOR_KEY = "two-factor".toByteArray()
        private const val COMPANY = 1L

        /** Starts the stand-in and prints its base address until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            println(GymServer().start().baseUrl)
            Thread.currentThread().join()
        }
    }

    private class ApiException(val status: Int, val code: String, message: String = code) : Exception(message)

    private class Member(
        val id: Long, var email: String, var password: String, var firstName: String, var lastName: String,
        var phoneNumber: String? = null, var birthdate: String? = null, var gender: String? = null,
        var nickName: String? = null, var instagramUrl: String? = null, var photoUrl: String? = null,
        var twoFactorKey: ByteArray? = null, var twoFactorEnabled: Boolean = false, var timestamp: Long = 1,
        val twoFactorSetupRequired: Boolean = false
    ) {
        var notifications = AccountNotificationsSettingsGoApiDto(id, true, true, true, true, false, true, true, true, 60, 1, false)
        var privacy = AccountPrivacySettingsGoApiDto(true, true, true, id, 1, false)
        var selectedRemoteAccount = id + 500
        /** The companies it has a membership (a remote account, id + 500 x the company's id) in. */
        var companies = listOf(COMPANY)
        val favouriteClubs = mutableMapOf<Long, FavouriteClubGoApiDto>()
        val favouriteTypes = mutableMapOf<Long, FavouriteClassesTypeGoApiDto>()
        val favouriteTrainers = mutableMapOf<Long, FavouriteInstructorGoApiDto>()
        val goals = mutableMapOf<Long, GoalGoApiDto>()
        val ratings = mutableMapOf<Long, ClassRatingGoApiDto>()
        val devices = mutableMapOf<String, String>()
        /** The activities its trackers brought (timeline elements) and their stats (element details), by id. */
        val timeline = mutableMapOf<Long, TimelineElementGoApiDto>()
        val timelineDetails = mutableMapOf<Long, TimelineElementDetailGoApiDto>()
        /** The trackers it connected (by connection id) and whether each tracker activity is imported (by activity id). */
        val connections = mutableMapOf<Long, TrackingServiceConnectionGoApiDto>()
        val configurations = mutableMapOf<Long, TrackingServiceActivityConfigurationGoApiDto>()
        /** Its family members, whom it books classes for (a booking's accountRelationId is one's id). */
        val family = mutableListOf<FamilyMemberGoApiDto>()
    }

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val server = MockWebServer()

    /** Whether the company takes joins online: an unknown e-mail is then sent to join on the web (OnLineJoin), not to sign up. */
    var onlineJoining = false
    /** The paths of the calls served, in order: a test reads them to see that the app made a call. */
    val calls: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    private var clock = 1L
    private var nextId = 1000L
    private val members = mutableListOf(Member(1, MEMBER_EMAIL, MEMBER_PASSWORD, "Alex", "Member", "+48111222333", instagramUrl = MEMBER_INSTAGRAM), Member(2, FACEBOOK_MEMBER_EMAIL, "", "Fran", "Book"),
        Member(3, TWO_FACTOR_MEMBER_EMAIL, MEMBER_PASSWORD, "Tess", "Factor", twoFactorKey = TWO_FACTOR_KEY, twoFactorEnabled = true),
        Member(4, FAMILY_MEMBER_EMAIL, MEMBER_PASSWORD, "Pat", "Parent"),
        Member(5, TWO_FACTOR_SETUP_MEMBER_EMAIL, MEMBER_PASSWORD, "Sam", "Setup", twoFactorKey = TWO_FACTOR_KEY, twoFactorSetupRequired = true),
        Member(6, TWO_MEMBERSHIPS_EMAIL, MEMBER_PASSWORD, "Tom", "Twogyms").apply { companies = listOf(COMPANY, COMPANY + 1) },
        Member(7, NO_MEMBERSHIP_EMAIL, MEMBER_PASSWORD, "Nel", "Nomember").apply { companies = emptyList() })
    private val sessions = mutableMapOf<String, Long>()
    private val pendingTwoFactor = mutableMapOf<String, Long>()
    /** Check-in codes handed out: for whom (the member, and the family member's relation id for a family member's code), the club, the end of validity. */
    private val qrCodes = mutableMapOf<String, Triple<Pair<Long, Long?>, Long, OffsetDateTime>>()
    private val payments = mutableMapOf<String, String>()
    private val today = LocalDate.now(ZoneOffset.UTC)

    private val clubs = listOf("City Centre", "Riverside", "North Park").mapIndexed { i, name ->
        ClubGoApiDto(COMPANY, name, false, i + 1L, 1, false, "$name club", 21.0 + i / 100.0, 52.2 + i / 100.0,
            ClubAddressGoApiDto("PL", "Warsaw", "00-00$i", "${i + 1} Main Street"), "EndsWithoutNewline")
    }
    private val classTypes = listOf("Yoga", "Spinning", "Pilates", "Boxing").mapIndexed { i, name ->
        ClassTypeGoApiDto(COMPANY, name, i + 1L, 1, false, "$name class", null, true)
    }
    /** Class tags (id = place + 1) with the class types each one links: a tag's classes are those of its types. */
    private val classTags = listOf("Mind and body" to listOf("Yoga", "Pilates"), "Cardio" to listOf("Spinning", "Boxing"))
    private val trainers = listOf("Anna Nowak", "Piotr Kowalski", "Ewa Lis").mapIndexed { i, name ->
        InstructorGoApiDto(COMPANY, true, name.substringBefore(' '), name.substringAfter(' '), name, i + 1L, 1, false, position = "Trainer")
    }
    private val classes = mutableMapOf<Long, ClassGoApiDto>().apply {
        var id = 1L
        for (day in 0L..6L) for (club in clubs) for ((slot, hour) in listOf(8, 12, 18).withIndex()) {
            val start = date(today.plusDays(day).atTime(hour, 0))
            val type = classTypes[(slot + club.id.toInt()) % classTypes.size]
            put(id, ClassGoApiDto(start, date(today.plusDays(day).atTime(hour + 1, 0)), 0, 2, type.id, club.id, COMPANY,
                id++, 1, false, true, attendeesLimit = if (slot == 0) 1 else 10, instructorId = trainers[slot].id))
        }
    }
    private val bookings = mutableMapOf<Long, Pair<Long, ClassBookingGoApiDto>>()

    init {
        // Other members' bookings the day after tomorrow in City Centre: Fran holds the 8:00 class's one place (its
        // waiting list is open); the 12:00 class, with one place and a waiting list of one, is held by Fran and Tess waits.
        fun classAt(hour: Int) = classes.values.first { it.clubId == clubs[0].id && it.startDate == date(today.plusDays(2).atTime(hour, 0)) }
        classes[classAt(12).id] = classAt(12).copy(attendeesLimit = 1, standbyListLimit = 1)
        for ((hour, member, standby) in listOf(Triple(8, members[1], false), Triple(12, members[1], false), Triple(12, members[2], true))) {
            val item = classAt(hour)
            val id = id()
            bookings[id] = member.id to ClassBookingGoApiDto(member.selectedRemoteAccount, standby, false, item.id, COMPANY, id, tick(), false, null, if (standby) 1 else null)
            if (!standby) classes[item.id] = item.copy(attendeesCount = item.attendeesCount + 1)
        }
    }
    private fun visits(member: Member) = listOf(ClassVisitGoApiDto(member.selectedRemoteAccount, "Yoga", clubs[0].name, COMPANY, date(today.minusDays(1).atTime(8, 0)), 1, 1, false, null))
    private val ptTypes = listOf(TorreRexTypeGoApiDto(1, 3, COMPANY, "01:00", "Personal training", false, 1))
    private val ptBookings = mutableMapOf<Long, Pair<Long, TorreRexBookingGoApiDto>>()
    private val products = listOf(
        ProductGoApiDto(1, 1, false, "Day pass", "One visit", "Pass", 86400, "AtFirstUse", "Everyone", com.talsatro.perfectgym.data.ProductPrice("25.00", "PLN"), COMPANY, true),
        ProductGoApiDto(2, 1, false, "10 classes", "Ten class entries", "Pass", null, "AtRetail", "Everyone", com.talsatro.perfectgym.data.ProductPrice("200.00", "PLN"), COMPANY, true),
        ProductGoApiDto(3, 1, false, "PT session", "One personal training", "Service", null, "AtRetail", "WithActiveContract", com.talsatro.perfectgym.data.ProductPrice("120.00", "PLN"), COMPANY, true)
    )
    private val paymentPlans = listOf(PaymentPlanGoApiDto(COMPANY, "Open monthly", MoneyGoApiDto("149.00", "PLN"), 0, 0, 1, 0, 1, 1, false))
    private val trackingServices = listOf(TrackingServiceGoApiDto(1, 1, false, "Runner", "Imports your runs and rides", null, "#FF2E7D32", "", ""))
    /** The activities each tracker can import. */
    private val trackerActivities = listOf("Running", "ClubVisit").mapIndexed { i, type -> TrackingServiceActivityGoApiDto(type, trackingServices[0].id, i + 1L, 1, false) }
    private val referralRule = ReferralRuleGoApiDto("Invite a friend", "You both get a prize when your friend joins", COMPANY, 1, 1, false)
    private val referralPrizes = listOf(ReferralPrizeGoApiDto("Water bottle", "A steel bottle", COMPANY, 1, 1, false),
        ReferralPrizeGoApiDto("Free month", "One month of membership", COMPANY, 2, 1, false))

    init {
        // The parent's child, a family member since last year, on a kids' membership at the first club.
        members.first { it.email == FAMILY_MEMBER_EMAIL }.family += FamilyMemberGoApiDto(40, 1, false, "FamilyChild", "2015-05-01T00:00:00Z", null,
            "Kim", "Parent", COMPANY, date(today.minusYears(1).atStartOfDay()), null, 904, null, "Kids", null, clubs[0].id)
        // Each member's tracker brought a run yesterday and a club visit three days ago, with their stats.
        for (member in members) {
            for ((type, daysAgo, stats) in listOf(
                Triple("Running", 1L, listOf("Duration" to "3725", "Distance" to "5200", "Calories" to "350")),
                Triple("ClubVisit", 3L, listOf("ClubName" to clubs[0].name, "Duration" to "3600")))) {
                val id = id()
                member.timeline[id] = TimelineElementGoApiDto(member.id, type, trackingServices[0].id, date(today.minusDays(daysAgo).atTime(7, 30)), id, tick(), false)
                for ((statType, value) in stats) id().let { statId ->
                    member.timelineDetails[statId] = TimelineElementDetailGoApiDto(member.id, id, statType, value,
                        if (statType == "ClubName") "String" else "Int", statId, tick(), false)
                }
            }
        }
    }

    /** Binds to 127.0.0.1 on a free port; baseUrl then gives the address to point the app at. */
    fun start(): GymServer = apply {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        baseUrl = "http://127.0.0.1:${server.port}/"
    }

    // Set at the start: MockWebServer's port waits on the lock that its shutdown holds until the calls being served end.
    var baseUrl = ""
        private set

    fun stop() = server.shutdown()

    private fun date(time: java.time.LocalDateTime) = time.atOffset(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    private fun tick() = ++clock

    private fun id() = nextId++

    private inline fun <reified T> RecordedRequest.body(): T =
        moshi.adapter(T::class.java).fromJson(body.readUtf8()) ?: throw ApiException(400, "InvalidRequest")

    private fun RecordedRequest.query(name: String) = requestUrl?.queryParameter(name)

    private fun RecordedRequest.long(name: String) = query(name)?.toLongOrNull() ?: throw ApiException(400, "InvalidRequest")

    private fun RecordedRequest.member(): Member {
        val token = getHeader("Authorization")?.substringAfter("bearer ", "")
        val id = sessions[token] ?: throw ApiException(401, "InvalidAuthorizationToken")
        return members.first { it.id == id }
    }

    private fun <T> RecordedRequest.since(items: Collection<T>, timestamp: (T) -> Long) =
        (query("timestamp")?.toLongOrNull() ?: 0).let { since -> items.filter { timestamp(it) > since } }

    private fun <T> notFound(code: String): T = throw ApiException(404, code)

    private fun authorize(member: Member, twoFactorPassed: Boolean = false): AccountAuthorizationGoApiDto {
        val token = UUID.randomUUID().toString()
        val action = when {
            member.twoFactorEnabled && !twoFactorPassed -> "TwoFactorCodeRequired"
            member.twoFactorSetupRequired && !twoFactorPassed -> "TwoFactorSetupRequired"
            else -> "LogIn"
        }
        if (action == "LogIn") sessions[token] = member.id else pendingTwoFactor[token] = member.id
        return AccountAuthorizationGoApiDto(token, action, true, "bearer", "bearer $token", date(java.time.LocalDateTime.now(ZoneOffset.UTC).plusDays(30)))
    }

    /** The member of a full session or of a log-in that still waits for its second factor. */
    private fun RecordedRequest.twoFactorMember(): Member {
        val token = getHeader("Authorization")?.substringAfter("bearer ", "")
        return (pendingTwoFactor[token] ?: sessions[token])?.let { id -> members.first { it.id == id } }
            ?: throw ApiException(401, "InvalidAuthorizationToken")
    }

    private fun checkCode(request: RecordedRequest, code: String): Member {
        val member = request.twoFactorMember()
        val key = member.twoFactorKey ?: throw ApiException(400, "WorkflowError")
        if (code !in (-1..1).map { totp(key, System.currentTimeMillis() / 30_000 + it) }) throw ApiException(400, "InvalidCode")
        pendingTwoFactor.remove(request.getHeader("Authorization")?.substringAfter("bearer ", ""))
        return member
    }

    /** The secret as an authenticator app takes it: RFC 4648 base32. */
    private fun base32(bytes: ByteArray): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        val bits = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
        return bits.chunked(5).joinToString("") { alphabet[it.padEnd(5, '0').toInt(2)].toString() }
    }

    /** The six-digit time-based code (RFC 6238, HMAC-SHA1) of a key for a 30-second step. */
    fun totp(key: ByteArray, step: Long): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        val hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array())
        val offset = hash.last().toInt() and 0xf
        val binary = java.nio.ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        return "%06d".format(binary % 1_000_000)
    }

    /**
     * What a connected tracker does on its own: it brings the member a new activity now, with its distance and duration,
     * as the seeded ones were brought.
     */
    fun track(email: String, activityType: String, distanceMeters: Int, durationSeconds: Int): Unit = synchronized(this) {
        val member = members.first { it.email == email }
        val id = id()
        member.timeline[id] = TimelineElementGoApiDto(member.id, activityType, trackingServices[0].id, date(java.time.LocalDateTime.now(ZoneOffset.UTC)), id, tick(), false)
        for ((type, value) in listOf("Distance" to distanceMeters, "Duration" to durationSeconds)) id().let { statId ->
            member.timelineDetails[statId] = TimelineElementDetailGoApiDto(member.id, id, type, value.toString(), "Int", statId, tick(), false)
        }
    }

    /**
     * What the club's reception does for a member: books its family member on the first class of [typeName] at the
     * first club, [daysAhead] days from today, as the member's own call would.
     */
    fun bookFamilyMember(email: String, typeName: String, daysAhead: Long): Unit = synchronized(this) {
        val member = members.first { it.email == email }
        val type = classTypes.first { it.name == typeName }.id
        val day = today.plusDays(daysAhead).toString()
        val item = classes.values.filter { it.clubId == clubs[0].id && it.classTypeId == type && it.startDate.startsWith(day) }.minBy { it.startDate }
        classBooking(item.id, member, member.family.first().id)
    }

    /** A goal's progress: its activity's values (or count, for a count goal) that the trackers brought since it started. */
    private fun progress(member: Member, goal: GoalGoApiDto): Int {
        val elements = member.timeline.values.filter { !it.isDeleted && it.activityType == goal.activityType && !OffsetDateTime.parse(it.startDate).isBefore(OffsetDateTime.parse(goal.startDate)) }
        if (goal.targetActivityGoal == "Count") return elements.size
        return elements.sumOf { element -> member.timelineDetails.values.filter { it.timelineElementId == element.id && it.type == goal.targetActivityGoal }.sumOf { it.value.toInt() } }
    }

    private fun Member.account() = AccountGoApiDto(email, true, firstName, lastName, id, timestamp, false, nickName, birthdate, phoneNumber, gender, photoUrl, instagramUrl)

    private fun classBooking(classId: Long, member: Member, relationId: Long?): BookClassGoApiDto {
        val item = classes[classId] ?: notFound("ClassNotFound")
        if (relationId != null && member.family.none { it.id == relationId && !it.isDeleted }) notFound<Unit>("FamilyMemberNotFound")
        val taken = bookings.values.map { it.second }.filter { it.classId == classId && !it.isCanceled }
        if (taken.any { it.remoteAccountId == member.selectedRemoteAccount && it.accountRelationId == relationId }) throw ApiException(400, "EventCanNotBeJoined")
        val standby = item.attendeesLimit != null && item.attendeesCount >= item.attendeesLimit!!
        val standbyCount = taken.count { it.isStandby }
        if (standby && standbyCount >= item.standbyListLimit) throw ApiException(400, "StandbyListLimitReached")
        val id = id()
        bookings[id] = member.id to ClassBookingGoApiDto(member.selectedRemoteAccount, standby, false, classId, COMPANY, id, tick(), false,
            relationId, if (standby) standbyCount + 1 else null)
        if (!standby) classes[classId] = item.copy(attendeesCount = item.attendeesCount + 1, timestamp = clock)
        return BookClassGoApiDto(id, standby)
    }

    private fun ClassBookingGoApiDto.changed(isStandby: Boolean, isCanceled: Boolean, standbyPosition: Int?) =
        ClassBookingGoApiDto(remoteAccountId, isStandby, isCanceled, classId, companyId, id, tick(), isDeleted, accountRelationId, standbyPosition)

    private fun cancelClassBooking(bookingId: Long, member: Member): CancelBookingGoApiDto {
        val (owner, booking) = bookings[bookingId]?.takeIf { it.first == member.id && !it.second.isCanceled } ?: notFound<Pair<Long, ClassBookingGoApiDto>>("ClassNotFound")
        bookings[bookingId] = owner to booking.changed(booking.isStandby, true, booking.standbyPosition)
        if (!booking.isStandby) {
            val next = bookings.values.filter { it.second.classId == booking.classId && it.second.isStandby && !it.second.isCanceled }.minByOrNull { it.second.standbyPosition ?: 0 }
            if (next != null) bookings[next.second.id] = next.first to next.second.changed(false, false, null)
            else classes[booking.classId]!!.let { classes[it.id] = it.copy(attendeesCount = it.attendeesCount - 1, timestamp = clock) }
        }
        return CancelBookingGoApiDto(bookingId)
    }

    /** Free hourly personal-training slots of a trainer in a club, from 8:00 to 20:00 on each day of the range. */
    private fun slots(trainer: Long, club: Long, from: LocalDate, until: LocalDate): List<TorreRexGoApiDto> {
        trainers.firstOrNull { it.id == trainer } ?: notFound<Unit>("InstructorNotFound")
        clubs.firstOrNull { it.id == club } ?: notFound<Unit>("ClubNotFound")
        val booked = ptBookings.values.map { it.second }.filter { !it.isCanceled && it.instructorId == trainer }.map { it.startDate }.toSet()
        return generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(until) }
            .flatMap { day -> (8..19).map { hour -> date(day.atTime(hour, 0)) } }
            .filter { it !in booked && OffsetDateTime.parse(it).isAfter(OffsetDateTime.now()) }
            .map { TorreRexGoApiDto(club, trainer, ptTypes[0].id, it, ptTypes[0].duration) }.toList()
    }

    private fun slots(request: RecordedRequest) = slots(request.long("instructorId"), request.long("clubId"),
        LocalDate.parse(request.query("startDate").orEmpty().take(10)), LocalDate.parse(request.query("endDate").orEmpty().take(10)))

    private fun <K, V> MutableMap<K, V>.favourite(key: K, exists: Boolean, code: String, value: (Long) -> V) {
        if (!exists) throw ApiException(404, code)
        this[key] = value(tick())
    }

    private fun handle(request: RecordedRequest): Any? = synchronized(this) {
        when (request.requestUrl?.encodedPath?.removePrefix("/")) {
            "Authorize/VerifyEmail" -> request.body<VerifyEmailParams>().let { params ->
                val member = members.firstOrNull { it.email.equals(params.email, true) }
                VerifyEmailGoApiDto(if (member == null) (if (onlineJoining) "OnLineJoin" else "SignUp") else if (member.password.isEmpty()) "PasswordFb" else "LogIn")
            }
            "Authorize/LogInWithEmail" -> request.body<LogInWithEmailParams>().let { params ->
                val member = members.firstOrNull { it.email.equals(params.email, true) && it.password == params.password }
                authorize(member ?: throw ApiException(400, if (members.none { it.email.equals(params.email, true) }) "AccountNotFound" else "InvalidLoginOrPassword"))
            }
            "Authorize/SignUpWithEmail" -> request.body<SignUpWithEmailParams>().let { params ->
                // A member without a password (made through Facebook) sets the first one here; the app's sign-up and
                // first-password screens send no names.
                val member = members.firstOrNull { it.email.equals(params.email, true) }
                if (member != null && member.password.isNotEmpty()) throw ApiException(400, "EmailAlreadyExists")
                if (!params.email.contains('@')) throw ApiException(400, "EmailValidationFailed")
                if (params.password.length < 8) throw ApiException(400, "PasswordValidationFailed")
                authorize(member?.also { it.password = params.password; it.timestamp = tick() }
                    ?: Member(id(), params.email, params.password, params.firstName, params.lastName, timestamp = tick()).also { members += it })
            }
            "PasswordReset/RequestPasswordResetLink" -> request.body<RequestPasswordResetLinkParams>().let { params ->
                members.firstOrNull { it.email.equals(params.email, true) } ?: notFound<Member>("AccountNotFound")
            }.let { null }
            "Authorize/OnlineJoining" -> OnlineJoiningGoApiDto("${baseUrl}OnlineJoining?whiteLabelId=${request.query("whiteLabelId")}")
            "Authorize/GetTwoFactorSecret" -> request.twoFactorMember().let { member ->
                val key = member.twoFactorKey ?: ByteArray(10).also { java.security.SecureRandom().nextBytes(it); member.twoFactorKey = it }
                val secret = base32(key)
                TwoFactorSecretGoApiDto(secret, "otpauth://totp/Gym:${member.email}?secret=$secret")
            }
            "Authorize/EnableTwoFactor" -> checkCode(request, request.body<TwoFactorCodeParams>().code).let { it.twoFactorEnabled = true; null }
            "Authorize/CompleteLogInWithTwoFactor" -> authorize(checkCode(request, request.body<TwoFactorCodeParams>().code), true)
            "Authorize/EnableTwoFactorAndCompleteLogIn" -> checkCode(request, request.body<TwoFactorCodeParams>().code)
                .let { it.twoFactorEnabled = true; authorize(it, true) }
            else -> memberCall(request, request.member())
        }
    }

    private fun memberCall(request: RecordedRequest, member: Member): Any? = when (request.requestUrl?.encodedPath?.removePrefix("/")) {
        "Accounts/Account" -> request.since(listOf(member.account())) { it.timestamp }
        "Accounts/UpdateAccount" -> request.body<UpdateAccountParams>().let { params ->
            member.firstName = params.firstName; member.lastName = params.lastName; member.phoneNumber = params.phoneNumber
            member.birthdate = params.birthdate; member.gender = params.gender; member.nickName = params.nickName
            member.instagramUrl = params.instagramUrl; member.timestamp = tick()
            UpdateAccountGoApiDto(member.id)
        }
        "Accounts/UpdateAccountPhoto" -> {
            if (request.bodySize <= 0) throw ApiException(400, "InvalidImageFormat")
            member.photoUrl = "${baseUrl}Photos/${member.id}-${tick()}.jpg"; member.timestamp = clock
            UpdateAccountGoApiDto(member.id)
        }
        "Accounts/ResendEmailConfirmationLink", "ApplicationLifetime/ApplicationStarted",
        "ApplicationLifetime/ApplicationNeedsRefreshedUserData" -> null
        "Accounts/AccountNotificationsSettings" -> request.since(listOf(member.notifications)) { it.timestamp }
        "Accounts/UpdateAccountNotificationsSettings" -> request.body<UpdateAccountNotificationsSettingsParams>().let {
            member.notifications = AccountNotificationsSettingsGoApiDto(member.id, it.isClubNotificationsActive, it.isBookingsNotificationsActive,
                it.isClubGamesAndGoalsNotificationsActive, it.isDealsAndOffersNotificationsActive, it.isSmsNotificationsChannelActive,
                it.isEmailNotificationsChannelActive, it.isPushNotificationsChannelActive, it.isClassReminderActive,
                it.minutesBeforeClassReminderConfiguration, tick(), false)
            null
        }
        "Accounts/AccountPrivacySettings" -> request.since(listOf(member.privacy)) { it.timestamp }
        "Accounts/UpdateAccountPrivacySettings" -> moshi.adapter(Map::class.java).fromJson(request.body.readUtf8())!!.let { body ->
            fun flag(name: String, old: Boolean) = body[name] as? Boolean ?: old
            member.privacy = member.privacy.let {
                AccountPrivacySettingsGoApiDto(flag("showUserClassBookings", it.showUserClassBookings),
                    flag("showUserOnPerfectScoreLeaderboard", it.showUserOnPerfectScoreLeaderboard),
                    flag("showUserOnClubGamesLeaderboards", it.showUserOnClubGamesLeaderboards), member.id, tick(), false)
            }
            null
        }
        "Accounts/SelectMembershipContext" -> request.body<SelectMembershipContextParams>().let {
            if (member.companies.none { company -> it.remoteAccountId == member.id + 500 * company }) throw ApiException(404, "RemoteAccountNotFound")
            member.selectedRemoteAccount = it.remoteAccountId; member.timestamp = tick(); null
        }
        "Accounts/FamilyMembers" -> request.since(member.family) { it.timestamp }
        "AccountDelete/RequestAccountDelete" -> { members.remove(member); sessions.values.removeAll { it == member.id }; null }
        "RemoteAccounts/Accounts" -> request.since(member.companies.map { company -> RemoteAccountGoApiDto(member.id, company, if (company == COMPANY) 1 else 0,
            member.selectedRemoteAccount == member.id + 500 * company, member.id + 500 * company, member.timestamp, false, 9000 + member.id, "M-${9000 + member.id}") }) { it.timestamp }
        "RemoteAccounts/DiscoverRemoteAccount" -> request.body<ApiDiscoverRemoteAccountsParams>().let {
            if (members.none { m -> m.email.equals(it.email, true) && it.companyId in m.companies }) throw ApiException(404, "RemoteAccountNotFound")
            // The confirmation e-mail's link, followed at once: the membership found becomes the member's too.
            member.companies = (member.companies + it.companyId).distinct(); member.timestamp = tick(); null
        }
        "RemoteAccounts/Contracts" -> request.since(listOf(ContractGoApiDto("Current", member.id, COMPANY, member.id + 500, 1, 1, 1, false, false,
            date(today.minusMonths(2).atStartOfDay())))) { it.timestamp }
        "RemoteAccounts/ContractsCharges" -> request.since(listOf(ContractChargeGoApiDto(date(today.plusDays(5).atStartOfDay()),
            MoneyGoApiDto("149.00", "PLN"), MoneyGoApiDto("149.00", "PLN"), "Monthly fee", "Membership", 1, member.id, COMPANY, member.id + 500, 1, 1, false))) { it.timestamp }
        "RemoteAccounts/PaymentPlans" -> request.since(paymentPlans) { it.timestamp }
        "RemoteAccounts/GenerateContractManagementLink" -> request.body<GenerateContractManagementLinkParams>().let {
            if (it.contractId != 1L) throw ApiException(404, "NotFound")
            GenerateContractManagementLinkGoApiDto("${baseUrl}Contracts/${it.contractId}/Manage")
        }
        "RemoteAccounts/GenerateCreateContractLink" -> GenerateCreateContractLinkGoApiDto("${baseUrl}Contracts/Create?callbackUrl=${request.body<GenerateCreateContractLinkParams>().callbackUrl}")
        "FacilityBooking/GenerateFacilityBookingLink" -> FacilityBookingLinkGoApiDto("${baseUrl}Facilities?callbackUrl=${request.body<GenerateFacilityBookingLinkParams>().callbackUrl}")
        "Courses/GenerateCoursesBookingLink" -> CoursesBookingLinkGoApiDto("${baseUrl}Courses?callbackUrl=${request.body<GenerateCoursesBookingLinkParams>().callbackUrl}")
        "Payments/GeneratePaymentLink" -> request.body<GeneratePaymentLinkParams>().let { params ->
            clubs.firstOrNull { it.id == params.clubId } ?: notFound<ClubGoApiDto>("ClubNotFound")
            params.products?.keys?.forEach { id -> products.firstOrNull { it.id.toString() == id } ?: notFound<ProductGoApiDto>("ProductNotFound") }
            val paymentId = UUID.randomUUID().toString().also { payments[it] = "ToPay" }
            GeneratePaymentLinkGoApiDto("${baseUrl}Payments/Pay/$paymentId?callbackUrl=${params.callbackUrl}", paymentId)
        }
        "Payments/GetPaymentStatus" -> PaymentStatusGoApiDto(payments[request.query("paymentId")] ?: notFound("PaymentNotFound"))
        "Companies/Companies" -> request.since(listOf(CompanyGoApiDto("Gym Company", "", true, COMPANY, 1, false, true), CompanyGoApiDto("Zumba Studio", "", true, COMPANY + 1, 1, false, true))) { it.timestamp }
        "Campaigns/Banners" -> emptyList<BannerGoApiDto>()
        "FeaturesSettings/FeaturesSettings" -> request.since(com.talsatro.perfectgym.data.DynamicFeature.entries.dropLast(1).mapIndexed { i, feature ->
            FeatureSettingGoApiDto(i + 1L, 1, true, feature.value, COMPANY) }) { it.timestamp }
        "Clubs/Clubs" -> request.since(clubs) { it.timestamp }
        "Clubs/Limits" -> request.since(clubs.map { ClubLimitGoApiDto(it.id, it.id, COMPANY, false, 100, 1) }) { it.timestamp }
        // Two photos of each club; their addresses are on this server, which holds no pictures (a frame stays empty).
        "Clubs/Photos" -> request.since(clubs.flatMap { club -> (1L..2L).map { ClubPhotoGoApiDto(club.id, "${baseUrl}Photos/club${club.id}-$it.jpg", COMPANY, club.id * 10 + it, 1, false) } }) { it.timestamp }
        "Clubs/Equipment", "Clubs/Urls", "Clubs/OpeningHoursExceptions" -> emptyList<Any>()
        "Clubs/Contacts" -> request.since(clubs.map { ClubContactGoApiDto(it.id, "Reception", COMPANY, it.id, 1, false, "club${it.id}@example.com", "+4822000000${it.id}") }) { it.timestamp }
        "Clubs/OpeningHours" -> request.since(clubs.flatMap { club ->
            listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday").mapIndexed { i, day ->
                ClubOpeningHoursGoApiDto(club.id, day, false, "06:00", "22:00", COMPANY, club.id * 10 + i, 1, false)
            }
        }) { it.timestamp }
        "Clubs/WhoIsInCount" -> clubs.map { club -> ClubWhoIsInCountGoApiDto(qrCodes.values.count { it.second == club.id && it.third.isAfter(OffsetDateTime.now()) }, club.id) }
        "Clubs/Favourites" -> request.since(member.favouriteClubs.values) { it.timestamp }
        "Clubs/AddToFavourites", "Clubs/RemoveFromFavourites" -> request.body<ClubFavouriteParams>().let { p ->
            member.favouriteClubs.favourite(p.clubId, clubs.any { it.id == p.clubId }, "ClubNotFound") { FavouriteClubGoApiDto(it, request.path!!.contains("Remove"), p.clubId) }
            null
        }
        "Classes/Classes" -> request.since(classes.values) { it.timestamp }
        "Classes/ClassesTypes" -> request.since(classTypes) { it.timestamp }
        "Classes/Tags" -> request.since(classTags.mapIndexed { i, (name, _) -> TagGoApiDto(name, "Category", "${baseUrl}Photos/tag${i + 1}.png", i + 1L, 1, false) }) { it.timestamp }
        "Classes/ClassesTypesTags" -> request.since(classTags.flatMapIndexed { i, (_, types) ->
            classTypes.filter { it.name in types }.map { ClassTypeTagGoApiDto(i + 1L, it.id, COMPANY, (i + 1L) * 10 + it.id, 1, false) }
        }) { it.timestamp }
        "Classes/ClassesTypesRatingSummaries" -> emptyList<Any>()
        "Classes/BookingsV2" -> request.since(bookings.values.filter { it.first == member.id }.map { it.second }) { it.timestamp }
        "Classes/Book" -> request.body<BookClassParams>().let { classBooking(it.classId, member, it.accountRelationId) }
        "Classes/CancelBooking" -> request.body<CancelBookingParams>().let { cancelClassBooking(it.classBookingId, member) }
        "Classes/WhoIsIn" -> request.since(bookings.values.filter { (owner, _) -> members.firstOrNull { it.id == owner }?.privacy?.showUserClassBookings == true }
            .map { (owner, b) -> members.first { it.id == owner }.let { m -> m.family.firstOrNull { it.id == b.accountRelationId }?.let { f -> ClassWhoIsInGoApiDto(f.firstName, b.isStandby, b.isCanceled, b.classId, COMPANY, b.id, b.timestamp, false, null, f.lastName, f.photoUrl) }
                ?: ClassWhoIsInGoApiDto(m.firstName, b.isStandby, b.isCanceled, b.classId, COMPANY, b.id, b.timestamp, false, m.nickName, m.lastName, m.photoUrl, m.instagramUrl) } }) { it.timestamp }
        "Classes/ClassesVisits" -> request.since(visits(member)) { it.timestamp }
        "Classes/ClassesRatings" -> request.since(member.ratings.values) { it.timestamp }
        "Classes/RateClass" -> request.body<RateClassParams>().let { p ->
            val visit = visits(member).firstOrNull { it.id == p.classVisitId } ?: notFound<ClassVisitGoApiDto>("ClassNotFound")
            if ((p.rating ?: 0) !in 1..5) throw ApiException(400, "PointsNotInCorrectRange")
            val rating = ClassRatingGoApiDto(id(), tick(), false, p.rating, visit.id, COMPANY).also { member.ratings[visit.id] = it }
            RateClassGoApiDto(rating.id)
        }
        "Classes/DismissClassRating" -> request.body<DismissRatingParams>().let { p ->
            visits(member).firstOrNull { it.id == p.classVisitId } ?: notFound<ClassVisitGoApiDto>("ClassNotFound")
            member.ratings[p.classVisitId] = ClassRatingGoApiDto(id(), tick(), false, null, p.classVisitId, COMPANY); null
        }
        "Classes/Favourites" -> request.since(member.favouriteTypes.values) { it.timestamp }
        "Classes/AddToFavourites", "Classes/RemoveFromFavourites" -> request.body<ClassesTypeFavouriteParams>().let { p ->
            member.favouriteTypes.favourite(p.classTypeId, classTypes.any { it.id == p.classTypeId }, "NotFound") { FavouriteClassesTypeGoApiDto(p.classTypeId, request.path!!.contains("Remove"), it) }
            null
        }
        "Instructors/Instructors" -> request.since(trainers) { it.timestamp }
        "Instructors/InstructorsClubs" -> request.since(trainers.flatMap { t -> clubs.map { InstructorClubGoApiDto(t.id, it.id, COMPANY, t.id * 10 + it.id, 1, false) } }) { it.timestamp }
        "Instructors/Favourites" -> request.since(member.favouriteTrainers.values) { it.timestamp }
        "Instructors/AddToFavourites", "Instructors/RemoveFromFavourites" -> request.body<TrainerFavouriteParams>().let { p ->
            member.favouriteTrainers.favourite(p.instructorId, trainers.any { it.id == p.instructorId }, "InstructorNotFound") { FavouriteInstructorGoApiDto(p.instructorId, request.path!!.contains("Remove"), it) }
            null
        }
        "PersonalTrainings/PersonalTrainingsTypes" -> request.since(ptTypes) { it.timestamp }
        "PersonalTrainings/PersonalTrainingsInstructorsSkills" -> request.since(trainers.map { TorreRexInstructorSkillGoApiDto(it.id, 1, COMPANY, it.id, false, 1, 1) }) { it.timestamp }
        "PersonalTrainings/Bookings" -> request.since(ptBookings.values.filter { it.first == member.id }.map { it.second }) { it.timestamp }
        "PersonalTrainings/AvailableSlots" -> slots(request)
        "PersonalTrainings/TorreRexBlocks" -> slots(request).map { TorreRexBlockGoApiDto(it.startDate, date(OffsetDateTime.parse(it.startDate).plusHours(1).toLocalDateTime()), "Available") }
        "PersonalTrainings/Book" -> request.body<BookTorreRexParams>().let { p ->
            val type = ptTypes.firstOrNull { it.id == p.torreRexTypeId } ?: notFound<TorreRexTypeGoApiDto>("NotFound")
            val start = OffsetDateTime.parse(p.startDate).withOffsetSameInstant(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)
            val slot = slots(p.instructorId, p.clubId, start.toLocalDate(), start.toLocalDate())
                .firstOrNull { OffsetDateTime.parse(it.startDate).isEqual(start) }?.startDate ?: throw ApiException(400, "WorkflowError")
            val id = id()
            ptBookings[id] = member.id to TorreRexBookingGoApiDto(id, p.clubId, COMPANY, slot, p.instructorId, type.name, false, false, false, type.id,
                member.selectedRemoteAccount, date(OffsetDateTime.parse(slot).plusHours(1).toLocalDateTime()), tick())
            BookTorreRexGoApiDto(id)
        }
        "PersonalTrainings/CancelBooking" -> request.body<CancelTorreRexParams>().let { p ->
            val (owner, booking) = ptBookings[p.torreRexBookingId]?.takeIf { it.first == member.id && !it.second.isCanceled } ?: notFound<Pair<Long, TorreRexBookingGoApiDto>>("NotFound")
            ptBookings[booking.id] = owner to booking.run { TorreRexBookingGoApiDto(id, clubId, companyId, startDate, instructorId, name, true, isCompleted, isDeleted, torreRexTypeId, remoteAccountId, endDate, tick()) }
            CancelTorreRexGoApiDto(booking.id)
        }
        "Products/Products" -> request.since(products) { it.timestamp }
        "Products/ProductsCategories" -> request.since(listOf(ProductCategoryGoApiDto(1, COMPANY, true, false, "Passes", null, 1), ProductCategoryGoApiDto(2, COMPANY, true, false, "Services", null, 1))) { it.timestamp }
        "Products/ProductsProductsCategories" -> request.since(products.map { ProductProductCategoryGoApiDto(COMPANY, it.id, false, if (it.type == "Pass") 1 else 2, it.id, 1, it.id.toInt()) }) { it.timestamp }
        // Riverside does not sell the 10 classes pass; every other product is sold in every club.
        "Products/ProductsClubs" -> request.since(products.flatMap { p -> clubs.filter { p.id != 2L || it.id != 2L }.map { ProductClubGoApiDto(p.id * 10 + it.id, 1, false, p.defaultPriceGross, p.id, it.id, COMPANY) } }) { it.timestamp }
        "Products/ProductsPaymentsPlans" -> request.since(listOf(ProductPaymentPlanGoApiDto(1, COMPANY, 1, 3, false, 1))) { it.timestamp }
        "Products/AccountProducts" -> emptyList<Any>()
        "Products/DiscountedProductPrice" -> request.long("clubId").let { club ->
            request.requestUrl!!.queryParameterValues("productsIds").mapNotNull { id -> products.firstOrNull { it.id.toString() == id } }.map {
                val gross = it.defaultPriceGross.value.toDouble()
                DiscountedCProductPriceGoApiDto(club, gross, gross / 1.23, it.id, gross - gross / 1.23)
            }
        }
        "AccessControl/GenerateQrCode", "AccessControl/GenerateQrCodeForFamilyMember" -> request.long("clubId").let { club ->
            clubs.firstOrNull { it.id == club } ?: notFound<ClubGoApiDto>("ClubNotFound")
            // A family member's code only for one of the caller's own family.
            val relation = request.query("familyMemberAccountRelationId")?.let { request.long("familyMemberAccountRelationId") }
            if (relation != null && member.family.none { it.id == relation && !it.isDeleted }) throw ApiException(404, "AccountNotFound")
            val code = UUID.randomUUID().toString().replace("-", "")
            qrCodes[code] = Triple(member.id to relation, club, OffsetDateTime.now().plusMinutes(5))
            GenerateQrCodeGoApiDto(code, 5, 300)
        }
        "AccessControl/VerifyClubEntranceByQrCode" -> request.body<VerifyClubEntranceByQrCodeForUserParams>().let { p ->
            val entry = qrCodes[p.qrCode]?.takeIf { it.third.isAfter(OffsetDateTime.now()) }
            VerifyClubEntranceByQrCodeGoApiDto(entry != null, if (entry != null) "10" else "InvalidCode")
        }
        "AccessControl/VerifyClubEntranceByQrCodeForFamilyMember" -> request.body<VerifyClubEntranceByQrCodeForFamilyParams>().let { p ->
            if (member.family.none { it.id == p.familyMemberAccountRelationId && !it.isDeleted }) throw ApiException(404, "AccountNotFound")
            // Valid while unexpired and handed out for this family member.
            val entry = qrCodes[p.qrCode]?.takeIf { it.first == member.id to p.familyMemberAccountRelationId && it.third.isAfter(OffsetDateTime.now()) }
            VerifyClubEntranceByQrCodeGoApiDto(entry != null, if (entry != null) "10" else "InvalidCode")
        }
        "Goals/Goals" -> request.since(member.goals.values) { it.timestamp }
        "Goals/GoalsProgresses" -> member.goals.values.filter { it.status == "Active" }.map { GoalProgressGoApiDto(member.id, it.id, 1, progress(member, it), it.id, tick(), false) }
        "Goals/CreateGoal" -> request.body<CreateGoalParam>().let { p ->
            if (member.goals.values.any { it.status == "Active" }) throw ApiException(400, "ActiveGoalExists")
            val id = id()
            member.goals[id] = GoalGoApiDto(member.id, p.name, "Active", p.targetActivityGoal, "Weekly", p.targetActivityValue,
                date(java.time.LocalDateTime.now(ZoneOffset.UTC)), null, id, tick(), false, p.targetActivityType, p.trackingServiceId)
            CreateGoalGoApiDto(id)
        }
        "Goals/EndGoal" -> request.body<EndGoalParam>().let { p ->
            val goal = member.goals[p.goalId] ?: notFound<GoalGoApiDto>("NotFound")
            member.goals[goal.id] = goal.run { GoalGoApiDto(accountId, name, "Completed", targetActivityGoal, goalTimePeriod, targetValue, startDate,
                date(java.time.LocalDateTime.now(ZoneOffset.UTC)), id, tick(), isDeleted, activityType, trackingServiceId) }
            EndGoalGoApiDto(goal.id)
        }
        "PushNotifications/Notifications" -> request.since(listOf(PushNotificationGoApiDto(1, COMPANY, "Welcome to the club, ${member.firstName}!", false,
            date(today.atStartOfDay()), "Welcome", 1), PushNotificationGoApiDto(2, COMPANY, "The pool is closed on Sunday.", false,
            date(today.atStartOfDay().plusHours(1)), "Pool", 1))) { it.timestamp }
        "PushNotifications/RegisterDevice" -> request.body<RegisterDeviceParams>().let {
            val id = UUID.randomUUID().toString(); member.devices[id] = it.deviceToken; RegisterDeviceGoApiDto(id)
        }
        "PushNotifications/UpdateDeviceRegistration" -> request.body<UpdateDeviceRegistrationParams>().let {
            if (member.devices.replace(it.registrationId, it.deviceToken) == null) throw ApiException(400, "InvalidRegistrationId"); null
        }
        "PushNotifications/UnregisterDevice" -> request.body<UnregisterDeviceParams>().let {
            member.devices.remove(it.registrationId) ?: throw ApiException(400, "InvalidRegistrationId"); null
        }
        "PerfectScore/PerfectScore" -> listOf(PerfectScoreElementGoApiDto(member.ratings.size * 10 + 50))
        "Timeline/Timeline" -> request.since(member.timeline.values) { it.timestamp }
        "Timeline/TimelineElementsDetails" -> request.since(member.timelineDetails.values) { it.timestamp }
        "Timeline/DeleteTimelineElement" -> request.body<DeleteTimelineElementParams>().let { p ->
            val element = member.timeline[p.timelineElementId] ?: notFound<TimelineElementGoApiDto>("NotFound")
            member.timeline[element.id] = element.run { TimelineElementGoApiDto(accountId, activityType, trackingServiceId, startDate, id, tick(), true) }
            member.timelineDetails.values.filter { it.timelineElementId == element.id }.forEach { detail ->
                member.timelineDetails[detail.id] = detail.run { TimelineElementDetailGoApiDto(accountId, timelineElementId, type, value, valueType, id, tick(), true) }
            }
            null
        }
        "TrackingServices/Services" -> request.since(trackingServices) { it.timestamp }.map { it.run {
            // Its sign-in page sends the member back into the app with a code (OAuth 2).
            TrackingServiceGoApiDto(id, timestamp, isDeleted, type, description, TrackingServiceConnectionDetailsGoApiDto("OAuth2",
                "${baseUrl}OAuth/$id/Authorize", "perfectgym://integrations"), color, iconUrl, logoUrl) } }
        "TrackingServices/ServicesActivities" -> request.since(trackerActivities) { it.timestamp }
        "TrackingServices/ServicesConnections" -> request.since(member.connections.values) { it.timestamp }
        "TrackingServices/ServicesActivitiesConfigurations" -> request.since(member.configurations.values) { it.timestamp }
        "TrackingServices/ConnectOAuth2Service" -> request.body<ConnectOAuth2ServiceParams>().let { p ->
            trackingServices.firstOrNull { it.id == p.trackingServiceId } ?: notFound<TrackingServiceGoApiDto>("NotFound")
            if (p.code.isBlank()) throw ApiException(400, "InvalidCode")
            val id = member.connections.values.firstOrNull { it.trackingServiceId == p.trackingServiceId }?.id ?: id()
            member.connections[id] = TrackingServiceConnectionGoApiDto(member.id, p.trackingServiceId, true, id, tick(), false)
            // A new connection imports each of the tracker's activities until the member turns one off.
            trackerActivities.filter { it.trackingServiceId == p.trackingServiceId }.forEach { activity ->
                val configuration = member.configurations.values.firstOrNull { it.trackingServiceActivityId == activity.id }?.id ?: id()
                member.configurations[configuration] = TrackingServiceActivityConfigurationGoApiDto(member.id, activity.id, true, configuration, tick(), false)
            }
            ConnectTrackingServiceGoApiDto(true)
        }
        "TrackingServices/DisconnectService" -> request.body<DisconnectServiceParams>().let { p ->
            val connection = member.connections[p.trackingServiceConnectionId] ?: notFound<TrackingServiceConnectionGoApiDto>("NotFound")
            member.connections[connection.id] = TrackingServiceConnectionGoApiDto(member.id, connection.trackingServiceId, false, connection.id, tick(), true)
            null
        }
        "TrackingServices/ServiceActivityConfiguration" -> request.body<ServiceActivityConfigurationParam>().let { p ->
            val configuration = member.configurations.values.firstOrNull { it.trackingServiceActivityId == p.trackingServiceActivityId } ?: notFound<TrackingServiceActivityConfigurationGoApiDto>("NotFound")
            member.configurations[configuration.id] = TrackingServiceActivityConfigurationGoApiDto(member.id, p.trackingServiceActivityId, p.isTurnedOn, configuration.id, tick(), false)
            null
        }
        "Referrals/ReferralRule" -> request.since(listOf(referralRule)) { it.timestamp }
        "Referrals/ReferralsPrizes" -> request.since(referralPrizes) { it.timestamp }
        // Every member holds the first level, since the start of this month.
        "PerfectScore/PerfectScoreLevels" -> listOf(PerfectScoreLevelGoApiDto(1, "Green", 0, null, "${today.withDayOfMonth(1)}T00:00:00Z", 1, false))
        "PerfectScore/PerfectScoreToSUrl" -> PerfectScoreToSUrlGoApiDto("${baseUrl}PerfectScore/Terms")
        "Referrals/GenerateReferral" -> GenerateReferralGoApiDto("${baseUrl}Referrals/${member.id}", "Join me at the gym!")
        else -> throw ApiException(404, "NotFound", "No such call: ${request.path}")
    }

    override fun dispatch(request: RecordedRequest): MockResponse = try {
        calls += request.requestUrl?.encodedPath.orEmpty()
        val data = handle(request)
        MockResponse().setBody(moshi.adapter(Any::class.java).toJson(mapOf("data" to data)))
    } catch (e: ApiException) {
        // A missing or unknown token is a bare 401, as the app reads that status as "logged out".
        if (e.status == 401) MockResponse().setResponseCode(401) else MockResponse().setResponseCode(e.status).setBody(moshi.adapter(Any::class.java)
            .toJson(mapOf("errors" to listOf(mapOf("message" to e.message, "code" to e.code)))))
    }.addHeader("Content-Type", "application/json")
}
