/*
 * Reads opening-hours rows from the horaires table into Horaire objects, either for one
 * establishment code or for one day number. Each query method binds its single argument to a
 * pooled statement and hands a Callable to CoroutinesRoom.execute, so the read runs as a
 * suspendable, cancellable call. That Callable then maps each cursor row to a Horaire. The only
 * shared state is the RoomDatabase passed to the constructor, which both queries read through.
 */
package com.evvador.app.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evvador.app.data.model.Horaire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HoraireDao_Impl implements HoraireDao {
  // Database both query methods run against; neither method writes to it.
  private final RoomDatabase __db;

  public HoraireDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object getByEtablissement(final String finessEt,
      final Continuation<? super List<Horaire>> $completion) {
    // ORDER BY jour returns one establishment's rows in day-number order; rows that share a jour
    // value keep no set order among themselves.
    final String _sql = "SELECT * FROM horaires WHERE finess_et = ? ORDER BY jour";
    // Takes a statement from Room's shared pool with room for one bound argument; it has to be
    // handed back with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind positions start at 1, so this fills the single ? in the query.
    _statement.bindString(_argIndex, finessEt);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction. The returned Object is the
    // suspend-function result, and cancelling the coroutine fires the cancellation signal to stop
    // the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Horaire>>() {
      @Override
      public List<Horaire> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a column missing from
          // the result throws here rather than partway through the rows.
          final int _cursorIndexOfFinessEt = CursorUtil.getColumnIndexOrThrow(_cursor, "finess_et");
          final int _cursorIndexOfJour = CursorUtil.getColumnIndexOrThrow(_cursor, "jour");
          final int _cursorIndexOfOuverture1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ouverture1");
          final int _cursorIndexOfFermeture1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fermeture1");
          final int _cursorIndexOfOuverture2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ouverture2");
          final int _cursorIndexOfFermeture2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fermeture2");
          // Sized from the row count. With no matching rows the loop never runs and an empty list
          // is returned, not null.
          final List<Horaire> _result = new ArrayList<Horaire>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Horaire _item;
            final String _tmpFinessEt;
            _tmpFinessEt = _cursor.getString(_cursorIndexOfFinessEt);
            final int _tmpJour;
            _tmpJour = _cursor.getInt(_cursorIndexOfJour);
            final String _tmpOuverture1;
            _tmpOuverture1 = _cursor.getString(_cursorIndexOfOuverture1);
            final String _tmpFermeture1;
            _tmpFermeture1 = _cursor.getString(_cursorIndexOfFermeture1);
            final String _tmpOuverture2;
            // Only the second opening and closing times are checked for SQL NULL, so a day with a
            // single session comes back with both second-session fields set to null.
            if (_cursor.isNull(_cursorIndexOfOuverture2)) {
              _tmpOuverture2 = null;
            } else {
              _tmpOuverture2 = _cursor.getString(_cursorIndexOfOuverture2);
            }
            final String _tmpFermeture2;
            if (_cursor.isNull(_cursorIndexOfFermeture2)) {
              _tmpFermeture2 = null;
            } else {
              _tmpFermeture2 = _cursor.getString(_cursorIndexOfFermeture2);
            }
            _item = new Horaire(_tmpFinessEt,_tmpJour,_tmpOuverture1,_tmpFermeture1,_tmpOuverture2,_tmpFermeture2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByJour(final int jour, final Continuation<? super List<Horaire>> $completion) {
    // No ORDER BY here, so rows for the day come back in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM horaires WHERE jour = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int day widens to a long for binding; for example jour 3 makes the query match only rows
    // where jour = 3.
    _statement.bindLong(_argIndex, jour);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Horaire>>() {
      @Override
      public List<Horaire> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFinessEt = CursorUtil.getColumnIndexOrThrow(_cursor, "finess_et");
          final int _cursorIndexOfJour = CursorUtil.getColumnIndexOrThrow(_cursor, "jour");
          final int _cursorIndexOfOuverture1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ouverture1");
          final int _cursorIndexOfFermeture1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fermeture1");
          final int _cursorIndexOfOuverture2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ouverture2");
          final int _cursorIndexOfFermeture2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fermeture2");
          final List<Horaire> _result = new ArrayList<Horaire>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Horaire _item;
            final String _tmpFinessEt;
            _tmpFinessEt = _cursor.getString(_cursorIndexOfFinessEt);
            final int _tmpJour;
            _tmpJour = _cursor.getInt(_cursorIndexOfJour);
            final String _tmpOuverture1;
            _tmpOuverture1 = _cursor.getString(_cursorIndexOfOuverture1);
            final String _tmpFermeture1;
            _tmpFermeture1 = _cursor.getString(_cursorIndexOfFermeture1);
            final String _tmpOuverture2;
            if (_cursor.isNull(_cursorIndexOfOuverture2)) {
              _tmpOuverture2 = null;
            } else {
              _tmpOuverture2 = _cursor.getString(_cursorIndexOfOuverture2);
            }
            final String _tmpFermeture2;
            if (_cursor.isNull(_cursorIndexOfFermeture2)) {
              _tmpFermeture2 = null;
            } else {
              _tmpFermeture2 = _cursor.getString(_cursorIndexOfFermeture2);
            }
            _item = new Horaire(_tmpFinessEt,_tmpJour,_tmpOuverture1,_tmpFermeture1,_tmpOuverture2,_tmpFermeture2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports that these queries need no type converter classes.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
