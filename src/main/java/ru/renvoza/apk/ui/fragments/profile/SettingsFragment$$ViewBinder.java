/*
 * Wires the settings screen's views into a SettingsFragment after its layout is inflated. bind
 * stores three text fields in the fragment and gives the help and logout buttons click handlers,
 * and both handlers forward to the fragment's single onClick. unbind clears the field references.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.renvoza.apk.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
    
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the inflated layout, and the quoted
        // text names the member in that error.
        view = (View) finder.findRequiredView(source, R.id.etName, "field 'mEtName'");
        target.mEtName = (EditText) finder.castView(view, R.id.etName, "field 'mEtName'");
        view = (View) finder.findRequiredView(source, R.id.etEmail, "field 'mEtEmail'");
        target.mEtEmail = (EditText) finder.castView(view, R.id.etEmail, "field 'mEtEmail'");
        view = (View) finder.findRequiredView(source, R.id.mPhone, "field 'mEtPhone'");
        target.mEtPhone = (EditText) finder.castView(view, R.id.mPhone, "field 'mEtPhone'");
        view = (View) finder.findRequiredView(source, R.id.btnHelp, "method 'onClick'");
        // The debouncing listener drops further taps until its queued reset runs on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnLogout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onClick(v);
            }
        });
    }
    
    @Override
    public void unbind(T target) {
        // Only the view fields are cleared, and the button listeners stay on their views.
        target.mEtName = null;
        target.mEtEmail = null;
        target.mEtPhone = null;
    }
}
