package com.evtanex.nova

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import stubs.StubServer

/** Runs the stub backend and points the app at it; give it order 0, before an activity rule. */
class StubRule : ExternalResource() {
    lateinit var stub: StubServer

    override fun before() {
        stub = StubServer()
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", 0).edit()
            .putString("base_url", stub.url).commit()
    }

    override fun after() {
        stub.close()
        stopKoin()
    }
}
