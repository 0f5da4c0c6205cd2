/*
 * Click event carrying a phone number, which AppEventMapper kind 1 turns into DialPhone.
 */
package app.home

import common.ClassesDetailsEvent

data class PhoneClicked(val phone: String) : ClassesDetailsEvent()
