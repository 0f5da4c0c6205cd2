/*
 * Holds the names classesOverlappingDataMapper fills from account firstName and class details.
 */
package app.booking.state

internal data class ClassesOverlappingData(val userName: String, val trainingName: String)
