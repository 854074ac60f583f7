/*
 * Creates page fragments lazily and caches them in an array indexed by position, growing the array
 * when getCount() rises. reset() empties that cache: it removes the cached fragments in one
 * immediate transaction and moves them to a recycled list. New fragments created for the same slot
 * can then share a recycled root view. getItemPosition() reports recycled fragments as
 * POSITION_NONE so the pager drops them after notifyDataSetChanged(). saveState() and
 * restoreState() persist the cached fragments' tags and look them up again in the fragment
 * manager.
 */
package com.lanlatra.basic.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.lanlatra.basic.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Uses the child fragment manager, so the pages are owned by the host fragment.
     */
    public BaseFragmentPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    /**
     * Cache indexed by the mapped position; null until the first getItem() or restoreState(), and
     * any slot may be null.
     */
    protected Fragment[] fragments;

    protected FragmentManager fragmentManager;

    private Fragment primaryFragment;

    /**
     * When true, getItem() maps pager position p to getCount()-p-1; with a count of 5, p 0 reads
     * slot 4.
     */
    private boolean reversed;

    /**
     * Returns the cached fragment if present, otherwise the creator's result, which is not stored
     * in the cache.
     */
    public final <T extends Fragment> T getOrCreateFragment(int position, kotlin.jvm.functions.Function0<T> creator) {
        Fragment fragment = getCachedFragment(position);
        return fragment == null ? creator.invoke() : (T) fragment;
    }

    @SuppressWarnings("unchecked")
    public final <T extends Fragment> T getCachedFragment(int position) {
        if (fragments == null) {
            return null;
        }
        return fragments.length <= position ? null : (T) fragments[position];
    }

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * Flips reversed and, if a cache exists, moves each cached fragment below the current count
     * into recycledFragments, nulls its slot and queues its removal.
     */
    public void reset() {
        reversed = !reversed;
        int count = getCount();
        if (fragments != null) {

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < count && i < fragments.length; i++) {
                Fragment temp = fragments[i];
                fragments[i] = null;
                if (temp != null) {
                    recycledFragments.add(temp);
                    transaction.remove(temp);
                }
            }
            // Committed synchronously so the removals finish before notifyDataSetChanged() asks
            // for new items; allowing state loss avoids an exception after state is saved.
            transaction.commitNowAllowingStateLoss();
            notifyDataSetChanged();
        }
    }

    public abstract Fragment createFragment(int position);


    /**
     * Fragments taken out by reset(), in slot order; getItem() takes them by list index, and
     * getItemPosition() checks membership.
     */
    protected final List<Fragment> recycledFragments = new ArrayList<>();

    public abstract int fragmentCount();

    @Override
    public final int getCount() {
        return fragmentCount();
    }

    @Override
    public final Fragment getItem(int position) {
        if (reversed) {
            position = getCount() - position - 1;
        }
        Fragment fragment = null;
        if (fragments != null) {
            if (position < fragments.length) {
                fragment = fragments[position];
            } else {
                int count = getCount();
                // copyOf keeps existing entries and pads the new slots with null.
                fragments = Arrays.copyOf(fragments, count);
            }
        } else {
            fragments = new Fragment[getCount()];
        }

        if (fragment == null) {
            fragment = createFragment(position);
            Fragment recycler = null;
            // Takes the recycled fragment at the same list index, if any; remove() shrinks the
            // list.
            if (recycledFragments.size() > position) {
                recycler = recycledFragments.remove(position);
            }
            if (fragment instanceof BaseFragment && recycler instanceof BaseFragment) {
                ((BaseFragment) fragment).shareRootView(((BaseFragment) recycler));
            }
            fragments[position] = fragment;
        }
        return fragment;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Recycled fragments get POSITION_NONE so the pager destroys them; cachedPrimary, when
        // set, is reported once as POSITION_NONE and then cleared.
        if (recycledFragments.contains((Fragment) object)) {
            return PagerAdapter.POSITION_NONE;
        }
        if (cachedPrimary == null) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
        boolean fix = cachedPrimary == object;
        if (fix) {
            cachedPrimary = null;
        }

        return fix ? PagerAdapter.POSITION_NONE : PagerAdapter.POSITION_UNCHANGED;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            String[] fragmentTags = bundle.getStringArray("fragment_tags");
            // Missing tags leave null slots, which getItem() fills by creating new fragments.
            if (fragmentTags != null && fragmentTags.length > 0) {
                int fragmentCount = fragmentTags.length;
                this.fragments = new Fragment[fragmentCount];
                for (int i = 0; i < fragmentCount; i++) {
                    this.fragments[i] = fragmentManager.findFragmentByTag(fragmentTags[i]);
                }

            }
        }
    }

    private Fragment cachedPrimary = null;

    @Nullable
    @Override
    public Parcelable saveState() {
        // Stores only tags, with null for empty slots; returns null when nothing was cached.
        if (fragments != null) {
            int fragmentCount = fragments.length;
            String[] fragmentTags = new String[fragmentCount];
            for (int i = 0; i < fragmentCount; i++) {
                Fragment fragment = fragments[i];
                if (fragment != null) {
                    fragmentTags[i] = fragment.getTag();
                }
            }
            Bundle bundle = new Bundle();
            bundle.putStringArray("fragment_tags", fragmentTags);
            return bundle;
        }
        return null;
    }



    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof Fragment) {
            this.primaryFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    public void setReversed(boolean reversed) {
        // Resets only on a change; reset() flips the flag, so it ends up equal to the argument.
        if (this.reversed != reversed) {
            this.reset();
        }
    }
}
