package app.loader

import android.view.View
import com.perfectgym.perfectgymgo2.oktopus.R

/** The round progress view inside the loader layout. */
val LoaderBinding.roundLoader: View get() = root.requireViewById(R.id.roundLoader)

/** The loader's root view. */
val LoaderBinding.view: View get() = root
