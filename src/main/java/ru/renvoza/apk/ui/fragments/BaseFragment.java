/*
 * Shared helpers that fragments extend. It shows toasts and server errors only while attached, and
 * keeps one progress dialog that is created on first use and reused afterwards. Permission checks
 * go to PermissionUtil and requests go to the host BaseActivity. startActivity also plays a fade
 * transition. setTitle and getPermission cast the host to BaseActivity, so the host activity must
 * be one.
 */
package ru.renvoza.apk.ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import retrofit2.Response;

import ru.renvoza.apk.R;
import ru.renvoza.apk.activity.BaseActivity;
import ru.renvoza.apk.utils.Log;
import ru.renvoza.apk.utils.PermissionUtil;

public class BaseFragment extends Fragment {
    /**
     * Taken from the runtime class, so a MenuFragment logs under "MenuFragment", not
     * "BaseFragment".
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Null until the first showProgressDialog. closeProgressDialog only dismisses it, so later
     * calls show the same instance with a new message.
     */
    private ProgressDialog mProgressDialog;

    protected void setTitle(String title) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitle(title);
    }

    protected void showToast(int message) {
        // When the fragment is not added, the toast is skipped, so a late network callback cannot
        // crash on a missing context.
        if (isAdded())
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    protected void showToast(String message) {
        if (isAdded())
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * An unsuccessful answer has no body: it shows the server error and returns true.
     */
    protected boolean isServerError(Response<?> response) {
        // A successful response returns false with no toast, and the caller may then read the
        // body.
        if (response.isSuccessful()) return false;
        showToast(R.string.server_error);
        return true;
    }

    protected void showProgressDialog(String text) {
        // Set up only on first use. Making it non-cancelable means back presses and outside taps
        // cannot hide it; only closeProgressDialog can.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCanceledOnTouchOutside(false);

        }
        mProgressDialog.setMessage(text);

        mProgressDialog.show();
    }

    protected void showProgressDialog(int textResId) {
        showProgressDialog(getString(textResId));
    }

    protected void closeProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden, so extra calls do no
        // harm.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    protected void getPermission(String permission, final OnPermissionsRequestListener listener) {
        // Below API 23, permissions are granted at install time, so the listener is told granted
        // at once without a check.
        if (Build.VERSION.SDK_INT >= 23) {
            if (isHavePermission(permission)) {
                Log.d(TAG, "Permission already granted");
                listener.granted();
            } else {
                BaseActivity activity = (BaseActivity) getActivity();
                // BaseActivity receives the listener, so granted or failed is reported from there
                // and not from this fragment.
                activity.requestPermission(new String[]{permission}, listener);
            }
        } else {
            Log.d(TAG, "Permission already granted: android < M");
            listener.granted();
        }
    }

    public Boolean isHavePermission(String permission) {
        return PermissionUtil.isHavePermission(getContext(), permission);
    }

    public void hideSoftKeyboard() {
        // Without a focused view there is no window token to pass, and the keyboard is left alone.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every startActivity(Intent) from a subclass, such as MenuFragment's screen launches,
        // gets the fadein and fadeout animations.
        getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    public interface OnPermissionsRequestListener {
        void granted();

        void failed();
    }
}
