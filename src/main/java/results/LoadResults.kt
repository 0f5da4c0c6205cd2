/*
 * Aliases only. DataLoaded and LoadSucceeded are the same ContractEntry type, so a database read
 * cannot be told from an API load by type alone.
 */
package results

import app.model.requests.ContractEntry
import app.model.requests.SimpleFailure
import app.model.requests.Success
import app.model.requests.WrappedFailure

/*
 * The outcomes of the personal-training loads under the names GalriDexFeature gives them: a
 * database read ([DataLoaded] or [DataFailed]), an API load of trainings ([LoadSucceeded] or
 * [LoadFailed]) and a booking request that went through ([RequestSucceeded]).
 */
typealias DataLoaded<T> = ContractEntry<T>
typealias DataFailed = SimpleFailure
typealias LoadSucceeded<T> = ContractEntry<T>
typealias LoadFailed = WrappedFailure
typealias RequestSucceeded = Success
