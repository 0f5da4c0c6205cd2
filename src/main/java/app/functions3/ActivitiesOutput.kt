package app.functions3

/**
 * The classes filter screen's state: the clubs to choose from, whether every one is checked, and the favourite
 * classes (first), clubs (second) and trainers (third) only items.
 */
data class ActivitiesOutput(
    val clubItems: List<ClassesFilterClubItem>,
    val areAllClubsSelected: Boolean,
    val firstChecked: Boolean,
    val secondChecked: Boolean,
    val thirdChecked: Boolean
)
