/*
 * Carries the same id, label resource and abbreviation fields as the unit enums, as a plain value.
 */
package com.fenmevio.fgtoolbox.model

data class UnitResult constructor(val id: Int, val label: Int, val abbrev: String)
