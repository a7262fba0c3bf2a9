/*
 * Shows an age confirmation dialog whose text comes from an HTML string resource. Yes dismisses
 * the dialog and sets the application's AgeMore18 flag to true. No dismisses it and finishes the
 * hosting activity.
 */
package ru.renvoza.apk.ui.fragments.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.ui.fragments.SuperDialogFragment;
import ru.renvoza.apk.utils.DeprecatedUtils;

public class AgeDialogFragment extends SuperDialogFragment {
    @Bind(R.id.tvDialogAge)
    TextView mTextView;


    @OnClick(R.id.btnDialogYes)
    void onYes() {
        dismiss();
        ((AppMain) getActivity().getApplication()).setAgeMore18(true);
    }

    @OnClick(R.id.btnDialogNo)
    void onNo() {
        dismiss();
        // Finishing the activity closes the whole screen, not just the dialog.
        getActivity().finish();
    }

    @Override
    public void onAttachFragment(Activity activity) {

    }

    @Override
    public void onCreateFragment(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateViewFragment(View view) {
        // Relies on mTextView being bound before this hook runs; fromHtml turns the resource
        // markup into styled text.
        mTextView.setText(DeprecatedUtils.fromHtml(getString(R.string.text_dialog_age)));
        return view;
    }

    @Override
    public int onInflateViewFragment() {
        return R.layout.dialog_age;
    }

}
