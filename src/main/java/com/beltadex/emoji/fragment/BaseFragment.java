/*
 * Base for the emoji fragments. It builds instances that carry an arguments bundle and copies that
 * bundle into args during onCreate, so subclasses read their setup from args.
 */
package com.beltadex.emoji.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends base.BaseFragment {
    protected Bundle args;

    /**
     * Calls the class's no-argument constructor by reflection. If that fails, the exception is
     * printed and instance stays null, so the setArguments call then throws NullPointerException.
     */
    public static <T extends Fragment> T newInstance(Class<T> clazz,Bundle bd){
        T instance = null;
        try {
            instance = clazz.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        instance.setArguments(bd);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses can read args only after onCreate. It is null when no bundle was set.
        args = getArguments();
    }
}
