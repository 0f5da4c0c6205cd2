/*
 * Defines the one event the membership bar emits, a singleton for a tap.
 */
package membershipbar

/**
 * What the membership bar sends: the user tapped its prompt.
 */
sealed class MembershipBarEvent {
    object Clicked : MembershipBarEvent()
}
