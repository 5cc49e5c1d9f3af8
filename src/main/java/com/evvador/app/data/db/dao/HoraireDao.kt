package com.evvador.app.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.evvador.app.data.model.Horaire

@Dao
interface HoraireDao {
    @Query("SELECT * FROM horaires WHERE finess_et = :finessEt ORDER BY jour")
    suspend fun getByEtablissement(finessEt: String): List<Horaire>

    @Query("SELECT * FROM horaires WHERE jour = :jour")
    suspend fun getByJour(jour: Int): List<Horaire>
}
