package android.print

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * Prints a PrintDocumentAdapter (here the WebView's) into a PDF file without the system print
 * dialog. It lives in android.print because the result callbacks' constructors are only visible
 * inside this package.
 */
class PdfPrint(private val printAttributes: PrintAttributes) {

    /**
     * Lays the document out with the attributes given to the constructor, then writes all its pages
     * to directory/fileName (the directory is created when missing). callback.success gets the
     * file's path; a failed or cancelled layout or write gives callback.onFailure.
     */
    fun print(printAdapter: PrintDocumentAdapter, directory: File, fileName: String, callback: CallbackPrint) {
        printAdapter.onStart()
        printAdapter.onLayout(null, printAttributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) {
                val file = File(directory, fileName)
                val descriptor = try {
                    directory.mkdirs()
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE or
                            ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_READ_WRITE)
                } catch (e: Exception) {
                    e.printStackTrace()
                    printAdapter.onFinish()
                    callback.onFailure()
                    return
                }
                printAdapter.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, CancellationSignal(),
                    object : PrintDocumentAdapter.WriteResultCallback() {
                        override fun onWriteFinished(pages: Array<out PageRange>?) {
                            descriptor.close()
                            printAdapter.onFinish()
                            callback.success(file.absolutePath)
                        }

                        override fun onWriteFailed(error: CharSequence?) {
                            writeFailed(descriptor)
                        }

                        override fun onWriteCancelled() {
                            writeFailed(descriptor)
                        }

                        private fun writeFailed(descriptor: ParcelFileDescriptor) {
                            descriptor.close()
                            printAdapter.onFinish()
                            callback.onFailure()
                        }
                    })
            }

            override fun onLayoutFailed(error: CharSequence?) {
                printAdapter.onFinish()
                callback.onFailure()
            }

            override fun onLayoutCancelled() {
                printAdapter.onFinish()
                callback.onFailure()
            }
        }, null)
    }

    interface CallbackPrint {
        fun success(path: String)
        fun onFailure()
    }
}
