package app.rx

import android.widget.SearchView
import io.reactivex.Observable

/** The search view's query: the current text first, then every change. */
fun SearchView.queryTextChanges(): Observable<CharSequence> = Observable.create { emitter ->
    emitter.onNext(query)
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            emitter.onNext(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean = false
    })
    emitter.setCancellable { setOnQueryTextListener(null) }
}
