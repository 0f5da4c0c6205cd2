/*
 * Stores and reads account products in the Room database. insertAll, clear and clearDeleted block
 * on the caller's thread inside a write transaction. boughtProductsS joins each account product
 * with its club and product and emits a new list whenever any of the three tables changes, while
 * loadMaxTimestamp reads the largest timestamp once. Rows are soft-deleted through the isDeleted
 * flag: reads skip flagged rows, and clearDeleted later removes them. The shared RoomConverters
 * instance formats the Instant used in the query and parses the stored validity trigger text.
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

@Suppress("unchecked_cast", "RemoveRedundantQualifierName", "ClassName")
public class DbAccountProductDao_NewDB_Impl(
    __db: RoomDatabase,
) : DbAccountProductDao {
    private val __db: RoomDatabase = __db

    private val __roomConverters: RoomConverters = RoomConverters()

    /**
     * Binds each entity into the same INSERT OR REPLACE statement, so a row whose key collides
     * with an existing row replaces that row instead of failing the batch.
     */
    private val __insertAdapterOfDbAccountProduct: EntityInsertAdapter<DbAccountProduct> =
        object : EntityInsertAdapter<DbAccountProduct>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbAccountProduct` (`id`,`timestamp`,`isDeleted`,`purchaseDateUtc`,`expireDateUtc`,`productId`,`clubId`,`initialQuantity`,`currentQuantity`) VALUES (?,?,?,?,?,?,?,?,?)"

            // Bind indexes 1 to 9 follow the column order in createQuery, so reordering one side
            // without the other writes values into the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: DbAccountProduct) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                // Stored as 1 or 0 to match the isDeleted = 0 filter in boughtProductsS and the
                // isDeleted = 1 delete in clearDeleted.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindText(4, entity.purchaseDateUtc)
                val _tmpExpireDateUtc: String? = entity.expireDateUtc
                if (_tmpExpireDateUtc == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpExpireDateUtc)
                }
                statement.bindLong(6, entity.productId)
                statement.bindLong(7, entity.clubId)
                // A null quantity writes NULL into both quantity columns, which is the only case
                // that boughtProductsS reads back as a null ProductQuantity.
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

    override fun insertAll(accountProducts: List<DbAccountProduct>) {
        // Runs in one transaction, so if a bind or insert throws partway through, none of the list
        // is stored.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDbAccountProduct.insert(_connection, accountProducts)
        }
    }

    override fun boughtProductsS(now: Instant): Observable<List<BoughtProduct>> {
        // A row is Historic when its current quantity is zero or less or its expiry is at or
        // before now, and Active otherwise. 'Active' sorts before 'Historic', so active products
        // come first, each group with the newest purchase first. A NULL in a comparison yields
        // NULL, so a product with no expiry and quantity 3 stays Active, while quantity 0 makes it
        // Historic whatever its expiry.
        val _sql: String =
            "SELECT \n            DbAccountProduct.id, \n            DbProduct.id AS productId, \n            DbProduct.name,\n            DbAccountProduct.initialQuantity,\n            DbAccountProduct.currentQuantity, \n            DbAccountProduct.purchaseDateUtc, \n            DbAccountProduct.expireDateUtc,\n            DbClub.name AS 'clubName', \n            DbProduct.validityInPeriodSeconds,\n            DbProduct.validityTrigger,\n            CASE\n                WHEN DbAccountProduct.currentQuantity <= 0 OR DbAccountProduct.expireDateUtc <= ?\n                THEN 'Historic'\n                ELSE 'Active'\n            END AS 'type'\n            FROM DbAccountProduct\n            INNER JOIN DbClub ON DbAccountProduct.clubId = DbClub.id\n            INNER JOIN DbProduct ON DbAccountProduct.productId = DbProduct.id\n            WHERE\n                DbAccountProduct.isDeleted = 0\n                AND DbClub.isDeleted = 0\n                AND DbProduct.isDeleted = 0\n            ORDER BY type ASC, DbAccountProduct.purchaseDateUtc DESC"
        // Room re-runs this block and emits a fresh list whenever any of the three listed tables
        // is written.
        return RxRoom.createObservable(__db, false, arrayOf("DbAccountProduct", "DbClub", "DbProduct")) { _connection ->
            val stmt = _connection.prepare(_sql)
            try {
                val _ltmp: MutableList<BoughtProduct> = mutableListOf()
                // If the converter gives null, the expiry comparison becomes NULL, so only the
                // quantity test can mark a row Historic.
                val _arg1: String? = __roomConverters.instantToString(now)
                if (_arg1 == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindText(1, _arg1)
                }
                while (stmt.step()) {
                    val _item: BoughtProduct
                    val _tmpId_l: Long
                    // Reads by position in the SELECT list: 0 id, 1 productId, 2 name, 3 and 4
                    // quantities, 5 purchase, 6 expiry, 7 clubName, 8 validity seconds, 9 trigger,
                    // 10 type.
                    _tmpId_l = stmt.getLong(0)
                    val _tmpProductId_l: Long
                    _tmpProductId_l = stmt.getLong(1)
                    val _tmpProductName: String
                    _tmpProductName = stmt.getText(2)
                    val _tmpPurchaseDate_l: String
                    _tmpPurchaseDate_l = stmt.getText(5)
                    val _tmpExpirationDate_l: String?
                    if (stmt.isNull(6)) {
                        _tmpExpirationDate_l = null
                    } else {
                        _tmpExpirationDate_l = stmt.getText(6)
                    }
                    val _tmpClubName: String
                    _tmpClubName = stmt.getText(7)
                    val _tmpValidityInPeriodSeconds_l: Int?
                    if (stmt.isNull(8)) {
                        _tmpValidityInPeriodSeconds_l = null
                    } else {
                        // Narrowed from a 64-bit value with toInt, so anything outside the Int
                        // range wraps.
                        _tmpValidityInPeriodSeconds_l = stmt.getLong(8).toInt()
                    }
                    val _tmpValidityTrigger_l: ValidityTrigger
                    val _tmp_1: String
                    _tmp_1 = stmt.getText(9)
                    _tmpValidityTrigger_l = __roomConverters.fromStringToValidityTrigger(_tmp_1)
                    val _tmpBoughtProductType: String
                    _tmpBoughtProductType = stmt.getText(10)
                    // The quantity is only absent when both of its columns are null
                    val _tmpQuantity_l: ProductQuantity?
                    if (stmt.isNull(3) && stmt.isNull(4)) {
                        _tmpQuantity_l = null
                    } else {
                        val _tmpInitialQuantity_l: Int
                        // If only one quantity column is NULL, SQLite reads it as 0, so initial
                        // NULL with current 5 gives ProductQuantity(0, 5).
                        _tmpInitialQuantity_l = stmt.getLong(3).toInt()
                        val _tmpCurrentQuantity_l: Int
                        _tmpCurrentQuantity_l = stmt.getLong(4).toInt()
                        _tmpQuantity_l = ProductQuantity(
                            initialQuantity = _tmpInitialQuantity_l,
                            currentQuantity = _tmpCurrentQuantity_l,
                        )
                    }
                    _item = BoughtProduct(
                        _tmpId_l,
                        _tmpProductId_l,
                        _tmpProductName,
                        _tmpQuantity_l,
                        _tmpPurchaseDate_l,
                        _tmpExpirationDate_l,
                        _tmpClubName,
                        _tmpValidityInPeriodSeconds_l,
                        _tmpValidityTrigger_l,
                        _tmpBoughtProductType,
                    )
                    _ltmp.add(_item)
                }
                _ltmp
            } finally {
                stmt.close()
            }
        }
    }

    /**
     * Deletes every row, flagged or not, in one write transaction on the calling thread.
     */
    public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
        val stmt = _connection.prepare("DELETE FROM DbAccountProduct")
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    /**
     * Removes only rows whose isDeleted is 1 and leaves live rows in place.
     */
    public override fun clearDeleted(): Unit = performBlocking(__db, false, true) { _connection ->
        val stmt = _connection.prepare("DELETE FROM DbAccountProduct WHERE isDeleted = 1")
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    /**
     * Reads once on a read-only connection, counting soft-deleted rows too. MAX over an empty
     * table returns one NULL row, so _result stays null and the Maybe completes without a value.
     * With timestamps 5 and 9, it emits 9.
     */
    public override fun loadMaxTimestamp(): Maybe<Long> {
        val _sql: String = "SELECT MAX(timestamp) FROM DbAccountProduct"
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            val stmt = _connection.prepare(_sql)
            try {
                var _result: Long? = null
                if (stmt.step()) {
                    val _tmp: Long?
                    if (stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getLong(0)
                    }
                    _result = _tmp
                }
                _result
            } finally {
                stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

}
