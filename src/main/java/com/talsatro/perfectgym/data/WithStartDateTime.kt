package com.talsatro.perfectgym.data

interface WithStartDateTime {
    val startDateTime: String
}
