/*
 * Runs the share flow of the valve result screen end to end under Robolectric: result screen, then
 * contact dialog, then a PDF dialog whose WebView loads index.html. Robolectric's WebView neither
 * runs scripts nor prints. PrintingWebView and filledPage therefore rebuild the filled page from
 * the replace calls in the WebView's last loaded URL and write it out as a minimal PDF. The first
 * test starts a server process whose outbox folder collects two mails. It then checks the page,
 * the PDF's name and content, the MD5 hash quoted in the mail, and the share and open intents. The
 * second test checks when the contact form blocks Continue.
 */
package com.fenmevio.fgtoolbox.share

import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.presentation.VEESelectorActivity
import com.fenmevio.fgtoolbox.presentation.VEESelectorResultActivity
import com.fenmevio.fgtoolbox.util.ShareContactDialog
import com.fenmevio.fgtoolbox.util.SharePDFDialog
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import model.ValveResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/** Share: result screen → contact dialog → PDF dialog → PDF file, share/open, mail API. */
@RunWith(ShareTest.Runner::class)
@Config(shadows = [ShareTest.PrintingWebView::class])
class ShareTest {

    /**
     * The report reads every public field of Build.VERSION_CODES as an int: the sandbox takes the
     * plain class, without Robolectric's extra field. (Not acquiring it also keeps this sandbox
     * apart from the other tests' ones, which Robolectric would otherwise reuse here.)
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        /**
         * Starts from the default class-loader configuration and only adds VERSION_CODES to the
         * classes Robolectric must not acquire.
         */
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("android.os.Build\$VERSION_CODES").build()
    }

    /**
     * A fresh folder for each test, removed afterwards; it holds the server's outbox.
     */
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun shareWritesTheFilledReportAndMailsItToTheServer() {
        val outbox = tmp.newFolder("outbox")
        // The server must be listening before Continue, because the ticked email box makes the app
        // send mail; the finally block kills the process even when an assertion fails.
        val server = startStandInServer(outbox)
        try {
            val screen = openResultScreen()
            val contact = openContactDialog(screen)
            // The email carries a trailing space, and the form must still accept it and go on to
            // the PDF dialog.
            fill(contact, "Ana Souza", "Frio Ltda", "+55 11 5555-0100", "ana@frio.example ") // keyboard's trailing space
            // Each box is ticked only if it is unchecked, so the outcome does not depend on the
            // dialog's initial state.
            contact.findViewById<CheckBox>(R.id.checkboxShare)!!.apply { if (!isChecked) performClick() }
            contact.findViewById<CheckBox>(R.id.checkboxEmail)!!.apply { if (!isChecked) performClick() }
            contact.findViewById<Button>(R.id.buttonShareContinue)!!.performClick()
            idle()

            val pdfDialog = screen.supportFragmentManager.findFragmentByTag(SharePDFDialog.TAG)!!.requireView()
            val web = pdfDialog.findViewById<WebView>(R.id.webView)!!
            assertEquals("file:///android_asset/index.html", shadowOf(web).lastLoadedUrl)
            // Robolectric never finishes loading a page, so onPageFinished is called by hand; the
            // client answers by loading its filling script, which becomes lastLoadedUrl.
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl) // the page has loaded
            val page = filledPage(shadowOf(web).lastLoadedUrl)
            // Any token left in the form %CAPITALS_DIGITS% means the script left that field
            // unfilled.
            assertNull(Regex("%[A-Z_0-9]+%").find(page))
            for (value in listOf("Ana Souza", "Frio Ltda", "ana@frio.example", "R404A", "Camara 1", "EEV-B1", "4078", "66.67%", "VX710", "711", "Saída 24 Vdc"))
                assertTrue(value, page.contains(value))

            // Waits up to 20 s until both mails are in the outbox.
            until { outbox.list()!!.size == 2 }
            val mails = outbox.listFiles()!!.toList()
            val pdf = File(screen.getExternalFilesDir(""), "Stock Transfer").listFiles()!!.single()
            // The name is the application name without its space ("Camara 1" gives Camara1), then
            // eight digits, four digits and .pdf.
            assertTrue(pdf.name, pdf.name.matches(Regex("Camara1-\\d{8}-\\d{4}\\.pdf")))
            // The shadow writes the filled page as plain text between the PDF markers, so the
            // contact name can be read back from the file.
            assertTrue(pdf.readText().startsWith("%PDF") && pdf.readText().contains("Ana Souza"))
            val sendmail = mails.single { it.name.endsWith("sendmail.txt") }.readText()
            // The Hash line must carry the lowercase hex MD5 of the exact bytes written to the
            // PDF.
            for (value in listOf("From: ana@frio.example", "To: comercial", "Hash: " + md5(pdf), "R404A", "EEV-B1", "Ana Souza", "711"))
                assertTrue(value, sendmail.contains(value))
            val mailing = mails.single { it.name.endsWith("mailing.txt") }.readText()
            for (value in listOf("To: marketing", "name: Ana Souza", "company: Frio Ltda", "telephone: +55 11 5555-0100", "email: ana@frio.example"))
                assertTrue(value, mailing.contains(value))

            // the toolbar's share action: a tap offers the PDF to other apps, a long press opens it
            val share = pdfDialog.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_share).actionView!!
            share.performClick()
            val chooser = shadowOf(screen).nextStartedActivity
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals("content", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.scheme)
            share.performLongClick()
            assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
        } finally {
            server.destroy()
        }
    }

    @Test
    fun theContactMustBeCompleteAndValidWhenABoxIsTicked() {
        val screen = openResultScreen()
        val contact = openContactDialog(screen)
        // Fills the form, taps Continue and idles; it returns the PDF dialog fragment, or null
        // when validation kept the contact dialog open.
        val tryContinue = { name: String, company: String, phone: String, email: String ->
            fill(contact, name, company, phone, email)
            contact.findViewById<Button>(R.id.buttonShareContinue)!!.performClick()
            idle()
            screen.supportFragmentManager.findFragmentByTag(SharePDFDialog.TAG)
        }
        val message = screen.getString(R.string.in_order_for_us_to_contact_you_please_fill_in_your_details_correctly)
        // With a box ticked, every field is required: an empty company is refused, and so is an
        // address like "ana@frio".
        contact.findViewById<CheckBox>(R.id.checkboxEmail)!!.performClick() // one box ticked: all fields required
        assertNull(tryContinue("Ana", "", "555", "ana@frio.example"))
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        // Resetting the toast record lets the next assertion see a new toast, not the first one
        // again.
        ShadowToast.reset()
        assertNull(tryContinue("Ana", "Frio", "555", "ana@frio"))
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        // Unticking leaves no box ticked, so even four empty fields get through to the PDF dialog.
        contact.findViewById<CheckBox>(R.id.checkboxEmail)!!.performClick() // no box ticked: nothing is checked
        assertTrue(tryContinue("", "", "", "") is SharePDFDialog)
    }

    /** Robolectric's WebView neither runs the page's script nor prints: this prints the template as the script fills it. */
    @Implements(WebView::class)
    class PrintingWebView : ShadowWebView() {
        @Implementation
        fun createPrintDocumentAdapter(documentName: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
            // Layout finishes at once with a fixed count of two pages.
            override fun onLayout(old: PrintAttributes?, new: PrintAttributes?, cancel: CancellationSignal?,
                                  callback: LayoutResultCallback, extras: Bundle?) =
                callback.onLayoutFinished(PrintDocumentInfo.Builder(documentName).setPageCount(2).build(), true)

            override fun onWrite(pages: Array<out PageRange>?, out: ParcelFileDescriptor, cancel: CancellationSignal?,
                                 callback: WriteResultCallback) {
                // Writes the filled page straight to the descriptor, framed by a PDF header and an
                // end marker, then reports every page written.
                FileOutputStream(out.fileDescriptor).write("%PDF-1.4\n${filledPage(lastLoadedUrl)}\n%%EOF\n".toByteArray())
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        }
    }

    companion object {
        /** index.html after the client's script: each .replace('a', 'b') on the first match, as JavaScript does. */
        fun filledPage(script: String): String {
            // Removes backslash escapes, so \' becomes ' and \\ becomes \.
            val unescape = { s: String -> s.replace(Regex("""\\(.)"""), "$1") }
            var page = RuntimeEnvironment.getApplication().assets.open("index.html").bufferedReader().readText()
            // Newlines are dropped first, so a call split across lines still matches. Each match
            // captures the two single-quoted arguments, escaped characters included, and the
            // possessive quantifiers stop the regex from backtracking.
            for (m in Regex("""\.replace\('((?:[^'\\]++|\\.)*+)', '((?:[^'\\]++|\\.)*+)'\)""").findAll(script.replace("\n", "")))
                // Kotlin's replaceFirst replaces only the first literal occurrence, so a
                // placeholder that appears twice keeps its second copy, as in the browser.
                page = page.replaceFirst(unescape(m.groupValues[1]), unescape(m.groupValues[2]))
            return page
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The result screen as the selector opens it: R404A, 40/-10 °C, 5 kW; EEV-B1 at 66.67 % fits. */
    private fun openResultScreen(): VEESelectorResultActivity {
        // The result screen reads these static selector fields, so they must be set before the
        // activity is built.
        VEESelectorActivity.inputApplication = "Camara 1"
        VEESelectorActivity.fieldTypeApplication = RuntimeEnvironment.getApplication().getString(R.string.refrigeration)
        val intent = Intent().putExtra("RESULT_REF_FLUID", "R404A").putExtra("RESULT_COND_TEMP", "40°C")
            .putExtra("RESULT_EVAP_TEMP", "-10°C").putExtra("RESULT_EVAP_CAPACITY", "5kW")
            .putExtra("RESULT_SUBCOOLING", "5").putExtra("RESULT_OVERHEATING", "7")
            .putExtra("RESULT_SELECTED_EVAP_CAPACITY", 5f)
            .putParcelableArrayListExtra("RESULT_VALVES", arrayListOf(ValveResult("EEV-B1", "kW", 7.5, 0.6667, 66.67)))
        // setup drives the activity to resumed; the results are ready once the progress bar is
        // gone.
        val screen = Robolectric.buildActivity(VEESelectorResultActivity::class.java, intent).setup().get()
        until { screen.findViewById<View>(R.id.progressBarResult)!!.visibility == View.GONE }
        return screen
    }

    private fun openContactDialog(screen: AppCompatActivity): View {
        // The contact dialog fragment is added asynchronously, so the test waits until its view
        // exists before using it.
        screen.findViewById<View>(R.id.buttonShare)!!.performClick()
        until { screen.supportFragmentManager.findFragmentByTag(ShareContactDialog.TAG)?.view != null }
        return screen.supportFragmentManager.findFragmentByTag(ShareContactDialog.TAG)!!.requireView()
    }

    private fun until(done: () -> Boolean) {
        // Polls every 20 ms for up to 20 s, idling the main looper each time, then checks done
        // once more and fails with "timed out".
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun fill(contact: View, name: String, company: String, phone: String, email: String) {
        contact.findViewById<EditText>(R.id.editTextShareName)!!.setText(name)
        contact.findViewById<EditText>(R.id.editTextShareCompany)!!.setText(company)
        contact.findViewById<EditText>(R.id.editTextSharePhone)!!.setText(phone)
        contact.findViewById<EditText>(R.id.editTextShareEmail)!!.setText(email)
    }

    /**
     * Two lowercase hex digits per byte, 32 characters in all.
     */
    private fun md5(file: File) = MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

    /** stubs/server/StandInServer.java on R.string.api_base_url's port (8585), waiting while another run holds it. */
    private fun startStandInServer(outbox: File): Process {
        // Runs the server source with the java binary of the JVM running the tests, passing port
        // and outbox; a busy port is retried for up to 120 s.
        val deadline = System.currentTimeMillis() + 120_000
        while (true) {
            val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path,
                "stubs/server/StandInServer.java", "8585", outbox.path).redirectErrorStream(true).start()
            val started = LinkedBlockingQueue<Boolean>()
            // The reader thread reports true on the first LISTENING line and adds false when
            // output ends, so a process that exits without listening ends the wait.
            Thread {
                runCatching { process.inputStream.bufferedReader().forEachLine { if (it.startsWith("LISTENING")) started.add(true) } }
                started.add(false)
            }.start()
            // A 60 s timeout returns null, which is treated like false.
            if (started.poll(60, TimeUnit.SECONDS) == true) return process
            process.destroy()
            // Past the deadline the test fails; otherwise it waits 1 s and starts a new process.
            check(System.currentTimeMillis() < deadline) { "port 8585 stayed busy" }
            Thread.sleep(1000)
        }
    }
}
