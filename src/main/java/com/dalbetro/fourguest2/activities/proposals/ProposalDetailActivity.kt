/*
 * Shows one proposal from the "proposalExtra" intent extra: an image pager in a collapsing app
 * bar, a details list built by ProposalDetailAdapter, and a button that opens a request screen.
 * The shared-element enter transition is postponed until the pager reports its first image loaded,
 * or is started at once when the proposal has no first image. The details list is built in
 * onCreate, or after the transition ends when the TRANSITION_ANIM extra is present. selectedCost
 * starts as the first cost, changes through adapter callbacks, is mirrored into the adapter and is
 * forwarded with the request.
 */
package com.dalbetro.fourguest2.activities.proposals

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.transition.Transition
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.activities.travel.ImagesActivity
import com.dalbetro.fourguest2.activities.travel.TRANSITION_ANIM
import com.dalbetro.fourguest2.adapter.ImagesAdapter
import com.dalbetro.fourguest2.adapter.proposals.ProposalDetailAdapter
import com.dalbetro.fourguest2.databinding.ActivityProposalDetailBinding
import com.dalbetro.fourguest2.interfaces.CostListener
import com.dalbetro.fourguest2.interfaces.ImageListener
import com.dalbetro.fourguest2.interfaces.LinkListener
import com.dalbetro.fourguest2.interfaces.TransitionListener
import com.dalbetro.fourguest2.models.Cost
import com.dalbetro.fourguest2.models.Proposal

class ProposalDetailActivity : AppCompatActivity(), ImageListener, TransitionListener, LinkListener,
    CostListener {
    private lateinit var binding: ActivityProposalDetailBinding
    private var proposal: Proposal? = null
    /**
     * Kept as a field so onTransitionEnd can remove this same instance from the transition.
     */
    private var transitionListener = TransitionListenerService()
    private var adapter: ProposalDetailAdapter? = null
    /**
     * Each assignment is mirrored into the adapter; while adapter is still null only the field
     * changes.
     */
    private var selectedCost: Cost? = null
        set(value) {
            field = value
            adapter?.setCostSelected(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProposalDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be matched by supportStartPostponedEnterTransition, called either by onLoadFinish
        // or by the no-image branch below.
        supportPostponeEnterTransition()

        setSupportActionBar(binding.proposalDetailToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.proposalDetailToolbar.navigationIcon?.setColorFilter(
            Color.WHITE,
            PorterDuff.Mode.SRC_IN
        )

        // Without the extra, onCreate returns here, before the list, title, transition listener
        // and button are set up.
        intent.getParcelableExtra<Proposal>("proposalExtra")?.let {
            proposal = it
            if (it.firstImageRef() == null) {
                // With no first image the app bar stays collapsed and nested scrolling is off, so
                // scrolling the list does not open the header.
                ViewCompat.setNestedScrollingEnabled(binding.proposalDetailRecycler, false)
                binding.proposalDetailAppbarLayout.setExpanded(false)
                // No image pager item will call onLoadFinish.
                supportStartPostponedEnterTransition()
            }
            val adapter =
                ImagesAdapter(it.imagesRef, false, it.id, this)
            adapter.listener = this
            binding.proposalDetailViewpager.adapter = adapter
            binding.proposalDetailTabLayout.setupWithViewPager(binding.proposalDetailViewpager)
            // The tabs act as a page indicator and are hidden only for exactly one image; zero
            // images still leave them visible.
            binding.proposalDetailTabLayout.visibility =
                if (it.imagesRef.size == 1) View.GONE else View.VISIBLE
        } ?: return

        // Without TRANSITION_ANIM the list is built now; otherwise onTransitionEnd builds it. The
        // listener below is added in both cases.
        if (!intent.hasExtra(TRANSITION_ANIM))
            initRecycler()
        //список также строится по окончании transition
        window.sharedElementEnterTransition.addListener(transitionListener)
        title = proposal?.title

        binding.proposalDetailRequestInformation.setOnClickListener {
            val intent = Intent(this, ProposalRequestActivity::class.java)
            intent.putExtra("CostExtra", selectedCost)
            intent.putExtra("proposalExtra", proposal)
            // 23543 is matched in onActivityResult. selectedCost may be null when the proposal has
            // no costs.
            startActivityForResult(intent, 23543)
        }
    }


    private fun initRecycler() {
        val llmn = LinearLayoutManager(this)
        binding.proposalDetailRecycler.layoutManager = llmn
        // Relies on proposal having been set in onCreate.
        adapter = ProposalDetailAdapter(proposal!!).apply {
            setCostListener(this@ProposalDetailActivity)
            setLinksListener(this@ProposalDetailActivity)
        }
        binding.proposalDetailRecycler.adapter = adapter
        //по умолчанию прикрепляем 1ю цену
        selectedCost = proposal?.costs?.firstOrNull()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Called back by ImagesAdapter once its image has loaded, so the transition starts with the
     * image in place.
     */
    override fun onLoadFinish() {
        supportStartPostponedEnterTransition()
    }

    override fun imageSelected(pos: Int) {
        val intent = Intent(this, ImagesActivity::class.java)
        intent.putStringArrayListExtra(ImagesActivity.EXTRA_IMAGES_REFS, ArrayList(proposal!!.imagesPath))
        intent.putExtra(ImagesActivity.EXTRA_INITIAL_POSITION, pos)
        startActivity(intent)
    }

    override fun webSitePressed(link: String) {
        var url: String = link
        if (!(url.startsWith("https://") || url.startsWith("http://")))
            url = "http://$url"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun phonePressed(phone: String) {
        // Dialing is offered only when the SIM state is READY; otherwise a red snackbar shows the
        // error.
        if (!isTelephonyEnabled()) {
            showErrorSnackBar(getString(R.string.error_sim))
            return
        }
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    override fun emailPressed(email: String) {
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    private fun showErrorSnackBar(message: String) {
        val errorSnackBar = Snackbar.make(
            binding.proposalDetailCoordinator,
            message, Snackbar.LENGTH_LONG
        )
        errorSnackBar.view.setBackgroundColor(Color.RED)
        errorSnackBar.show()
    }

    private fun isTelephonyEnabled(): Boolean {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The safe cast yields null if the service is not a TelephonyManager, and that counts as
        // disabled.
        return telephonyManager != null && telephonyManager.simState == TelephonyManager.SIM_STATE_READY
    }

    override fun onCostSelected(cost: Cost) {
        selectedCost = cost
    }

    /**
     * используется для class сервиса, позволяющего затем снять прослушку с transition
     */
    inner class TransitionListenerService : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition?) {
        }
        /**
         * Builds the list once, then removes the listener so a later transition cannot build it
         * again, and removes the extra so a recreated activity builds the list in onCreate.
         */
        override fun onTransitionEnd(transition: Transition?) {
            initRecycler()
            //убираем прослушку с контейнера
            window.sharedElementEnterTransition.removeListener(transitionListener)
            //убираем переключатель transition
            intent.removeExtra(TRANSITION_ANIM)
        }
        override fun onTransitionCancel(transition: Transition?) {
        }
        override fun onTransitionPause(transition: Transition?) {
        }
        override fun onTransitionResume(transition: Transition?) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Confirms only a successful request; a cancelled request screen shows nothing.
        if (requestCode == 23543 && resultCode == RESULT_OK) {
            Snackbar.make(binding.proposalDetailCoordinator, R.string.request_sent, Snackbar.LENGTH_LONG)
                .show()
        }
    }

}
