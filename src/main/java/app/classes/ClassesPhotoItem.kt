/*
 * List item whose tag code is loaded as the class photo.
 */
package app.classes

import app.support.EventRegistry

data class ClassesPhotoItem(
    val classesTag: EventRegistry
) : ClassesItem()
