package app.quanovio

import jl.Delegate
import ki.UnwrappedDelegate
import ll.DelegateWrapper

// Follows nested wrappers to the unwrapped delegate; anything else yields null.
fun Delegate.unwrap(): UnwrappedDelegate? = when (this) {
    is DelegateWrapper -> wrapped.unwrap()
    is UnwrappedDelegate -> this
    else -> null
}
