/*
 * Callback handed the Cost value that a caller reports as selected.
 */
package com.dalbetro.fourguest2.interfaces

import com.dalbetro.fourguest2.models.Cost

interface CostListener {
    fun onCostSelected(cost: Cost)
}
