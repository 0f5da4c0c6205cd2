/*
 * Implements DbAccountProductDao by hand-binding SQL through Room. insertAll writes rows through
 * an adapter built once in init. boughtProductsS binds now as text, then maps each joined row by
 * column position into a BoughtProduct. It runs again whenever any of the three joined tables
 * changes. Writes run in a transaction through performBlocking, and every statement is closed in a
 * finally block.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.perfectgym.data.BoughtProduct
import com.talsatro.perfectgym.data.DbAccountProduct
import com.talsatro.perfectgym.data.ProductQuantity
import com.talsatro.perfectgym.data.ValidityTrigger
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import java.time.Instant
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbAccountProductDao_DB_Impl(
    __db: RoomDatabase,
) : DbAccountProductDao {
    private val __db: RoomDatabase

    /**
     * One instance is used both to turn now into text and to turn validityTrigger text into its
     * enum.
     */
    private val __roomConverters: RoomConverters = RoomConverters()

    /**
     * Created once in init; INSERT OR REPLACE overwrites an existing id.
     */
    private val __insertAdapterOfDbAccountProduct: EntityInsertAdapter<DbAccountProduct>

    init {
        this.__db = __db
        this.__insertAdapterOfDbAccountProduct = object : EntityInsertAdapter<DbAccountProduct>() {
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `DbAccountProduct` (`id`,`timestamp`,`isDeleted`,`purchaseDateUtc`,`expireDateUtc`,`productId`,`clubId`,`initialQuantity`,`currentQuantity`) VALUES (?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DbAccountProduct) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindText(4, entity.purchaseDateUtc)
                // A null expiry is stored as NULL, and in boughtProductsS such a row can never
                // meet the expiry test.
                val _tmpExpireDateUtc: String? = entity.expireDateUtc
                if (_tmpExpireDateUtc == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpExpireDateUtc)
                }
                statement.bindLong(6, entity.productId)
                statement.bindLong(7, entity.clubId)
                // The quantity is spread over two columns. A null quantity writes NULL to both,
                // which boughtProductsS reads back as a null quantity.
                val _tmpQuantity: ProductQuantity? = entity.quantity
                if (_tmpQuantity != null) {
                    statement.bindLong(8, _tmpQuantity.initialQuantity.toLong())
                    statement.bindLong(9, _tmpQuantity.currentQuantity.toLong())
                } else {
                    statement.bindNull(8)
                    statement.bindNull(9)
                }
            }
        }
    }

    /**
     * Inserts the whole list in one transaction, so it all lands or none of it does.
     */
    public override fun insertAll(accountProducts: List<DbAccountProduct>): Unit =
            performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfDbAccountProduct.insert(_connection, accountProducts)
    }

    /**
     * It watches DbAccountProduct, DbClub and DbProduct, so a change to any of them re-runs the
     * query with the same now.
     */
    public override fun boughtProductsS(
        now: Instant,
    ): Observable<List<BoughtProduct>> = RxRoom.createObservable(__db, false, arrayOf("DbAccountProduct", "DbClub", "DbProduct")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("""
            |SELECT 
            |            DbAccountProduct.id, 
            |            DbProduct.id AS productId, 
            |            DbProduct.name,
            |            DbAccountProduct.initialQuantity,
            |            DbAccountProduct.currentQuantity, 
            |            DbAccountProduct.purchaseDateUtc, 
            |            DbAccountProduct.expireDateUtc,
            |            DbClub.name AS 'clubName', 
            |            DbProduct.validityInPeriodSeconds,
            |            DbProduct.validityTrigger,
            |            CASE
            |                WHEN DbAccountProduct.currentQuantity <= 0 OR DbAccountProduct.expireDateUtc <= ?
            |                THEN 'Historic'
            |                ELSE 'Active'
            |            END AS 'type'
            |            FROM DbAccountProduct
            |            INNER JOIN DbClub ON DbAccountProduct.clubId = DbClub.id
            |            INNER JOIN DbProduct ON DbAccountProduct.productId = DbProduct.id
            |            WHERE
            |                DbAccountProduct.isDeleted = 0
            |                AND DbClub.isDeleted = 0
            |                AND DbProduct.isDeleted = 0
            |            ORDER BY type ASC, DbAccountProduct.purchaseDateUtc DESC
            """.trimMargin())
        try {
            var _argIndex: Int = 1
            // The expiry test compares text, so it orders correctly only if the converter's format
            // sorts like the stored dates. If the converter returns null, NULL is bound, and then
            // only the quantity test can make a row Historic.
            val _tmp: String? = __roomConverters.instantToString(now)
            if (_tmp == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmp)
            }
            // Columns are read by position 0 to 10 in the SELECT order, so reordering the query
            // means changing these indexes too.
            val _result: MutableList<BoughtProduct> = mutableListOf()
            while (_stmt.step()) {
                val _item: BoughtProduct
                val _tmpId: Long
                _tmpId = _stmt.getLong(0)
                val _tmpProductId: Long
                _tmpProductId = _stmt.getLong(1)
                val _tmpName: String
                _tmpName = _stmt.getText(2)
                val _tmpQuantity: ProductQuantity?
                // The embedded quantity exists when either of its columns is non-null
                if (!(_stmt.isNull(3) && _stmt.isNull(4))) {
                    // If only one of the two columns is NULL, getLong returns 0 for it: initial 5
                    // with current NULL becomes ProductQuantity(5, 0).
                    val _tmpInitialQuantity: Int
                    _tmpInitialQuantity = _stmt.getLong(3).toInt()
                    val _tmpCurrentQuantity: Int
                    _tmpCurrentQuantity = _stmt.getLong(4).toInt()
                    _tmpQuantity = ProductQuantity(_tmpInitialQuantity,_tmpCurrentQuantity)
                } else {
                    _tmpQuantity = null
                }
                val _tmpPurchaseDateUtc: String
                _tmpPurchaseDateUtc = _stmt.getText(5)
                val _tmpExpireDateUtc: String?
                if (_stmt.isNull(6)) {
                    _tmpExpireDateUtc = null
                } else {
                    _tmpExpireDateUtc = _stmt.getText(6)
                }
                val _tmpClubName: String
                _tmpClubName = _stmt.getText(7)
                val _tmpValidityInPeriodSeconds: Int?
                val _tmp_2: Long?
                if (_stmt.isNull(8)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(8)
                }
                if (_tmp_2 == null) {
                    _tmpValidityInPeriodSeconds = null
                } else {
                    val _tmpValidityInPeriodSeconds_1: Long
                    _tmpValidityInPeriodSeconds_1 = _tmp_2
                    _tmpValidityInPeriodSeconds = _tmpValidityInPeriodSeconds_1.toInt()
                }
                val _tmpValidityTrigger: ValidityTrigger
                val _tmp_3: String
                _tmp_3 = _stmt.getText(9)
                // The text is read without a NULL check and turned into the enum by
                // RoomConverters.
                _tmpValidityTrigger = __roomConverters.fromStringToValidityTrigger(_tmp_3)
                val _tmpType: String
                // This holds 'Active' or 'Historic', taken straight from the CASE in the query.
                _tmpType = _stmt.getText(10)
                _item =
                        BoughtProduct(_tmpId,_tmpProductId,_tmpName,_tmpQuantity,_tmpPurchaseDateUtc,_tmpExpireDateUtc,_tmpClubName,_tmpValidityInPeriodSeconds,_tmpValidityTrigger,_tmpType)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes every purchase row, including live ones.
     */
    public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbAccountProduct")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes only rows whose flag was stored as 1.
     */
    public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbAccountProduct WHERE isDeleted = 1")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Read-only and outside a transaction. MAX over an empty table yields a NULL row, so the Maybe
     * completes without a value.
     */
    public override fun loadMaxTimestamp(): Maybe<Long> =
            RxRoom.createMaybe(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(timestamp) FROM DbAccountProduct")
        try {
            val _result: Long?
            if (_stmt.step()) {
                val _tmp: Long?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
