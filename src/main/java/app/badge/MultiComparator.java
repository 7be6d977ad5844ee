/*
 * A single Comparator whose kind picks one of several unrelated orderings. Kind 0 orders map
 * entries by their ItemEntry index, 1 zip entries by canonical path, 2 map entries by natural key
 * order, 3 Longs, 4 views by elevation, 5 y0.m_2 values by field a, and any other kind y0.s_2
 * values. Callers must pass elements of the type their kind expects, or the casts throw
 * ClassCastException.
 */
package app.badge;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.Map;

public final class MultiComparator implements Comparator {
	public final int kind;

	public MultiComparator(int kind) {
		this.kind = kind;
	}

	public final int compare(Object obj, Object other) {
		int kind = this.kind;
		boolean detached = true;
		switch (kind) {
			case 0:
				return W1.a_2.N(((ItemEntry) ((Map.Entry) obj).getValue()).index, ((ItemEntry) ((Map.Entry) other).getValue()).index);
			case 1:
				return W1.a_2.N(((okio.internal.ZipEntry) obj).getCanonicalPath(), ((okio.internal.ZipEntry) other).getCanonicalPath());
			case 2:
				Map.Entry entry = (Map.Entry) obj;
				Map.Entry otherEntry = (Map.Entry) other;
				Comparable key = (Comparable) entry.getKey();
				Comparable otherKey = (Comparable) otherEntry.getKey();
				// A null key throws NullPointerException here, before compareTo runs.
				key.getClass();
				return key.compareTo(otherKey);
			case 3:
				return Long.compare((Long) obj, (Long) other);
			case 4:
				View view = (View) obj;
				View otherView = (View) other;
				float z = ViewCompat.getZ(view);
				float otherZ = ViewCompat.getZ(otherView);
				// higher elevation sorts first
				if (z > otherZ) {
					return -1;
				}
				// Equal elevations return 0, and a lower elevation breaks out to the final return
				// 1. A NaN on either side fails both tests and counts as equal.
				if (!(z < otherZ)) {
					return 0;
				}
				break;
			case 5:
				return ((y0.m_2) obj).a - ((y0.m_2) other).a;
			default:
				y0.s_2 task = (y0.s_2) obj;
				y0.s_2 otherTask = (y0.s_2) other;
				RecyclerView recyclerView = task.d;
				// Elements with a null d sort after those with one. Next, a true a sorts first.
				// Then a larger b comes first, and finally a smaller c. Example: b values 5 and 3
				// give 3 − 5 = −2, so the b = 5 element sorts ahead.
				if ((recyclerView == null) != (otherTask.d == null)) {
					if (recyclerView != null) {
						detached = false;
					}
					return detached ? 1 : -1;
				} else if (task.a != otherTask.a) {
					return task.a ? -1 : 1;
				} else {
					int byPriority = otherTask.b - task.b;
					if (byPriority != 0) {
						return byPriority;
					}
					int bySlot = task.c - otherTask.c;
					if (bySlot != 0) {
						return bySlot;
					}
					return 0;
				}
		}
		// Reached only from kind 4, when the first view has the lower elevation.
		return 1;
	}
}
