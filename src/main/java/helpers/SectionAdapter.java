package helpers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A list section made of one fixed view, such as a screen's header or footer. */
public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final View view;

    public SectionAdapter(View view) {
        this.view = view;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
