/*
 * Shows a title and a message and reports the user's choice to a target fragment. Yes sends
 * RESULT_OK and no sends RESULT_CANCELED, each with a null intent and the target request code.
 * newInstance stores the title and text under the keys "title" and "text", onCreateFragment reads
 * them back, and onCreateViewFragment writes them into the bound views.
 */
package ru.renvoza.apk.ui.fragments.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ru.renvoza.apk.R;
import ru.renvoza.apk.ui.fragments.SuperDialogFragment;

public class YesNoDialogFragment extends SuperDialogFragment {
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.tvText)
    TextView mTvText;
    private String mText;
    private String mTitle;

    public static YesNoDialogFragment newInstance(String title, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        YesNoDialogFragment fragment = new YesNoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateFragment(Bundle savedInstanceState) {
        // Without arguments both strings stay null and the views show empty text.
        if (getArguments() != null) {
            mText = getArguments().getString("text");
            mTitle = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateViewFragment(View view) {
        mTvTitle.setText(mTitle);
        mTvText.setText(mText);
        return view;
    }

    @OnClick(R.id.btnDialogYes)
    void onYes() {
        // The dialog is dismissed before the callback, and a target fragment must have been set
        // for the call to succeed.
        dismiss();
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }

    @OnClick(R.id.btnDialogNo)
    void onNo() {
        dismiss();
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
    }

    @Override
    public int onInflateViewFragment() {
        return R.layout.dialog_yes_no;
    }

    @Override
    public void onAttachFragment(Activity activity) {

    }

}
