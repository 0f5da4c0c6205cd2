/*
 * Six kinds of class box, by spot availability and signup status.
 */
package com.talsatro.perfectgym.classes

enum class BoxType { OnlyStandbySpots, LastSpots, Full, SignedUp, Default, SignedOnReserveList }
