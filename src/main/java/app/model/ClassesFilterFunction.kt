package app.model

import app.functions3.ClassesFilterModel
import app.mapping.AppModelOutput
import io.reactivex.Observable

// Wires the classes filter screen: app model streams and UI events in, state stream and event stream out.
object ClassesFilterFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {
  override fun invoke(appModel: AppModelOutput, events: Observable<Any>): Pair<Any, Any> {
    // This version's filter; the body of another version's (its AppModelOutput fields and events exist
    // nowhere) waits in ClassesFilterFunctionRest.
    return ClassesFilterModel.classesFilterModelImpl(appModel, events)
  }

}
