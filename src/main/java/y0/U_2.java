package y0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * R8's name for androidx.recyclerview.widget.RecyclerView.Adapter, with its renamed members:
 * c = getItemCount, e = getItemViewType, k = onBindViewHolder, m = onCreateViewHolder.
 */
public abstract class U_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract int c();

    public abstract void k(r0_2 holder, int position);

    public abstract r0_2 m(ViewGroup parent, int viewType);

    public int e(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        return c();
    }

    @Override
    public final int getItemViewType(int position) {
        return e(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return m(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        k((r0_2) holder, position);
    }
}
