package app.mapping

import app.model.requests.Failure

/**
 * The failure-to-message functions the builders hand to ErrorMessageMapper: each gives the message
 * of the failure to show (a known API error's text, else its own message), or none when the failure
 * is not to be told.
 */
object ErrorMessages {
    /** Loading the club for the user's emergency check-in code failed. */
    @JvmField
    val userContractsError: (Any) -> Any = { ErrorMessageMapper(0).invoke(it as Failure) }

    /** Loading the club for a family member's emergency check-in code failed. */
    @JvmField
    val familyMemberContractsError: (Any) -> Any = { ErrorMessageMapper(0).invoke(it as Failure) }

    /** A check-in code could not be had. */
    @JvmField
    val generateQrCodeError: (Any) -> Any = { ErrorMessageMapper(0).invoke(it as Failure) }

    /** The app installation's id, needed to verify a scanned code, could not be read. */
    @JvmField
    val appInstallationIdError: (Any) -> Any = { ErrorMessageMapper(0).invoke(it as Failure) }
}
