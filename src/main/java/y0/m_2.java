package y0;

/**
 * Stand-in for recyclerview's package-private DiffUtil.Diagonal (a = x), reached only by the
 * diagonal case of the R8-merged app.badge.MultiComparator.
 */
public final class m_2 {
    public int a;
}
