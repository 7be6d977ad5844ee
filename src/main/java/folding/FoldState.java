package folding;

import java.util.HashSet;
import java.util.Set;

/** Which foldable sections of article messages are open, by fold key ("2", "2.0", ...). */
public final class FoldState {
    public final Set<String> expanded = new HashSet<>();
}
