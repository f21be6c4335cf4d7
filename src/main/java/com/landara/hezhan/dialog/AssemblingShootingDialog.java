/*
 * A no-title dialog fragment whose only control, the start button, closes it. setStyle is called
 * in onCreate, so the style is in place before the dialog is built.
 */
package com.landara.hezhan.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.landara.hezhan.R;

/**
 * Explains puzzle shooting, the first time the user enters it.
 */
public class AssemblingShootingDialog extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, using the app's mydialog theme.
        setStyle(STYLE_NO_TITLE, R.style.mydialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_assembling_shooting_layout, container, false);
        view.findViewById(R.id.btn_start).setOnClickListener(v -> dismiss());
        return view;
    }
}
