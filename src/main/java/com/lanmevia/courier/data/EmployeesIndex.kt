/*
 * Wraps a list of employee entries, and a missing list decodes as empty.
 */
package com.lanmevia.courier.data

import kotlinx.serialization.Serializable

@Serializable
data class EmployeesIndex(
    val employees: List<EmployeeEntry> = emptyList(),
)
