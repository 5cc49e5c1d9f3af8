package com.evvador.app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.evvador.app.ui.screen.about.AboutScreen
import com.evvador.app.ui.screen.detail.DetailScreen
import com.evvador.app.ui.screen.home.HomeScreen

object Routes {
    const val HOME = "home"
    const val DETAIL = "detail/{finessEt}"
    const val ABOUT = "about"
    fun detail(finessEt: String) = "detail/$finessEt"
}

@Composable
fun AppNavigation() {
    val navController = rememberNavController()
    NavHost(navController, startDestination = Routes.HOME) {
        composable(Routes.HOME) {
            HomeScreen(
                onEtablissementClick = { navController.navigate(Routes.detail(it)) },
                onAboutClick = { navController.navigate(Routes.ABOUT) }
            )
        }
        composable(Routes.DETAIL, arguments = listOf(navArgument("finessEt") { type = NavType.StringType })) {
            DetailScreen(onBack = { navController.popBackStack() })
        }
        composable(Routes.ABOUT) {
            AboutScreen(onBack = { navController.popBackStack() })
        }
    }
}
