/*
 * Implements DbProductPaymentPlanDao with the same SQL and transaction settings as
 * DbProductPaymentPlanDao_DB_Impl, but binds inserts through
 * DbProductPaymentPlanNewDBInsertAdapter. Writes run synchronously via performBlocking in a write
 * transaction. loadMaxTimestamp and productPaymentPlansS return Rx sources that query only when
 * subscribed. Every statement goes through the RoomDatabase passed in, so that instance decides
 * which database the statements touch.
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
class DbProductPaymentPlanDao_NewDB_Impl(
    private val db: RoomDatabase,
) : DbProductPaymentPlanDao {

    /**
     * Created once per DAO and shared by every insertAll call.
     */
    private val insertAdapterOfDbProductPaymentPlan = DbProductPaymentPlanNewDBInsertAdapter()

    override fun clear() {
        val _cmd: (SQLiteConnection) -> Unit = { _connection ->
            val _sql: String = "DELETE FROM DbProductPaymentPlan"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }

        // Blocks the caller while the delete runs on a writable connection inside a transaction.
        performBlocking(db, false, true, _cmd)
    }

    override fun insertAll(productPaymentPlans: List<DbProductPaymentPlan>) {
        val _cmd: (SQLiteConnection) -> Unit = { _connection ->
            insertAdapterOfDbProductPaymentPlan.insert(_connection, productPaymentPlans)
        }

        // All rows go in under one transaction, so an exception part way rolls back this batch. A
        // later row with the same id overwrites an earlier one, even within the same list.
        performBlocking(db, false, true, _cmd)
    }

    override fun clearDeleted() {
        val _cmd: (SQLiteConnection) -> Unit = { _connection ->
            val _sql: String = "DELETE FROM DbProductPaymentPlan WHERE isDeleted = 1"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
            Unit
        }

        // Only rows with isDeleted = 1 go. The adapter stores true as 1, so these are the entities
        // saved with isDeleted true.
        performBlocking(db, false, true, _cmd)
    }

    override fun loadMaxTimestamp(): Maybe<Long> {
        val _cmd: (SQLiteConnection) -> Long? = { _connection ->
            val _sql: String = "SELECT MAX(timestamp) FROM DbProductPaymentPlan"
            _connection.prepare(_sql).use { _stmt ->
                val _result: Long? = if (_stmt.step()) {
                    // An empty table still returns one NULL row from MAX, and that null becomes an
                    // empty Maybe. With stored timestamps 5 and 9, the Maybe emits 9.
                    if (_stmt.isNull(0)) {
                        null
                    } else {
                        _stmt.getLong(0)
                    }
                } else {
                    null
                }
                _result
            }
        }

        // true, false: read-only, no transaction.
        return createMaybe(db, true, false, _cmd)
    }

    override fun productPaymentPlansS(): Flowable<List<ProductPaymentPlan>> {
        // Changes to this table re-trigger the query and emit a new list.
        val _tables: Array<String> = arrayOf(
            "DbProductPaymentPlan"
        )
        val _cmd: (SQLiteConnection) -> List<ProductPaymentPlan> = { _connection ->
            val _sql: String = "\n            SELECT\n                DbProductPaymentPlan.productId,\n                DbProductPaymentPlan.paymentPlanId\n            FROM DbProductPaymentPlan\n            WHERE isDeleted = 0\n        "
            _connection.prepare(_sql).use { _stmt ->
                val _result: MutableList<ProductPaymentPlan> = mutableListOf()
                // Each row maps by position, productId at 0 and then paymentPlanId at 1. Rows
                // flagged deleted never reach here because of the WHERE clause.
                while (_stmt.step()) {
                    val _tmpProductId: Long
                    _tmpProductId = _stmt.getLong(0)
                    val _tmpPaymentPlanId: Long
                    _tmpPaymentPlanId = _stmt.getLong(1)
                    // The arguments are positional here, so they match ProductPaymentPlan's
                    // constructor by order, not by name as in DbProductPaymentPlanDao_DB_Impl.
                    _result.add(ProductPaymentPlan(_tmpProductId, _tmpPaymentPlanId))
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
