package com.evvador.app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.evvador.app.data.db.AppDatabase
import com.evvador.app.data.db.dao.EtablissementDao
import com.evvador.app.data.db.dao.FavoriDao
import com.evvador.app.data.db.dao.HoraireDao
import com.evvador.app.data.db.dao.QualiteDao
import com.evvador.app.data.update.UpdateRepository
import com.evvador.app.util.AppLogger
import com.evvador.app.util.PrefsKeys
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    @Named(PrefsKeys.PREFS_NAME)
    fun providePrefs(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(PrefsKeys.PREFS_NAME, Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context, appLogger: AppLogger): AppDatabase {
        UpdateRepository.installPendingUpdate(context, appLogger)
        return Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.DB_NAME)
            .createFromAsset(AppDatabase.DB_NAME)
            .build()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    @Provides fun provideEtablissementDao(db: AppDatabase): EtablissementDao = db.etablissementDao()
    @Provides fun provideHoraireDao(db: AppDatabase): HoraireDao = db.horaireDao()
    @Provides fun provideQualiteDao(db: AppDatabase): QualiteDao = db.qualiteDao()
    @Provides fun provideFavoriDao(db: AppDatabase): FavoriDao = db.favoriDao()
}
