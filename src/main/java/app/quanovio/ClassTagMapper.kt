/*
 * Looks up a fitness class tag by the key the server sends, searching a fixed list of known tags.
 */
package app.quanovio

import app.support.ClassTagAll
import app.support.ClassTagAqua
import app.support.ClassTagCardio
import app.support.ClassTagCrossTraining
import app.support.ClassTagDance
import app.support.ClassTagOutdoor
import app.support.ClassTagPilates
import app.support.ClassTagSenior
import app.support.EventRegistry
import app.support.FitnessClassTag
import app.support.TranslatedMessage

/** The class tag of a tag type sent by the server ("Aqua", "Dance", ...); an unknown or missing type is All. */
object ClassTagMapper {
    /**
     * The list is built once, on the first fromValue call; its order matters only when two tags
     * share a key.
     */
    private val tags: List<TranslatedMessage> by lazy {
        listOf(ClassTagAll.ALL, ClassTagAqua.AQUA, ClassTagCardio.CARDIO, ClassTagCrossTraining.CROSS_TRAINING,
            ClassTagDance.DANCE, ClassTagOutdoor.INSTANCE, ClassTagPilates.INSTANCE, ClassTagSenior.INSTANCE,
            FitnessClassTag.INSTANCE)
    }

    /**
     * The match is an exact, case-sensitive comparison, and the first matching tag wins; a null
     * type finds no tag unless one has a null key.
     */
    fun fromValue(type: String?): EventRegistry = tags.firstOrNull { it.key == type } ?: ClassTagAll.ALL
}
