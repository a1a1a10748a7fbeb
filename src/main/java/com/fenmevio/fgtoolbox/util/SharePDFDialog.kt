/*
 * Shows a full-screen dialog that renders a valve selection report from a local asset page in a
 * WebView, then prints that page to PDF so it can be shared, opened or uploaded. Valve, controller
 * and contact data come from the fragment arguments, and the project summary comes from the host
 * activity's intent; onViewCreated reads all of these before loading the page. When
 * sharePdfAfterPageFinished runs, two saved checkboxes decide whether to write a PDF and upload an
 * HTML summary with its MD5 hash, and whether to send the contact data to an email service. The
 * toolbar share button instead writes a PDF under the downloads folder and opens a share chooser
 * on tap or a viewer on long press. Upload results come back through view-model observers that
 * hide the progress overlay, and a static flag stops repeat uploads until a dialog is destroyed.
 */
package com.fenmevio.fgtoolbox.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.print.PdfView
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.base.BaseDialogFragment
import com.fenmevio.fgtoolbox.databinding.CustomToastBinding
import com.fenmevio.fgtoolbox.databinding.DialogSharePdfBinding
import com.fenmevio.fgtoolbox.extensions.separator
import com.fenmevio.fgtoolbox.extensions.translateFilterResponse
import com.fenmevio.fgtoolbox.extensions.translateIhmResponse
import com.fenmevio.fgtoolbox.extensions.translateOutletForVeeResponse
import com.fenmevio.fgtoolbox.extensions.translatePressureSensorResponse
import com.fenmevio.fgtoolbox.extensions.translateTemperatureSensorResponse
import com.fenmevio.fgtoolbox.extensions.translateYesOrNoResponse
import com.fenmevio.fgtoolbox.model.ControllerInfo
import com.fenmevio.fgtoolbox.presentation.VEESelectorActivity
import com.fenmevio.fgtoolbox.service.model.PdfUpLoad
import com.fenmevio.fgtoolbox.viewmodel.EmailLoadViewModel
import com.fenmevio.fgtoolbox.viewmodel.PdfUpLoadViewModel
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import extensions.getCheckboxSharePref
import extensions.getContactPref

import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileInputStream

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.reflect.Field
import java.security.MessageDigest
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import model.ValveInfo
import model.ValveResult

/**
 * Holds the view binding, the values read from arguments and intent extras, and two view models;
 * the companion's isSendMail flag is shared by every instance.
 */
class SharePDFDialog () : BaseDialogFragment() {

    /**
     * Filled by getContactArgsValues from the SHARE_* argument keys, where a missing key becomes
     * the text "null" because toString on a null String? yields "null". sharePdfAfterPageFinished
     * and sendApiMail read these, so they must be set first.
     */
    lateinit var name : String
    lateinit var company : String
    lateinit var phone : String
    lateinit var email : String

    /**
     * Runs on the main dispatcher because it changes view visibility. The two checks are
     * independent. With SHARE_CHECKBOX true a PDF upload starts, and otherwise the overlay is
     * hidden. With SHARE_CHECKBOX_EMAIL true the overlay is shown again and the contact data is
     * sent. If both are true, the overlay stays up until an observer in bind hides it.
     */
    suspend fun sharePdfAfterPageFinished(){
        withContext(Dispatchers.Main) {
            // mContext is null after onDetach, and skipping then keeps requireContext from
            // throwing IllegalStateException.
            if (mContext != null) {
                if (getCheckboxSharePref(requireContext(), "SHARE_CHECKBOX")) {
                    shareApiPDF()
                } else {
                    // The view can already be destroyed while the fragment is still attached, so
                    // binding is touched only when _binding exists.
                    if (_binding != null) {
                        binding.progressBarSharePdf.visibility = View.GONE
                        binding.contentProgressbarBackground.visibility = View.GONE
                    }
                }
                if (getCheckboxSharePref(requireContext(), "SHARE_CHECKBOX_EMAIL")) {
                    if (_binding != null) {
                        binding.progressBarSharePdf.visibility = View.VISIBLE
                        binding.contentProgressbarBackground.visibility = View.VISIBLE
                    }

                    sendApiMailing(name, company, phone, email)

                }
            }
        }
    }

    /**
     * Project summary from the host activity's extras, kept as text. userCapacity is the float
     * printed, so 2.5f gives "2.5".
     */
    lateinit var fluid: String
    lateinit var condensationTemp: String
    lateinit var evaporationTemp: String
    lateinit var subcooling: String
    lateinit var overheating: String
    lateinit var userCapacity: String
    /**
     * Assigned on each getValveArgsValues call, which throws if VALVE_RESULT is absent.
     */
    private lateinit var valveResult: ValveResult

    /**
     * Public and empty by default; sendApiMail passes it to translateOutletForVeeResponse as it
     * stands.
     */
    var outletVeeController = ""

    /**
     * Both are obtained through ViewModelProvider(this) in onCreate, so they are scoped to this
     * fragment.
     */
    private lateinit var viewModel: PdfUpLoadViewModel
    private lateinit var viewModelEmail: EmailLoadViewModel

    /**
     * Set in onAttach and cleared in onDetach. Non-null checks on it serve as an "attached" test
     * before requireContext or getString.
     */
    var mContext: Context? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Code that can run outside the view's
     * lifetime, such as observers and print callbacks, checks it before using binding, whose !!
     * would otherwise throw.
     */
    private var _binding: DialogSharePdfBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * The style is applied here, before the dialog is built. Registering the observers in bind
     * here registers them once per instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)

        viewModel = ViewModelProvider(this).get(PdfUpLoadViewModel::class.java)
        viewModelEmail = ViewModelProvider(this).get(EmailLoadViewModel::class.java)
        bind()
    }

    private var directoryChartImage = ""

    /**
     * Observers use the fragment itself as lifecycle owner, not the view lifecycle, so they can
     * fire while no view exists, hence the _binding checks. A successful PDF upload clears
     * isSendMail, so later print successes in shareApiPDF skip sendApiMail until onDestroy sets it
     * back. A failure shows the custom toast and leaves the flag. The overlay is hidden in both
     * cases.
     */
    private fun bind() {
        viewModel.pdfSuccesObservable.observe(this) {
            if (!it) {
                val strError = getString(R.string.error_send_pdf)
                toastPdfSendingError(strError)
            } else {
                //Resetar o click
                isSendMail = false
            }

            if (_binding != null) {
                binding.progressBarSharePdf.visibility = View.GONE
                binding.contentProgressbarBackground.visibility = View.GONE
            }

        }

        // Email result: only a failure produces a message, and isSendMail is not changed.
        viewModelEmail.emailSuccesObservable.observe(this) {
            if (!it) {
                val strError = getString(R.string.error_send_pdf)
                toastPdfSendingError(strError)
            }

            if (_binding != null) {
                binding.progressBarSharePdf.visibility = View.GONE
                binding.contentProgressbarBackground.visibility = View.GONE
            }
        }
    }

    /**
     * Makes the dialog window fill the screen and slide in, once the dialog and its window exist.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The result of super is discarded; the binding's root is inflated unattached and returned
        // as the dialog content.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogSharePdfBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * setupToolbar needs the binding. Contact and summary fields are read before the page loads so
     * that the lateinit values exist when sharePdfAfterPageFinished or sendApiMail read them. The
     * isAdded check guards the requireActivity and getString calls inside setWebView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        getContactArgsValues()
        getSummaryArgsValues()
        if (mContext != null && isAdded) {
            setWebView()
        }
    }

    /**
     * Restores the static flag so a later dialog instance can upload again after this one marked
     * its upload done.
     */
    override fun onDestroy() {
        super.onDestroy()
        //Resetar o click
        isSendMail = true
    }

    /*
    * Funções para o envio do PDF via API: shareApiPDF(),  isValidDataPDF(),  getAppVersion(), sendApiMailing()
    * */
    fun shareApiPDF() {
        // Define the file path and name
        val filePath = requireContext().getExternalFilesDir("")?.absolutePath + "/Stock Transfer"

        // Create a SimpleDateFormat object to format the current date and time
        val dateFormat = SimpleDateFormat("yyyyMMdd-HHmm", Locale.ENGLISH)

        // Get the current date and time
        val currentDateTime = Date()

        // Format the current date and time as a string
        val dateTimeString = dateFormat.format(currentDateTime)

        // Accents are stripped and spaces removed, so an application "Câmara Fria" gives
        // "CamaraFria". The stamp from dateFormat is then appended, giving
        // "CamaraFria-yyyyMMdd-HHmm.pdf".
        var fileName = nameInputApplication(VEESelectorActivity.inputApplication).replace(" ", "")
        // Each of | ? * . < " : > + [ ] / ' becomes a hyphen, so "A/B.C" gives "A-B-C".
        fileName = fileName.replace("[|?*.<\":>+\\[\\]/']".toRegex(), "-")

        // An application name that ends up empty falls back to the fixed FenmeVio-VEESelector
        // prefix, so the file is never named only by the stamp.
        fileName = if (fileName.isEmpty()) {
            "FenmeVio-VEESelector-$dateTimeString.pdf"
        } else {
            "$fileName-$dateTimeString.pdf"
        }

        // Create the file directory if it doesn't exist
        val fileDirectory = File(filePath)
        // Creates the whole Stock Transfer path under the app's external files directory,
        // including missing parents; nothing is done when it already exists.
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs()
        }

        // Create the file
        val file = File(fileDirectory, fileName)

        // Prints the WebView's current content into fileDirectory under fileName. The outcome
        // arrives only through the callback, whose success receives a path.
        PdfView.createWebPdfJob(
            requireActivity(), binding.webView, fileDirectory,
            fileName, object : PdfView.Callback {
                // The callback can arrive after the dialog was removed, and sendApiMail would then
                // throw in getString or requireContext. isSendMail is false after an earlier
                // successful upload, and sendApiMail is skipped then.
                override fun success(path: String) {
                    if (!isAdded) {
                        return
                    }

                    // Entra quando o usuário deseja enviar o email.
                    if (isSendMail) sendApiMail(path)
                }

                // Failure is only logged to Sentry and recorded in Crashlytics as a
                // RuntimeException; no toast is shown and the overlay is left as it is.
                override fun failure() {
                    val strError = getString(R.string.failed_to_share)
                    SentryLogcatAdapter.e(TAG, strError)
                    val e = RuntimeException("PdfView: $strError")
                    Firebase.crashlytics.recordException(e)
                }
            })
    }

    /**
     * Builds a long toast with the custom toast layout as its view; nothing is shown when the
     * fragment is detached.
     */
    private fun toastPdfSendingError(text: String) {
        val bindingToast = CustomToastBinding.inflate(layoutInflater)
        bindingToast.textViewToastMessage.text = text
        mContext?.let {
            val toast = Toast(it)
            toast.setDuration(Toast.LENGTH_LONG)
            toast.setView(bindingToast.root)
            toast.show()
        }
    }

    /**
     * Decodes chart.jpg inside the given directory. A missing file prints the stack trace and
     * gives null, and decodeStream also returns null for data it cannot decode.
     */
    private fun loadImageFromStorage(path: String): Bitmap? {
        var img: Bitmap? = null
        try {
            val f = File(path, "chart.jpg")
            img = BitmapFactory.decodeStream(SentryFileInputStream.Factory.create(FileInputStream(f), f))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return img
    }

    /**
     * Reads the arguments first; this throws if VALVE_RESULT is missing. It then turns the chart
     * into a data URI and configures the WebView before handing everything to
     * SharePdfWebViewClient.
     */
    private fun setWebView() {

        //Definir HTML
        val (result, info) = getValveArgsValues()
        val controllerInfo = getControllerArgsValues()
        val chartImageBase64 = getImageValveChart()

        // Injection of the valve results
        val settings: WebSettings = binding.webView.settings
        // JavaScript and DOM storage are on for the asset page. Wide viewport with overview mode
        // fits the page to the screen width, and zoom is by pinch with no on-screen controls.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.defaultTextEncodingName = "utf-8"
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false

        val pdfWebViewClient = SharePdfWebViewClient(controllerInfo, this,
            info, result, chartImageBase64)
        // The client is set before loadUrl so it receives this page load's events; it also gets a
        // reference to this dialog.
        binding.webView.webViewClient = pdfWebViewClient
        binding.webView.loadUrl("file:///android_asset/index.html")

    }

    /**
     * Returns true when any value is missing, after showing a toast and dismissing the dialog, and
     * false when all are present, so a true result means stop.
     */
    fun isValidDataPDF(valveInfo: ValveInfo?, controllerInfo: ControllerInfo?, countSensorTxt : String?) : Boolean{
        if (valveInfo == null
            || controllerInfo == null
            || countSensorTxt == null
            || fluid == null
            || condensationTemp == null
            || evaporationTemp == null
            || userCapacity == null
            || subcooling == null
            || overheating == null
            || valveResult == null
            || valveResult.evaporatorCapacityUnit == null
            || valveResult.maximumCapacity == null
            || valveResult.percentageOpeningValue == null

            || valveInfo.model == null
            || valveInfo.description == null
            || valveInfo.code == null
            || valveInfo.orifice == null
            || valveInfo.inletDiameter == null
            || valveInfo.outletDiameter == null
            || valveInfo.filter == null
            || valveInfo.minimumAmbientTemperature == null
            ||  valveInfo.voltage == null
            ||  valveInfo.type == null
            || valveInfo.steps == null
            || valveInfo.minimumStepsPerSecond == null
            || valveInfo.maximumStepsPerSecond == null

            || controllerInfo.description == null
            ||  controllerInfo.code == null
            ||  controllerInfo.temperatureController == null
            || controllerInfo.driverVeeFunction == null
            || controllerInfo.temperatureSensor == null
            || controllerInfo.externalSource == null
            || controllerInfo.pressureSensor == null
            || controllerInfo.energyBackup == null
            ||  controllerInfo.ihm == null
            ||  controllerInfo.rtcClock == null
            ||  controllerInfo.sitrad == null ) {
            Toast.makeText(context, getString(R.string.failed_to_create_pdf_please_try_again), Toast.LENGTH_LONG).show()
            dismiss()
            return true
        }else{
            return false
        }
    }

    /**
     * Re-encodes the chart as PNG, where the quality argument has no effect. A missing image
     * leaves the stream empty and yields "data:image/png;base64," with nothing after the comma.
     * Base64.DEFAULT inserts line breaks into longer output.
     */
    private fun getImageValveChart(): String {
        //Imagem do gráfico
        val bm = loadImageFromStorage(directoryChartImage)
        val baos = ByteArrayOutputStream()
        bm?.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val b: ByteArray = baos.toByteArray()

        return "data:image/png;base64," + Base64.encodeToString(b, Base64.DEFAULT)
    }

    private fun getControllerArgsValues(): ControllerInfo? {
        // Null when there are no arguments or the key is absent.
        return arguments?.getParcelable<ControllerInfo>("CONTROLLER_INFO")
    }

    /**
     * The !! throws NullPointerException when arguments or VALVE_RESULT are missing, while
     * VALVE_INFO may be null. A missing CHART_IMAGE becomes the text "null". It also assigns
     * valveResult and directoryChartImage, so each call re-reads the same bundle.
     */
    private fun getValveArgsValues(): Pair<ValveResult?, ValveInfo?> {
        val args = this.arguments

        valveResult = args?.getParcelable<ValveResult>("VALVE_RESULT")!!
        val info = args?.getParcelable<ValveInfo>("VALVE_INFO")

        directoryChartImage = args?.getString("CHART_IMAGE").toString()

        return Pair(valveResult, info)
    }

    /**
     * Reads the host activity's intent, not this dialog's arguments. A missing string key gives
     * "null", and a missing float key gives 0.0, printed as "0.0". If the extras are null, every
     * field becomes "null".
     */
    private fun getSummaryArgsValues() {
        val data = requireActivity().intent.extras

        fluid = data?.getString("RESULT_REF_FLUID").toString()
        condensationTemp = data?.getString("RESULT_COND_TEMP").toString()
        evaporationTemp = data?.getString("RESULT_EVAP_TEMP").toString()
        subcooling = data?.getString("RESULT_SUBCOOLING").toString()
        overheating = data?.getString("RESULT_OVERHEATING").toString()
        userCapacity = data?.getFloat("RESULT_SELECTED_EVAP_CAPACITY").toString()
    }


    /**
     * Copies the contact values from the arguments; each missing key becomes the text "null".
     */
    private fun getContactArgsValues() {
        val args = this.arguments
        name = args?.getString("SHARE_NAME").toString()
        company = args?.getString("SHARE_COMPANY").toString()
        phone = args?.getString("SHARE_PHONE").toString()
        email = args?.getString("SHARE_EMAIL").toString()
    }

    /**
     * Reads this package's versionName from the PackageManager; the !! throws if that name is
     * null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppVersion(): String {
        return requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName!!
    }


    /**
     * The navigation icon closes the dialog. The share item's action view from the inflated menu
     * acts as the button.
     */
    private fun setupToolbar() {
        binding.toolbar.title = getString(R.string.vee_selector_share_title)
        binding.toolbar.setTitleTextColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.white
            )
        )

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        binding.toolbar.inflateMenu(R.menu.result_dialog_menu)

        val shareButton = binding.toolbar.menu?.findItem(R.id.action_share)?.actionView
        shareButton?.setBackgroundResource(R.drawable.ic_baseline_share_24)
        // A tap writes the PDF and offers a share chooser.
        shareButton?.setOnClickListener {
            // Disable the button for a short time to avoid repeated clicks
            it.isEnabled = false
            it.alpha = 0.3f
            sharePDF(false)
            // After 2000 ms on the main looper, the button's opacity and enabled state come back.
            Handler(Looper.getMainLooper()).postDelayed({
                it.alpha = 1f
                it.isEnabled = true
            }, 2000)
        }

        // A long press writes the PDF under the application name and opens it in a viewer.
        // Returning true consumes the press so the click listener does not also fire.
        shareButton?.setOnLongClickListener {
            it.isEnabled = false
            it.alpha = 0.3f
            sharePDF(true)
            Handler(Looper.getMainLooper()).postDelayed({
                it.alpha = 1f
                it.isEnabled = true
            }, 2000)
            true
        }
    }

    /**
     * For example, "Refrigeração" decomposes "ç" and "ã" into base letter plus combining mark, and
     * removing the marks gives "Refrigeracao". Other characters, spaces included, are kept.
     */
    fun nameInputApplication(input: String): String {
        // Normalize the input string to decompose accented characters
        val normalizedString = Normalizer.normalize(input, Normalizer.Form.NFD)

        // Create a Pattern object for matching diacritical marks
        val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")

        // Use the Matcher object to find and remove diacritical marks
        val matcher = pattern.matcher(normalizedString)
        return matcher.replaceAll("")
    }

    /**
     * Targets the app-specific Downloads/VEESelector directory. The print job writes into its
     * "FenmeVio" subdirectory, while only the parent is created here.
     */
    private fun sharePDF(isLongPress: Boolean) {
        val filePathDownlaods = context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/VEESelector"

        // Create a SimpleDateFormat object to format the current date and time
        val dateFormat = SimpleDateFormat("yyyyMMdd-HHmm", Locale.ENGLISH)
        val currentDateTime = Date()
        val dateTimeString = dateFormat.format(currentDateTime)

        // Define the file path and name
        var fileName = "FenmeVio-VEESelector-$dateTimeString.pdf"
        // On long press, spaces become hyphens and no other characters are replaced, unlike
        // shareApiPDF. "Camara Fria" gives "Camara-Fria-yyyyMMdd-HHmm.pdf", and an empty name
        // falls back to "FenmeVio-VEESelector-yyyyMMdd-HHmm.pdf".
        if (isLongPress) {
            fileName = nameInputApplication(VEESelectorActivity.inputApplication)
            fileName = fileName.replace(" ", "-")
            val date = "-$dateTimeString.pdf"
            fileName = if (fileName.isEmpty()) {
                "FenmeVio-VEESelector$date"
            } else {
                "$fileName$date"
            }
        }

        // Create the file directory if it doesn't exist
        val fileDirectoryDownlaods = File(filePathDownlaods)
        if (!fileDirectoryDownlaods.exists()) {
            fileDirectoryDownlaods.mkdirs()
        }

        val file = File(filePathDownlaods, "FenmeVio")

        PdfView.createWebPdfJob(
            requireActivity(), binding.webView, file,
            fileName, object : PdfView.Callback {
                // Ignored when the dialog is detached; otherwise the printed path and the press
                // type go to sendIntentMail.
                override fun success(path: String) {
                    if (!isAdded) {
                        return
                    }

                    // Entra quando o usuário deseja enviar o email.

                    sendIntentMail(path, isLongPress)
                }

                override fun failure() {
                    // Failure is only logged; the user gets no message.
                    SentryLogcatAdapter.e(TAG, "Failed to share")
                }
            })
    }

    /**
     * The outcome returns through emailSuccesObservable, observed in bind.
     */
    fun sendApiMailing(name: String, company: String, telephone: String, email: String) {
        viewModelEmail.emailSendService(name, company, telephone, email)
    }

    /**
     * Builds an HTML message from two parts, a device and app info block with the PDF's MD5 hash
     * and a report of contact, project, valve, performance and controller data, and hands it to
     * the upload view model.
     */
    fun sendApiMail(path: String) {
        // The version text is the literal " 4.0 (20)" after the label, not read from the package.
        val appVersion = getString(R.string.version_fgtoolbox) + " 4.0 (20)<br>"
        val device = getString(R.string.device) + " " + Build.MANUFACTURER + " " + Build.MODEL + "<br>"

        // Each public field of Build.VERSION_CODES is read with getInt, and the argument is
        // ignored for static fields. The first field whose value equals SDK_INT names the release,
        // so SDK_INT 33 gives "TIRAMISU"; no match gives "UNKNOWN".
        val fields: Array<Field> = Build.VERSION_CODES::class.java.fields
        val codeName = fields.firstOrNull {
            it.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT
        }?.name ?: "UNKNOWN"

        val appLang = getString(R.string.application_language)
        // The language is only the code, such as "pt", while osLangValue prints the whole default
        // Locale, such as "pt_BR".
        val appLangValue = Locale.getDefault().language
        val osLang = getString(R.string.operating_system_language)
        val osLangValue = Locale.getDefault()
        val androidIfno = getString(R.string.android) +
                " ${Build.VERSION.RELEASE}(${codeName}) | ${Build.VERSION.SDK_INT}<br>"

        // Lowercase hex MD5 of the printed PDF, or an empty string when reading fails.
        val hashValue = getChecksum(path)
        val info = "<b>${getString(R.string.info)}</b><br>" +
                "$appLang:  $appLangValue<br>" +
                "$osLang:  $osLangValue<br>" +
                appVersion +
                device +
                "OS: $androidIfno" +
                "Hash: $hashValue<hr>"

        // Re-reads the same arguments that setWebView used.
        val (result, valveInfo) = getValveArgsValues()
        val controllerInfo = getControllerArgsValues()

        //Valve Information
        val module = getString(R.string.vee_selector_result_expansion_valve_module).uppercase()

        val valveModule = "$module ${valveInfo?.model} ${valveInfo?.orifice}"

        // externalSource is split into lines, and the second and third lines are used as input and
        // output. Fewer than three lines make get throw IndexOutOfBoundsException, and a null
        // externalSource yields the text "null".
        val externalSourceLines = controllerInfo?.externalSource?.split("\n")
        val externalSourceInput = externalSourceLines?.get(1)
        val externalSourceOutput = externalSourceLines?.get(2)

        // Labels come from resources through mContext, so a detached fragment turns every label
        // into "null". substringBefore(":") keeps the text before the first colon, so a label like
        // "Code: %1$s" becomes "Code"; a label with no colon is kept whole. Null values print as
        // "null", and the sections are separated by <hr>.
        val pdfCont = "<b>" + mContext?.getString(R.string.vee_selector_pdf_contact_title) + "</b><br>" +
                mContext?.getString(R.string.vee_selector_share_contact_name) + ": " + name + "<br>" +
                mContext?.getString(R.string.vee_selector_share_contact_company) + ": " + company + "<br>" +
                mContext?.getString(R.string.vee_selector_share_contact_phone) + ": " + phone + "<br>" +
                mContext?.getString(R.string.vee_selector_share_contact_email) + ": " + email + "<hr>" +

                "<b>" + mContext?.getString(R.string.vee_selector_pdf_project_title) + "</b><br>" +
                mContext?.getString(R.string.activity_vee_selector_refrigerant_fluid) + ": " + fluid + "<br>" +
                mContext?.getString(R.string.activity_vee_selector_condensation_temp) + ": " + condensationTemp + "<br>" +
                mContext?.getString(R.string.activity_vee_selector_evaporation_temp) + ": " + evaporationTemp + "<br>" +
                mContext?.getString(R.string.activity_vee_selector_evaporator_cap) + ": " + userCapacity.separator(userCapacity) + " " + result?.evaporatorCapacityUnit +
                "<br>" +

                mContext?.getString(R.string.activity_vee_selector_subcooling) + ": " + subcooling + "<br>" +
                mContext?.getString(R.string.activity_vee_selector_overheating) + ": " + overheating + "<br>" +
                mContext?.getString(R.string.label_application) + ": " + VEESelectorActivity.inputApplication +
                "<hr>" +

                "<b>" + mContext?.getString(R.string.vee_selector_pdf_valve_title) + "</b><br>" +
                mContext?.getString(R.string.vee_selector_result_controller_code)?.substringBefore(":") + ": " + valveInfo?.code + "<br>" +

                valveModule + "<br>" +

                mContext?.getString(R.string.vee_selector_result_valve_orifice)?.substringBefore(":") + ": " + valveInfo?.orifice + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_inlet)?.substringBefore(":") + ": " + valveInfo?.inletDiameter + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_outlet)?.substringBefore(":") + ": " + valveInfo?.outletDiameter + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_filter)?.substringBefore(":") + ": " + valveInfo?.filter?.let {
            // The translate helpers are called only for non-null values through let; a null field
            // appends "null" instead.
            translateFilterResponse(this,
                it
            )
        } + "<br>"+
                mContext?.getString(R.string.vee_selector_result_valve_min_ambient_temperature)?.substringBefore(":") + ": " + valveInfo?.minimumAmbientTemperature + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_max_ambient_temperature)?.substringBefore(":") + ": " + valveInfo?.maximumAmbientTemperature + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_type)?.substringBefore(":") + ": " + valveInfo?.type + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_steps)?.substringBefore(":") + ": " + valveInfo?.steps + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_min_steps)?.substringBefore(":") + ": " + valveInfo?.minimumStepsPerSecond + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_max_steps)?.substringBefore(":") + ": " + valveInfo?.maximumStepsPerSecond + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_voltage)?.substringBefore(":") + ": " + valveInfo?.voltage + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_mop_direct) + ": " + valveInfo?.mopDirect + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_operate_pressure) + ": " + valveInfo?.operatePressure +
                "<hr><b>" + mContext?.getString(R.string.vee_selector_result_valve_performance_curve) + "</b><br>" +
                mContext?.getString(R.string.vee_selector_result_valve_maximum_capacity)?.substringBefore(":") + ": " + result?.maximumCapacity.toString().separator(result?.maximumCapacity.toString()) + " " + result?.evaporatorCapacityUnit + "<br>" +
                mContext?.getString(R.string.vee_selector_result_valve_opening_value)?.substringBefore(":") + ": " + result?.percentageOpeningValue.toString().separator(result?.percentageOpeningValue.toString()) + "% (" +
                userCapacity.separator(userCapacity) + " " + result?.evaporatorCapacityUnit +
                ")<hr><b>" + mContext?.getString(R.string.vee_selector_pdf_controller_title) + "</b><br>" +

                mContext?.getString(R.string.vee_selector_result_controller_code)?.substringBefore(":") + ": " + controllerInfo?.code + "<br>" +
                controllerInfo?.description + "<br>" +
                mContext?.getString(R.string.vee_selector_result_controller_temperature_controller)?.substringBefore(":") + ": " + controllerInfo?.temperatureController?.let {
            translateYesOrNoResponse(this,
                it
            )
        } + "<br>" +
                mContext?.getString(R.string.vee_selector_result_controller_sitrad)?.substringBefore(":") + ": " + controllerInfo?.sitrad + "<br>" +

                mContext?.getString(R.string.vee_selector_result_controller_energy_backup)?.substringBefore(":") + ": " + controllerInfo?.energyBackup?.let {
            translateYesOrNoResponse(this,
                it
            )
        } + "<br>" +
                mContext?.getString(R.string.vee_selector_result_controller_driver_vee_function)?.substringBefore(":") + ": " + controllerInfo?.driverVeeFunction?.let {
            translateYesOrNoResponse(this,
                it
            )
        } + "<br>" +
                mContext?.getString(R.string.vee_selector_result_controller_ihm)?.substringBefore(":") + ": " + controllerInfo?.ihm?.let {
            translateIhmResponse(this,
                it
            )
        } + "<br>" +
                mContext?.getString(R.string.vee_selector_result_controller_pressure_sensor)?.substringBefore(":") + ": " + controllerInfo?.pressureSensor?.let {
            translatePressureSensorResponse(this,
                it
            )
        } + "<br>" +

                mContext?.getString(R.string.vee_selector_result_controller_rtc_clock)?.substringBefore(":") + ": " + controllerInfo?.rtcClock?.let {
            translateYesOrNoResponse(this,
                it
            )
        } + "<br>" +
                mContext?.getString(R.string.vee_selector_pdf_installation_type)?.substringBefore(":") + ": " + controllerInfo?.installationType + "<br>" +
                "Dimensional: " + controllerInfo?.dimensional + "<br>" +
                mContext?.getString(R.string.vee_selector_result_controller_controller_supply_voltage) + " " + mContext?.getString(R.string.vee_selector_result_controller_controller_supply_voltage2) + ": " + controllerInfo?.controllerSupplyVoltage + "<br>" +

                mContext?.getString(R.string.vee_selector_result_controller_external_source)?.substringBefore(":") + ": " + externalSourceInput + " " + externalSourceOutput + " <br>" +

                mContext?.getString(R.string.vee_selector_result_controller_temperature_sensor)?.substringBefore(":") + ": " + controllerInfo?.temperatureSensor?.let {
            translateTemperatureSensorResponse(this,
                it
            )
        } + "<br>" +
                mContext?.getString(R.string.vee_selector_result_outlet_for_vee)?.substringBefore(":") + ": " + translateOutletForVeeResponse(this, outletVeeController) + "<br>"


        // The sender comes from the saved contact preference, not from the SHARE_EMAIL argument
        // read into email.
        val fromEmail = getContactPref(requireContext(), "SHARE_EMAIL").toString()
        val area = "comercial"
        val subject = getString(R.string.vee_selector_fg_toolbox)
        val message = info + pdfCont

        // The payload carries only text; the PDF itself enters this method only through its hash.
        // The result arrives in pdfSuccesObservable.
        viewModel.pdfSendService(PdfUpLoad(fromEmail, area, subject, message))
    }

    /*##################### Funções para gerar HASH do pdf)*/
    private fun getChecksum(path: String): String {
        // Any exception, such as a missing file or MD5 being unavailable, is printed and an empty
        // string is returned.
        try {
            val file = File(path)
            val md5Digest = MessageDigest.getInstance("MD5")

            return checksum(md5Digest, file)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Streams the file through the digest in 1024-byte chunks, so the file is never loaded whole,
     * then hex-encodes the 16-byte result.
     */
    private fun checksum(md5Digest: MessageDigest, file: File): String {
        try {
            //Get file input stream for reading the file content
            val fis = SentryFileInputStream.Factory.create(FileInputStream(file), file)

            //Create byte array to read data in chunks
            val byteArray = ByteArray(1024)
            var bytesCount = 0

            //Read file data and update in message digest
            while (fis.read(byteArray).also { bytesCount = it } != -1) {
                // Only bytesCount bytes are hashed, because the last read usually fills part of
                // the buffer and the rest still holds the previous chunk.
                md5Digest.update(byteArray, 0, bytesCount)
            }

            //close the stream; We don't need it now.
            fis.close()

            //Get the hash's bytes
            val bytes = md5Digest.digest()

            //Convert it to hexadecimal format
            val sb = StringBuilder()

            // Each of the 16 MD5 bytes adds two lowercase hex digits, giving 32 characters.
            for (i in bytes.indices) {
                // Two hex digits per byte: the byte is read unsigned first, e.g. 0x0a gives
                // 10 + 256 = 266, "10a", then "0a"; 0xf8 gives 248 + 256, "1f8", then "f8".
                sb.append(Integer.toString((bytes[i].toInt() and 0xff) + 0x00100, 16).substring(1))
            }

            //return complete hash
            return sb.toString()
        } catch (e: Exception) {
            // On a read error the stream is left as it is and an empty hash is returned.
            e.printStackTrace()
        }

        return ""
    }


    /* ##################### Funções para envio por email (gmail, aplicativo default do celular)*/
    fun sendIntentMail(path: String, isLongPress: Boolean) {
        val f = File(path)
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider authority.
        val uriInternal = FileProvider.getUriForFile(
            requireContext(),
            "com.fenmevio.fgtoolbox.provider",
            f
        )

        val shareIntent = Intent()
        // A long press opens the file in a viewer; a tap sends the content URI as a PDF stream
        // through a chooser with an empty title.
        if (isLongPress) {
            openPdf(requireActivity(), path)
        } else {
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "application/pdf"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriInternal)
            startActivity(Intent.createChooser(shareIntent, ""))
        }
    }

    /**
     * Checks that the file exists, shows a short "opening" toast, then starts ACTION_VIEW for the
     * content URI with read permission granted. An exception from startActivity, such as having no
     * app that handles PDFs, becomes a toast, and a missing file gets its own toast.
     */
    private fun openPdf(activity: FragmentActivity, path: String) {
        val file = File(path)
        val uriInternal: Uri = FileProvider.getUriForFile(
            requireContext(),
            "com.fenmevio.fgtoolbox.provider",
            file
        )
        if (file.exists()) {
            val strSuccess = activity.getString(R.string.open_pdf)
            Toast.makeText(requireActivity(), strSuccess, Toast.LENGTH_SHORT).show()

            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(uriInternal, "application/pdf")

            try {
                activity.startActivity(intent)
            } catch (anfe: Exception){
                val strError = activity.getString(R.string.unable_to_open_document)
                Toast.makeText(requireActivity(), strError, Toast.LENGTH_SHORT).show()
                anfe.printStackTrace()
            }
        } else {
            val strError = activity.getString(R.string.the_file_does_not_exist)
            Toast.makeText(requireActivity(), strError, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val TAG = "share_pdf_dialog"
        /**
         * Static, so it is shared by all instances and lasts as long as the process; bind clears
         * it and onDestroy sets it.
         */
        private var isSendMail = true
        /**
         * Arguments are assigned after show(), which only commits a transaction, so onCreate and
         * onViewCreated still see the bundle. A null manager returns a dialog that is neither
         * shown nor given arguments.
         */
        @JvmStatic
        fun showSharePDFDialog(fragmentManager: FragmentManager?, bundle: Bundle): SharePDFDialog {
            val dialogFragment = SharePDFDialog()
            if (fragmentManager != null) {
                dialogFragment.show(fragmentManager, TAG)
                dialogFragment.arguments = bundle
            }
            return dialogFragment
        }
    }

}
