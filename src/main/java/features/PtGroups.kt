/*
 * Gives booking names to mapper groups that app.mapping holds. Each alias is the same type, so an
 * index passed through the alias selects the same step as one passed under the app.mapping name.
 */
package features

import app.mapping.ClubFlowMapper
import app.mapping.DispatchFunction2
import app.mapping.EventMapper
import app.mapping.FailureToErrorMapper
import app.mapping.PairMapFunction

/*
 * R8 lambda groups of the personal-training booking that app.mapping holds under other names:
 * the same indices do the same steps (EventMapper 6 builds the booking params, PairMapFunction
 * 29 keeps the slots of the available products, ClubFlowMapper 0 pairs a club's rows with its id,
 * DispatchFunction2 0 reads a company's rows).
 */
typealias PtLambdas = EventMapper
typealias SlotsLambdas = PairMapFunction
typealias TrainersFetchLambdas = ClubFlowMapper
typealias ClubFetchLambdas = DispatchFunction2
/**
 * FailureToErrorMapper under the booking's name.
 */
typealias ErrorLambdas = FailureToErrorMapper
