/*
 * Base list adapter that makes the RecyclerView callbacks final and forwards each one to an
 * overridable method. Subclasses create views in m and bind them in k, and can change payload
 * binding, ids and view types through l, d and e. The public t, s and c let other classes reach
 * getItem, setHasStableIds and getItemCount.
 */
package y0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * R8's name for androidx.recyclerview.widget.ListAdapter, with its renamed members: k/l =
 * onBindViewHolder, m = onCreateViewHolder, d = getItemId, e = getItemViewType, t = getItem,
 * s = setHasStableIds, c = getItemCount.
 */
public abstract class J_2 extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public J_2(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract void k(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder m(ViewGroup parent, int viewType);

    /**
     * By default this defers to the adapter's payload bind, which in RecyclerView.Adapter calls
     * the two-argument onBindViewHolder and so ends up in k.
     */
    public void l(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * By default this returns RecyclerView's item id, which is NO_ID unless a subclass overrides
     * d.
     */
    public long d(int position) {
        return super.getItemId(position);
    }

    public int e(int position) {
        return super.getItemViewType(position);
    }

    /**
     * getItem is protected in ListAdapter; this public final wrapper lets other classes call it.
     */
    public final Object t(int position) {
        return getItem(position);
    }

    public final void s(boolean hasStableIds) {
        setHasStableIds(hasStableIds);
    }

    public final int c() {
        return getItemCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return m(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        k(holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        l(holder, position, payloads);
    }

    @Override
    public final long getItemId(int position) {
        return d(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return e(position);
    }
}
