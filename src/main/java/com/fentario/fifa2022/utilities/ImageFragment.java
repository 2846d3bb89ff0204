/*
 * Shows one image in a dialog. newInstance stores the string under the "image" argument, and
 * onCreateView reads it back and has Glide load it into a bounds-adjusting ImageView that forms
 * the dialog's whole content.
 */
package com.fentario.fifa2022.utilities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

/**
 * Dialog showing a match's lineup image; the value the adapters pass is loaded as given (a URL).
 */
public class ImageFragment extends DialogFragment {

    public static ImageFragment newInstance(String image) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("image", image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        // requireArguments throws if the fragment was made without newInstance, so always create
        // it through that factory.
        Glide.with(this).load(requireArguments().getString("image")).into(imageView);
        return imageView;
    }
}
