/*
 * A single stateless object; toString returns its name for printing.
 */
package trainer

/** The favourite action of a trainer's details was tapped: add or remove the trainer. */
object ToggleFavourite {
    override fun toString() = "ToggleFavourite"
}
