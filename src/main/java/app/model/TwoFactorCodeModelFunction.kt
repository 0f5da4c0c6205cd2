/*
 * Turns CodeProvided events and the auth model's loading and server-error streams into form view
 * models, and sends on provided codes that pass a filter.
 */
package app.model

import app.mapping.AppModelOutput
import authlambdas.AuthLambda
import formcombining.FormCombineLambda
import idfunctions.IdFunction
import io.reactivex.Observable
import rxutil.OptionalValue
import app.support.RxExtensions
import app.auth.CodeProvided

object TwoFactorCodeModelFunction : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {

    // Builds the two-factor code screen's view states paired with its outgoing events.
    override fun invoke(input: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val stateApp = input.auth
        val errorFromServer = stateApp.errorFromServer
        val loading = stateApp.loading

        val codeProvided = RxExtensions.publishLatest(events.ofType(CodeProvided::class.java).map(IdFunction(25, AuthLambda(20))))
        // Errors start as an OptionalValue holding null, and each provided code is also mapped
        // into this stream beside server errors.
        val errors = Observable.merge(codeProvided.map(IdFunction(26, AuthLambda(21))), errorFromServer).startWith(OptionalValue<String>(null))

        // Both inputs are seeded, so a view model is built on first subscription.
        val viewModels = Observable.combineLatest(
                loading.startWith(false), errors, FormCombineLambda(29))
        return Pair(viewModels, codeProvided.filter(IdFunction(27, AuthLambda(22))).map(IdFunction(28, AuthLambda(23))))
    }
}
