package com.evvador.app.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.evvador.app.data.model.Qualite

@Dao
interface QualiteDao {
    @Query("SELECT * FROM qualite WHERE finess_et = :finessEt LIMIT 1")
    suspend fun getByEtablissement(finessEt: String): Qualite?
}
