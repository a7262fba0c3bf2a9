/*
 * Shows a titled list of strings and reports the tapped row to a target fragment through
 * onActivityResult. getInstance packs the items and title into the arguments, onAttachFragment
 * unpacks them into fields, and onCreateViewFragment fills the bound views. A tap sends RESULT_OK
 * with the row index. Cancelling sends RESULT_CANCELED with a null intent. Both paths call
 * getTargetFragment, so the caller must set a target fragment and request code before showing the
 * dialog.
 */
package ru.renvoza.apk.ui.fragments.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import ru.renvoza.apk.R;
import ru.renvoza.apk.ui.fragments.SuperDialogFragment;

public class ListDialogFragment extends SuperDialogFragment  {
    private static final String EXTRA = "items_extra";
    /**
     * Public key under which the receiving fragment reads the selected index, an int, from the
     * result intent.
     */
    public static final String EXTRA_SELECTED_ITEM = "extra_selected_item";
    private static final String EXTRA_TITLE = "items_extra_title";
    private String[] mItems;
    private String mTitle;
    @Bind(R.id.lvItems)
    ListView lvItems;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    public static ListDialogFragment getInstance(String[] items, String title){
        Bundle bundle = new Bundle();
        bundle.putStringArray(EXTRA, items);
        bundle.putString(EXTRA_TITLE, title);
        ListDialogFragment fragment = new ListDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttachFragment(Activity activity) {
        if (getArguments() != null){
            mItems = getArguments().getStringArray(EXTRA);
            mTitle = getArguments().getString(EXTRA_TITLE);
        }

    }

    @Override
    public void onCreateFragment(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateViewFragment(View view) {
        tvTitle.setText(mTitle);
        // With null items no adapter or listener is set, so the list stays empty and only
        // cancelling returns a result.
        if (mItems != null){

            ArrayAdapter<String> mAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_one_line, R.id.tvText, mItems);
            lvItems.setAdapter(mAdapter);
            lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent returnIntent = new Intent();
                    // Position is the zero-based row index; tapping the third item sends 2.
                    returnIntent.putExtra(EXTRA_SELECTED_ITEM, position);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, returnIntent);
                    dismiss();

                }
            });
        }
        return view;
    }

    @Override
    public int onInflateViewFragment() {
        return R.layout.dialog_list;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // super runs first, then the target learns of the cancel with no data intent, so it must
        // handle a null intent.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
    }
}
