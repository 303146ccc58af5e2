/*
 * Shows one service passed in through SERVICE_EXTRA: its title, an image pager and a list of its
 * sections. The activity is the listener for both adapters. The pager reports its first load
 * through onLoadFinish, which resumes a postponed shared-element transition. Image and attachment
 * taps come back through imageSelected and attachmentSelected.
 */
package com.dalbetro.fourguest2.activities.travel

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetro.fourguest2.adapter.ImagesAdapter
import com.dalbetro.fourguest2.adapter.travel.ServiceAdapter
import com.dalbetro.fourguest2.databinding.ActivityServiceBinding
import com.dalbetro.fourguest2.interfaces.AttachmentListener
import com.dalbetro.fourguest2.interfaces.ImageListener
import com.dalbetro.fourguest2.interfaces.TransitionListener
import com.dalbetro.fourguest2.models.Attachment
import com.dalbetro.fourguest2.models.KService
import java.util.Locale

/**
 * Intent key for the KService this screen shows; MapActivity uses it as well when opening a
 * service.
 */
const val SERVICE_EXTRA = "SERVICE_EXTRA"
/**
 * Only the presence of this key matters, not its value: it makes onCreate postpone the enter
 * transition.
 */
const val TRANSITION_ANIM = "TRANSITION_ANIM"

class ServiceActivity : AppCompatActivity(), ImageListener, TransitionListener, AttachmentListener {

    private lateinit var binding: ActivityServiceBinding
    private lateinit var service: KService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The shared image gets its name when the pager builds its first page, which then calls
        // onLoadFinish; only an animated start (always with an image) waits for it.
        if (intent.hasExtra(TRANSITION_ANIM)) supportPostponeEnterTransition()

        // Without a service in the intent the activity finishes before any view is filled.
        service = intent.getParcelableExtra(SERVICE_EXTRA) ?: return finish()
        binding.serviceTitleTxt.text = service.title.uppercase(Locale.getDefault())
        val imagesAdapter = ImagesAdapter(service.imagesRef, false, service.id, this)
        imagesAdapter.listener = this
        binding.serviceViewPager.adapter = imagesAdapter
        binding.serviceRecycler.layoutManager = LinearLayoutManager(this)
        binding.serviceRecycler.adapter = ServiceAdapter(service, this, this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing through the transition lets the shared image animate back to the screen it
        // came from.
        supportFinishAfterTransition()
        return true
    }

    override fun onLoadFinish() {
        supportStartPostponedEnterTransition()
    }

    override fun imageSelected(pos: Int) {
        val intent = Intent(this, ImagesActivity::class.java)
        // The viewer receives every image path and opens on pos, the pager page that was tapped.
        intent.putStringArrayListExtra(ImagesActivity.EXTRA_IMAGES_REFS, ArrayList(service.imagesPath))
        intent.putExtra(ImagesActivity.EXTRA_INITIAL_POSITION, pos)
        startActivity(intent)
    }

    override fun attachmentSelected(attachment: Attachment, progress: View) {
        // Opening is handed to openAttachment together with the row's progress view, which the
        // attachments list hides on each bind.
        openAttachment(this, attachment, progress)
    }
}
