package common

/**
 * Base of the events a tapped contact field (phone, e-mail, map) sends.
 */
abstract class ClassesDetailsEvent
