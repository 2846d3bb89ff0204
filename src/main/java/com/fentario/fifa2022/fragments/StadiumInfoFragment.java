/*
 * Inflates fragment_stadium_info without attaching it to the container, which the fragment manager
 * does; no views are bound and no data is loaded.
 */
package com.fentario.fifa2022.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fentario.fifa2022.R;

public class StadiumInfoFragment extends Fragment {


    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_stadium_info, container, false);
        return root;
    }
}
