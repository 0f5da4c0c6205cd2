package com.talsatro.perfectgym.db.encrypted

import com.talsatro.perfectgym.db.unencrypted.IPerfectGymDb

/**
 * The app's database as the rest of the app sees it, kept in the encrypted [NewDB].
 */
interface INewPerfectGymDb : IPerfectGymDb
