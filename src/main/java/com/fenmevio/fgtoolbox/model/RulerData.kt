/*
 * One row of a fluid's table, holding a temperature with its bubble point and dew point.
 */
package com.fenmevio.fgtoolbox.model

import java.math.BigDecimal

data class RulerData(
    val temperature: BigDecimal,
    val bubblePoint: BigDecimal,
    val dewPoint: BigDecimal,
)
