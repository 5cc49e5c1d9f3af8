package com.evvador.app.data.update

/** Résultat d'une vérification de mise à jour : [UpToDate], [UpdateAvailable] ou [Failure]. */
abstract class UpdateResult
