package app.clubs.details

/**
 * Base of the actions the club details screen hands on (dial, e-mail, web link, photo, classes).
 */
abstract class ClubDetailsAction
