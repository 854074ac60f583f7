/*
 * Stores rows of book id, chapter number and extra text in an UnLock table, and answers whether a
 * given book and chapter pair has a row. One helper per process comes from getInstance.
 * insertUnlock adds rows, and queryUnlock reports the lookup result through a callback.
 */
package com.lanlatra.novel.unlock

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import h.a.a.k.AUTOINCREMENT
import h.a.a.k.INTEGER
import h.a.a.k.ManagedSQLiteOpenHelper
import h.a.a.k.PRIMARY_KEY
import h.a.a.k.TEXT
import h.a.a.k.createTable
import h.a.a.k.insert
import h.a.a.k.select

class UnlockDatabase(ctx: Context): ManagedSQLiteOpenHelper(ctx, "BookUnLockDB") {

    companion object {

        private var instance: UnlockDatabase? = null

        @Synchronized
        fun getInstance(ctx: Context): UnlockDatabase {
            if (instance == null) {
                // Holding the application context keeps the singleton from pinning an Activity.
                instance = UnlockDatabase(ctx.applicationContext)
            }
            return instance!!
        }
    }

    override fun onCreate(database: SQLiteDatabase?) {
        database?.createTable("UnLock", true, "_id" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
                "bookId" to TEXT,
                "extra" to TEXT,
                "bookChapter" to INTEGER
        )
    }

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    /**
     * Nothing stops the same book and chapter pair from being inserted more than once.
     */
    fun insertUnlock(bookId : String, bookChapter: Int, extra: String) {
        use {
            insert("UnLock",
                "bookId" to bookId,
                "extra" to extra,
                "bookChapter" to bookChapter
            )
        }
    }

    fun queryUnlock(bookId: String, bookChapter: Int, res: (Boolean) -> Unit) {
        use {
            select("UnLock").whereSimple("(bookId = ?) and (bookChapter = ?)", bookId, bookChapter.toString())
                .exec {
                    // moveToFirst is true only when the query matched at least one row, so
                    // duplicate rows still give true.
                    res(moveToFirst())
                }
        }
    }
}
