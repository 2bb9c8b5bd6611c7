/*
 * Gives Room the schema and DAOs of YcAppDatabase. createOpenHelper supplies a version 2 delegate
 * that creates or drops the download table and the study-record table. The invalidation tracker
 * watches the same two tables, and each DAO is built once, on its first request. clearAllTables
 * empties both tables in one transaction and then reclaims file space. The table names must agree
 * across the create, drop, tracker and delete statements.
 */
package com.ralbeno.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.ralbeno.common.db.datum_download.DatumDownloadDao;
import com.ralbeno.common.db.datum_download.DatumDownloadDao_Impl;
import com.ralbeno.common.db.study_record.StudyRecordDAO;
import com.ralbeno.common.db.study_record.StudyRecordDAO_Impl;
import java.util.HashMap;

/** Written by hand in the form room-compiler generates for YcAppDatabase (no kapt in this build). */
public final class YcAppDatabase_Impl extends YcAppDatabase {
  /**
   * Passed as both the identity hash and the legacy hash. Room records it in the database file and
   * checks it on each open, so a file holding a different hash is refused.
   */
  private static final String IDENTITY_HASH = "yc-app-database-2";

  /**
   * volatile so that the double-checked creation below publishes a fully built DAO to other
   * threads.
   */
  private volatile DatumDownloadDao _datumDownloadDao;

  private volatile StudyRecordDAO _studyRecordDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version; a file at another version goes through the migration handling of
    // the configuration.
    RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The key is the pair file_url and unique_mark, so the same URL can be stored once for
        // each unique_mark.
        db.execSQL("CREATE TABLE IF NOT EXISTS `datum_download_db` (`filemd5` TEXT, `file_url` TEXT NOT NULL, `file_size` TEXT, `subject_file_id` TEXT, `subject_file_name` TEXT, `subject_id` TEXT, `subject_name` TEXT, `cate_id` TEXT, `id` TEXT, `o_level` TEXT, `o_name` TEXT, `os_level` TEXT, `os_name` TEXT, `parent_id` TEXT, `s_parent_id` TEXT, `size` TEXT, `finishTime` TEXT, `totalSize` INTEGER NOT NULL, `currentSize` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `state` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `unique_mark` TEXT NOT NULL, `otherJson` TEXT, `itemGroupPosition` INTEGER NOT NULL, `itemExpand` INTEGER NOT NULL, PRIMARY KEY(`file_url`, `unique_mark`))");
        // startTime alone is the key, so two records with the same startTime cannot both be
        // stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StudyRecord` (`startTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`startTime`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `datum_download_db`");
        db.execSQL("DROP TABLE IF EXISTS `StudyRecord`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the opened database for the base class and starts invalidation tracking on it;
        // without this, observers of the two tables would never be notified.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Always reports the schema as valid, so the tables are not compared with the entities on
        // open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    return configuration.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(callback)
            .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean there are no shadow tables and no views; the names listed are the tables
    // whose changes are tracked.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0),
        "datum_download_db", "StudyRecord");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      db.execSQL("DELETE FROM `datum_download_db`");
      db.execSQL("DELETE FROM `StudyRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when a delete failed. The checkpoint writes the write-ahead log back into the
      // file, and VACUUM then shrinks the file; VACUUM is skipped while an outer transaction is
      // still open, because it cannot run inside one.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DatumDownloadDao dataDownloadDao() {
    // Reads without the lock first, and takes the lock only for the first creation; the second
    // check stops two threads from both creating a DAO.
    if (_datumDownloadDao == null) {
      synchronized (this) {
        if (_datumDownloadDao == null) {
          _datumDownloadDao = new DatumDownloadDao_Impl(this);
        }
      }
    }
    return _datumDownloadDao;
  }

  @Override
  public StudyRecordDAO studyRecordDAO() {
    if (_studyRecordDAO == null) {
      synchronized (this) {
        if (_studyRecordDAO == null) {
          _studyRecordDAO = new StudyRecordDAO_Impl(this);
        }
      }
    }
    return _studyRecordDAO;
  }
}
