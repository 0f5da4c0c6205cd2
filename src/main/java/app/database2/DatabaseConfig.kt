/*
 * Groups a context, an optional database name and a callback into one value.
 */
package app.database2

import android.content.Context
import androidx.room.b0_2

class DatabaseConfig(
   val context: Context,
   val name: String?,
   val callback: b0_2
)
