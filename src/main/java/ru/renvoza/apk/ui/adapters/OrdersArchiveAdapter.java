/*
 * Binds archived orders into list_item_order_archive rows: the shop name as title, the date as
 * text, and a status icon on a coloured circle chosen by IS_SUCCESS. Each row's delete button
 * sends only its position to a Listener. That Listener comes from setListener, not the
 * constructor, so setListener must be called before any delete button is tapped.
 */
package ru.renvoza.apk.ui.adapters;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import ru.renvoza.apk.R;
import ru.renvoza.apk.models.ArchiveOrdersResponse;

public class OrdersArchiveAdapter extends OptimizedArrayListAdapter<ArchiveOrdersResponse.Order> {

    /**
     * Gets the position of the tapped row and must find the order and remove it itself.
     */
    public interface Listener {
        void onDeleteOrder(int position);
    }

    private Listener mListener;

    public OrdersArchiveAdapter(Context context, List<ArchiveOrdersResponse.Order> items) {
        super(context, R.layout.list_item_order_archive, items);
    }

    @Override
    public void setDataToView(View convertView, final ArchiveOrdersResponse.Order data, final int position) {
        TextView tvOrderTitle = ButterKnife.findById(convertView, R.id.tvOrderTitle);
        TextView tvOrderText = ButterKnife.findById(convertView, R.id.tvOrderText);
        ImageView ivOrderStatus = ButterKnife.findById(convertView, R.id.ivOrderStatus);
        ImageButton ibOrderDelete = ButterKnife.findById(convertView, R.id.ibOrderDelete);

        tvOrderTitle.setText(data.getSHOP_NAME());
        tvOrderText.setText(data.getDATE());

        // True gives the finished icon on a green circle and false the cancelled icon on a red
        // circle; image and background are both set on each bind, so a row bound again never mixes
        // the two states.
        ivOrderStatus.setImageResource(data.getIS_SUCCESS() ? R.drawable.ic_order_finished : R.drawable.ic_order_canceled);
        ivOrderStatus.setBackground(data.getIS_SUCCESS() ? ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.circle_green, null) : ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.circle_red_order, null));

        // The listener is set again on each bind, so a row bound again reports its current
        // position.
        ibOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDeleteOrder(position);
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
