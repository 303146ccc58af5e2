/*
 * Hosts the three head pages in a ViewPager that is kept in step with the bottom navigation, and
 * is the listener for everything those pages and their dialogs ask of the host: opening travels,
 * key-code entry, proposals, the agencies list, the privacy page, logout, password change and
 * profile photo replacement. Page and navigation item are matched by their index in navigationIds.
 * The profile page is reached through the adapter's registered fragment, so updates to it are
 * skipped whenever that page is not alive. A photo change starts with the inherited takePhoto and
 * is handled in the onPhotoSelected override.
 */
package com.dalbetro.fourguest2.activities.head

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.storage.FirebaseStorage
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.activities.BasePickPhotoActivity
import com.dalbetro.fourguest2.activities.proposals.ProposalDetailActivity
import com.dalbetro.fourguest2.activities.travel.MainActivity
import com.dalbetro.fourguest2.activities.travel.TRANSITION_ANIM
import com.dalbetro.fourguest2.adapter.HeadPagerAdapter
import com.dalbetro.fourguest2.databinding.ActivityHeadPagerBinding
import com.dalbetro.fourguest2.fragments.ChangePasswordFragment
import com.dalbetro.fourguest2.fragments.MenuFragment
import com.dalbetro.fourguest2.fragments.MenuItem
import com.dalbetro.fourguest2.fragments.OnMenuListener
import com.dalbetro.fourguest2.fragments.OnProfileListener
import com.dalbetro.fourguest2.fragments.OnPswChangeListener
import com.dalbetro.fourguest2.interfaces.HeadListener
import com.dalbetro.fourguest2.interfaces.ProposalsListener
import com.dalbetro.fourguest2.models.Proposal
import com.dalbetro.fourguest2.models.Travel
import com.dalbetro.fourguest2.utilities.PhotoUtils
import com.dalbetro.fourguest2.utilities.logout
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * The head screen: travels, proposals and profile pages, switched by the bottom navigation.
 */
class HeadPagerActivity : BasePickPhotoActivity(), HeadListener, ProposalsListener, OnMenuListener,
    OnProfileListener, OnPswChangeListener {

    private lateinit var binding: ActivityHeadPagerBinding
    private lateinit var headPagerAdapter: HeadPagerAdapter
    /**
     * Bottom navigation items in page order.
     */
    private val navigationIds = listOf(R.id.nav_travels, R.id.nav_proposals, R.id.nav_profile)

    /**
     * Null while the profile page is not instantiated.
     */
    private val menuFragment get() = headPagerAdapter.getRegisteredFragment(2) as? MenuFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHeadPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        headPagerAdapter = HeadPagerAdapter(supportFragmentManager)
        binding.headViewPager.adapter = headPagerAdapter
        // Selecting the page's item calls the item listener back, which finds the pager already there.
        binding.headViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.headBottomNavigation.selectedItemId = navigationIds[position]
            }
        })
        binding.headBottomNavigation.setOnItemSelectedListener { item ->
            binding.headViewPager.currentItem = navigationIds.indexOf(item.itemId)
            // Returning true lets the navigation view show the item as selected.
            true
        }
    }

    // HeadListener

    override fun addTravelSelected() {
        startActivity(Intent(this, KeyCodeActivity::class.java))
    }

    override fun travelSelected(travel: Travel) {
        startActivity(travelIntent(travel))
    }

    override fun travelSelected(travel: Travel, imgView: ImageView, view: View, textView: TextView) {
        // The shared element is named by the travel's id, so the started screen must use that same
        // transition name for the animation to join up.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imgView, travel.id)
        startActivity(travelIntent(travel).putExtra(TRANSITION_ANIM, true), options.toBundle())
    }

    private fun travelIntent(travel: Travel) = Intent(this, MainActivity::class.java)
        .putExtra("Params", Bundle().apply { putParcelable("travelExtra", travel) })

    override fun editingModeChanged(editing: Boolean) {
        // Hiding the navigation while editing leaves the pager on the current page until editing
        // ends.
        binding.headBottomNavigation.visibility = if (editing) View.GONE else View.VISIBLE
    }

    // ProposalsListener

    override fun proposalSelected(proposal: Proposal, view: ImageView) {
        // The transition name is set on the view before the options are built, because the scene
        // transition pairs the view with the started screen by that name.
        view.transitionName = proposal.id
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, proposal.id)
        val intent = Intent(this, ProposalDetailActivity::class.java)
            .putExtra("proposalExtra", proposal)
            .putExtra(TRANSITION_ANIM, true)
        startActivity(intent, options.toBundle())
    }

    // OnMenuListener, OnProfileListener, OnPswChangeListener

    override fun onSelect(item: MenuItem) {
        when (item) {
            MenuItem.PRIVACY ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url))))
            MenuItem.LOGOUT -> logout(this)
            MenuItem.CHANGE_PSW ->
                ChangePasswordFragment().apply { listener = this@HeadPagerActivity }
                    .show(supportFragmentManager, "changePassword")
            MenuItem.HANDLE_AGENCIES -> startActivity(Intent(this, AgenciesActivity::class.java))
        }
    }

    override fun onProfileEditSelect() {
        takePhoto()
    }

    override fun pswChanged(fragment: ChangePasswordFragment) {
        // The dialog is dismissed before the message is shown, so the Snackbar appears on the head
        // screen.
        fragment.dismiss()
        showMessage(getString(R.string.password_changed))
    }

    /**
     * Scales and rotates the photo, uploads it as users/{uid}/profile.jpg and makes its download
     * URL the user's photo.
     */
    override fun onPhotoSelected(uri: Uri) {
        val user = FirebaseAuth.getInstance().currentUser ?: return
        val bytes = try {
            // A stream that cannot be opened and an image that cannot be decoded both come out as
            // null here and are turned into the same IOException.
            val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Cannot decode $uri")
            val stream = ByteArrayOutputStream()
            PhotoUtils.handleSamplingAndRotationBitmap(this, bitmap, uri)
                .compress(Bitmap.CompressFormat.JPEG, 85, stream)
            stream.toByteArray()
        } catch (e: IOException) {
            onPhotoError(e)
            return
        }

        // The spinner appears only when the profile page exists; the upload runs either way.
        menuFragment?.setProfilePhotoLoading(true)
        val ref = FirebaseStorage.getInstance().getReference("users/${user.uid}/profile.jpg")
        // Three steps in a chain: store the bytes, get their download URL, set it as the user's
        // photo. A failure at any step skips the rest and reaches the complete listener with that
        // step's exception.
        ref.putBytes(bytes)
            .onSuccessTask { ref.downloadUrl }
            .onSuccessTask { url -> user.updateProfile(UserProfileChangeRequest.Builder().setPhotoUri(url).build()) }
            .addOnCompleteListener { task ->
                menuFragment?.run {
                    setProfilePhotoLoading(false)
                    if (task.isSuccessful) {
                        // photoUrl is read only once the profile update has completed.
                        setProfilePhotoUri(user.photoUrl)
                        setUser(user)
                    }
                }
                // The error is reported even when the profile page no longer exists.
                task.exception?.let { onPhotoError(it) }
            }
    }

    private fun onPhotoError(e: Exception) {
        Log.e("ProfilePhotoError", e.localizedMessage ?: "")
        showMessage(e.localizedMessage ?: getString(R.string.error_generic))
    }

    private fun showMessage(message: String) {
        Snackbar.make(binding.headCoordinator, message, Snackbar.LENGTH_LONG).show()
    }
}
