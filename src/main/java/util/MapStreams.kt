package util

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import io.reactivex.Observable

/** The fragment's map once it is ready (MapFragment.getMapAsync as a stream). */
fun MapFragment.mapS(): Observable<GoogleMap> = Observable.create { emitter -> getMapAsync { emitter.onNext(it) } }
