package app.mapping

import app.rx.Mapper
import app.lambdas.LambdaFunction
import app.reactive.StreamResult
import app.mapping.DispatchFunction2 as StreamMapper

// switchIndex picks the concrete function type behind delegate and the type its result is cast to
class AccountPrivacyMapper(private val delegate: LambdaFunction, private val switchIndex: Int) : Mapper  {
  /**
   * Unlike ReferralMapper this returns non-null Any, so every branch must yield a value; a null
   * delegate result fails at its cast.
   */
  override fun apply(o: Any): Any {
    return when (switchIndex) {
      else -> (delegate as StreamMapper).invoke(o) as StreamResult
    }
  }
}
