package app.classes

/** The rows of the class icons (the rating tile's photos): classicons.ClassItem. */
typealias ClassesItem = classicons.ClassItem
