/*
 * Inflates the subclass's layout, binds its views, then calls initPresenter and initView in that
 * order, all inside onCreateView; subclasses supply only these three hooks.
 */
package com.example.tomasyb.baselib.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        initPresenter();
        // Runs after binding, so views bound by ButterKnife are already set here.
        initView();
        return view;
    }
}
