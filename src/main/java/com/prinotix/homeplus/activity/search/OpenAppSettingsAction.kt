/*
 * Opens this app's settings page in the system when invoked as a no-argument function. It first
 * tries the app-details screen for this package. If starting that throws, it prints the stack
 * trace and falls back to the general application settings screen.
 */
package com.prinotix.homeplus.activity.search

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

class OpenAppSettingsAction(val activity: SearchActivity) : Function0<Unit> {

  override fun invoke() {
    /**
     * 설정창 바로가기 버튼 클릭리스너
     */
    openAppSettings()
  }

  fun openAppSettings() {
    try {
      Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.parse("package:${activity.packageName}")
      }.run {
        activity.start(this)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      Intent().apply {
        action = Settings.ACTION_APPLICATION_SETTINGS
        // From Android O the package is passed as EXTRA_APP_PACKAGE. Older versions get
        // "app_package" and "app_uid" extras instead.
        when {
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
            putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
          else                                           -> {
            putExtra("app_package", activity.packageName)
            putExtra("app_uid", activity.applicationInfo.uid)
          }
        }
      }.run {
        activity.start(this)
      }
    }
  }
}
