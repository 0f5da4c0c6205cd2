/*
 * Each of the three constants carries the string resource id that its shown label is read from.
 */
package sections

import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * The member's gender as the account stores it by name, with its label.
 */
enum class Gender(val labelRes: Int) {
    Male(R.string.android_edit_profile_gender_male),
    Female(R.string.android_edit_profile_gender_female),
    Other(R.string.android_edit_profile_gender_other)
}
