package app.quanovio

import jl.Delegate
import ki.UnwrappedDelegate
import ll.DelegateWrapper

// Follows nested wrappers; anything that is not a wrapper yields null.
fun Delegate.unwrap(): UnwrappedDelegate? = when (this) {
    is DelegateWrapper -> wrapped.unwrap()
    else -> null
}
