/*
 * Keeps media rows in an in-memory SQLite table that is built on first use and lives as long as
 * this provider. addImage inserts one row per file, both query overrides run the caller's
 * selection, arguments and sort order against that table, and openFile maps a row's _id back to
 * its _data path. For paging, the Bundle query rewrites MediaStore's limit into SQLite's
 * "<from>,<n>" form, so "60 offset 120" becomes "120,60".
 */
package com.android.xinlijiankang.test

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * The phone's media store (authority "media"), the host's part that PictureSelector queries: one
 * table of files, answering the SQL that MediaStore answers, and opening a file by its id.
 */
class FakeMediaStore : ContentProvider() {
    /**
     * Lazy, so the first addImage, query or openFile call creates the database.
     */
    private val db by lazy {
        SQLiteDatabase.create(null).apply {
            // A projection naming a column not listed here makes the SQLite query fail.
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, media_type INTEGER, width INTEGER," +
                " height INTEGER, duration INTEGER, _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT," +
                " _display_name TEXT, date_added INTEGER, date_modified INTEGER, orientation INTEGER)")
        }
    }

    /** Adds an image file as the camera would have saved it. */
    fun addImage(file: File, width: Int, height: Int) {
        db.insert("files", null, ContentValues().apply {
            // A media_type of 1 is MediaStore's image type, and the MIME type comes from the
            // extension, so "a.jpg" gives "image/jpg".
            put("_data", file.path); put("mime_type", "image/" + file.extension); put("media_type", 1)
            put("width", width); put("height", height); put("duration", 0); put("_size", file.length())
            put("bucket_id", 1); put("bucket_display_name", "Camera"); put("_display_name", file.name)
            // lastModified is in milliseconds and MediaStore dates are in seconds, so 5500 ms is
            // stored as 5.
            put("date_added", file.lastModified() / 1000); put("date_modified", file.lastModified() / 1000); put("orientation", 0)
        })
    }

    /** MediaStore's paging: "<count> offset <from>" as the SQL limit. */
    override fun query(uri: Uri, projection: Array<String>?, q: Bundle?, signal: CancellationSignal?): Cursor =
        db.query("files", projection, q?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), q?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            null, null, q?.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), q?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.split(" offset ")?.let { (n, from) -> "$from,$n" })

    /**
     * This form takes no limit, so it returns every matching row.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        db.query("files", projection, selection, args, null, null, sortOrder)

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // The uri's last segment is the row id, so ".../files/7" reads row 7.
        db.rawQuery("SELECT _data FROM files WHERE _id = ?", arrayOf(uri.lastPathSegment)).use {
            it.moveToFirst()
            // The requested mode is ignored: the descriptor is always read-only.
            return ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY)
        }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * Writes through the resolver change nothing; only addImage adds rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
