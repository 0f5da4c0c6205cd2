/*
 * Runs the product-to-payment-plan table's SQL against the given RoomDatabase. Each operation is a
 * lambda over a SQLiteConnection. Writes are handed to performBlocking inside a write transaction,
 * and reads are wrapped as Rx sources that query when subscribed. Rows enter through insertAll via
 * the insert adapter, which upserts by id. They leave through clear or clearDeleted, or are hidden
 * from productPaymentPlansS while flagged deleted. loadMaxTimestamp reports the newest stored
 * timestamp, or nothing when the table is empty.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.talsatro.perfectgym.data.DbProductPaymentPlan
import com.talsatro.perfectgym.data.ProductPaymentPlan
import io.reactivex.Flowable
import io.reactivex.Maybe
import kotlin.reflect.KClass

@Suppress("ktlint")
class DbProductPaymentPlanDao_DB_Impl(
    private val db: RoomDatabase,
) : DbProductPaymentPlanDao {
    /**
     * One adapter instance is reused by every insertAll call; it holds the INSERT OR REPLACE
     * statement and the column binding order.
     */
    private val insertAdapterOfDbProductPaymentPlan = DbProductPaymentPlanInsertAdapter()

    override fun clear() {
        val _cmd: (SQLiteConnection) -> Unit = { _connection ->
            val _sql: String = "DELETE FROM DbProductPaymentPlan"
            _connection.prepare(_sql).use { _stmt -> _stmt.step() }
        }
        // The arguments false, true mean a writable connection inside a transaction. The call
        // blocks the calling thread until the delete finishes.
        performBlocking(db, false, true, _cmd)
    }

    override fun insertAll(productPaymentPlans: List<DbProductPaymentPlan>) {
        val _cmd: (SQLiteConnection) -> Unit = { _connection ->
            insertAdapterOfDbProductPaymentPlan.insert(_connection, productPaymentPlans)
        }
        // The whole list is written in one transaction, and an empty list writes nothing. A row
        // whose id already exists replaces the stored one.
        performBlocking(db, false, true, _cmd)
    }

    override fun clearDeleted() {
        // Removes only rows flagged deleted, which productPaymentPlansS already hides; live rows
        // stay.
        val _cmd: (SQLiteConnection) -> Unit = { _connection ->
            val _sql: String = "DELETE FROM DbProductPaymentPlan WHERE isDeleted = 1"
            _connection.prepare(_sql).use { _stmt -> _stmt.step() }
        }
        performBlocking(db, false, true, _cmd)
    }

    override fun loadMaxTimestamp(): Maybe<Long> {
        val _cmd: (SQLiteConnection) -> Long? = { _connection ->
            val _sql: String = "SELECT MAX(timestamp) FROM DbProductPaymentPlan"
            _connection.prepare(_sql).use { _stmt ->
                val _result: Long?
                if (_stmt.step()) {
                    // MAX over an empty table still yields one row holding NULL, so this branch is
                    // the usual empty case. A null result makes the Maybe complete without a
                    // value.
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getLong(0)
                    }
                } else {
                    _result = null
                }
                _result
            }
        }
        // Read-only and outside a transaction; the query runs when the Maybe is subscribed, not at
        // this call.
        return createMaybe(db, true, false, _cmd)
    }

    override fun productPaymentPlansS(): Flowable<List<ProductPaymentPlan>> {
        // Listing the table makes the Flowable re-run the query and emit a fresh list after writes
        // to it, including the clears and inserts above.
        val _tables: Array<String> = arrayOf("DbProductPaymentPlan")
        val _cmd: (SQLiteConnection) -> List<ProductPaymentPlan> = { _connection ->
            val _sql: String = "\n            SELECT\n                DbProductPaymentPlan.productId,\n                DbProductPaymentPlan.paymentPlanId\n            FROM DbProductPaymentPlan\n            WHERE isDeleted = 0\n        "
            _connection.prepare(_sql).use { _stmt ->
                val _result: MutableList<ProductPaymentPlan> = mutableListOf()
                // Column indexes follow the SELECT order: 0 is productId and 1 is paymentPlanId,
                // the reverse of the insert adapter's binding order.
                while (_stmt.step()) {
                    val _tmpProductId: Long
                    _tmpProductId = _stmt.getLong(0)
                    val _tmpPaymentPlanId: Long
                    _tmpPaymentPlanId = _stmt.getLong(1)
                    _result.add(
                        element =
                            ProductPaymentPlan(
                                productId = _tmpProductId,
                                paymentPlanId = _tmpPaymentPlanId,
                            ),
                    )
                }
                _result
            }
        }
        return createFlowable(db, false, _tables, _cmd)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
