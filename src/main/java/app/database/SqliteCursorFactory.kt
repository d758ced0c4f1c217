/*
 * Hands each query to the QueryBinder, wrapped in FeatureRow, and then builds an SQLiteCursor over
 * that same query with the given driver and edit table.
 */
package app.database

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import app.functions.QuaternaryFunction
import app.query.QueryBinder

class SqliteCursorFactory(private val binder: QueryBinder) : QuaternaryFunction<SQLiteDatabase, SQLiteCursorDriver, String?, SQLiteQuery, SQLiteCursor> {
   override fun invoke(database: SQLiteDatabase, driver: SQLiteCursorDriver, editTable: String?, query: SQLiteQuery): SQLiteCursor {
       // Binding runs before the cursor is built, so whatever the binder applies to the query is
       // already in place when SQLiteCursor wraps it.
       binder.bindTo(FeatureRow(query))
       return SQLiteCursor(driver, editTable, query)
   }
}
