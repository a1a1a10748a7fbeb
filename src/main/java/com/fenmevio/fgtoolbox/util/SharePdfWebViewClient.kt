/*
 * Fills a report page already loaded in a WebView with controller, valve, project and contact data
 * so it can be shared as a PDF. When the page finishes loading, onPageFinished gathers values from
 * the constructor data, the dialog's fields, localized strings and static fields of
 * VEESelectorActivity. It then builds one JavaScript URL whose chained replace calls swap each
 * %NAME% placeholder in the body HTML for its value. Text typed by the user passes through
 * escapeForScript before it goes into that script. onPageFinished writes
 * dialog.outletVeeController before reading it back, and ends by asking the dialog whether to
 * start SharePdfOnPageFinished on an IO coroutine.
 */
package com.fenmevio.fgtoolbox.util

import android.os.Build
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.extensions.separator
import com.fenmevio.fgtoolbox.extensions.translateFilterResponse
import com.fenmevio.fgtoolbox.extensions.translateIhmResponse
import com.fenmevio.fgtoolbox.extensions.translateOutletForVeeResponse
import com.fenmevio.fgtoolbox.extensions.translatePressureSensorResponse
import com.fenmevio.fgtoolbox.extensions.translateTemperatureSensorResponse
import com.fenmevio.fgtoolbox.extensions.translateYesOrNoResponse
import com.fenmevio.fgtoolbox.model.ControllerInfo
import com.fenmevio.fgtoolbox.presentation.VEESelectorActivity
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ValveInfo
import model.ValveResult

/**
 * WebViewClient that fills the placeholders once the page has loaded. controllerInfo, valveInfo
 * and valveResult may be null; their fields are then written into the page as the text "null",
 * because Kotlin string templates print null that way. imageValveChart is placed unchanged as the
 * graph image source.
 */
class SharePdfWebViewClient (
    private val controllerInfo: ControllerInfo?,
    private val dialog: SharePDFDialog,
    private val valveInfo: ValveInfo?,
    private val valveResult: ValveResult?,
    private val imageValveChart: String
): WebViewClient() {
   /**
    * Runs after the WebView finishes loading a page, so the placeholders are in the body when the
    * script runs. A null web skips the script, but the validity check at the end still runs.
    */
   override fun onPageFinished(web: WebView?, url: String?) {
       // Sensor lines come from splitting on newlines, and the count is the number of lines.
       // "A\nB" gives "(2): ", and with no controller the text becomes "(null): ". The same string
       // is passed to isValidDataPDF at the end.
       val temperatureSensorArray: List<String>? = controllerInfo?.temperatureSensor?.split("\n")
       val l_temperature_sensor_count = "(${temperatureSensorArray?.size}): "

       // Device line built from the build manufacturer and model, after the localized device
       // label.
       val device_data = "${dialog.getString(R.string.device)} ${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"

       val l_android = dialog.getString(R.string.android)
       // Stays "UNKNOWN" when no VERSION_CODES constant matches the running SDK level.
       var fieldlName: String? = "UNKNOWN"

       // Reads every public field of Build.VERSION_CODES by reflection to turn the numeric SDK
       // level into its constant name.
       val fields: Array<Field> = Build.VERSION_CODES::class.java.fields

       for (field in fields) {
           // These fields are static, so the object passed to getInt is ignored. The loop keeps
           // the first field, in reflection order, whose value equals SDK_INT, and break stops the
           // search there.
           if (field.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT) {
               fieldlName = field.name
               break
           }
       }

       // Shown in the device line as "<release>(<constant name>) | <level>".
       val android_SDK = Build.VERSION.SDK_INT

       // Drawable resources are addressed through the android_res scheme, which the WebView
       // resolves against the app's resources.
       val logo_image = "file:///android_res/drawable/fenmevio_logo.jpg"

       // Hour and minute only, in the device's default locale; used for both page headers.
       val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
       // One Date instance feeds both hour values, so the two pages show the same time.
       val date = Date()

       // Day/month/year taken from a second Date created here; the same text fills both page
       // dates.
       val date_1 = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())

       // The external source text needs at least three lines: the second becomes the input value
       // and the third the output value. With fewer lines, get throws IndexOutOfBoundsException; a
       // null controller or field leaves both values null.
       val i_external_source_array: List<String>? = controllerInfo?.externalSource?.split("\n")
       val i_external_source_input = i_external_source_array?.get(1)
       val i_external_source_output = i_external_source_array?.get(2)

       // The first space-separated word of the description becomes the controller name on page 2.
       // split always returns at least one element, so get(0) has an entry whenever the
       // description is not null.
       val controller_name = controllerInfo?.description?.split(" ")
       // Newline split used only to pick the outlet line in the block below.
       val controller_desc = controllerInfo?.description?.split("\n")

       if (controller_desc != null) {
           // Only three- or four-line descriptions set the outlet. The last line is taken and
           // every "VEE = " in it is removed, so "A\nB\nVEE = 2" stores "2". Any other line count
           // leaves dialog.outletVeeController as it was.
           when (controller_desc.size) {
               3 -> {
                   dialog.outletVeeController = controller_desc[2].replace("VEE = ", "")
               }
               4 -> {
                   dialog.outletVeeController = controller_desc[3].replace("VEE = ", "")
               }
           }
       }

       // Auxiliary description, shown as the controller description on page 2.
       val controller_desc_ax = controllerInfo?.descriptionAx

       // The heading is uppercased with Locale.ROOT, so the result does not follow device-language
       // casing rules. The valve model and orifice follow it, and either prints "null" without a
       // valve.
       val expansion_valve_module = "${
           dialog.getString(R.string.vee_selector_result_expansion_valve_module)
               .uppercase( Locale.ROOT)
       } ${valveInfo?.model} ${valveInfo?.orifice}"

       // The English footer is the default. Only the languages "en", "es" and "pt" pick a file,
       // and the Portuguese one is a PNG while the others are JPEG.
       var footer_image = "file:///android_res/drawable/fenmevio_footer_en.jpg"
       when (Locale.getDefault().language) {
           "en" -> footer_image = "file:///android_res/drawable/fenmevio_footer_en.jpg"
           "es" -> footer_image = "file:///android_res/drawable/fenmevio_footer_es.jpg"
           "pt" -> footer_image = "file:///android_res/drawable/fenmevio_footer_pt.png"
       }

       // Labels read through dialog.mContext come out as the text "null" when the context is null,
       // because the safe call yields null and the template prints it.
       val l_title = "${dialog.mContext?.getString(R.string.vee_selector_pdf_title)}"
       val l_title_name = "${dialog.mContext?.getString(R.string.vee_selector_pdf_title)}"
       // The script later appends " (20)" to this version string.
       val l_version = dialog.getAppVersion()

       val l_contact = "${dialog.mContext?.getString(R.string.vee_selector_pdf_contact_title)}"
       val l_contact_name = "${dialog.mContext?.getString(R.string.vee_selector_share_contact_name)}"
       val l_contact_company = "${dialog.mContext?.getString(R.string.vee_selector_share_contact_company)}"
       val l_contact_phone = "${dialog.mContext?.getString(R.string.vee_selector_share_contact_phone)}"
       val l_contact_email = "${dialog.mContext?.getString(R.string.vee_selector_share_contact_email)}"

       val l_fluid = "${dialog.mContext?.getString(R.string.vee_selector_pdf_project_title)}"
       val l_fluid_name = "${dialog.mContext?.getString(R.string.activity_vee_selector_refrigerant_fluid)}"
       val l_condensation = "${dialog.mContext?.getString(R.string.activity_vee_selector_condensation_temp)}"
       val l_evaporation = "${dialog.mContext?.getString(R.string.activity_vee_selector_evaporation_temp)}"
       val l_user_capacity = "${dialog.mContext?.getString(R.string.activity_vee_selector_evaporator_cap)}"
       val l_subcooling = "${dialog.mContext?.getString(R.string.activity_vee_selector_subcooling)}"
       val l_overheating = "${dialog.mContext?.getString(R.string.activity_vee_selector_overheating)}"
       val l_application = "${dialog.mContext?.getString(R.string.label_application)}"
       val l_type_application = "${dialog.mContext?.getString(R.string.type_of_application)}"

       // Values typed into the dialog are escaped before they go into single-quoted script text.
       // For example, escapeForScript turns it's into it\'s and a<b into a&lt;b.
       val fluid_name = dialog.fluid.escapeForScript()
       val condensation_temp = dialog.condensationTemp.escapeForScript()
       val evaporation_temp = dialog.evaporationTemp.escapeForScript()
       // The capacity goes through separator with itself as the argument before escaping. The same
       // computation is repeated for valve_capacity further down.
       val user_capacity = dialog.userCapacity.separator(dialog.userCapacity).escapeForScript()
       // Unit shown after the user capacity, the maximum capacity and the capacity axis label. It
       // is null when valveResult is null.
       val unit_evaporator_capacity = valveResult?.evaporatorCapacityUnit
       val subcooling = dialog.subcooling.escapeForScript()
       val overheating = dialog.overheating.escapeForScript()
       // Read from static fields of VEESelectorActivity rather than from the dialog, so these
       // values are shared state outside this class.
       val type_application = VEESelectorActivity.fieldTypeApplication.escapeForScript()
       val application = VEESelectorActivity.inputApplication.escapeForScript()

       val l_performance_curve = "${dialog.mContext?.getString(R.string.vee_selector_result_valve_performance_curve)}"
       val l_valve = "${dialog.mContext?.getString(R.string.vee_selector_pdf_valve_title)}"
       // substringBefore(":") drops the first colon and everything after it, so "Model:" becomes
       // "Model". A string with no colon is kept whole, and a null context leaves null.
       val l_model = dialog.mContext?.getString(R.string.vee_selector_result_valve_model)?.substringBefore(":")
       val l_code = dialog.mContext?.getString(R.string.vee_selector_result_valve_code)?.substringBefore(":")
       val l_orifice = dialog.mContext?.getString(R.string.vee_selector_result_valve_orifice)?.substringBefore(":")
       val l_inlet = dialog.mContext?.getString(R.string.vee_selector_result_valve_inlet)?.substringBefore(":")
       val l_outlet = dialog.mContext?.getString(R.string.vee_selector_result_valve_outlet)?.substringBefore(":")
       val l_filter = dialog.mContext?.getString(R.string.vee_selector_result_valve_filter)?.substringBefore(":")
       val l_min_ambient = dialog.mContext?.getString(R.string.vee_selector_result_valve_min_ambient_temperature)?.substringBefore(":")
       val l_max_ambient = dialog.mContext?.getString(R.string.vee_selector_result_valve_max_ambient_temperature)?.substringBefore(":")
       val l_voltage = dialog.mContext?.getString(R.string.vee_selector_result_valve_voltage)?.substringBefore(":")
       val l_type = dialog.mContext?.getString(R.string.vee_selector_result_valve_type)?.substringBefore(":")
       val l_steps = dialog.mContext?.getString(R.string.vee_selector_result_valve_steps)?.substringBefore(":")
       val l_min_steps = dialog.mContext?.getString(R.string.vee_selector_result_valve_min_steps)?.substringBefore(":")
       val l_max_steps = dialog.mContext?.getString(R.string.vee_selector_result_valve_max_steps)?.substringBefore(":")
       val l_capacity = dialog.mContext?.getString(R.string.vee_selector_result_valve_maximum_capacity)?.substringBefore(":")
       val l_opening = dialog.mContext?.getString(R.string.vee_selector_result_valve_opening_value)?.substringBefore(":")

       // These four labels keep their full text, including any colon.
       val l_value_capacity_graph = "${dialog.mContext?.getString(R.string.vee_selector_result_valve_chart_valve_capacity_rotate)}"
       val l_opening_value_graph = "${dialog.mContext?.getString(R.string.vee_selector_result_valve_opening_value_graph)}"
       val l_mop_direct = "${dialog.mContext?.getString(R.string.vee_selector_result_valve_mop_direct)}"
       val l_operate_pressure = "${dialog.mContext?.getString(R.string.vee_selector_result_valve_operate_pressure)}"

       val model = valveInfo?.model
       val code = valveInfo?.code
       val orifice = valveInfo?.orifice
       val inlet = valveInfo?.inletDiameter
       val outlet = valveInfo?.outletDiameter
       // Filter value is translated for display. A null valveInfo or filter leaves null.
       val filter = valveInfo?.filter?.let { translateFilterResponse(dialog, it) }
       val min_ambient = valveInfo?.minimumAmbientTemperature
       val max_ambient = valveInfo?.maximumAmbientTemperature
       val voltage = valveInfo?.voltage
       val type = valveInfo?.type
       val steps = valveInfo?.steps
       val mim_steps = valveInfo?.minimumStepsPerSecond
       val max_steps = valveInfo?.maximumStepsPerSecond
       // toString on a null capacity gives "null", which is then passed to separator. The opening
       // value below is handled the same way.
       val capacity = valveResult?.maximumCapacity.toString().separator(valveResult?.maximumCapacity.toString())
       val mop_direct = valveInfo?.mopDirect

       val operate_pressure = valveInfo?.operatePressure
       // The script appends a literal percent sign after this value for %RATE%.
       val opening_value = valveResult?.percentageOpeningValue.toString().separator(valveResult?.percentageOpeningValue.toString())

       // Same text as user_capacity; it fills %USER_CAPACITY_VALUE% on the valve page.
       val valve_capacity = dialog.userCapacity.separator(dialog.userCapacity).escapeForScript()

       // Placed as the image source without escaping or a path prefix.
       val graph_image = imageValveChart
       // The valve picture file name is the model followed by "_v2.png", taken from the app's
       // asset images/valve folder.
       val valve_image = model

       val controller_image = controllerInfo?.image
       // The controller picture is looked up by its image name under assets; a null image gives
       // "null.png".
       val imageRef = "file:///android_asset/images/controller/$controller_image.png"

       val l_controller = "${dialog.mContext?.getString(R.string.vee_selector_pdf_controller_title)}"
       val l_controller_code = dialog.mContext?.getString(R.string.vee_selector_result_controller_code)?.substringBefore(":")
       val l_temperature_controller = dialog.mContext?.getString(R.string.vee_selector_result_controller_temperature_controller)?.substringBefore(":")
       val l_driver_vee_function = dialog.mContext?.getString(R.string.vee_selector_result_controller_driver_vee_function)?.substringBefore(":")
       val l_temperature_sensor = dialog.mContext?.getString(R.string.vee_selector_result_controller_temperature_sensor)?.substringBefore(":")
       val l_sitrad = dialog.mContext?.getString(R.string.vee_selector_result_controller_sitrad)?.substringBefore(":")
       val l_external_source = dialog.mContext?.getString(R.string.vee_selector_result_controller_external_source)?.substringBefore(":")
       val l_pressure_sensor = dialog.mContext?.getString(R.string.vee_selector_result_controller_pressure_sensor)?.substringBefore(":")
       val l_energy_backup = dialog.mContext?.getString(R.string.vee_selector_result_controller_energy_backup)?.substringBefore(":")
       val l_ihm = dialog.mContext?.getString(R.string.vee_selector_result_controller_ihm)?.substringBefore(":")
       val l_rtc_clock = dialog.mContext?.getString(R.string.vee_selector_result_controller_rtc_clock)?.substringBefore(":")
       val l_outlet_vee = dialog.mContext?.getString(R.string.vee_selector_result_outlet_for_vee)?.substringBefore(":")
       // This label and the next two replace placeholders written with a trailing colon, so the
       // colon in the template disappears. The capacity label also gets the unit in parentheses.
       val l_valve_capacity_rotate = dialog.mContext?.getString(R.string.vee_selector_result_valve_chart_valve_capacity_rotate)?.substringBefore(":")
       val l_opening_valve = dialog.mContext?.getString(R.string.vee_selector_result_valve_chart_opening_value)?.substringBefore(":")
       val l_installation_type = dialog.mContext?.getString(R.string.vee_selector_pdf_installation_type)?.substringBefore(":")
       // The supply voltage label is split over two template lines, and each line is kept whole.
       val l_controller_supply_voltage_line1 = "${dialog.mContext?.getString(R.string.vee_selector_result_controller_controller_supply_voltage)}"
       val l_controller_supply_voltage_line2 = "${dialog.mContext?.getString(R.string.vee_selector_result_controller_controller_supply_voltage2)}"

       // The controller code label reuses the valve code string, trimmed at its colon.
       val l_code_controller = "${dialog.mContext?.getString(R.string.vee_selector_result_valve_code)?.substringBefore(":")}"
       val controller_name_page1 = controller_name?.get(0)
       val controller_desc_page1 = controller_desc_ax
       val controller_code_page1 = controllerInfo?.code
       // Yes/no fields are translated through translateYesOrNoResponse. Each one is null when the
       // controller or the field is null.
       val temperature_controller = controllerInfo?.temperatureController?.let { translateYesOrNoResponse(dialog, it) }
       val driver_vee_function = controllerInfo?.driverVeeFunction?.let { translateYesOrNoResponse(dialog, it) }
       // The "(n): " prefix computed at the start, placed before the sensor list on page 2.
       val temperature_sensor_count = l_temperature_sensor_count

       // Translated only when the split array exists, which happens exactly when the sensor text
       // itself is non-null.
       val temperature_sensor = temperatureSensorArray?.let {
           controllerInfo?.temperatureSensor?.let { sensor ->
               translateTemperatureSensorResponse(
                   dialog,
                   sensor
               )
           }
       }

       val sitrad = controllerInfo?.sitrad?.let { translateYesOrNoResponse(dialog, it) }
       val external_source_input = i_external_source_input
       val external_source_output = i_external_source_output
       // Pressure sensor and IHM values each use their own translator; each stays null without a
       // controller.
       val pressure_sensor_page1 = controllerInfo?.pressureSensor?.let { translatePressureSensorResponse(dialog, it) }
       val energy_backup = controllerInfo?.energyBackup?.let { translateYesOrNoResponse(dialog, it) }
       val ihm_page1 = controllerInfo?.ihm?.let { translateIhmResponse(dialog, it) }
       val controller_supply_voltage = controllerInfo?.controllerSupplyVoltage

       val dimensional = controllerInfo?.dimensional

       val rtc_clock = controllerInfo?.rtcClock?.let { translateYesOrNoResponse(dialog, it) }
       // Reads the outlet stored by the description block above, so that block must run first.
       // This call also receives the earlier value when the description has another line count.
       val l_outlet_vee_page1 = translateOutletForVeeResponse(dialog, dialog.outletVeeController)

       val installation_type = controllerInfo?.installationType

       // Both hours come from the same Date, so they are always equal.
       val hour_page1 = simpleDateFormat.format(date)
       val hour_page2 = simpleDateFormat.format(date)

       // The same page label fills both page footers.
       val page = dialog.getString(R.string.vee_selector_result_valve_page)
       // A javascript: URL runs the function in the loaded page. It reads the body HTML, applies
       // the replace chain and writes the result back, which re-parses the whole body. With a
       // string pattern, JavaScript replace changes only the first match. %USER_CAPACITY% is
       // therefore listed twice: first with value and unit, then with the unit alone, to fill two
       // spots. Version name and code are written as the fixed text 4.0 and 20.
       web?.loadUrl("javascript:(function(){" +
               "document.body.innerHTML = document.body.innerHTML" +
               ".replace('%L_TITLE%', '$l_title')" +
               ".replace('%L_TITLE_2%', '$l_title_name')" +
               ".replace('%L_VERSION%', '$l_version (20)')" +
               ".replace('%L_DEVICE_DATA%', '$device_data OS: $l_android ${android.os.Build.VERSION.RELEASE}($fieldlName) | $android_SDK')" +
               ".replace('%LOGO_IMAGE%', '$logo_image')" +
               ".replace('%FOOTER_IMAGE%', '$footer_image')" +
               ".replace('%L_CONTACT%', '$l_contact')" +
               ".replace('%L_CONTACT_NAME%', '$l_contact_name')" +
               ".replace('%L_CONTACT_COMPANY%', '$l_contact_company')" +
               ".replace('%L_CONTACT_PHONE%', '$l_contact_phone')" +
               ".replace('%L_CONTACT_EMAIL%', '$l_contact_email')" +
               ".replace('%CONTACT_NAME%', '${dialog.name.escapeForScript()}')" +
               ".replace('%CONTACT_COMPANY%', '${dialog.company.escapeForScript()}')" +
               ".replace('%CONTACT_PHONE%', '${dialog.phone.escapeForScript()}')" +
               ".replace('%CONTACT_EMAIL%', '${dialog.email.escapeForScript()}')" +
               ".replace('%L_FLUID%', '$l_fluid')" +
               ".replace('%L_FLUID_NAME%', '$l_fluid_name')" +
               ".replace('%L_CONDENSATION%', '$l_condensation')" +
               ".replace('%L_EVAPORATION%', '$l_evaporation')" +
               ".replace('%L_USER_CAPACITY%', '$l_user_capacity')" +
               ".replace('%L_SUBCOOLING%', '$l_subcooling')" +
               ".replace('%L_OVERHEATING%', '$l_overheating')" +
               ".replace('%L_APPLICATION%', '$l_application')" +
               ".replace('%L_TYPE_APPLICATION%', '$l_type_application')" +
               ".replace('%FLUID_NAME%', '$fluid_name')" +
               ".replace('%CONDENSATION%', '$condensation_temp')" +
               ".replace('%EVAPORATION%', '$evaporation_temp')" +
               ".replace('%USER_CAPACITY%', '$user_capacity $unit_evaporator_capacity')" +
               ".replace('%SUBCOOLING%', '$subcooling')" +
               ".replace('%OVERHEATING%', '$overheating')" +
               ".replace('%TYPE_APPLICATION%', '$type_application')" +
               ".replace('%APPLICATION%', '$application')" +
               ".replace('%L_PERFORMANCE_CURVE%', '$l_performance_curve')" +
               ".replace('%L_VALVE%', '$l_valve')" +
               ".replace('%L_MODEL%', '${l_model}')" +
               ".replace('%L_CODE_%', '${l_code}')" +
               ".replace('%L_ORIFICE%', '${l_orifice}')" +
               ".replace('%L_INLET%', '${l_inlet}')" +
               ".replace('%L_OUTLET%', '${l_outlet}')" +
               ".replace('%L_FILTER%', '${l_filter}')" +
               ".replace('%L_MIN_AMBIENT%', '${l_min_ambient}')" +
               ".replace('%L_MAX_AMBIENT%', '${l_max_ambient}')" +
               ".replace('%L_VOLTAGE%', '${l_voltage}')" +
               ".replace('%L_TYPE%', '${l_type}')" +
               ".replace('%L_STEPS%', '${l_steps}')" +
               ".replace('%L_MIN_STEPS%', '${l_min_steps}')" +
               ".replace('%L_MAX_STEPS%', '${l_max_steps}')" +
               ".replace('%L_CAPACITY%', '${l_capacity}')" +
               ".replace('%L_OPENING%', '${l_opening}')" +
               ".replace('%L_VALUE_CAPACITY_GRAPH%', '${l_value_capacity_graph}')" +
               ".replace('%L_OPENING_VALUE_GRAPH%', '${l_opening_value_graph}')" +
               ".replace('%L_MOP_DIRECT%', '${l_mop_direct}')" +
               ".replace('%L_OPERATE_PRESSURE%', '${l_operate_pressure}')" +
               ".replace('%MODEL%', '$model')" +
               ".replace('%VALVE_DESCRIPTION%', '$expansion_valve_module')" +
               ".replace('%CODE_%', '$code')" +
               ".replace('%ORIFICE%', '$orifice')" +

               ".replace('%INLET%', '$inlet')" +
               ".replace('%OUTLET%', '$outlet')" +
               ".replace('%FILTER%', '$filter')" +
               ".replace('%MIN_AMBIENT%', '$min_ambient')" +
               ".replace('%MAX_AMBIENT%', '$max_ambient')" +
               ".replace('%VOLTAGE%', '$voltage')" +
               ".replace('%TYPE%', '$type')" +
               ".replace('%STEPS%', '$steps')" +
               ".replace('%MIN_STEPS%', '$mim_steps')" +
               ".replace('%MAX_STEPS%', '$max_steps')" +
               ".replace('%MAX_CAPACITY%', '$capacity${unit_evaporator_capacity}')" +
               ".replace('%MOP_DIRECT%', '$mop_direct')" +
               ".replace('%OPERATE_PRESSURE%', '$operate_pressure')" +
               ".replace('%RATE%', '$opening_value%')" +
               ".replace('%USER_CAPACITY_VALUE%', '$valve_capacity')" +
               ".replace('%USER_CAPACITY%', '${unit_evaporator_capacity}')" +
               ".replace('%USER_CAPACITY_UNIT%', '${unit_evaporator_capacity}')" +
               ".replace('%GRAPH_IMAGE%', '${graph_image}')" +
               ".replace('%VALVE_IMAGE%', 'file:///android_asset/images/valve/${valve_image}_v2.png')" +
               // PAGE 2
               ".replace('%CONTROLLER_IMAGE%', '${imageRef}')" +
               ".replace('%L_CONTROLLER%', '${l_controller}')" +
               ".replace('%L_CONTROLLER_CODE%', '${l_controller_code}')" +
               ".replace('%L_TEMP_CONTROLLER%', '${l_temperature_controller}')" +
               ".replace('%L_DRIVER_VEE_FUNCTION%', '${l_driver_vee_function}')" +
               ".replace('%L_TEMP_SENSOR%', '${l_temperature_sensor}')" +
               ".replace('%L_SITRAD%', '${l_sitrad}')" +
               ".replace('%L_EXTERNAL_SOURCE%', '${l_external_source}')" +
               ".replace('%L_PRESSURE_SENSOR%', '${l_pressure_sensor}')" +
               ".replace('%L_ENERGY_BACKUP%', '${l_energy_backup}')" +
               ".replace('%L_IHM%', '${l_ihm}')" +
               ".replace('%L_RTC_CLOCK%', '${l_rtc_clock}')" +
               ".replace('%L_OUTLET_VEE%', '${l_outlet_vee}')" +
               ".replace('%L_VALVE_CAPACITY_ROTATE%:', '${l_valve_capacity_rotate} ($unit_evaporator_capacity)')" +
               ".replace('%L_VALVE_OPENING%:', '${l_opening_valve}')" +
               ".replace('%L_INSTALLATION_TYPE%:', '${l_installation_type}')" +
               ".replace('%L_CONTROLLER_SUPPLY_VOLTAGE_LINE1%', '$l_controller_supply_voltage_line1')" +
               ".replace('%L_CONTROLLER_SUPPLY_VOLTAGE_LINE2%', '$l_controller_supply_voltage_line2')" +
               ".replace('%L_CODE_CONTROLLER%', '${l_code_controller}')" +
               ".replace('%CONTROLLER_NAME%', '${controller_name_page1}')" +
               ".replace('%CONTROLLER_DESC%', '${controller_desc_page1}')" +
               ".replace('%CONTROLLER_CODE%', '${controller_code_page1}')" +
               ".replace('%TEMP_CONTROLLER%', '${temperature_controller}')" +
               ".replace('%DRIVER_VEE_FUNCTION%', '${driver_vee_function}')" +
               ".replace('%TEMP_SENSOR_COUNT%', '${temperature_sensor_count}')" +
               ".replace('%TEMP_SENSOR%', '${temperature_sensor}')" +
               ".replace('%SITRAD%', '${sitrad}')" +
               ".replace('%EXTERNAL_SOURCE_INPUT%', '${external_source_input}')" +
               ".replace('%EXTERNAL_SOURCE_OUTPUT%', '${external_source_output}')" +
               ".replace('%PRESSURE_SENSOR%', '${pressure_sensor_page1}')" +
               ".replace('%ENERGY_BACKUP%', '${energy_backup}')" +
               ".replace('%IHM%', '${ihm_page1}')" +
               ".replace('%CONTROLLER_SUPPLY_VOLTAGE%', '${controller_supply_voltage}')" +

               ".replace('%DIMENSIONAL%', '${dimensional}')" +
               ".replace('%RTC_CLOCK%', '${rtc_clock}')" +
               ".replace('%OUTLET_VEE%', '${l_outlet_vee_page1}')" +
               ".replace('%INSTALLATION_TYPE%', '${installation_type}')" +

               ".replace('%VERSION_NAME_PAGE1%', '4.0')" +
               ".replace('%VERSION_NAME_PAGE2%', '4.0')" +

               ".replace('%VERSION_CODE_PAGE1%', '20')" +
               ".replace('%VERSION_CODE_PAGE2%', '20')" +

               ".replace('%HOUR_PAGE1%', '$hour_page1')" +
               ".replace('%HOUR_PAGE2%', '$hour_page2')" +

               ".replace('%D_1%', '$date_1')" +
               ".replace('%D_2%', '$date_1')" +

               ".replace('%PAGE_1%', '$page')" +
               ".replace('%PAGE_2%', '$page')" +
               "})()")

       // Runs right after loadUrl returns. When isValidDataPDF returns false,
       // SharePdfOnPageFinished(dialog) is started as the coroutine body on Dispatchers.IO in a
       // new scope. onPageFinished returns without waiting for it.
       if (!dialog.isValidDataPDF(valveInfo, controllerInfo, l_temperature_sensor_count)) {
           CoroutineScope(Dispatchers.IO).launch(block = SharePdfOnPageFinished(dialog))
       }
   }

   // User input is placed inside a quoted JavaScript string that is written into innerHTML
   private fun String.escapeForScript(): String =
       replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
           .replace("\\", "\\\\").replace("'", "\\'")
}
