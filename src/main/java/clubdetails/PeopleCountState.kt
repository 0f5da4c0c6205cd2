/*
 * Holds an optional people count and limit, printed under the name State.
 */
package clubdetails

data class PeopleCountState(val peopleCount: Int?, val peopleLimit: Int?) {
    override fun toString(): String = "State(peopleCount=$peopleCount, peopleLimit=$peopleLimit)"
}
