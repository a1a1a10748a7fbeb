/*
 * Shows the outcome of a valve selection. It reads the design inputs and candidate valves from the
 * intent extras, loads a controller catalogue from a JSON asset, and lists the valves next to the
 * controllers that fit the selected valve. On create, init parses and classifies the data off the
 * main thread, then binds both recycler views and wires listeners on the main thread. Valves are
 * sorted into green, yellow and red bands by percentage opening, and only green and yellow show at
 * first. A switch adds or removes the red ones kept in allRedList. The adapters read valveList and
 * controllerList, and the share dialog reads the selected valve, controller and valveInfo.
 */
package com.fenmevio.fgtoolbox.presentation

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.base.BaseActivity
import com.fenmevio.fgtoolbox.databinding.ActivityVeeSelectorResultBinding
import com.fenmevio.fgtoolbox.extensions.getJsonDataFromAsset
import com.fenmevio.fgtoolbox.model.ControllerInfo
import com.fenmevio.fgtoolbox.presentation.recyclerview.adapter.ControllerAdapter
import com.fenmevio.fgtoolbox.presentation.recyclerview.adapter.ValveAdapter
import com.fenmevio.fgtoolbox.util.ControllerInfoDialog
import com.fenmevio.fgtoolbox.util.ShareContactDialog
import com.fenmevio.fgtoolbox.util.ValveInfoDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import extensions.configRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Controller
import model.ValveInfo
import model.ValveResult

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class VEESelectorResultActivity : BaseActivity() {
    /**
     * Read from the extras (0F when absent) and forwarded unchanged to the share and valve info
     * dialogs.
     */
    private var selectedValveCapacity = 0F
    private lateinit var valveInfo: ValveInfo
    private lateinit var controller: Controller
    private lateinit var selectedValve: ValveResult
    /**
     * The lazy delegate captures the list object valveList refers to on first access, so valveList
     * must already be reassigned by getValues and valveList() before that; init does this before
     * configRecyclerView.
     */
    private val valveAdapter: ValveAdapter by lazy { ValveAdapter(this, valveList) }
    private lateinit var selectedController: ControllerInfo
    private val controllerAdapter: ControllerAdapter by lazy {
        ControllerAdapter(
            this,
            controllerList
        )
    }
    private var valveList: MutableList<ValveResult> = mutableListOf()
    private var controllerList: MutableList<ControllerInfo> = mutableListOf()
    private lateinit var binding: ActivityVeeSelectorResultBinding
    /**
     * Stays empty unless the extras carry a non-null fluid; sent as an analytics parameter when
     * sharing.
     */
    private var refFluid = ""

    /**
     * Red-band valves from the last classification; the source the switch adds from and removes.
     */
    private val allRedList = mutableListOf<ValveResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVeeSelectorResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Definindo para ficar o icones preto
        val wic = WindowInsetsControllerCompat(window, window.decorView)
        wic.isAppearanceLightStatusBars = true

        configStatusBar(binding.veeSelectorResultRootLayout)
        configActionBar()

        binding.progressBarResult.visibility = View.VISIBLE

        // On API 29 and above, also sets the legacy light status bar flag and lets the window draw
        // into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars =
                true
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            val params: WindowManager.LayoutParams = window.attributes
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = params
        }

        // Listeners are set before data loads; the switch listener first runs when the user
        // toggles it or when init ticks it.
        setupUIListeners()

        // Carregamento assíncrono dos dados
        lifecycleScope.launch(Dispatchers.Main) {
            init()
            // Hidden only after init returns, which includes the paths that end in a blocking
            // alert.
            binding.progressBarResult.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Limpar as listas de válvulas e controladores
        valveList = mutableListOf()
        controllerList = mutableListOf()
    }

    private fun setupUIListeners() {
        binding.switchAllValves.setOnCheckedChangeListener { _, isChecked ->

            CoroutineScope(Dispatchers.Main).launch {
                // addListRed and removeListRed change valveList on the main thread, where the
                // adapter reads that same list.
                val addValves = if (isChecked) addListRed() else removeListRed()
                // Both helpers return valveList itself, so this receives the adapter's live list.
                displayListOfRedValves(addValves)
            }
        }

        binding.includeLayoutActionbarVee.onBackAnimationBar.setOnClickListener {
            progressBarResult()
        }
    }

    private fun progressBarResult() {
        binding.progressBarResult.visibility = View.VISIBLE
        // Routes the back press through the dispatcher, so the system back and the action bar back
        // button take the same path and both show the progress bar first.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onBackPressed() {
        progressBarResult()
    }

    /**
     * Does nothing on an empty list; otherwise it selects the first valve, resets the adapter
     * highlight to row 0 and re-attaches the adapter so the rows redraw.
     */
    fun displayListOfRedValves(valveRedList: List<ValveResult>) {

        if (valveRedList.isNotEmpty()) {
            val valveResult = valveRedList.first()
            // The first valve becomes the selected and highlighted one, with its own controllers.
            if (valveResult != selectedValve) setSelectedController(valveResult)
            valveAdapter.selectedItem = 0
            configRecyclerView(binding.recyclerViewValveModels, valveAdapter)
        }
    }

    /**
     * Classifies this.valveList by percentageOpeningValue. For refrigeration, 70 is green, 50 is
     * yellow, and 85 or 30 is red. For climatisation, 85 is green and 95 is red. The bands cover
     * every value, but an application type that is neither yields an empty result and an empty
     * allRedList. The local list shadows the field and is returned for init to assign.
     */
    private fun valveList(): MutableList<ValveResult> {
        val valveList = mutableListOf<ValveResult>()
        val greenList = mutableListOf<ValveResult>()
        val yellowList = mutableListOf<ValveResult>()
        val redList = mutableListOf<ValveResult>()
        val fieldTypeApplication = VEESelectorActivity.fieldTypeApplication

        if (fieldTypeApplication == getString(R.string.refrigeration)) {
            for (valve in this.valveList) {
                when {
                    valve.percentageOpeningValue >= 60 && valve.percentageOpeningValue < 80 -> greenList.add(
                        valve
                    )

                    valve.percentageOpeningValue >= 40 && valve.percentageOpeningValue < 60 -> yellowList.add(
                        valve
                    )

                    valve.percentageOpeningValue >= 80 || valve.percentageOpeningValue < 40 -> redList.add(
                        valve
                    )
                }
            }

        } else if (fieldTypeApplication == getString(R.string.climatisation)) {
            for (valve in this.valveList) {
                when {
                    valve.percentageOpeningValue >= 60 && valve.percentageOpeningValue < 95 -> greenList.add(
                        valve
                    )

                    valve.percentageOpeningValue >= 40 && valve.percentageOpeningValue < 60 -> yellowList.add(
                        valve
                    )

                    valve.percentageOpeningValue >= 95 || valve.percentageOpeningValue < 40 -> redList.add(
                        valve
                    )
                }
            }
        }

        // Each band is ordered by openingValue, highest first; green rows then come before yellow
        // rows in the result.
        if (greenList.size > 1)
            greenList.sortByDescending { it.openingValue }

        if (yellowList.size > 1)
            yellowList.sortByDescending { it.openingValue }

        if (redList.size > 1)
            redList.sortByDescending { it.openingValue }

        // Agora, adicionando a greenList e a yellowList na valveList
        valveList.addAll(greenList)
        valveList.addAll(yellowList)

        // Guardando a redList em allRedList
        allRedList.clear()
        allRedList.addAll(redList)

        return valveList
    }

    /**
     * Appends only red valves not already present (by equals), so switching on twice adds nothing
     * the second time; the green and yellow order stays ahead of them.
     */
    fun addListRed(): List<ValveResult> {
        val newListRed = allRedList.filter { newItem -> !valveList.contains(newItem) }
        valveList.addAll(newListRed)

        return valveList
    }

    /**
     * Removes every element equal to a red valve, leaving the green and yellow rows in their
     * original order.
     */
    fun removeListRed(): List<ValveResult> {
        valveList.removeAll(allRedList)
        return valveList
    }

    private suspend fun init() {

        // getValues overwrites valveList from the extras, valveList() then reduces it to green and
        // yellow, and the catalogue is parsed; all three run off the main thread in this order.
        withContext(Dispatchers.IO) {
            getValues()
            valveList = valveList()
            controller = getControllerOptions()
        }

        // When no valve is green or yellow but red ones exist, they are shown at once, and the
        // switch is ticked and locked so the list cannot be emptied. Ticking fires the listener,
        // whose addListRed finds nothing new to add.
        if (valveList.isEmpty()) {
            if (allRedList.isNotEmpty()) {
                valveList.addAll(allRedList)
                binding.switchAllValves.isChecked = true
                binding.switchAllValves.isEnabled = false
            }
        }

        if (valveList.isNotEmpty()) {
            val valveResult = valveList.first()
            selectedValve = valveResult
            // Needs controller, which is loaded above; otherwise getValveInfo returns without
            // setting valveInfo.
            getValveInfo(valveResult)
        }

        withContext(Dispatchers.Main) {
            configRecyclerView(binding.recyclerViewValveModels, valveAdapter)

            // Controllers are built for the first valve only, matching the initial selection.
            configControllerList()

            // Validação para evitar a execução de código complexo se a lista estiver vazia
            if (valveList.isNotEmpty()) {
                if (controllerList.isEmpty()) {
                    showAlertDialog(getString(R.string.a_controller_that_meets_the_specified_specifications_has_not_been_identified))
                    // Returns before the click listeners and the share button are wired; the
                    // alert's button finishes the activity.
                    return@withContext
                }

                selectedController = controllerList.first()

                onClickAdapterItem()
                onClickAdapterControllerOptionsItem()

                binding.buttonShare.setOnClickListener { goToShareContactDialog() }
            } else {
                showAlertDialog(getString(R.string.a_valve_that_meets_the_specified_specifications_was_not_identified))
            }
        }
    }

    /**
     * Not cancelable, so the only way out is the close button, which finishes the activity.
     */
    private fun showAlertDialog(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.activity_vee_selector_close)) { _, _ -> finish() }
        builder.show()
    }

    private fun goToShareContactDialog() {
        val bundle = Bundle()
        bundle.putParcelable("VALVE_INFO", valveInfo)
        bundle.putParcelable("VALVE_RESULT", selectedValve)
        bundle.putParcelable("CONTROLLER_INFO", selectedController)
        bundle.putFloat("RESULT_SELECTED_EVAP_CAPACITY", selectedValveCapacity)

        ShareContactDialog.showShareContactDialog(supportFragmentManager, bundle)

        val paramsEvent = Bundle()
        paramsEvent.putString("refrigerant_fluid", refFluid)
        paramsEvent.putString("valve_model", valveInfo.model)
        paramsEvent.putString("controller_model", selectedController.description)

        val analytics = FirebaseAnalytics.getInstance(this)
        // Default parameters also attach to later events logged through this analytics instance,
        // not just this one.
        analytics.setDefaultEventParameters(paramsEvent)
        analytics.logEvent("vee_selector", paramsEvent)
    }

    private fun configControllerList() {
        if (valveList.isNotEmpty()) {
            getControllerList(valveList[0].valve.toString())
            if (controllerList.isNotEmpty())
                configRecyclerView(binding.recyclerViewControllerOptions, controllerAdapter)
        }
    }

    private fun getValues() {
        val bundle = intent.extras
        if (bundle != null) {
            val refFluid = bundle.getString("RESULT_REF_FLUID")
            val condensationTemp = bundle.getString("RESULT_COND_TEMP")
            val evaporationTemp = bundle.getString("RESULT_EVAP_TEMP")
            val evaporatorCap = bundle.getString("RESULT_EVAP_CAPACITY")
            val subcooling = bundle.getString("RESULT_SUBCOOLING")
            val overheating = bundle.getString("RESULT_OVERHEATING")
            selectedValveCapacity = bundle.getFloat("RESULT_SELECTED_EVAP_CAPACITY")
            // API 33 and above use the typed overload; older versions use the untyped call covered
            // by the deprecation suppression. A missing list becomes an empty mutable list.
            val valve: MutableList<ValveResult> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    "RESULT_VALVES",
                    ValveResult::class.java
                )
            } else {
                bundle.getParcelableArrayList("RESULT_VALVES")
            }?.toMutableList() ?: mutableListOf()

            valveList = valve

            // getValues runs on the IO dispatcher, so the view updates are posted to the UI
            // thread.
            runOnUiThread {
                setTextViews(
                    VEESelectorActivity.fieldTypeApplication,
                    refFluid,
                    condensationTemp,
                    evaporationTemp,
                    evaporatorCap,
                    subcooling,
                    overheating
                )
            }
        }
    }

    private fun setTextViews(
        typeApplication: String,
        refFluid: String?,
        condTemp: String?,
        evapTemp: String?,
        evapCap: String?,
        subCooling: String?,
        overheating: String?
    ) {
        binding.textViewResultTypeApplication.text =
            getString(R.string.vee_selector_result_type_application, typeApplication)
        binding.textViewResultRefFluid.text =
            getString(R.string.vee_selector_result_ref_fluid, refFluid)
        binding.textViewResultCondensationTemp.text =
            getString(R.string.vee_selector_result_condensation_temp, condTemp)
        binding.textViewResultEvaporationTemp.text =
            getString(R.string.vee_selector_result_evaporation_temp, evapTemp)
        binding.textViewResultEvaporatorCap.text =
            getString(R.string.vee_selector_result_evaporator_cap, evapCap)
        binding.textViewResultSubcooling.text =
            getString(R.string.vee_selector_result_subcooling, subCooling)
        binding.textViewResultOverheating.text =
            getString(R.string.vee_selector_result_overheating, overheating)

        // A missing fluid leaves the earlier value, initially empty, in place.
        if (refFluid != null) {
            this.refFluid = refFluid
        }
    }

    /**
     * Rebuilds controllerList in place, because the adapter holds this same list object.
     */
    private fun getControllerList(model: String) {
        controllerList.clear()

        var valveOptionAx = ""
        var valveOptionRx = ""

        // Finds the catalogue valve whose model matches. Its compatible text gives one or two
        // options: a first line becomes Ax with hyphens removed, and the rest becomes Rx with
        // spaces and hyphens removed. For example, "AB-12\nCD 34" gives Ax "AB12" and Rx "CD34",
        // and text without a line break gives Ax only. If several entries match, the last one sets
        // Ax.
        for (item in controller.valves.indices) {
            if (controller.valves[item].model == model) {
                val compatible = controller.valves[item].compatible
                if (compatible != null) {
                    if (compatible.contains("\n")) {
                        valveOptionAx =
                            compatible.substringBefore("\n").replace("-", "")
                        valveOptionRx =
                            compatible.substringAfter("\n").replace(" ", "").replace("-", "")
                    } else {
                        valveOptionAx = compatible.replace("-", "")
                    }
                }
            }
        }

        for (item in controller.options.indices) {
            // Rotinas de corte de textos
            val text = controller.options[item].descriptionAx
            // Both substringBefore and replace leave text unchanged when the marker is absent; for
            // example, "XY12 PLUS VER 2" becomes "XY12". A null description never matches.
            val cutText = text?.substringBefore(" VER")
            val correctedText = cutText?.replace(" PLUS", "")

            // The isNotEmpty checks stop an unset option from matching an empty description; when
            // no valve matched, the list stays empty.
            if ((valveOptionAx.isNotEmpty() && valveOptionAx == correctedText) ||
                (valveOptionRx.isNotEmpty() && valveOptionRx == correctedText)
            ) {

                controllerList.add(controller.options[item])
            }
        }
    }

    private fun onClickAdapterItem() {
        valveAdapter.setListener(object : ValveAdapter.ValveAdapterListener {
            override fun onItemClick(valveResult: ValveResult) {
                setSelectedController(valveResult)
            }

            override fun showValveInfo(valveResult: ValveResult) {
                goToValveInfoDialog(valveResult)
            }
        })
    }

    /**
     * Rebuilds the controllers for the clicked valve and notifies the adapter, then updates
     * selectedValve and valveInfo. With no fit, a blocking dialog finishes the activity; otherwise
     * the previous controller is kept when its code is still in the new list.
     */
    private fun setSelectedController(valveResult: ValveResult) {
        getControllerList(valveResult.valve.toString())
        controllerAdapter.updateAllControllers()
        selectedValve = valveResult

        getValveInfo(valveResult)

        if (controllerList.isEmpty()) {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setMessage(resources.getString(R.string.a_controller_that_meets_the_specified_specifications_has_not_been_identified))
            builder.setPositiveButton(resources.getString(R.string.activity_vee_selector_close)) { _, _ -> finish() }
            builder.show()
        } else {
            val position = getSelectedControllerPosition(selectedController.code)
            selectedController = controllerList[position]
        }
    }

    private fun goToValveInfoDialog(valveResult: ValveResult) {
        // Refreshes valveInfo for this valve before bundling it, which also changes what a later
        // share sends.
        getValveInfo(valveResult)

        val bundle = Bundle()
        bundle.putParcelable("VALVE_INFO", valveInfo)
        bundle.putParcelable("VALVE_RESULT", valveResult)
        bundle.putFloat("RESULT_SELECTED_EVAP_CAPACITY", selectedValveCapacity)

        ValveInfoDialog.showValveInfoDialog(supportFragmentManager, bundle)
    }

    private fun getValveInfo(valveResult: ValveResult) {
        // Returns early while the catalogue is not loaded. When several entries match, the last
        // wins; with no match, valveInfo keeps its previous value.
        if (!this::controller.isInitialized) return

        for (i in controller.valves.indices) {
            if (controller.valves[i].model == valveResult.valve)
                valveInfo = controller.valves[i]
        }
    }

    private fun onClickAdapterControllerOptionsItem() {
        controllerAdapter.setListener(object : ControllerAdapter.ControllerAdapterListener {
            override fun onItemClick(controllerInfo: ControllerInfo) {
                // Only records the choice; the adapter handles its own highlight.
                selectedController = controllerInfo
            }

            override fun showControllerInfo(controllerInfo: ControllerInfo) {
                goToControllerInfoDialog(controllerInfo)
            }
        })
    }

    private fun goToControllerInfoDialog(controllerInfo: ControllerInfo) {
        val bundle = Bundle()
        bundle.putParcelable("CONTROLLER_INFO", controllerInfo)

        ControllerInfoDialog.showControllerInfoDialog(supportFragmentManager, bundle)
    }

    /**
     * Returns the last index whose code matches, or 0 when none does. For example, codes [5, 7, 9]
     * with code 7 give 1, and code 3 gives 0, the first controller.
     */
    private fun getSelectedControllerPosition(code: Int): Int {
        var position = 0
        for (item in controllerList.indices) {
            if (controllerList[item].code == code)
                position = item
        }
        return position
    }

    /**
     * Parses the bundled JSON asset into a Controller with Gson; the nested IO context keeps the
     * read and parse off the main thread even if called from elsewhere.
     */
    private suspend fun getControllerOptions(): Controller {
        return withContext(Dispatchers.IO) {
            val jsonData = getJsonDataFromAsset(
                "valveOptions/valve_options.json"
            )

            val gson = Gson()
            val type = object : TypeToken<Controller>() {}.type
            gson.fromJson(jsonData, type)
        }
    }

    private fun configActionBar() {
        // The system action bar is hidden and the included custom bar carries the title instead.
        supportActionBar?.hide()
        binding.includeLayoutActionbarVee.titleAnimationBar.text = getString(R.string.title_activity_vee_selector)
    }
}
