/*
 * Stores and reads StudyRecord rows in a Room database, in a table whose five long or int columns
 * are startTime, type, subjectId, duration and endTime. The constructor builds three reusable
 * statements: an insert-or-replace adapter, a delete-by-startTime adapter and a shared delete-all
 * statement. The three write methods return Completables that do nothing until subscribed, then
 * run their statement inside a transaction. The two reads run at once on the calling thread and
 * map each cursor row to a StudyRecord through its five-argument constructor.
 */
package com.ralbeno.common.db.study_record;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyRecordDAO_Impl implements StudyRecordDAO {
  // Database that owns every statement below; the adapters are bound to it at construction, and
  // all reads and transactions go through it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that conflicts with an existing one overwrites it instead of
  // failing, which lets the same record be saved again after its duration or endTime change.
  private final EntityInsertionAdapter<StudyRecord> __insertionAdapterOfStudyRecord;

  private final EntityDeletionOrUpdateAdapter<StudyRecord> __deletionAdapterOfStudyRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStudyRecord;

  public StudyRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyRecord = new EntityInsertionAdapter<StudyRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `StudyRecord` (`startTime`,`type`,`subjectId`,`duration`,`endTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyRecord value) {
        // Parameters follow the order of the column list above, startTime at 1 through endTime at
        // 5; reordering either side would write values into the wrong columns.
        stmt.bindLong(1, value.getStartTime());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getSubjectId());
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getEndTime());
      }
    };
    this.__deletionAdapterOfStudyRecord = new EntityDeletionOrUpdateAdapter<StudyRecord>(__db) {
      @Override
      public String createQuery() {
        // Matches on startTime only, so a record deletes whatever row shares its startTime,
        // whatever that row's other fields hold.
        return "DELETE FROM `StudyRecord` WHERE `startTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyRecord value) {
        stmt.bindLong(1, value.getStartTime());
      }
    };
    // One compiled statement reused across calls; each use must acquire it and then release it, as
    // deleteAllStudyRecord does.
    this.__preparedStmtOfDeleteAllStudyRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StudyRecord";
        return _query;
      }
    };
  }

  @Override
  public Completable insertStudyRecord(final StudyRecord record) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Nothing runs until the Completable is subscribed, and then the transaction runs on the
        // subscribing thread.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStudyRecord.insert(record);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // If insert throws before setTransactionSuccessful, ending the transaction rolls it back
          // and the exception reaches the subscriber as an error.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteStudyRecord(final StudyRecord record) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the delete-by-startTime statement; a record with no matching row deletes
          // nothing and raises no error.
          __deletionAdapterOfStudyRecord.handle(record);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllStudyRecord() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction begins and released in finally only after it ends, so
        // the statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStudyRecord.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllStudyRecord.release(_stmt);
        }
      }
    });
  }

  @Override
  public List<StudyRecord> getStudyRecordList() {
    // Newest endTime first; rows with equal endTime have no defined order between them.
    final String _sql = "SELECT * FROM StudyRecord ORDER BY endTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called inside a suspending transaction; otherwise the query blocks the caller's
    // thread until all rows are read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and fail fast if the table
      // lacks a column.
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      // Sized to the row count; with no rows the loop never runs and an empty list, not null, is
      // returned.
      final List<StudyRecord> _result = new ArrayList<StudyRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudyRecord _item;
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item = new StudyRecord(_tmpStartTime,_tmpType,_tmpSubjectId,_tmpDuration,_tmpEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and pooled query are both released here, including when reading a row throws.
      _statement.release();
    }
  }

  @Override
  public StudyRecord getStudyRecord(final int subjectId) {
    final String _sql = "SELECT * FROM StudyRecord WHERE subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // subjectId is the only argument, bound at position 1 of the query.
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final StudyRecord _result;
      // Only the first matching row is read, and the query has no ORDER BY, so with several rows
      // for one subject which one comes back is not defined; no match yields null.
      if(_cursor.moveToFirst()) {
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result = new StudyRecord(_tmpStartTime,_tmpType,_tmpSubjectId,_tmpDuration,_tmpEndTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to a long or int, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
