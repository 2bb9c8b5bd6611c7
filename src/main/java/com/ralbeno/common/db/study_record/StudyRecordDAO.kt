/*
 * Room data access for StudyRecord rows: reads return values directly, while writes return
 * Completables that run only when subscribed.
 */
package com.ralbeno.common.db.study_record

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable

@Dao
interface StudyRecordDAO {
    @Query("SELECT * FROM StudyRecord")
    fun getStudyRecordList(): List<StudyRecord>

    /**
     * Yields null when no row has this subjectId.
     */
    @Query("SELECT * FROM StudyRecord WHERE subjectId = :subjectId")
    fun getStudyRecord(subjectId: Int): StudyRecord?

    @Delete
    fun deleteStudyRecord(record: StudyRecord): Completable

    @Query("DELETE FROM StudyRecord")
    fun deleteAllStudyRecord(): Completable

    /**
     * An insert that clashes on a key overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStudyRecord(record: StudyRecord): Completable

}
