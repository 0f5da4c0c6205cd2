/*
 * Turns a single stream value into a fixed result for use as an RxJava Function. An error becomes
 * one of several failure wrappers, and a choose-integration event becomes its Long id. Other
 * inputs become Unit, NoneValue, false, a screen-opening command or a converted item. Each
 * instance builds its own list of lambdas, and apply reads that list with the index fixed at
 * construction.
 */
package app.mapping

import io.reactivex.functions.Function

import app.functions2.NoneValue
import app.model.requests.CodedFailure
import app.model.requests.WrappedFailure
import helpers.DataClassHelper
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.ChooseIntegrationIdProperty
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.entitiesendpoint.utils.code

/**
 * Picks one mapping by caseIndex at construction; apply runs it on each input. Several indices
 * share the same body, so equal results do not mean equal indices.
 */
class CaseMapper(
    val caseIndex: Int
) : Function<Any, Any> {

    /**
     * Each lambda casts its input to the type it expects, so a mismatched input throws
     * ClassCastException. A lambda that yields null, as 12 or 15 can through their nullable casts,
     * makes the !! in apply throw NullPointerException. For example, index 16 given an IOException
     * returns CodedFailure(0, that exception), and index 4 given a FilterInput returns false.
     */
    private val mapperCases = listOf<(Any) -> Any?>(
        /*0*/   { Unit },
        /*1*/   { Unit },
        /*2*/   { DataClassHelper.checkedFailure(it as Throwable, "it", it) },
        /*3*/   { DataClassHelper.checkedFailure(it as Throwable, "it", it) },
        /*4*/   { it as FilterInput; false },
        /*5*/   { DataClassHelper.checkedFailure(it as Throwable, "it", it) },
        /*6*/   { DataClassHelper.checkedFailure(it as Throwable, "it", it) },
        /*7*/   { DataClassHelper.checkedFailure(it as Throwable, "it", it) },
        /*8*/   { WrappedFailure(it as Throwable) },
        /*9*/   { DataClassHelper.checkedFailure(it as Throwable, "it", it) },
        /*10*/  { DataClassHelper.checkedFailure(it as Throwable, "it", it) },
        /*11*/  { Unit },
        /*12*/  { ChooseIntegrationIdProperty.ID.get(it as AppEvent.User.Integrations.ChooseIntegration) as Long? },
        /*13*/  { Unit },
        /*14*/  { OpenScreen(Screen.INTEGRATION_DETAILS) },
        /*15*/  { ItemConverter.invoke(it) as ConvertedItem? },
        /*16*/  { CodedFailure(0, it as Throwable) },
        /*17*/  { DataClassHelper.checkedFailure(it as Throwable, "it", it) },
        /*18*/  { val e = it as Throwable; CodedFailure(e.message, e, e.code) },
        /*19*/  { val e = it as Throwable; CodedFailure(e.message, e, e.code) },
        /*20*/  { Unit },
        /*21*/  { NoneValue },
        /*22*/  { DataClassHelper.checkedFailure(it as Throwable, "it", it) },
        /*23*/  { Unit },
        /*24*/  { WrappedFailure(it as Throwable) },
        /*25*/  { DataClassHelper.checkedFailure(it as Throwable, "it", it) },
        /*26*/  { Unit },
        /*27*/  { DataClassHelper.checkedFailure(it as Throwable, "it", it) },
        /*28*/  { DataClassHelper.checkedFailure(it as Throwable, "it", it) }
    )

    // Any index without its own case maps to the unit value
    override fun apply(t: Any): Any =
        if (caseIndex in mapperCases.indices) mapperCases[caseIndex](t)!! else Unit
}
