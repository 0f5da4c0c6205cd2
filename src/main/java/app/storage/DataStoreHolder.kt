/*
 * Holds a Preferences DataStore whose file name comes from the constructor. The delegate creates
 * it with no migrations on an IO scope, and executeBlocking applies an edit synchronously.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class DataStoreHolder(
   context: Context,
   val dataStoreName: String,
) {
    val transactionThreadLocal = ThreadLocal<Any>()

    /**
     * The delegate reads dataStoreName, which is already set because constructor properties
     * initialize before this declaration.
     */
    private val Context.dataStore by preferencesDataStore(
        name = dataStoreName,
        produceMigrations = { listOf() },
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

    /**
     * Must follow the delegate declaration, since reading it earlier would find the delegate
     * uninitialized.
     */
    val dataStore: DataStore<Preferences> = context.dataStore

    fun executeBlocking(block: (MutablePreferences) -> Unit) {
        // Blocks the calling thread until the edit completes; an exception from block propagates
        // and that edit is not applied.
        runBlocking { dataStore.edit { block(it) } }
    }
}
