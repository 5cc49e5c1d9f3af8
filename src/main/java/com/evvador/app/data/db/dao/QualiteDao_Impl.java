/*
 * Loads the quality record for one establishment code from the qualite table as a single Qualite,
 * or null when no row matches. The query binds the code and runs through CoroutinesRoom.execute
 * outside a transaction on the RoomDatabase given to the constructor. It maps at most one cursor
 * row into the result.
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

import com.evvador.app.data.model.Qualite;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QualiteDao_Impl implements QualiteDao {
  private final RoomDatabase __db;

  public QualiteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object getByEtablissement(final String finessEt,
      final Continuation<? super Qualite> $completion) {
    // LIMIT 1 keeps a single matching row; if several rows share the code, which one is returned
    // is not fixed, since there is no ORDER BY.
    final String _sql = "SELECT * FROM qualite WHERE finess_et = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, finessEt);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Qualite>() {
      @Override
      public Qualite call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFinessEt = CursorUtil.getColumnIndexOrThrow(_cursor, "finess_et");
          final int _cursorIndexOfScoreGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "score_global");
          final int _cursorIndexOfScorePatient = CursorUtil.getColumnIndexOrThrow(_cursor, "score_patient");
          final int _cursorIndexOfScoreSecurite = CursorUtil.getColumnIndexOrThrow(_cursor, "score_securite");
          final int _cursorIndexOfAnneeEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "annee_evaluation");
          final Qualite _result;
          // moveToFirst is false on an empty cursor, which leads to a null result rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final String _tmpFinessEt;
            _tmpFinessEt = _cursor.getString(_cursorIndexOfFinessEt);
            final Double _tmpScoreGlobal;
            // Scores are boxed Doubles so that an SQL NULL stays distinct from a real number; a
            // row with only score_global filled gives a Qualite whose other two scores are null.
            if (_cursor.isNull(_cursorIndexOfScoreGlobal)) {
              _tmpScoreGlobal = null;
            } else {
              _tmpScoreGlobal = _cursor.getDouble(_cursorIndexOfScoreGlobal);
            }
            final Double _tmpScorePatient;
            if (_cursor.isNull(_cursorIndexOfScorePatient)) {
              _tmpScorePatient = null;
            } else {
              _tmpScorePatient = _cursor.getDouble(_cursorIndexOfScorePatient);
            }
            final Double _tmpScoreSecurite;
            if (_cursor.isNull(_cursorIndexOfScoreSecurite)) {
              _tmpScoreSecurite = null;
            } else {
              _tmpScoreSecurite = _cursor.getDouble(_cursorIndexOfScoreSecurite);
            }
            final Integer _tmpAnneeEvaluation;
            // The year is read into a boxed Integer for the same reason, so a missing evaluation
            // year stays null.
            if (_cursor.isNull(_cursorIndexOfAnneeEvaluation)) {
              _tmpAnneeEvaluation = null;
            } else {
              _tmpAnneeEvaluation = _cursor.getInt(_cursorIndexOfAnneeEvaluation);
            }
            _result = new Qualite(_tmpFinessEt,_tmpScoreGlobal,_tmpScorePatient,_tmpScoreSecurite,_tmpAnneeEvaluation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports that this query needs no type converter classes.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
