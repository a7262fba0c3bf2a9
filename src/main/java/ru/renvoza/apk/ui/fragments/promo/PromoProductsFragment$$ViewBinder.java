/*
 * Binds the paging list view and the search field of a PromoProductsFragment from its inflated
 * layout. A missing id makes findRequiredView fail with the quoted field named, and unbind clears
 * both references.
 */
package ru.renvoza.apk.ui.fragments.promo;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;
import ru.renvoza.apk.ui.view.ListViewPageNavigation;

public class PromoProductsFragment$$ViewBinder<T extends PromoProductsFragment> implements ButterKnife.ViewBinder<T> {
    
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lvCatalog, "field 'mListView'");
        // The cast requires the layout to declare the custom paging list class under this id.
        target.mListView = (ListViewPageNavigation) finder.castView(view, R.id.lvCatalog, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.etSearch, "field 'mEtSearch'");
        target.mEtSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'mEtSearch'");
    }
    
    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mEtSearch = null;
    }
}
