/*
 * Builds a proposal's detail list from three kinds of row chosen by position: row 0 is the
 * description, rows 1 to n are the n costs, and one last row holds the links. Cost and link taps
 * go to listeners the owner sets. The adapter keeps only the selected cost, and setCostSelected
 * redraws the cost rows to move the check.
 */
package com.dalbetro.fourguest2.adapter.proposals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.constants.Constants
import com.dalbetro.fourguest2.databinding.ItemProposalCostBinding
import com.dalbetro.fourguest2.databinding.ItemProposalDescBinding
import com.dalbetro.fourguest2.databinding.ItemProposalLinkBinding
import com.dalbetro.fourguest2.interfaces.CostListener
import com.dalbetro.fourguest2.interfaces.LinkListener
import com.dalbetro.fourguest2.models.Cost
import com.dalbetro.fourguest2.models.Proposal
import java.text.NumberFormat
import java.util.Currency

/**
 * A proposal's page: its description, one row per cost (the selected one checked), then a row
 * of links (web, phone, e-mail) when it has any.
 */
class ProposalDetailAdapter(private val proposal: Proposal) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var costListener: CostListener? = null
    private var linkListener: LinkListener? = null
    private var costSelected: Cost? = null
    /**
     * A proposal without costs simply gets no cost rows.
     */
    private val costs = proposal.costs ?: listOf<Cost>()
    /**
     * Decided once at construction, so later changes to the proposal don't add or remove the link
     * row.
     */
    private val hasLinks = listOf(proposal.web, proposal.phone, proposal.email).any { !it.isNullOrBlank() }
    /**
     * Uses the device locale for layout but always the currency named by Constants.currencyCode.
     */
    private val currencyFormat = NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(Constants.currencyCode) }

    fun setCostListener(listener: CostListener?) {
        costListener = listener
    }

    fun setLinksListener(listener: LinkListener?) {
        linkListener = listener
    }

    fun setCostSelected(cost: Cost?) {
        costSelected = cost
        // Only positions 1 to costs.size are cost rows, so the description and link rows are left
        // alone; with 3 costs, rows 1, 2 and 3 are rebound.
        notifyItemRangeChanged(1, costs.size)
    }

    /**
     * With 3 costs and a web address this gives 1 + 3 + 1 = 5 rows: row 0 is DESC, rows 1 to 3 are
     * COST, row 4 is LINK.
     */
    override fun getItemCount(): Int = 1 + costs.size + if (hasLinks) 1 else 0

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> DESC
        position <= costs.size -> COST
        else -> LINK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            DESC -> DescHolder(ItemProposalDescBinding.inflate(inflater, parent, false))
            COST -> CostHolder(ItemProposalCostBinding.inflate(inflater, parent, false))
            else -> LinkHolder(ItemProposalLinkBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DescHolder -> {
                holder.binding.descTitleTxt.text = proposal.title
                holder.binding.descDescTxt.text = proposal.desc
            }
            is CostHolder -> {
                // Minus one for the description row, so position 1 is the first cost.
                val cost = costs[position - 1]
                // listOfNotNull drops a missing title, so the row shows either the formatted price
                // alone or the title, a dash and the price.
                holder.binding.costCostTxt.text = listOfNotNull(cost.title, currencyFormat.format(cost.value)).joinToString(" - ")
                // Checked by equality with the selection, so a null selection leaves every row
                // unchecked.
                holder.binding.costRadio.isChecked = cost == costSelected
                val select = View.OnClickListener { costListener?.onCostSelected(cost) }
                holder.binding.costRadio.setOnClickListener(select)
                holder.itemView.setOnClickListener(select)
            }
            is LinkHolder -> with(holder.binding) {
                link(linkLinearWeb, linkWebFab, proposal.web) { linkListener?.webSitePressed(it) }
                link(linkLinearPhone, linkPhoneFab, proposal.phone) { linkListener?.phonePressed(it) }
                link(linkLinearEmail, linkMailFab, proposal.email) { linkListener?.emailPressed(it) }
            }
        }
    }

    /**
     * Hides a link's row when its value is blank; the button passes the value on only when it is
     * not null.
     */
    private fun link(row: View, button: View, value: String?, pressed: (String) -> Unit) {
        row.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        button.setOnClickListener { value?.let(pressed) }
    }

    class DescHolder(val binding: ItemProposalDescBinding) : RecyclerView.ViewHolder(binding.root)
    class CostHolder(val binding: ItemProposalCostBinding) : RecyclerView.ViewHolder(binding.root)
    class LinkHolder(val binding: ItemProposalLinkBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val DESC = 0
        private const val COST = 1
        private const val LINK = 2
    }
}
