/*
 * Declares marker objects for two account model outcomes and gives two command types an extra name
 * each.
 */
package app.mapping

/** The account model's answer once another membership is selected. */
object Dismissed

/** The account model's answer to a photo that could not be picked. */
object SilentEffect

typealias AppEffectNone = OpenEmailClient
typealias AppEffectDone = Dismissed
