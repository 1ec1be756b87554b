/*
 * Background for the app center screen, supplied through a theme local that AppCenterScreen reads.
 */
package com.evtanex.nova.feature.appcenter.ui.theme

import com.evtanex.nova.core.ui.component.Background
import com.evtanex.nova.core.ui.theme.themeLocal

class AppCenterScreenThemeData(val background: Background)

fun defaultAppCenterThemeData(background: Background) = AppCenterScreenThemeData(background)

val LocalAppCenterScreenTheme = themeLocal<AppCenterScreenThemeData>()
