/*
 * Checks favourite status; a null trainer gives a null id, never in the set.
 */
package app.trainer3

import com.talsatro.perfectgym.data.Trainer

fun isFavourite(trainer: Trainer?, favourites: Set<Long>): Boolean =
    trainer?.id in favourites
