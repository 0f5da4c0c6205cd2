/*
 * Implements several callback interfaces in one class, with the kind fixed at construction
 * choosing what apply, b, n and o do on each call. The single-argument apply returns constant
 * events, wraps errors or reads rows from a SQLite database. The method b passes a recycled list
 * holder on to a view or adapter, n logs failures and o resolves a value from a container. The
 * methods a, d and l and the two-argument apply never consult kind.
 */
package home

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import app.bookings.BookingsAdapter
import app.classes.SignupCombiner
import app.classes.SignupMapper
import app.quanovio.LoggingUtils
import app.clubs.ClubsAdapter
import com.jakewharton.rxrelay2.Relay as EventSource
import app.products.ProductsAdapter
import app.refresh.ClassesRefresh
import app.trainer3.clearGlide
import app.trainers.TrainersAdapter
import app.util.DataClassHelper
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.classes.QuanoVioBoxView
import com.talsatro.perfectgym.profile.goal.wizard.GoalDetailsView
import com.talsatro.perfectgym.util.LogLevel
import com.talsatro.perfectgym.widget.CompanyView
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import vg.BiFunction
import vg.Function

/**
 * Shared callback implementation; [kind] selects which behaviour each method runs.
 */
class ResultHandler(val kind: Int) :
	Function<Any?, Any?>,
	c3.g1_2,
	h9.f_2,
	kd.g_2,
	ke.a_2,
	za.d_2,
	kd.f_2,
	BiFunction<Any?, Any?, Any?>,
	d.b_2 {

	/**
	 * The relay argument is not stored; this constructor only fixes kind at 28, so the
	 * single-argument apply then returns Unit.
	 */
	constructor(source: EventSource) : this(28)

	/**
	 * Returns the registrar's own component list.
	 */
	override fun a(registrar: ComponentRegistrar): List<Component<*>> = registrar.components

	override fun apply(obj: Any?): Any? {
		return when (kind) {
			0 -> true
			2 -> {
				// Kind 2 expects obj to be an open SQLiteDatabase and returns one built item per
				// distinct transport context that has at least one matching event row.
				val cursor = (obj as SQLiteDatabase)
					.rawQuery(
						"SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
						arrayOf<String>()
					)
				// The finally block closes the cursor even when reading a row or building an item
				// throws.
				val list = try {
					val items = ArrayList<Any?>()
					while (cursor.moveToNext()) {
						val builder = a9.k_2.a()
						builder.C(cursor.getString(1))
						// Column indexes follow the SELECT order: 1 is backend_name, 2 is priority
						// and 3 is extras.
						builder.a0_3 = k9.a_2.b(cursor.getInt(2))
						val string = cursor.getString(3)
						// A null extras column stays null; any other text is decoded with Base64
						// flags 0, the default alphabet with padding.
						builder.Z = if (string == null) null else Base64.decode(string, 0)
						items.add(builder.h())
					}
					items
				} finally {
					cursor.close()
				}
				list
			}
			3 -> AppEvent.User.ChooseScreen(Screen.GOAL_WIZARD, 4)
			18 -> false
			19 -> AppEvent.User.Settings.UpdateClassReminderDialogSettings
			21 -> SignupMapper.invoke(obj) as AppEvent.User.Classes.ChooseClassesForSignup
			24 -> false
			25 -> AppEvent.User.Settings.UpdateClassReminderDialogSettings
			26 -> AppEvent.User.Refresh(ClassesRefresh)
			28 -> Unit
			else -> {
				// Every kind not listed above lands here and requires obj to be a Throwable, which
				// is passed to toErrorResult as both the value and the error.
				val e = obj as Throwable
				DataClassHelper.toErrorResult(e, "it", e)
			}
		}
	}

	override fun b(holder: c3.o1) {
		// Each kind passes the recycled holder to the matching view or adapter; kinds 1 and 6
		// instead cast into a specific view and call clearGlide on its image.
		when (kind) {
			1 -> ((holder as CompanyViewHolder).binding.root as CompanyView).binding.logoUrl.clearGlide()
			4 -> GoalDetailsView.onHolderRecycled(holder)
			5 -> BookingsAdapter.onHolderRecycled(holder)
			6 -> (holder.a as QuanoVioBoxView).binding.image.clearGlide()
			7 -> TrainersAdapter.onItemRecycled(holder)
			8 -> TrainersAdapter.onHeaderRecycled(holder)
			11 -> ClubsAdapter.onHolderRecycled(holder)
			else -> ProductsAdapter.onHolderRecycled(holder)
		}
	}

	override fun d(handler: ke.b_2) = Unit

	override fun l(result: Any?) {
		result as Boolean
	}

	override fun n(error: Exception?) {
		when (kind) {
			// Only kind 12 reports through LoggingUtils; every other kind logs to Logcat under the
			// FirebaseCrashlytics tag.
			12 -> LoggingUtils.log("Barcode process failure " + error, LogLevel.ERROR, null, 12)
			else -> Log.e("FirebaseCrashlytics", "Error fetching settings.", error)
		}
	}

	override fun o(container: r.m1_2): Any? {
		// Kinds 13 to 15 read three different ExecutorsRegistrar fields, kind 16 returns a fixed
		// instance, and every other kind passes the container to FirebaseInstallationsRegistrar.
		return when (kind) {
			13 -> ExecutorsRegistrar.a.get()
			14 -> ExecutorsRegistrar.c.get()
			15 -> ExecutorsRegistrar.b.get()
			16 -> ld.j_2.INSTANCE
			else -> FirebaseInstallationsRegistrar.a(container)
		}
	}

	/**
	 * Ignores kind and always combines the two arguments with SignupCombiner.
	 */
	override fun apply(t: Any?, u: Any?): Any? {
		return SignupCombiner.invoke(t, u)
	}
}
