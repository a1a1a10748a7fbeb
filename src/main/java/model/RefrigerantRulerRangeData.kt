/*
 * Holds paired pressure and temperature series for the ruler and derives sizes from their count.
 */
package model

data class RefrigerantRulerRangeData(
    val pressureData: List<Double> = listOf(),
    val temperatureData: List<Double> = listOf(),
) {
    /**
     * For example, 100 points give 5.0 and pointSize 0.05. An empty list gives 0.0, and then
     * pointSize is NaN.
     */
    fun totalSize() = pressureData.size / dataDivider.toDouble()

    fun pointSize() = totalSize() / pressureData.size

    companion object {
        const val dataDivider = 20
    }
}
