/*
 * Runs one of many small reactive mapping steps, chosen by mapperId. Each branch casts captured to
 * the collaborator it needs and p1 to its expected input. Most branches return that collaborator's
 * Observable, Single or SingleSource. The auth, payment and settings branches also wrap the source
 * so that errors come out as values. If mapperId, captured and p1 do not match, the cast throws
 * ClassCastException, and any id outside 0 through 28 runs the else branch.
 */
package app.mapping

import com.talsatro.perfectgym.data.ClassesFilter
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import mapping.FunctionAdapter as FunctionWrapper
import mapping.FunctionAdapter as ResultAdapter
import app.mapping.StateMapper2 as AuthResponseMapper

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.ObservableSource

import app.model.requests.CodedFailure
import app.model.requests.ListHolder
import app.model.requests.EmptyResult as NoValue
import app.model.requests.ContractEntry as SuccessResult
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.AppValidation
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.AuthorizeResponse
import com.talsatro.perfectgym.data.QuanoVio
import com.talsatro.perfectgym.data.DaysFilter
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.data.DbPerfectScoreSettings
import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.data.GeneratePaymentLinkResponse
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.PendingOrder
import com.talsatro.perfectgym.data.ProductPaymentLink
import com.talsatro.perfectgym.data.ProductPaymentStatus
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateProductsPaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto
import com.talsatro.perfectgym.util.LifecycleCallbackType
import java.time.Instant

/**
 * Shared mapping function; [mapperId] selects which mapping runs on the [captured] value.
 */
class ActionMapper(
    @JvmField val mapperId: Int,
    @JvmField val captured: Any?
) : (Any?) -> Any? {

    /**
     * Both fields are vals, so one instance always runs the same branch with the same captured
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (mapperId) {
        0 -> {
            val x = captured as DbApiForwarder
            // A null holder value falls back to ActivityType.SUPPORTED_ACTIVITIES. An empty list
            // short-circuits: value [] emits ListHolder([]) without calling the forwarder, while
            // value null calls it with the supported list.
            val activities = (p1 as ValueHolder<*>).value as List<*>?
            if (activities != null && activities.isEmpty()) {
                Observable.just(ListHolder(emptyList<ActivityType>()))
            } else {
                x(activities ?: ActivityType.SUPPORTED_ACTIVITIES) as Observable<*>
            }
        }
        1 -> {
            val x = captured as DbApiForwarder
            x(p1 as ClassesFilter) as ObservableSource<*>
        }
        // Works as a filter: it is true only when the event's type equals the captured
        // LifecycleCallbackType.
        2 -> with(captured as LifecycleCallbackType) {
            p1 as AppEvent.System.Lifecycle
            p1.type == this
        }
        3 -> {
            val apiCall = captured as PerfectGymApiCall
            p1 as AppEvent.User.Auth.Register
            // A non-null validation failure becomes one CodedFailure, and the API is not called.
            // Otherwise the map sits inside onErrorReturn, so API errors and exceptions from the
            // AuthResponseMapper(21) step both become the AuthResponseMapper(22) value, and the
            // stream completes.
            AppValidation.validateRegister(p1)
                ?.let { Observable.just(CodedFailure(it, null)) }
                ?: ObservableOnErrorReturn(
                    ObservableMap(
                        (apiCall.call(p1.firstName, p1.lastName, p1.email, p1.password) as Single<Any>).toObservable(),
                        FunctionWrapper(AuthResponseMapper(21), 1)),
                    FunctionWrapper(AuthResponseMapper(22), 2))
        }
        // FunctionWrapper and ResultAdapter are two aliases of the same mapping.FunctionAdapter
        // class, so only the ids passed to them differ from registration.
        4 -> {
            val apiBridge = captured as PerfectGymApiBridge
            p1 as AppEvent.User.Auth.Login
            AppValidation
                .validateLogin(p1)
                ?.let { Observable.just(CodedFailure(it, null)) }
                ?: ObservableOnErrorReturn(
                    ObservableMap(
                        (apiBridge(p1.email, p1.password) as Single<Any>).toObservable(),
                        ResultAdapter(AuthResponseMapper(19), 29)),
                    FunctionWrapper(AuthResponseMapper(20), 0))
        }
        5 -> with(captured as TwoFactorSession) {
            p1 as EmptyResponse
            // The EmptyResponse is only type-checked; the result comes from the captured session's
            // token and email flag, with the logIn action.
            AuthorizeResponse(token, AccountAuthorizationGoApiDto.Action.logIn.value, isEmailConfirmed)
        }
        6 -> with(captured as FunctionAdapter4) {
            p1 as TwoFactorSession
            // Only the token is passed on, and a failure becomes the MappingFunction2(6) value
            // instead of an error.
            val single = invoke(p1.token) as Single<Any>
            SingleOnErrorReturn(
                SingleMap(single, ResultAdapter(AuthResponseMapper(9), 17)),
                MappingFunction2(6),
                null
            )
        }
        7 -> with(captured as DbApiForwarder) {
            val pair = p1 as Pair<*, *>
            // Only the pair's second element reaches the forwarder. The Single becomes an
            // Observable before onErrorReturn, so callers get one mapped value or one fallback
            // value.
            val single = invoke(pair.second) as Single<Any>
            ObservableOnErrorReturn(
                SingleMap(single, ResultAdapter(AuthResponseMapper(13), 20)).toObservable(),
                ResultAdapter(AuthResponseMapper(14), 21))
        }
        8 -> {
            val verifyEmail = captured as VerifyEmailFunction
            p1 as String
            // Success maps through AuthResponseMapper(16) and failure through MappingFunction2(8),
            // so this call and the map step end in a value, not an error.
            val single = verifyEmail(p1) as Single<Any>
            SingleOnErrorReturn(
                SingleMap(single, ResultAdapter(AuthResponseMapper(16), 26)),
                MappingFunction2(8),
                null
            )
        }
        9 -> {
            val sessionCall = captured as FunctionAdapter4
            p1 as String
            // Same wrapping as the email check, using AuthResponseMapper(17) and
            // MappingFunction2(9).
            val single = sessionCall(p1) as Single<Any>
            SingleOnErrorReturn(
                SingleMap(single, ResultAdapter(AuthResponseMapper(17), 27)),
                MappingFunction2(9),
                null
            )
        }
        // Ids 10, 19, 20, 24 and 25 all forward the Long and return the source unchanged.
        10 -> {
            val x = captured as DbApiForwarder
            x(p1 as Long) as ObservableSource<*>
        }
        11 -> with(captured as AppCallbackInvoker) {
            p1 as Unit
            val completable = invoke() as Completable
            // Completion emits the CompleteUpdateCallable(0) value, and a Completable error emits
            // the MappingFunction2(18) value instead.
            io.reactivex.internal.operators.single.SingleOnErrorReturn(io.reactivex.internal.operators.completable.CompletableToSingle(completable, CompleteUpdateCallable(0), null), MappingFunction2(18), null)
        }
        12 -> {
            val params = captured as GenerateProductsPaymentLinkParams
            val response = p1 as GeneratePaymentLinkResponse
            SuccessResult(
                ProductPaymentLink(
                    response.url,
                    response.paymentId,
                    (params.products.keys.toList()[0] as String).toLong()
                )
            )
        }
        13 -> {
            val order = captured as PendingOrder
            val status = p1 as PaymentStatus
            // Pairs the captured order's paymentId with the status just received.
            SuccessResult(ProductPaymentStatus(order.paymentId, status))
        }
        14 -> with(captured as ApiCallAdapter) {
            val (id, instant, flag) = p1 as Triple<Long, Instant, Boolean>
            val single = invoke(id, instant, flag) as Single<Any?>
            // Success goes through FunctionAdapter3 id 11, which casts the ClubEntranceMappers(0)
            // result to ClassResponse; errors become the MappingFunction2(21) value.
            io.reactivex.internal.operators.single.SingleOnErrorReturn(
                io.reactivex.internal.operators.single.SingleMap(single, FunctionAdapter3(ClubEntranceMappers(0), 11)),
                MappingFunction2(21),
                null,
            )
        }
        15 -> {
            val outer = captured as AppCallbackInvoker
            p1 as AppEvent.System.Lifecycle
            // The event is only type-checked; each event calls the captured invoker again.
            outer() as io.reactivex.SingleSource<*>
        }
        // Ids 16 and 17 both forward the DaysFilter unchanged.
        16 -> {
            val x = captured as DbApiForwarder
            x(p1 as DaysFilter) as ObservableSource<*>
        }
        17 -> {
            val x = captured as DbApiForwarder
            x(p1 as DaysFilter) as ObservableSource<*>
        }
        18 -> with(captured as PerfectGymApiBridge) {
            val (instant, holder) = p1 as Pair<Instant, ValueHolder<*>>
            // The holder is unwrapped, so a null value is passed on as null.
            invoke(instant, holder.value) as ObservableSource<*>
        }
        19 -> {
            val x = captured as DbApiForwarder
            x(p1 as Long) as ObservableSource<*>
        }
        20 -> {
            val x = captured as DbApiForwarder
            x(p1 as Long) as ObservableSource<*>
        }
        21 -> with(captured as Collection<QuanoVio>) {
            p1 as QuanoVio
            // True when any captured item has the same id as p1, compared by id rather than by
            // equality. The id list is rebuilt on every call.
            map(QuanoVio::id).contains(p1.id)
        }
        22 -> {
            val apiBridge = captured as PerfectGymApiBridge
            val (id, instant) = p1 as Pair<Long?, Instant>
            // A null id throws NullPointerException before the bridge is called.
            apiBridge(id!!, instant) as ObservableSource<*>
        }
        23 -> with(captured as DbApiForwarder) {
            p1 as DbFavouritesSettings
            // toSingleDefault turns completion into NoValue, while a failure yields the
            // ValueMapper(8) value.
            io.reactivex.internal.operators.single.SingleOnErrorReturn((invoke(p1) as Completable).toSingleDefault<Any>(NoValue), ValueMapper(8), null)
        }
        24 -> {
            val x = captured as DbApiForwarder
            x(p1 as Long) as ObservableSource<*>
        }
        25 -> {
            val x = captured as DbApiForwarder
            x(p1 as Long) as ObservableSource<*>
        }
        26 -> with(captured as DbApiForwarder) {
            val completable = invoke(p1 as Long) as Completable
            // Completion emits the CompleteUpdateCallable(2) value. There is no error fallback
            // here, so errors reach the subscriber.
            io.reactivex.internal.operators.completable.CompletableToSingle(completable, CompleteUpdateCallable(2), null)
        }
        27 -> with(captured as AppCallbackInvoker) {
            p1 as Unit
            val completable = invoke() as Completable
            // Same as id 26, but the Unit input only triggers the argument-free invoker.
            io.reactivex.internal.operators.completable.CompletableToSingle(completable, CompleteUpdateCallable(2), null)
        }
        28 -> with(captured as DbApiForwarder) {
            p1 as String
            val single = invoke(p1) as Single<Any?>
            io.reactivex.internal.operators.single.SingleOnErrorReturn(
                io.reactivex.internal.operators.single.SingleMap(single, ParamActionAdapter(ParamAction(13), 21)),
                ValueMapper(22),
                null,
            )
        }
        else -> with(captured as DbApiForwarder) {
            p1 as DbPerfectScoreSettings
            // Same pattern as id 23, with ValueMapper(24) handling failure.
            io.reactivex.internal.operators.single.SingleOnErrorReturn((invoke(p1) as Completable).toSingleDefault<Any>(NoValue), ValueMapper(24), null)
        }
    }
}
