/*
 * Supplies the five navigation drawer rows. Icon ids come from a fixed list, and labels come from
 * the navigation_items string array at the same position, so the array order must match the list
 * order. Each row's icon id is also stored as the icon's tag, which the view holder reads on click
 * and passes to the presenter.
 */
package com.miderex.psheeta.screen.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miderex.psheeta.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerViewHolder> {

    private Context context;
    private MainActivityContract.Presenter presenter;

    private List<Integer> icons;

    NavigationDrawerAdapter(Context context, MainActivityContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;

        // The order here sets both the row order and which label each icon gets.
        icons = new ArrayList<>();
        icons.add(R.drawable.home);
        icons.add(R.drawable.about);
        icons.add(R.drawable.donations);
        icons.add(R.drawable.invite);
        icons.add(R.drawable.contact);
    }

    @NonNull
    @Override
    public NavigationDrawerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.navigation_item, viewGroup, false);
        return new NavigationDrawerViewHolder(v, presenter);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationDrawerViewHolder holder, int position) {
        holder.navigationIcon.setImageResource(icons.get(position));
        holder.navigationIcon.setTag(icons.get(position));
        // The string array is read again on every bind. An array with fewer entries than icons
        // throws ArrayIndexOutOfBoundsException.
        holder.navigationText.setText(context.getResources().getStringArray(R.array.navigation_items)[position]);
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }
}
