/*
 * Combines a fixed, nullable id with a response: kind 0 wraps the id in a ContractEntry, and other
 * kinds pair the id with the result.
 */
package app.mapping

import com.talsatro.perfectgym.data.EmptyResponse
import app.model.requests.ContractEntry
import app.model.requests.ResultBase

class IdPairFunction(val id: Long?, val kind: Int) : (Any?) -> Any {
  override fun invoke(input: Any?): Any {
    when (kind) {
      0 -> {
        input as EmptyResponse
        return ContractEntry(id)
      }
      else -> {
        val response = input as ResultBase
        return id to response
      }
    }
  }
}
