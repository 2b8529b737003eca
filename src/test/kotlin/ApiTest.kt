// In the default package, beside the API stand-in (stubs/ApiServer.java) that it starts.
import android.os.Looper
import com.pelvomex.bank.AccountActivity
import com.pelvomex.bank.BuildConfig
import com.pelvomex.bank.Session
import com.pelvomex.bank.click
import com.pelvomex.bank.open
import com.pelvomex.bank.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var api: ApiServer

    @Before
    fun start() {
        api = ApiServer(0, BuildConfig.API_KEY)
        System.setProperty("api.base.url", "http://127.0.0.1:${api.server.address.port}/v2")
        Session.save(app, "alice", Session.tokenFor("alice"))
    }

    @After
    fun stop() {
        api.server.stop(0)
        System.clearProperty("api.base.url")
    }

    // Presses an account button and waits for the request's answer in the status line.
    private fun press(label: String): String {
        val a = open(AccountActivity::class.java)
        click(a, label)
        val status = { texts(a)[3] }
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!status().startsWith("requesting")) return status()
            Thread.sleep(20)
        }
        return status()
    }

    @Test
    fun syncShowsTheSignedInUser() = assertEquals("{\"user\":\"alice\"}", press("Sync"))

    @Test
    fun premiumIsRefused() = assertEquals("{\"error\":\"premium required\"}", press("Premium"))

    @Test
    fun unknownTokenIsUnauthorized() {
        Session.save(app, "alice", "sess_guess")
        assertEquals("{\"error\":\"unauthorized\"}", press("Sync"))
    }

    @Test
    fun unreachableServerShowsError() {
        api.server.stop(0)
        assertTrue(press("Sync").startsWith("error: "))
    }
}
