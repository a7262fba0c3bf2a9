/*
 * Binds current orders into list_item_order_current rows, with a title made from a fixed label and
 * the order id and a line giving how many products the order holds.
 */
package ru.renvoza.apk.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.CurrentOrdersResponse;

public class OrdersCurrentAdapter extends OptimizedArrayListAdapter<CurrentOrdersResponse.Order>{

    public OrdersCurrentAdapter(Context context, List<CurrentOrdersResponse.Order> items) {
        super(context, R.layout.list_item_order_current, items);
    }

    @Override
    public void setDataToView(View convertView, final CurrentOrdersResponse.Order data, final int position) {
        TextView tvOrderTitle = ButterKnife.findById(convertView, R.id.tvOrderTitle);
        TextView tvOrderText = ButterKnife.findById(convertView, R.id.tvOrderText);
        ImageView ivOrderStatus = ButterKnife.findById(convertView, R.id.ivOrderStatus);
        ImageButton ibOrderDelete = ButterKnife.findById(convertView, R.id.ibOrderDelete);

        tvOrderTitle.setText("Заказ id: " +data.getORDER_ID());
        // The number is the size of the PRODUCTS list, so an order with three entries shows 3.
        // PRODUCTS must be non-null or binding throws.
        tvOrderText.setText("Товаров " + data.getPRODUCTS().size() + " шт.");
    }
}
