/*
 * Base RecyclerView adapter over a protected list. The item count is the list's size, and the
 * framework's bind call fetches the item at that position and passes it, with the holder, to the
 * subclass's three-argument bind.
 */
package app.taltavan.common.utils.interfaces;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list that grows at both ends (older rows put in front, newer ones added
 * after); rows are bound with their item.
 */
public abstract class TwoWayEndlessAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    protected List<T> data = new ArrayList<>();

    public abstract void onBindViewHolder(VH holder, T item, int position);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
