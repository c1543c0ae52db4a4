/*
 * Shows a list of ProductBeanNew entries in a vertical RecyclerView inside a fragment. The list is
 * fixed at construction time and handed to a HelpAndFeedbackAdapter once the view exists. The
 * order is: onCreateView inflates the layout, then onViewCreated finds the RecyclerView and calls
 * initRv to attach the layout manager and adapter.
 */
package com.belderix.project352.activity.mine.setting.help.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.mine.setting.help.HelpAndFeedbackAdapter;
import com.belderix.project352.model.ProductBeanNew;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends Fragment {
    private RecyclerView rv;
    private HelpAndFeedbackAdapter adapter;
    private List<ProductBeanNew> data;

    /**
     * The Fragment framework re-creates fragments through this public no-argument constructor. A
     * fragment rebuilt that way shows an empty list, because the data from the other constructor
     * is not saved.
     */
    public HelpFragment() {
        this.data = new ArrayList<>();
    }

    /**
     * Stores the given list as is, and the adapter gets that same reference.
     */
    public HelpFragment(List<ProductBeanNew> data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_and_feedback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv = view.findViewById(R.id.rv);
        // initRv reads rv, so it must run after findViewById has assigned it.
        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HelpAndFeedbackAdapter(data);
        rv.setAdapter(adapter);
    }
}
