package y0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** R8's name for androidx.recyclerview.widget.RecyclerView.ViewHolder. */
public abstract class r0_2 extends RecyclerView.ViewHolder {
    public r0_2(View itemView) {
        super(itemView);
    }
}
