/*
 * Turns what a WebView shows into a PDF file. It sets up A4, 600 dpi, no-margin print attributes
 * and gets a print adapter from the WebView. It then hands both to PdfPrint along with the target
 * directory and file name. PdfPrint reports the result through its own callback, which is
 * forwarded unchanged to the caller's Callback.
 */
package android.print

import android.app.Activity
import android.webkit.WebView
import com.fenmevio.fgtoolbox.R
import java.io.File

object PdfView {
    fun createWebPdfJob(
        activity: Activity,
        webView: WebView,
        directory: File,
        fileName: String,
        callback: Callback
    ) {

        // job name based on the app name
        val jobName: String = activity.getString(R.string.app_name) + "Document"
        // A4 page, 600 dpi, no margins
        val attributes = PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
        // PdfPrint receives the attributes here, so the page size and resolution are fixed before
        // any adapter exists.
        val pdfPrint = PdfPrint(attributes)
        // The adapter is named after the job, which is the app name string followed by "Document".
        val printAdapter = webView.createPrintDocumentAdapter(jobName)

        // forwards the print result to the caller's callback
        pdfPrint.print(printAdapter, directory, fileName, object : PdfPrint.CallbackPrint {
            override fun success(path: String) {
                callback.success(path)
            }

            override fun onFailure() {
                callback.failure()
            }
        })
    }

    /**
     * Exactly one of these methods runs for each print call, depending on the PdfPrint outcome.
     * success receives the path string from PdfPrint, and failure carries no detail.
     */
    interface Callback {
        fun success(path: String)
        fun failure()
    }

}
