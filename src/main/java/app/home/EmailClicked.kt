/*
 * Click event carrying an e-mail address, which AppEventMapper kind 0 turns into SendEmail.
 */
package app.home

import common.ClassesDetailsEvent

data class EmailClicked(val email: String) : ClassesDetailsEvent()
