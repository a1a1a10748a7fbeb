package com.fenmevio.fgtoolbox.util

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block SharePdfWebViewClient launches once the template page has been filled: it
 * hands on to the dialog's sharePdfAfterPageFinished (PDF upload and/or mailing). A plain function
 * type stands for the extension one that launch takes (Kotlin lets either be passed for the other).
 */
class SharePdfOnPageFinished(private val dialog: SharePDFDialog) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dialog.sharePdfAfterPageFinished()
    }
}
