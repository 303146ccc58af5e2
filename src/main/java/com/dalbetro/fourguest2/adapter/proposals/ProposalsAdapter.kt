/*
 * Lists proposals in a RecyclerView, each row showing the title, banner, description, lowest cost
 * and offering agency. ProposalsHolder.bind looks the agency up in the agencies set by id and
 * loads the banner and the logo with Glide. A tap hands the proposal and its banner ImageView to
 * the listener, which is read when the tap happens.
 */
package com.dalbetro.fourguest2.adapter.proposals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.constants.Constants
import com.dalbetro.fourguest2.GlideApp
import com.dalbetro.fourguest2.databinding.ItemProposalBinding
import com.dalbetro.fourguest2.interfaces.ProposalsListener
import com.dalbetro.fourguest2.models.Agency
import com.dalbetro.fourguest2.models.Proposal
import java.text.NumberFormat
import java.util.Currency

class ProposalsAdapter(
    private val proposals: List<Proposal>,
    private val agencies: Set<Agency>
) :
    RecyclerView.Adapter<ProposalsAdapter.ProposalsHolder>() {

    var listener: ProposalsListener? = null

    /**
     * Built anew on each read from the default locale's currency format, switched to
     * Constants.currencyCode and showing no decimals, so a cost of 1499.6 shows as 1,500 with that
     * currency's symbol.
     */
    val currencyFormatter: NumberFormat
        get() = NumberFormat.getCurrencyInstance().apply {
            currency = Currency.getInstance(Constants.currencyCode)
            maximumFractionDigits = 0
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProposalsHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemProposalBinding.inflate(inflater, parent, false)
        return ProposalsHolder(binding)
    }

    override fun getItemCount(): Int {
        return proposals.size
    }

    override fun onBindViewHolder(holder: ProposalsHolder, position: Int) {
        val proposal = proposals[position]
        holder.bind(proposal)
    }

    /**
     * Keeps the bound views in fields so that bind needs no view lookups when a row is reused.
     */
    inner class ProposalsHolder(binding: ItemProposalBinding) : RecyclerView.ViewHolder(binding.root) {
        private val titleTxt = binding.proposalTitleTxt
        private val bannerImg = binding.proposalBannnerImg
        private val agencyTxt = binding.proposalAgencyTxt
        private val agencyImg = binding.proposalAgencyImg
        private val descTxt = binding.proposalDesc
        private val costTxt = binding.proposalCost

        fun bind(proposal: Proposal) {
            titleTxt.text = proposal.title
            GlideApp.with(itemView.context)
                .load(proposal.bannerRef)
                .into(bannerImg)
            descTxt.text = proposal.desc
            // When minCost() returns null the cost text is set to null, so a recycled row shows no
            // earlier price.
            costTxt.text = proposal.minCost()?.let {
                currencyFormatter.format(it.value)
            }
            // Only the first agency whose id matches is used; with no match the agency views are
            // cleared, so a recycled row shows no other proposal's agency.
            agencies.firstOrNull { it.id == proposal.agencyId }?.let { agency ->
                agencyTxt.text = agency.title
                GlideApp.with(itemView.context)
                    .load(agency.logoRef)
                    .into(agencyImg)
            } ?: run {
                agencyTxt.text = null
                GlideApp.with(itemView.context).clear(agencyImg)
            }

            // Replaced on every bind so the click carries this row's current proposal, passed
            // together with its banner view.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    listener?.proposalSelected(proposal, bannerImg)
                }

            })
        }
    }
}
