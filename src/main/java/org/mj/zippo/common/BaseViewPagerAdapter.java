package org.mj.zippo.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import org.mj.zippo.bean.PagerInfo;

/**
 * ViewPager adapter of PagerInfo pages: each page is a new instance of its Fragment class with its
 * arguments, titled for a TabLayout. getCurFragment() is the page now shown.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    private final PagerInfo[] pagers;
    private Fragment curFragment;

    public BaseViewPagerAdapter(FragmentManager fm, PagerInfo... pagers) {
        super(fm);
        this.pagers = pagers;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            Fragment fragment = pagers[position].getClazz().newInstance();
            fragment.setArguments(pagers[position].getArgs());
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getCount() {
        return pagers.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pagers[position].getTitle();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        curFragment = (Fragment) object;
    }

    public Fragment getCurFragment() {
        return curFragment;
    }
}
