package y0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for recyclerview's package-private GapWorker.Task (a = immediate, b = viewVelocity,
 * c = distanceToItem, d = view), reached only by the task case of the R8-merged
 * app.badge.MultiComparator.
 */
public final class s_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
