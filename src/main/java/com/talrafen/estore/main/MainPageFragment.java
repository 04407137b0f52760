/*
 * Builds the main page in code: the fragment's whole view is a three-column RecyclerView over the
 * ordered module list from Modules. Each cell is the item_menu TextView, showing the item's
 * program name with its icon above. A tap replaces the shown screen with the one FragmentFactory
 * finds for that program name.
 */
package com.talrafen.estore.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.main.model.MenuItemDto;
import com.talrafen.estore.utils.FragmentFactory;

import java.util.List;

/**
 * The main page: the module menu, each entry its icon and the module's name. A tap opens that
 * module's screen by its program name.
 */
public class MainPageFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<RwItem> items = Modules.getOrderedMenuItemList(getResources());
        RecyclerView menu = new RecyclerView(inflater.getContext());
        menu.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        menu.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty subclass. The layout's root must be a
                // TextView for the cast made when binding.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_menu, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Every list item must be a MenuItemDto, or this cast throws.
                final MenuItemDto item = (MenuItemDto) items.get(position);
                TextView view = (TextView) holder.itemView;
                view.setText(item.getProgramName());
                view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item is final so the listener can capture it; each bind replaces the
                        // cell's previous listener.
                        FragmentFactory.replaceFragment(item.getProgramName(), getActivity(), null);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return menu;
    }
}
