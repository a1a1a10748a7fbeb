/*
 * Names the ten categories of measurement that a unit can fall under.
 */
package com.fenmevio.fgtoolbox.model

enum class MeasureUnit {
    TEMPERATURE,
    PRESSURE,
    REFRIGERATION_CAPACITY,
    LENGTH,
    ENERGY,
    ELECTRICITY,
    SPEED,
    FLOW_RATE,
    MASS,
    MASS_FLOW;
}
