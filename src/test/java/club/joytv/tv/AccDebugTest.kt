package club.joytv.tv

import androidx.test.core.app.ApplicationProvider
import app.account.XtreamRepository
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ProviderServer

@RunWith(RobolectricTestRunner::class)
class AccDebugTest {
    @Test fun okhttp() {
        val server = ProviderServer.start().useForAllHosts()
        val repo = XtreamRepository(ApplicationProvider.getApplicationContext())
        val t = Thread {
            try {
                val client = repo.httpClient
                val r = client.newCall(okhttp3.Request.Builder().url(server.baseUrl + "/api/iptv").post(okhttp3.FormBody.Builder().add("username", "1234").add("password", "5678").build()).build()).execute()
                println("DEBUG code=" + r.code + " body=" + r.body?.string())
            } catch (e: Throwable) { println("DEBUG EXC"); e.printStackTrace(System.out) }
        }
        t.start(); t.join(20000)
        println("DEBUG fetch=" + Thread { println("DEBUG2 " + repo.fetchIptvInfo("1234", "5678")) }.also { it.start(); it.join(20000) })
        server.stop()
    }
}
