package com.talsatro.perfectgym.db.encrypted

import com.talsatro.perfectgym.db.unencrypted.DB

/**
 * The encrypted database ("encrypted-perfect-gym-db"): the tables and DAOs of [DB], opened through
 * SQLCipher with the key from [KeystoreDbKeyProvider].
 */
abstract class NewDB : DB()
