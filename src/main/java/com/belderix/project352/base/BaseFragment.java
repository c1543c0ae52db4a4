/*
 * Base for fragments that inflate the layout from getContentLayout() without attaching it to the
 * container. Once the view exists, it binds the ButterKnife fields and then runs onInit() followed
 * by onInitData(). The binding lasts only as long as the view: onDestroyView unbinds it before the
 * view goes away.
 */
package com.belderix.project352.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment counterpart of BaseActivity: inflates getContentLayout(), binds the ButterKnife fields
 * and then runs onInit() and onInitData(). activity is the host while attached.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for subclasses; it is not cleared on detach, so after detaching it still points at
        // the last host.
        activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before onInit, so subclasses can already use their bound views there.
        unbinder = ButterKnife.bind(this, view);
        onInit();
        onInitData();
    }

    @Override
    public void onDestroyView() {
        // The null check makes a repeated call harmless. Nulling the field lets the next
        // onViewCreated bind afresh when the view is recreated.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract int getContentLayout();

    protected abstract void onInit();

    protected abstract void onInitData();
}
