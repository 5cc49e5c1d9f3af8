package com.evvador.app.data.repository

import com.evvador.app.data.db.dao.EtablissementDao
import com.evvador.app.data.db.dao.FavoriDao
import com.evvador.app.data.db.dao.HoraireDao
import com.evvador.app.data.db.dao.QualiteDao
import com.evvador.app.data.model.Etablissement
import com.evvador.app.data.model.Favori
import com.evvador.app.data.model.Horaire
import com.evvador.app.data.model.Qualite
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class EtablissementRepository @Inject constructor(
    val etablissementDao: EtablissementDao,
    val horaireDao: HoraireDao,
    val qualiteDao: QualiteDao,
    val favoriDao: FavoriDao
) {
    /** Tous les établissements, ou ceux dont le nom, la ville, le code postal ou le type contient [query]. */
    fun getEtablissements(query: String): Flow<List<Etablissement>> =
        if (query.isBlank()) etablissementDao.getAll() else etablissementDao.search("%${query.trim()}%")

    /** Les FINESS des favoris. */
    fun getFavoris(): Flow<Set<String>> = favoriDao.getAll().map { list -> list.map { it.finessEt }.toSet() }

    /** Horaires de tous les établissements pour un jour ISO (1 = lundi). */
    suspend fun getHorairesDuJour(jour: Int): List<Horaire> = horaireDao.getByJour(jour)

    suspend fun getEtablissementById(finessEt: String): Etablissement? = etablissementDao.getById(finessEt)

    suspend fun getQualite(finessEt: String): Qualite? = qualiteDao.getByEtablissement(finessEt)

    suspend fun getHorairesEtablissement(finessEt: String): List<Horaire> = horaireDao.getByEtablissement(finessEt)

    fun isFavori(finessEt: String): Flow<Boolean> = favoriDao.isFavori(finessEt)

    suspend fun addFavori(finessEt: String) = favoriDao.insert(Favori(finessEt))

    suspend fun removeFavori(finessEt: String) = favoriDao.delete(finessEt)
}
