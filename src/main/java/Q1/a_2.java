package Q1;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** R8's name for play-services-basement's AbstractSafeParcelable. */
public abstract class a_2 extends AbstractSafeParcelable {
}
