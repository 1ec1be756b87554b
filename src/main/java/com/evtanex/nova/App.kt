/*
 * Starts Koin when the process starts, before any activity exists, so every get or koinInject in
 * the app resolves from the six listed modules.
 */
package com.evtanex.nova

import android.app.Application
import com.evtanex.nova.feature.account.accountModule
import com.evtanex.nova.feature.cms.cmsModule
import com.evtanex.nova.feature.game.gameModule
import com.evtanex.nova.feature.search.searchModule
import com.evtanex.nova.feature.video.videoModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(appModule, cmsModule, gameModule, searchModule, accountModule, videoModule)
        }
    }
}
