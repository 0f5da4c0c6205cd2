/*
 * Builds the streams for the company-unavailable screen: the model is a single replayed Unit, and
 * each company request, email, phone or map click is mapped to its own target and merged into one
 * event stream.
 */
package app.model

import app.home.CompanyRequest
import app.home.EmailClicked
import app.home.MapClicked
import app.home.PhoneClicked
import app.mapping.AppModelOutput
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import app.support.publishLatest as shareEvents
import util.shareReplay

fun companyUnavailableModel(outputs: AppModelOutput, inputs: Observable<AppInput>): Pair<Observable<*>, Observable<*>> {
    val model = Observable.just(Unit).shareReplay()
    val companyRequest = inputs.ofType<CompanyRequest>()
        .map(::openCompanySelection)
        .shareEvents()
    val email = inputs.ofType<EmailClicked>()
        .map(::toEmailHelpIntent)
        .shareEvents()
    val phone = inputs.ofType<PhoneClicked>()
        .map(::toPhoneHelpIntent)
        .shareEvents()
    val map = inputs.ofType<MapClicked>()
        .map(::toMapHelpIntent)
    val events = Observable.merge(email, companyRequest, map, phone)

    return Pair(model, events)
}
