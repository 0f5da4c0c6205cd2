/*
 * Supplies the plain steps of the trainers list, and their types chain them: trainersListResult's
 * rows go through filterTrainers, then withFavouriteTrainers, then trainersListState, while
 * chosenClubState turns the chosen club into the header. The first step and the favourites step
 * take untyped pairs and cast their parts.
 */
package app.model

import app.support.ValueHolder
import com.talsatro.perfectgym.data.ClubItem
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbTrainerSkill
import com.talsatro.perfectgym.data.Trainer
import com.talsatro.perfectgym.data.TrainerItem
import trainers.TrainerWithSkills

// The steps of PtTrainersModelImpl: the club's trainers with their skills, searched by name, marked as favourites.

/** Each trainer of the club (first) with the skills (second) that name it. */
internal fun trainersListResult(trainersAndSkills: Pair<Any?, Any?>): List<TrainerWithSkills> {
    // Entries that are not DbTrainerSkill are dropped; both parts of the pair must be lists, or
    // the cast throws.
    val skills = (trainersAndSkills.second as List<*>).filterIsInstance<DbTrainerSkill>()
    // Every trainer scans the whole skill list, and a trainer with no matching skill gets an empty
    // list rather than being dropped.
    return (trainersAndSkills.first as List<*>).filterIsInstance<Trainer>().map { trainer ->
        TrainerWithSkills(trainer, ArrayList(skills.filter { it.trainerId == trainer.id }))
    }
}

/** The trainers whose name holds the query, in any case; an empty query keeps them all. */
internal fun filterTrainers(query: String, trainers: List<TrainerWithSkills>): List<TrainerWithSkills> =
    trainers.filter { it.trainer.displayName.contains(query, ignoreCase = true) }

/** Each trainer (first) paired with whether its id is among the favourite trainer ids (second). */
internal fun withFavouriteTrainers(trainersAndFavourites: Pair<List<TrainerWithSkills>, Any?>): List<Pair<Trainer, Boolean>> {
    // A second part that is not a Set, null included, counts as no favourites.
    val favourites = trainersAndFavourites.second as? Set<*> ?: emptySet<Any>()
    return trainersAndFavourites.first.map { it.trainer to (it.trainer.id in favourites) }
}

/** The list's rows. */
internal fun trainersListState(trainers: List<Pair<Trainer, Boolean>>): List<TrainerItem> =
    trainers.map { (trainer, isFavourite) -> TrainerItem(trainer.id, trainer.displayName, trainer.photoUrl, trainer.position, isFavourite) }

/** The chosen club as the list's header, or none. */
internal fun chosenClubState(club: ValueHolder<*>): ValueHolder<ClubItem?> =
    ValueHolder((club.value as DbClub?)?.let { ClubItem(it.id, it.name, false) })
