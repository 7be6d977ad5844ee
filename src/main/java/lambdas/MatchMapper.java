package lambdas;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

/** Kind 14: rewrites a matched capital letter as "_" and its lower case (camelCase to snake_case). */
public final class MatchMapper implements Function1 {
    public final int kind;

    public MatchMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object match) {
        return "_" + ((MatchResult) match).getValue().toLowerCase(Locale.ROOT);
    }
}
