/*
 * Binds the products of one past order to rows in a RecyclerView, one row per OH_Products entry
 * showing its name, count, unit price and total price. The adapter keeps the list it was given and
 * reads it by position on each bind, so later changes the caller makes to that list show once rows
 * are bound again.
 */
package com.talrafen.estore.order_history.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrafen.estore.R;
import com.talrafen.estore.order_history.api.model.OH_Products;

import java.util.ArrayList;

public class OrderHistoryItemsAdapter extends RecyclerView.Adapter<OrderHistoryItemsAdapter.ViewHolder> {

    private ArrayList<OH_Products> items;
    private View view;

    public OrderHistoryItemsAdapter(ArrayList<OH_Products> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row gets the right layout parameters.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.order_item_name.setText(items.get(position).getName());
        // Count, price and total are objects turned into text with toString, so each must be
        // non-null for the row to bind.
        holder.order_item_item_num.setText(items.get(position).getCount().toString());
        holder.order_item_price.setText(items.get(position).getPrice().toString());
        holder.order_item_price_amount.setText(items.get(position).getTotalPrice().toString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the same list the adapter reads from, so changing it changes what later binds show.
     */
    public ArrayList<OH_Products> getItems() {
        return items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_item_name;
        TextView order_item_item_num;
        TextView order_item_price;
        TextView order_item_price_amount;
        View holderView;

        public ViewHolder(View itemView) {
            super(itemView);
            holderView = itemView;
            // The four text views are looked up once per inflated row and then reused on every
            // bind of that row.
            order_item_name = (TextView) itemView.findViewById(R.id.order_item_name);
            order_item_item_num = (TextView) itemView.findViewById(R.id.order_item_item_num);
            order_item_price = (TextView) itemView.findViewById(R.id.order_item_price);
            order_item_price_amount = (TextView) itemView.findViewById(R.id.order_item_price_amount);
        }
    }
}
