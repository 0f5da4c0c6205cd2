package reactive

/** The RxJava 2 Observable, under the package that these views import. */
typealias Observable<T> = io.reactivex.Observable<T>
