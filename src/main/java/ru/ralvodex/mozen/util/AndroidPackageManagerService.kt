/*
 * Binds the install-source checker interface to the application context; the class body declares
 * no members of its own.
 */
package ru.ralvodex.mozen.util

import android.content.Context
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.mozen.ui.core.util.AppInstallSourceChecker

class AndroidPackageManagerService(
    @ApplicationContext private val context: Context
) : AppInstallSourceChecker {
}
