/*
 * Pairs a trainer with a list of its skills. Equality and hashing both use the two fields, so
 * instances match only when both the trainer and the skills list are equal.
 */
package trainers

import com.talsatro.perfectgym.data.Trainer

class TrainerWithSkills(val trainer: Trainer, val skills: ArrayList<Any?>) {
    override fun equals(other: Any?) = other is TrainerWithSkills && trainer == other.trainer && skills == other.skills

    override fun hashCode(): Int {
        var result = trainer.hashCode()
        // The running hash is multiplied by 31 before adding, so swapping the two fields' hashes
        // gives a different result.
        result = 31 * result + skills.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrainerWithSkillS(trainer=$trainer, skills=$skills)"
    }
}
