package com.evvador.app.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.evvador.app.data.model.Etablissement
import kotlinx.coroutines.flow.Flow

@Dao
interface EtablissementDao {
    @Query("SELECT * FROM etablissements ORDER BY nom")
    fun getAll(): Flow<List<Etablissement>>

    /** [pattern] est un motif LIKE (ex : "%lyon%") cherché dans le nom, la ville, le code postal et le type. */
    @Query(
        "SELECT * FROM etablissements WHERE nom LIKE :pattern OR ville LIKE :pattern " +
            "OR code_postal LIKE :pattern OR type LIKE :pattern ORDER BY nom"
    )
    fun search(pattern: String): Flow<List<Etablissement>>

    @Query("SELECT * FROM etablissements WHERE finess_et = :finessEt LIMIT 1")
    suspend fun getById(finessEt: String): Etablissement?
}
