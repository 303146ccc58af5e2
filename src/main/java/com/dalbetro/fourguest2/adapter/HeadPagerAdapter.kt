/*
 * Supplies HeadFragment, ProposalsFragment and MenuFragment, in that order, as ViewPager pages,
 * with only the current page resumed. instantiateItem and destroyItem keep a position-keyed
 * SparseArray in step with the pager, so getRegisteredFragment returns the live fragment for a
 * position, or null when that page is not instantiated.
 */
package com.dalbetro.fourguest2.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalbetro.fourguest2.fragments.HeadFragment
import com.dalbetro.fourguest2.fragments.MenuFragment
import com.dalbetro.fourguest2.fragments.ProposalsFragment

@Suppress("DEPRECATION")
class HeadPagerAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val registeredFragment = SparseArray<Fragment>()

    /**
     * Each read builds a new list of new fragments, so getItem hands out a fresh instance and
     * getCount is always 3.
     */
    private val headFragments: List<Fragment>
        get() {
            val fragments = mutableListOf<Fragment>()
            fragments.add(HeadFragment())
            fragments.add(ProposalsFragment())
            fragments.add(MenuFragment())
            return fragments
        }

    override fun getItem(position: Int): Fragment = headFragments[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return a fragment restored from saved state instead of one from
        // getItem, so registering here records whichever instance the pager actually uses.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragment.append(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragment.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int = headFragments.size

    fun getRegisteredFragment(position: Int): Fragment? = registeredFragment[position]
}
