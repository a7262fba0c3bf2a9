/*
 * Binds one row per ProductInfo in an order list, showing the product image, name, price and
 * current count, with plus and minus buttons. The OptimizedArrayListAdapter base calls
 * setDataToView with a row from list_item_order and the item at that position. The adapter never
 * changes a count itself: each button passes the bound product and its position to the
 * OnOrderClickListener given to the constructor, so that listener must not be null.
 */
package ru.renvoza.apk.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.ProductInfo;
import ru.renvoza.apk.utils.DeprecatedUtils;

public class OrderAdapter extends OptimizedArrayListAdapter<ProductInfo> {

    private OnOrderClickListener mListener;
    private Context mContext;

    /**
     * Gets plus and minus taps with the row's product and position; the count on screen changes
     * only when the row is bound again.
     */
    public interface OnOrderClickListener {
        void onPlus(ProductInfo productInfo, int position);
        void onMinus(ProductInfo productInfo, int position);
    }

    public OrderAdapter(Context context, List<ProductInfo> items, OnOrderClickListener listener) {
        super(context, R.layout.list_item_order, items);
        this.mContext = context;
        mListener = listener;
    }

    @Override
    public void setDataToView(View convertView, final ProductInfo data, final int position) {
        ImageView ivProduct = ButterKnife.findById(convertView, R.id.ivProduct);
        // The image loads asynchronously into the view through the shared ImageLoader instance, so
        // binding does not wait for it.
        ImageLoader.getInstance().displayImage(data.getIMAGE_LINK(), ivProduct);

        TextView tvProductName = ButterKnife.findById(convertView, R.id.tvProductName);
        TextView tvProductVolume = ButterKnife.findById(convertView, R.id.tvProductVolume);
        TextView tvProductPrice = ButterKnife.findById(convertView, R.id.tvProductPrice);

        tvProductName.setText(DeprecatedUtils.fromHtml(data.getNAME()));
        // A null price clears the text so a row bound again does not keep the last product's
        // price.
        if (data.getPRICE() != null) {
            tvProductPrice.setText(String.format(mContext.getString(R.string.text_mainsection_price_format), data.getPRICE()));
        } else {
            tvProductPrice.setText(null);
        }

        final Button btnPlus = ButterKnife.findById(convertView, R.id.btnPlus);
        final Button btnMinus = ButterKnife.findById(convertView, R.id.btnMinus);
        TextView tvCount = ButterKnife.findById(convertView, R.id.tvCount);

        // Shows the count as a plain decimal number, for example 3 becomes "3".
        tvCount.setText(String.format("%d", data.getCount()));

        // Both click listeners are replaced on each bind, so a row that is bound again reports the
        // item and position it now shows, not the ones it showed first.
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onPlus(data, position);
            }
        });

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMinus(data, position);
            }
        });
    }
}
