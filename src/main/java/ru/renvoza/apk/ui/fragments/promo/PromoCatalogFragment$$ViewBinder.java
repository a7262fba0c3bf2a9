/*
 * Attaches the catalog list view from the inflated layout to a PromoCatalogFragment on bind, and
 * fails if the id is missing. unbind drops the reference so the fragment keeps no destroyed view.
 */
package ru.renvoza.apk.ui.fragments.promo;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class PromoCatalogFragment$$ViewBinder<T extends PromoCatalogFragment> implements ButterKnife.ViewBinder<T> {
    
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lvCatalog, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.lvCatalog, "field 'mListView'");
    }
    
    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
