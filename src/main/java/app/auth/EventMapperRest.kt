package app.auth

// The kinds of the R8-merged app.auth.EventMapper that no caller in the build picks (bought products,
// payments and class rating: their classes are out of the build), moved out unchanged; a kind goes back when its
// classes build.

import com.talsatro.perfectgym.data.ClassRating
import com.talsatro.perfectgym.data.DbClassesVisit
import app.refresh.Callback
import app.quanovio.ClassFilters
import app.quanovio.ClassTagMapper
import app.support.ClassTagType
import app.products.DismissPayment
import app.products.RefreshBoughtProducts
import app.products.RetryPayment
import app.purchases.DismissPaymentAction
import app.purchases.RetryPaymentAction
import app.classes.rating.RateClassCombiner
import app.classes.rating.RateClassMapper
import app.classes.rating.RateClassRequest
import java.time.ZonedDateTime

internal class EventMapperRest(private val `$id`:Int) : (Any) -> Any {
  override fun invoke(value:Any):Any = when (`$id` ) {
    4 -> {
      value as Unit
      RefreshBoughtProducts
    }
    5 -> (value as RetryPaymentAction).let { RetryPayment(it.id, it.name) }
    6 -> DismissPayment((value as DismissPaymentAction).id)
    7 -> (value as RateClassRequest).let { AppEvent.User.Classes.RateClass(it.id, it.rating) }
    8 -> (value as AppEvent.User.Classes.RateClass).id
    9 -> (value as Set<*>).toList()
    // Every rating starts at 0, and the list is sorted newest first by the parsed start instant;
    // an unparsable start date throws.
    10 -> (value as List<DbClassesVisit>).map { visit ->
      ClassRating(
        visit.id,
        ClassTagMapper.fromValue(visit.classTagType),
        visit.className,
        ZonedDateTime.parse(visit.startDate).toInstant(),
        visit.clubName,
        0,
      )
    }.sortedByDescending { it.date }
    11 -> AppEvent.User.Classes.DismissRating((value as RateClassMapper).id)
    12 -> {
      value as RateClassCombiner
      AppEvent.User.Refresh(Callback)
    }
    13 -> (value as Set<*>).toList()
    14 -> {
      value as Unit
      RateClassCombiner
    }
    else -> ClassFilters.invoke(value as List<ClassTagType>)
  }
}
