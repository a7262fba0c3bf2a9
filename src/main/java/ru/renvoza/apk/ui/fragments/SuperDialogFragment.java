package ru.renvoza.apk.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: the subclass gives its layout and fills the view once ButterKnife has
 * bound it.
 */
public abstract class SuperDialogFragment extends DialogFragment {

    public abstract void onAttachFragment(Activity activity);

    public abstract void onCreateFragment(Bundle savedInstanceState);

    public abstract int onInflateViewFragment();

    public abstract View onCreateViewFragment(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachFragment(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        onCreateFragment(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(onInflateViewFragment(), container, false);
        ButterKnife.bind(this, view);
        return onCreateViewFragment(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
