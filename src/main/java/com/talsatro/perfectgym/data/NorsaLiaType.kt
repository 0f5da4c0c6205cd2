/*
 * A three-valued enum for membership, all-club and favourite selections.
 */
package com.talsatro.perfectgym.data

enum class NorsaLiaType {
    MY_MEMBERSHIP,
    ALL_CLUBS,
    FAVOURITES
}
