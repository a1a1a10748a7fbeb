/*
 * Compile-time constants grouped in a companion object, so callers read them as Constants.NAME
 * without creating an instance. Most are string keys, a few are string values, and the rest are
 * small numbers and numeric strings. Because every entry is a const val, its value is inlined into
 * each caller at compile time, so changing one means recompiling every module that reads it.
 */
package constants

class Constants {
    companion object {

        /**
         * Each KEY_ string is only useful while its text differs from every other key used in the
         * same store, since two constants with equal text would address the same entry.
         */
        const val MEASURE_UNIT = "UNIT"
        const val REQUEST_PERMS = 1
        /**
         * Short parenthesised suffixes meant to sit after a pressure figure, one per pressure
         * type.
         */
        const val PRESS_TYPE_ABREVV_MANO = "(g)"
        const val PRESS_TYPE_ABREVV_ABSO = "(a)"
        /**
         * The same text appears in the names of the R744-specific picker keys below, which keep
         * their own entries apart from the general evaporation and condensation keys.
         */
        const val REF_TYPE_EXCEPTION = "R744"
        const val KEY_FROM_TEMP = "FROM_TEMP"
        const val KEY_TO_TEMP = "TO_TEMP"
        const val KEY_FROM_MASS = "FROM_MASS"
        const val KEY_TO_MASS = "TO_MASS"
        const val KEY_FROM_FLOWRATE = "FROM_FLOWRATE"
        const val KEY_TO_FLOWRATE = "TO_FLOWRATE"
        const val KEY_FROM_PRES = "FROM_PRES"
        const val KEY_TO_PRES = "TO_PRES"
        const val KEY_FROM_LENG = "FROM_LENG"
        const val KEY_TO_LENG = "TO_LENG"
        const val KEY_FROM_ELECTRICITY = "FROM_ELECTRICITY"
        const val KEY_TO_ELECTRICITY = "TO_ELECTRICITY"
        const val KEY_FROM_ENERGY = "FROM_ENERGY"
        const val KEY_TO_ENERGY = "TO_ENERGY"
        const val KEY_FROM_SPEED = "FROM_SPEED"
        const val KEY_TO_SPEED = "TO_SPEED"
        const val KEY_FROM_REFR = "FROM_REFR"
        const val KEY_TO_REFR = "TO_REFR"
        const val KEY_FROM_MASS_FLOW = "FROM_MASS_FLOW"
        const val KEY_TO_MASS_FLOW = "TO_MASS_FLOW"
        const val KEY_PICKER_TEMPERATURE_POINT = "TEMP_POINT"
        const val KEY_PICKER_TEMPERATURE = "TEMP"
        const val KEY_PICKER_FLUID = "FLUID"
        const val KEY_PICKER_PRESSURE = "PRESS"
        const val KEY_PICKER_PRESSURE_TYPE = "PRESS_TYPE"
        const val KEY_SHARE_NAME = "SHARE_NAME"
        const val KEY_SHARE_COMPANY = "SHARE_COMPANY"
        const val KEY_SHARE_PHONE = "SHARE_PHONE"
        const val KEY_SHARE_EMAIL = "SHARE_EMAIL"
        const val KEY_SHARE_CHECKBOX = "SHARE_CHECKBOX"
        const val KEY_SHARE_CHECKBOX_EMAIL = "SHARE_CHECKBOX_EMAIL"
        const val KEY_CHART_IMAGE = "CHART_IMAGE"
        /**
         * Unlike its neighbours, this value is mixed-case text with no underscore, and so it does
         * not follow the upper-case pattern of the other keys.
         */
        const val KEY_VEE_SELECTOR_SHARED_FILES = "VEESelector"
        const val KEY_VEE_SELECTOR_IS_CELSIUS = "IS_CELSIUS"
        const val KEY_VEE_SELECTOR_IS_ADVANCED = "IS_ADVANCED"
        const val KEY_VEE_SELECTOR_PICKER_FLUID = "VEE_SELECTOR_FLUID"
        const val KEY_VEE_SELECTOR_PICKER_SUBCOOLING = "VEE_SELECTOR_SUBCOOLING"
        const val KEY_VEE_SELECTOR_PICKER_EVAP_TEMP = "VEE_SELECTOR_EVAP_TEMP"
        /**
         * Fluid-specific variants get separate keys, so a value stored for one fluid never
         * overwrites the value stored under the general key.
         */
        const val KEY_VEE_SELECTOR_PICKER_EVAP_TEMP_R744 = "VEE_SELECTOR_EVAP_TEMP_R744"
        const val KEY_VEE_SELECTOR_PICKER_EVAP_TEMP_R508B = "VEE_SELECTOR_EVAP_TEMP_R508B"
        const val KEY_VEE_SELECTOR_PICKER_COND_TEMP = "VEE_SELECTOR_COND_TEMP"
        const val KEY_VEE_SELECTOR_PICKER_COND_TEMP_R23 = "VEE_SELECTOR_COND_TEMP_R23"
        const val KEY_VEE_SELECTOR_PICKER_COND_TEMP_R508B = "VEE_SELECTOR_COND_TEMP_R508B"
        const val KEY_VEE_SELECTOR_PICKER_COND_TEMP_R744 = "VEE_SELECTOR_COND_TEMP_R744"
        const val KEY_VEE_SELECTOR_PICKER_OVERHEATING = "VEE_SELECTOR_OVERHEATING"
        const val KEY_VEE_SELECTOR_PICKER_EVAP_CAPACITY_UNIT =  "VEE_SELECTOR_EVAP_CAPACITY"
        const val KEY_VEE_SELECTOR_TYPE_APPLICATION =  "VEE_SELECTOR_TYPE_APPLICATION"
        /**
         * These two are values rather than keys; comparing them with == is case-sensitive, so any
         * stored text must match them exactly.
         */
        const val VALUE_VEE_SELECTOR_TYPE_APPLICATION_REFRIGERATION =  "Refrigeration"
        const val VALUE_VEE_SELECTOR_TYPE_APPLICATION_CLIMATISATION =  "Climatisation"
        const val KEY_CONTROLLER_INFO = "CONTROLLER_INFO"
        /**
         * The stored text differs from the constant's name and also from
         * KEY_RESULT_EVAP_CAPACITY's text, so the two result keys stay distinct.
         */
        const val KEY_RESULT_SELECTED_VALVE_CAPACITY = "RESULT_SELECTED_EVAP_CAPACITY"
        const val KEY_RESULT_REF_FLUID = "RESULT_REF_FLUID"
        const val KEY_RESULT_SUBCOOLING= "RESULT_SUBCOOLING"
        const val KEY_RESULT_OVERHEATING = "RESULT_OVERHEATING"
        const val KEY_RESULT_EVAP_TEMP = "RESULT_EVAP_TEMP"
        const val KEY_RESULT_COND_TEMP = "RESULT_COND_TEMP"
        const val KEY_RESULT_VALVES = "RESULT_VALVES"
        const val KEY_RESULT_EVAP_CAPACITY = "RESULT_EVAP_CAPACITY"
        const val VX_950_PLUS = "VX-950 Plus"
        const val KEY_VALVE_RESULT = "VALVE_RESULT"
        const val KEY_VALVE_INFO = "VALVE_INFO"
        const val KEY_SUBCOOLING = "SELECT_SUBCOOLING"
        const val KEY_SUPERHEATING_SUBCOOLING_TEMPERATURE = "SUPERHEATING_SUBCOOLING_TEMPERATURE"
        const val KEY_SUPERHEATING_SUBCOOLING_PRESSURE = "SUPERHEATING_SUBCOOLING_PRESSURE"
        const val KEY_SUPERHEATING_SUBCOOLING_PICKER_FLUID = "SUPERHEATING_SUBCOOLING_PICKER_FLUID"

        /**
         * Zero is the first index of any zero-based list.
         */
        const val INIT_FLUID_POSITION = 0
        const val INIT_EVAP_CAPACITY_UNIT = 3

        /**
         * Holds the same text as LINE_TWO, so the two compare equal as strings.
         */
        const val TYPE_TWO = "2"

        /**
         * Each number here is paired with a LINE_ string holding the same digits as text, for code
         * that works with text rather than Int.
         */
        const val ZERO = 0
        const val LINE_ZERO = "0"
        const val ONE = 1
        const val LINE_ONE = "1"
        const val TWO = 2
        const val LINE_TWO = "2"
        const val THREE_HUNDRED_TWO = 302
        const val THIRTY = 30
        const val LINE_THREE = "3"
        const val FIVE = 5
        const val TEN = 10

    }
}
