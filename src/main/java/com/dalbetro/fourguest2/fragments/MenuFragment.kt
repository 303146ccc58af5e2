/*
 * Shows a side menu with the signed-in Firebase user's name, email and photo above a list of menu
 * entries. The host context must implement both OnMenuListener and OnProfileListener. Menu taps go
 * to OnMenuListener through the adapter, and the edit button goes to OnProfileListener. The
 * setters for user, photo loading and photo Uri write straight into the view binding, so they only
 * work while the view exists.
 */
package com.dalbetro.fourguest2.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.dalbetro.fourguest2.adapter.MenuAdapter
import com.dalbetro.fourguest2.databinding.FragmentMenuBinding
import com.dalbetro.fourguest2.utilities.isMonoAgency

class MenuFragment: Fragment() {

    private var _binding: FragmentMenuBinding? = null
    private val binding get() = _binding!!

    /**
     * The adapter is built when the fragment object is created, so getMenu reads the Firebase user
     * at that moment, and the menu is not rebuilt later.
     */
    private val adapter = MenuAdapter(getMenu())
    private var listener: OnMenuListener? = null
    private var profileListener: OnProfileListener? = null

    /**
     * Keeps the adapter's listener the same as this fragment's, so attach and detach reach both.
     */
    private fun setListener(value: OnMenuListener?) {
        listener = value
        adapter.listener = listener
    }

    /**
     * With no signed-in user the menu is PRIVACY, LOGOUT. An email-password user of a multi-agency
     * build gets HANDLE_AGENCIES, CHANGE_PSW, PRIVACY, LOGOUT, because each add inserts at index
     * 0.
     */
    fun getMenu(): List<MenuItem> {
        val auth = FirebaseAuth.getInstance()
        val menu = mutableListOf(
            MenuItem.PRIVACY,
            MenuItem.LOGOUT
        )
        auth.currentUser?.let { user ->
            // Password change only applies to accounts not signed in through Google or Facebook
            val providerIds = user.providerData.map { it.providerId }
            if (!providerIds.contains("google.com") && !providerIds.contains("facebook.com")) {
                menu.add(0, MenuItem.CHANGE_PSW)
            }
            if (!isMonoAgency()) {
                menu.add(0, MenuItem.HANDLE_AGENCIES)
            }
        }
        return menu
    }

    private var user: FirebaseUser? = null
    fun getUser(): FirebaseUser? {
        return user
    }

    /**
     * Fills the toolbar and the image from the user. A null user clears the titles and passes a
     * null source to Glide.
     */
    fun setUser(value: FirebaseUser?) {
        user = value
        binding.menuToolbar?.title = value?.displayName
        binding.menuToolbar?.subtitle = value?.email
        activity?.let {
            Glide.with(it).load(value?.photoUrl).into(binding.menuUserImg)
        }
    }

    private var isProfilePhotoLoading = false
    fun isProfilePhotoLoading() = isProfilePhotoLoading
    /**
     * Shows the progress view while true and removes it from the layout while false.
     */
    fun setProfilePhotoLoading(value: Boolean) {
        isProfilePhotoLoading = value
        binding.menuUserPhotoProgress?.visibility = if (value) VISIBLE else GONE
    }

    private var profilePhotoUri: Uri? = null
    fun getProfilePhotoUri() = profilePhotoUri

    fun setProfilePhotoUri(value: Uri?) {
        profilePhotoUri = value
        // Glide.with(this) ties this load to the fragment's lifecycle, while setUser ties its load
        // to the activity.
        Glide.with(this).load(value).into(binding.menuUserImg)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.menuRecycler.layoutManager = LinearLayoutManager(activity)
        binding.menuRecycler.adapter = adapter
        binding.menuEditFab.setOnClickListener { profileListener?.onProfileEditSelect() }
        val auth = FirebaseAuth.getInstance()
        // The header is filled only after the recycler and the button are wired.
        setUser(auth.currentUser)
    }

    /**
     * Throws if the host lacks either interface. The menu listener is already set before the
     * profile check can fail.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnMenuListener) {
            setListener(context)
        } else {
            throw RuntimeException("$context must implement OnMenuListener")
        }

        if (context is OnProfileListener) {
            profileListener = context
        } else {
            throw RuntimeException("$context must implement OnProfileListener")
        }
    }

    /**
     * Drops both references so the fragment keeps no hold on its former host.
     */
    override fun onDetach() {
        super.onDetach()
        setListener(null)
        profileListener = null
    }
}
