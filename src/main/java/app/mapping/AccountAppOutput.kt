/*
 * Bundles nineteen RxJava Observable streams into one immutable value; nothing here subscribes to,
 * combines or transforms them.
 */
package app.mapping

import io.reactivex.Observable as Observable2

/**
 * Each stream is star-projected, so subscribers get items typed only as Any? and must cast them
 * before use; the generated copy can replace single streams and keep the rest.
 */
data class AccountAppOutput(
  val userAccountS: Observable2<*>,
  val activeRemoteAccountsS: Observable2<*>,
  val selectedRemoteAccountS: Observable2<*>,
  val allRemoteAccountsS: Observable2<*>,
  val updateAccountInProgressS: Observable2<*>,
  val selectRemoteAccountInProgressS: Observable2<*>,
  val contractsS: Observable2<*>,
  val selectedContractIdS: Observable2<*>,
  val pickedPhotoS: Observable2<*>,
  val refreshRemoteAccountsInProgressS: Observable2<*>,
  val discoverRemoteAccountInProgressS: Observable2<*>,
  val discoverRemoteAccountResultS: Observable2<*>,
  val findMembershipProvidedEmailS: Observable2<*>,
  val selectedRemoteAccountChangedS: Observable2<*>,
  val contractChargeS: Observable2<*>,
  val refreshAllDataRequestS: Observable2<*>,
  val clearUserDataRequestS: Observable2<*>,
  val clearMembershipDataRequestS: Observable2<*>,
  val isGuestS: Observable2<*>
)
