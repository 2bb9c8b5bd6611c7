/*
 * Keeps download records of DatumDownloadBean in the SQLite table datum_download_db through Room,
 * and offers suspend-style insert, delete, update and a query by unique_mark. The constructor
 * builds three statement adapters that share the RoomDatabase. Each write method runs its adapter
 * inside a transaction on Room's coroutine executor. The read method binds its one argument up
 * front, then maps each cursor row back into a bean by column name. Every write binds the bean's
 * values in the same fixed order as the column lists in the SQL, so the SQL and the binders must
 * change together.
 */
package com.ralbeno.common.db.datum_download;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbeno.common.bean.DatumDownloadBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each public method follows the Kotlin suspend convention: it takes a Continuation and returns
 * Object, which is either the result or the marker that the call suspended, as handled by
 * CoroutinesRoom.execute.
 */
public final class DatumDownloadDao_Impl implements DatumDownloadDao {
  /**
   * The one database that all three adapters and the query method run against; it also supplies
   * transactions and the coroutine dispatcher.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole bean as one row, replacing any row that conflicts with it on a unique or key
   * constraint.
   */
  private final EntityInsertionAdapter<DatumDownloadBean> __insertionAdapterOfDatumDownloadBean;

  /**
   * Deletes the row matched by the bean's file_url and unique_mark; no other field of the bean is
   * read.
   */
  private final EntityDeletionOrUpdateAdapter<DatumDownloadBean> __deletionAdapterOfDatumDownloadBean;

  /**
   * Rewrites every column of the row matched by the bean's file_url and unique_mark.
   */
  private final EntityDeletionOrUpdateAdapter<DatumDownloadBean> __updateAdapterOfDatumDownloadBean;

  /**
   * All adapters are created here against the same database, so an instance is ready to use as
   * soon as it is built; each adapter prepares its SQL from createQuery.
   */
  public DatumDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, inserting a bean whose key already exists overwrites the old row
    // instead of failing, so insert also serves as an upsert.
    this.__insertionAdapterOfDatumDownloadBean = new EntityInsertionAdapter<DatumDownloadBean>(__db) {
      @Override
      public String createQuery() {
        // The 27 column names and the 27 placeholders line up one to one; placeholder n takes the
        // value bound at index n in bind below.
        return "INSERT OR REPLACE INTO `datum_download_db` (`filemd5`,`file_url`,`file_size`,`subject_file_id`,`subject_file_name`,`subject_id`,`subject_name`,`cate_id`,`id`,`o_level`,`o_name`,`os_level`,`os_name`,`parent_id`,`s_parent_id`,`size`,`finishTime`,`totalSize`,`currentSize`,`progress`,`state`,`checked`,`visibility`,`unique_mark`,`otherJson`,`itemGroupPosition`,`itemExpand`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatumDownloadBean value) {
        // Each nullable String is bound as SQL NULL when absent, because the statement cannot take
        // a Java null string; binding indexes start at 1, not 0.
        if (value.getFilemd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilemd5());
        }
        if (value.getFile_url() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFile_url());
        }
        if (value.getFile_size() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFile_size());
        }
        if (value.getSubject_file_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject_file_id());
        }
        if (value.getSubject_file_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubject_file_name());
        }
        if (value.getSubject_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject_id());
        }
        if (value.getSubject_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubject_name());
        }
        if (value.getCate_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCate_id());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
        if (value.getO_level() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getO_level());
        }
        if (value.getO_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getO_name());
        }
        if (value.getOs_level() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOs_level());
        }
        if (value.getOs_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOs_name());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getParent_id());
        }
        if (value.getS_parent_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getS_parent_id());
        }
        if (value.getSize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSize());
        }
        if (value.getFinishTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFinishTime());
        }
        // Sizes, progress and state are primitives, so they are always bound and never NULL; int
        // getters widen to long for bindLong.
        stmt.bindLong(18, value.getTotalSize());
        stmt.bindLong(19, value.getCurrentSize());
        stmt.bindLong(20, value.getProgress());
        stmt.bindLong(21, value.getState());
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and false
        // becomes 0, and getAll turns any non-zero value back into true.
        _tmp = value.getChecked() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVisibility() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        if (value.getUnique_mark() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUnique_mark());
        }
        if (value.getOtherJson() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOtherJson());
        }
        // itemGroupPosition and itemExpand are written like every other column even though getAll
        // restores them through setters rather than the constructor.
        stmt.bindLong(26, value.getItemGroupPosition());
        final int _tmp_2;
        _tmp_2 = value.getItemExpand() ? 1 : 0;
        stmt.bindLong(27, _tmp_2);
      }
    };
    // The key values come from the bean passed in, so a caller needs only a bean with the right
    // file_url and unique_mark to delete a row.
    this.__deletionAdapterOfDatumDownloadBean = new EntityDeletionOrUpdateAdapter<DatumDownloadBean>(__db) {
      @Override
      public String createQuery() {
        // In SQL, comparing with NULL is never true, so a bean whose file_url or unique_mark is
        // null matches and deletes nothing.
        return "DELETE FROM `datum_download_db` WHERE `file_url` = ? AND `unique_mark` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatumDownloadBean value) {
        // Index 1 is file_url and index 2 is unique_mark, in the same order as the WHERE clause.
        if (value.getFile_url() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFile_url());
        }
        if (value.getUnique_mark() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnique_mark());
        }
      }
    };
    // The SET part and the WHERE part both read the same bean, so this update cannot move a row to
    // a new file_url or unique_mark; it only changes the other columns of the row that already has
    // that key.
    this.__updateAdapterOfDatumDownloadBean = new EntityDeletionOrUpdateAdapter<DatumDownloadBean>(__db) {
      @Override
      public String createQuery() {
        // 29 placeholders: 27 for SET in the insert column order, then 28 for file_url and 29 for
        // unique_mark in WHERE. OR REPLACE makes a constraint clash delete the other row instead
        // of aborting.
        return "UPDATE OR REPLACE `datum_download_db` SET `filemd5` = ?,`file_url` = ?,`file_size` = ?,`subject_file_id` = ?,`subject_file_name` = ?,`subject_id` = ?,`subject_name` = ?,`cate_id` = ?,`id` = ?,`o_level` = ?,`o_name` = ?,`os_level` = ?,`os_name` = ?,`parent_id` = ?,`s_parent_id` = ?,`size` = ?,`finishTime` = ?,`totalSize` = ?,`currentSize` = ?,`progress` = ?,`state` = ?,`checked` = ?,`visibility` = ?,`unique_mark` = ?,`otherJson` = ?,`itemGroupPosition` = ?,`itemExpand` = ? WHERE `file_url` = ? AND `unique_mark` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatumDownloadBean value) {
        // Indexes 1 to 27 repeat the insert binder exactly; any column added to the SET list must
        // be added here at the same position.
        if (value.getFilemd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilemd5());
        }
        if (value.getFile_url() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFile_url());
        }
        if (value.getFile_size() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFile_size());
        }
        if (value.getSubject_file_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject_file_id());
        }
        if (value.getSubject_file_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubject_file_name());
        }
        if (value.getSubject_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject_id());
        }
        if (value.getSubject_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubject_name());
        }
        if (value.getCate_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCate_id());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
        if (value.getO_level() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getO_level());
        }
        if (value.getO_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getO_name());
        }
        if (value.getOs_level() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOs_level());
        }
        if (value.getOs_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOs_name());
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getParent_id());
        }
        if (value.getS_parent_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getS_parent_id());
        }
        if (value.getSize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSize());
        }
        if (value.getFinishTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFinishTime());
        }
        stmt.bindLong(18, value.getTotalSize());
        stmt.bindLong(19, value.getCurrentSize());
        stmt.bindLong(20, value.getProgress());
        stmt.bindLong(21, value.getState());
        final int _tmp;
        _tmp = value.getChecked() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVisibility() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        if (value.getUnique_mark() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUnique_mark());
        }
        if (value.getOtherJson() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOtherJson());
        }
        stmt.bindLong(26, value.getItemGroupPosition());
        final int _tmp_2;
        _tmp_2 = value.getItemExpand() ? 1 : 0;
        stmt.bindLong(27, _tmp_2);
        // The WHERE key is bound last at 28 and 29 from the bean's current values; as with delete,
        // a null in either one updates no row.
        if (value.getFile_url() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFile_url());
        }
        if (value.getUnique_mark() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUnique_mark());
        }
      }
    };
  }

  /**
   * Stores one bean, replacing any conflicting row, and resumes the caller with Unit once the
   * write has committed.
   */
  @Override
  public Object insert(final DatumDownloadBean dataDownloadBean,
      Continuation<? super Unit> continuation) {
    // The true argument tells Room the work runs in a transaction, so it is dispatched on Room's
    // transaction executor rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is opened inside the callable so that it begins on the executor thread
        // that does the write.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDatumDownloadBean.insert(dataDownloadBean);
          // Marked successful only after the adapter returns; if it throws, this line is skipped
          // and endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure, so the transaction is always closed and the database
          // is not left locked.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the row keyed by the bean's file_url and unique_mark; if no row matches, it completes
   * without error.
   */
  @Override
  public Object delete(final DatumDownloadBean dataDownloadBean,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows affected, which is ignored here, so a caller cannot
          // tell whether a row was deleted.
          __deletionAdapterOfDatumDownloadBean.handle(dataDownloadBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Overwrites the stored row that has the same file_url and unique_mark as the bean; if no row
   * has that key, nothing is inserted.
   */
  @Override
  public Object update(final DatumDownloadBean dataDownloadBean,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the affected-row count is dropped, so an update that matched no row
          // looks the same as one that succeeded.
          __updateAdapterOfDatumDownloadBean.handle(dataDownloadBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns all rows whose unique_mark equals the argument, in no defined order, since the SQL has
   * no ORDER BY; an empty list means none matched.
   */
  @Override
  public Object getAll(final String uniqueMark,
      Continuation<? super List<DatumDownloadBean>> continuation) {
    final String _sql = "SELECT * FROM datum_download_db WHERE unique_mark = ?";
    // Takes a pooled query object sized for one argument; it must be handed back with release once
    // the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and unique_mark = NULL is never true, so getAll(null) returns an
    // empty list rather than rows with a null mark.
    if (uniqueMark == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueMark);
    }
    // Lets cancelling the calling coroutine abort the running query instead of reading the cursor
    // to the end.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means no transaction is opened for this read, since a single SELECT needs
    // none.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DatumDownloadBean>>() {
      @Override
      public List<DatumDownloadBean> call() throws Exception {
        // The false argument turns off copying the cursor into memory first; rows are read
        // straight from the live cursor inside the try block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so SELECT * can return
          // columns in any order; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfFilemd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "filemd5");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfSubjectFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_file_id");
          final int _cursorIndexOfSubjectFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_file_name");
          final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
          final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_name");
          final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "o_level");
          final int _cursorIndexOfOName = CursorUtil.getColumnIndexOrThrow(_cursor, "o_name");
          final int _cursorIndexOfOsLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "os_level");
          final int _cursorIndexOfOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "os_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfSParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_parent_id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfUniqueMark = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_mark");
          final int _cursorIndexOfOtherJson = CursorUtil.getColumnIndexOrThrow(_cursor, "otherJson");
          final int _cursorIndexOfItemGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "itemGroupPosition");
          final int _cursorIndexOfItemExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "itemExpand");
          // getCount sets the initial capacity, so the list does not have to grow while rows are
          // added.
          final List<DatumDownloadBean> _result = new ArrayList<DatumDownloadBean>(_cursor.getCount());
          // moveToNext starts before the first row and returns false once rows run out, so an
          // empty result skips the loop and returns an empty list.
          while(_cursor.moveToNext()) {
            final String _tmpFilemd5;
            // isNull is checked first so that a stored NULL stays null in the bean instead of
            // being read through getString.
            if (_cursor.isNull(_cursorIndexOfFilemd5)) {
              _tmpFilemd5 = null;
            } else {
              _tmpFilemd5 = _cursor.getString(_cursorIndexOfFilemd5);
            }
            final String _tmpFile_url;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFile_url = null;
            } else {
              _tmpFile_url = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFile_size;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFile_size = null;
            } else {
              _tmpFile_size = _cursor.getString(_cursorIndexOfFileSize);
            }
            final String _tmpSubject_file_id;
            if (_cursor.isNull(_cursorIndexOfSubjectFileId)) {
              _tmpSubject_file_id = null;
            } else {
              _tmpSubject_file_id = _cursor.getString(_cursorIndexOfSubjectFileId);
            }
            final String _tmpSubject_file_name;
            if (_cursor.isNull(_cursorIndexOfSubjectFileName)) {
              _tmpSubject_file_name = null;
            } else {
              _tmpSubject_file_name = _cursor.getString(_cursorIndexOfSubjectFileName);
            }
            final String _tmpSubject_id;
            if (_cursor.isNull(_cursorIndexOfSubjectId)) {
              _tmpSubject_id = null;
            } else {
              _tmpSubject_id = _cursor.getString(_cursorIndexOfSubjectId);
            }
            final String _tmpSubject_name;
            if (_cursor.isNull(_cursorIndexOfSubjectName)) {
              _tmpSubject_name = null;
            } else {
              _tmpSubject_name = _cursor.getString(_cursorIndexOfSubjectName);
            }
            final String _tmpCate_id;
            if (_cursor.isNull(_cursorIndexOfCateId)) {
              _tmpCate_id = null;
            } else {
              _tmpCate_id = _cursor.getString(_cursorIndexOfCateId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpO_level;
            if (_cursor.isNull(_cursorIndexOfOLevel)) {
              _tmpO_level = null;
            } else {
              _tmpO_level = _cursor.getString(_cursorIndexOfOLevel);
            }
            final String _tmpO_name;
            if (_cursor.isNull(_cursorIndexOfOName)) {
              _tmpO_name = null;
            } else {
              _tmpO_name = _cursor.getString(_cursorIndexOfOName);
            }
            final String _tmpOs_level;
            if (_cursor.isNull(_cursorIndexOfOsLevel)) {
              _tmpOs_level = null;
            } else {
              _tmpOs_level = _cursor.getString(_cursorIndexOfOsLevel);
            }
            final String _tmpOs_name;
            if (_cursor.isNull(_cursorIndexOfOsName)) {
              _tmpOs_name = null;
            } else {
              _tmpOs_name = _cursor.getString(_cursorIndexOfOsName);
            }
            final String _tmpParent_id;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParent_id = null;
            } else {
              _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpS_parent_id;
            if (_cursor.isNull(_cursorIndexOfSParentId)) {
              _tmpS_parent_id = null;
            } else {
              _tmpS_parent_id = _cursor.getString(_cursorIndexOfSParentId);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpFinishTime;
            if (_cursor.isNull(_cursorIndexOfFinishTime)) {
              _tmpFinishTime = null;
            } else {
              _tmpFinishTime = _cursor.getString(_cursorIndexOfFinishTime);
            }
            final long _tmpTotalSize;
            // Numeric columns are read without a null check; a NULL stored there would read back
            // as 0.
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final long _tmpCurrentSize;
            _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            // Any non-zero value counts as true, so a stored 1 or 2 gives true and only 0 gives
            // false.
            _tmpChecked = _tmp != 0;
            final boolean _tmpVisibility;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisibility);
            _tmpVisibility = _tmp_1 != 0;
            final String _tmpUnique_mark;
            if (_cursor.isNull(_cursorIndexOfUniqueMark)) {
              _tmpUnique_mark = null;
            } else {
              _tmpUnique_mark = _cursor.getString(_cursorIndexOfUniqueMark);
            }
            final String _tmpOtherJson;
            if (_cursor.isNull(_cursorIndexOfOtherJson)) {
              _tmpOtherJson = null;
            } else {
              _tmpOtherJson = _cursor.getString(_cursorIndexOfOtherJson);
            }
            // The constructor takes the first 25 columns in table order; the last two columns have
            // no constructor parameter and are set just after.
            final DatumDownloadBean _item = new DatumDownloadBean(_tmpFilemd5,_tmpFile_url,_tmpFile_size,_tmpSubject_file_id,_tmpSubject_file_name,_tmpSubject_id,_tmpSubject_name,_tmpCate_id,_tmpId,_tmpO_level,_tmpO_name,_tmpOs_level,_tmpOs_name,_tmpParent_id,_tmpS_parent_id,_tmpSize,_tmpFinishTime,_tmpTotalSize,_tmpCurrentSize,_tmpProgress,_tmpState,_tmpChecked,_tmpVisibility,_tmpUnique_mark,_tmpOtherJson);
            final int _tmpItemGroupPosition;
            _tmpItemGroupPosition = _cursor.getInt(_cursorIndexOfItemGroupPosition);
            // Restores the stored group position, which would otherwise keep whatever default the
            // constructor gives it.
            _item.setItemGroupPosition(_tmpItemGroupPosition);
            final boolean _tmpItemExpand;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfItemExpand);
            _tmpItemExpand = _tmp_2 != 0;
            _item.setItemExpand(_tmpItemExpand);
            _result.add(_item);
          }
          // The finally block below still runs after this return, so the cursor is closed before
          // the list reaches the caller.
          return _result;
        } finally {
          // Closes the cursor on every path, including a missing column or a cancelled query, so
          // no cursor is left open.
          _cursor.close();
          // Returns the query object to Room's pool; because this runs inside the callable, each
          // getAll call runs its query only once.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The table stores only strings, longs, ints and booleans kept as integers, all handled directly
   * by the binders above, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
