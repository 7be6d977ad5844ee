/*
 * Holds a group's activity figures and carries them from JSON through a positional serializer. Its
 * names, element serializers, defaults, build and values all list days, hours and total in the
 * same order.
 */
package app.velvilin.lite.api;

import app.factory.FactoryDispatcher;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;

/**
 * A group's activity (`conversations/{id}/stats`): messages per day, messages per hour of the day
 * (24 values, UTC) and the totals over the period.
 */
public final class GroupStats {
    public static final Companion Companion = new Companion();

    public final List<GroupStatsDay> days;
    public final List<Integer> hours;
    public final GroupStatsSpan total;

    /**
     * Stores the three values as passed; the size of hours is not checked here.
     */
    public GroupStats(List<GroupStatsDay> days, List<Integer> hours, GroupStatsSpan total) {
        this.days = days;
        this.hours = hours;
        this.total = total;
    }

    public static KSerializer serializer() {
        return $serializer.INSTANCE;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer extends FieldsSerializer<GroupStats> {
        public static final $serializer INSTANCE = new $serializer();

        private $serializer() {
            // One default per field in name order: two empty lists and a GroupStatsSpan made by
            // its no-argument constructor.
            super("app.velvilin.lite.api.GroupStats", new String[]{"days", "hours", "total"},
                    new KSerializer[]{(KSerializer) new FactoryDispatcher(16).invoke(), (KSerializer) new FactoryDispatcher(17).invoke(),
                            GroupStatsSpan.$serializer.INSTANCE},
                    new Object[]{CollectionsKt.emptyList(), CollectionsKt.emptyList(), new GroupStatsSpan()});
        }

        @Override
        GroupStats build(Object[] v) {
            // The list casts are unchecked, so wrongly typed elements only fail later, where they
            // are read.
            return new GroupStats((List<GroupStatsDay>) v[0], (List<Integer>) v[1], (GroupStatsSpan) v[2]);
        }

        @Override
        Object[] values(GroupStats value) {
            return new Object[]{value.days, value.hours, value.total};
        }
    }
}
