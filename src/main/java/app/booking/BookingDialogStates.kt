package app.booking

/** The member has no membership that allows booking: the booking dialog says so. */
object NoMembership : BookingOutcome()

/** A booking or cancelling request is on its way: the booking dialog waits. */
object Waiting : BookingOutcome()
