package app.accounts

import androidx.room.ValueInitializer

// A lazy value of another version that nothing reads (androidx.room.ValueInitializer exists
// nowhere); moved out of AccountsStateFactory.kt unchanged.
val lazyInstance = lazy(ValueInitializer(1))
