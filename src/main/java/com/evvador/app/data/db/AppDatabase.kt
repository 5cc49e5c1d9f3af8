package com.evvador.app.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.evvador.app.data.db.dao.EtablissementDao
import com.evvador.app.data.db.dao.FavoriDao
import com.evvador.app.data.db.dao.HoraireDao
import com.evvador.app.data.db.dao.QualiteDao
import com.evvador.app.data.model.Etablissement
import com.evvador.app.data.model.Favori
import com.evvador.app.data.model.Horaire
import com.evvador.app.data.model.Qualite

/**
 * Base embarquée (assets/evvador.db), remplacée au démarrage suivant par une mise à jour téléchargée.
 */
@Database(
    entities = [Etablissement::class, Horaire::class, Qualite::class, Favori::class],
    version = 1,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun etablissementDao(): EtablissementDao
    abstract fun horaireDao(): HoraireDao
    abstract fun qualiteDao(): QualiteDao
    abstract fun favoriDao(): FavoriDao

    companion object {
        const val DB_NAME = "evvador.db"
    }
}
