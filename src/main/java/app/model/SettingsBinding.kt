/*
 * Builds the settings state from the latest incoming event, the store-update availability and the
 * user, and maps unit changes and four setting choices to outgoing events.
 */
package app.model

import app.mapping.AppModelOutput
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

fun settingsModelImpl(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val userO = appModelOutput.userS
    // The stream starts as EnableOrVoidStoreUpdateAvailable(true), so the state can emit before
    // both the settings and the prices have arrived.
    val enableOrVoidStoreUpdateAvailableE = Observables.combineLatest(
        appModelOutput.settings.settingsS,
        appModelOutput.data.discountedPrices,
        ChangeUnitsState::addUpdateStoreAvailableStateToUnitsInformation)
        .map { ChangeUnitsState.EnableOrVoidStoreUpdateAvailable(it) }
        .startWith(ChangeUnitsState.EnableOrVoidStoreUpdateAvailable(true))
    // Every incoming event re-emits the state, not only ChooseSettings. choiceOrNone is null when
    // the latest event is not a ChooseSettings. userO only holds back emission until a user
    // exists, and its value is ignored.
    val stateE =
        Observables.combineLatest(
            events.startWith(SettingsStarted),
            enableOrVoidStoreUpdateAvailableE,
            userO
        ) { choice, enable_or_void_store_update_available, _ ->
            SettingsState(
                choiceOrNone = choice as? ChooseSettings,
                enableOrVoidStoreUpdateAvailable = enable_or_void_store_update_available
            )
        }

    val changeUnitsE =
        events.ofType(ChangeUnits::class.java).map {
            UnitsUpdated.updateUnits(it)
        }

    // Each choice below matches one SettingsChoice case, and choices not listed produce no
    // outgoing event.
    val chooseSettingsE = events.ofType(ChooseSettings::class.java)

    val updateStylesheetE =
        chooseSettingsE.filter {
            it.case == SettingsChoice.DARK_MODE
        }.map {
            SettingsBookingEvent.UpdateStylesheet
        }
    val exportHtmlAndEmailE =
        chooseSettingsE.filter {
            it.case == SettingsChoice.EXPORT_TO_HTML_AND_EMAIL_THIS_PC
        }.map {
            SettingsBookingEvent.ExportHtmlAndEmail
        }
    val bulkUpdateUrlsFromDatabaseKeysE =
        chooseSettingsE.filter {
            it.case == SettingsChoice.BULK_UPDATE_URLS_FROM_ENCRYPTED_DATABASE_KEYS
        }.map {
            SettingsBookingEvent.BulkUpdateUrlsFromDatabaseKeys
        }
    val setThumbnailE =
        chooseSettingsE.filter {
            it.case == SettingsChoice.THUMBNAILS_NETWORK_USE_MESSAGE
        }.map {
            SettingsBookingEvent.SetThumbnailSpeed
        }

    // Unit changes and the four choice events leave through this one merged stream.
    return Pair(stateE,
        Observable.mergeArray(setThumbnailE, changeUnitsE, bulkUpdateUrlsFromDatabaseKeysE, updateStylesheetE, exportHtmlAndEmailE))
}
