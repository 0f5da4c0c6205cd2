/*
 * Picks, by index, how the delegate's result is treated: most indexes call it as a ResultMapper
 * and cast what it returns. An index paired with another delegate, or a result of another type,
 * therefore throws ClassCastException right here. Indexes not listed hand the input to the
 * receiver's own apply.
 */
package app.mapping

import app.collections.EmptyItems
import app.core.UnitValue
import app.model.requests.ClassResponse
import app.reactive.StreamSource
import app.support.ValueHolder
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings

// The cases of AccountPrivacyMapper that no caller selects (0 to 28): typed adapters over
// ResultMapper, SourceMapper and StreamMapper of other flows. Kept unchanged; AccountPrivacyMapper
// keeps the stream case that TrainersLogic uses.
private fun AccountPrivacyMapper.restOfApply(o: Any, delegate: LambdaFunction, switchIndex: Int): Any = when (switchIndex) {
      // Every cast is to a non-null type, so a null from the delegate throws here as well.
      0 -> (delegate as ResultMapper).invoke(o) as Boolean
      // Star-projected casts only check that a ValueHolder came back, not what it holds.
      1 -> (delegate as ResultMapper).invoke(o) as ValueHolder<*>
      2 -> (delegate as ResultMapper).invoke(o) as ValueHolder<*>
      // Generic types are erased, so this checks that the result is a List but not its elements.
      3 -> (delegate as ResultMapper).invoke(o) as List<*>
      4 -> (delegate as ResultMapper).invoke(o) as ValueHolder<*>
      5 -> (delegate as ResultMapper).invoke(o) as ValueHolder<*>
      6 -> (delegate as ResultMapper).invoke(o) as AccountPrivacySettings
      7 -> (delegate as ResultMapper).invoke(o) as ValueHolder<*>
      8 -> (delegate as ResultMapper).invoke(o) as List<*>
      // Cases 9, 13, 16, 17, 18 and 26 call the delegate, discard its result and return a fixed
      // value, so only its side effects matter.
      9 -> {
        (delegate as ResultMapper).invoke(o)
        EmptyItems
      }
      // Indexes 10, 11 and 12 run identical code, so any difference between them comes from the
      // delegate the caller passes.
      10 -> (delegate as ResultMapper).invoke(o) as DbClassReminderDialogSettings
      11 -> (delegate as ResultMapper).invoke(o) as DbClassReminderDialogSettings
      12 -> (delegate as ResultMapper).invoke(o) as DbClassReminderDialogSettings
      13 -> {
        (delegate as ResultMapper).invoke(o)
        UnitValue
      }
      14 -> (delegate as ResultMapper).invoke(o) as ValueHolder<*>
      15 -> (delegate as ResultMapper).invoke(o) as ValueHolder<*>
      16 -> {
        (delegate as ResultMapper).invoke(o)
        true
      }
      17 -> {
        (delegate as ResultMapper).invoke(o)
        true
      }
      18 -> {
        (delegate as ResultMapper).invoke(o)
        false
      }
      // Indexes 19 to 21 alternate between SourceMapper and StreamMapper; the index must match the
      // delegate passed to the constructor.
      19 -> (delegate as SourceMapper).invoke(o) as StreamSource
      20 -> (delegate as StreamMapper).invoke(o) as StreamSource
      21 -> (delegate as SourceMapper).invoke(o) as StreamSource
      // Indexes 22 and 23, and 24 and 25, are likewise identical pairs.
      22 -> (delegate as ResultMapper).invoke(o) as SubmitPaymentActions
      23 -> (delegate as ResultMapper).invoke(o) as SubmitPaymentActions
      24 -> (delegate as ResultMapper).invoke(o) as ClassResponse
      25 -> (delegate as ResultMapper).invoke(o) as ClassResponse
      26 -> {
        (delegate as ResultMapper).invoke(o)
        false
      }
      // Indexes 6, 27 and 28 all expect AccountPrivacySettings back.
      27 -> (delegate as ResultMapper).invoke(o) as AccountPrivacySettings
      28 -> (delegate as ResultMapper).invoke(o) as AccountPrivacySettings
      else -> apply(o)
    
}
