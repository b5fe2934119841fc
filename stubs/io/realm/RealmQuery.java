// Stand-in for Realm Java's io.realm.RealmQuery over the in-memory store. Every call changes this
// query and returns it. Conditions filter first (or() splits them into alternatives, and binds
// looser than the implicit and); then sort, distinct and limit run in the order they were added.
// Null fields match only equalTo(null); comparisons never match null.
package io.realm;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<E> list;
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    private final List<Consumer<List<E>>> steps = new ArrayList<>();

    /**
     * Queries the whole table of clazz, or the elements of a managed list when list is given.
     */
    RealmQuery(RealmStore store, Class<E> clazz, List<E> list) {
        this.store = store;
        this.clazz = clazz;
        this.list = list;
        alternatives.add(new ArrayList<Predicate<Object>>());
    }

    private RealmQuery<E> add(String fieldName, final Predicate<Object> test) {
        final String[] path = fieldName.split("\\.");
        alternatives.get(alternatives.size() - 1).add(new Predicate<Object>() {
            @Override
            public boolean test(Object row) {
                for (Object value : store.values(row, path)) {
                    if (test.test(value)) {
                        return true;
                    }
                }
                return false;
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return add(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return add(fieldName, v -> anyOf(v, values, casing));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return add(fieldName, v -> anyOf(v, values, Case.SENSITIVE));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && ((String) v).regionMatches(casing == Case.INSENSITIVE, 0, value, 0, value.length()));
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return add(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<Predicate<Object>>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /**
     * Realm Java rejects name and order arrays of different lengths with IllegalArgumentException;
     * here sort orders beyond the field names are ignored.
     */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        steps.add(rows -> sort(rows, fieldNames, sortOrders));
        return this;
    }

    /**
     * Keeps the first object of each value of the field, in the current order.
     */
    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        steps.add(rows -> {
            Set<List<Object>> seen = new HashSet<>();
            rows.removeIf(row -> {
                List<Object> key = new ArrayList<>();
                key.add(field(row, fieldName));
                for (String name : remainingFieldNames) {
                    key.add(field(row, name));
                }
                return !seen.add(key);
            });
        });
        return this;
    }

    /**
     * Realm Java rejects a limit below 1 with IllegalArgumentException; here a limit of 0 empties
     * the results.
     */
    public RealmQuery<E> limit(long limit) {
        steps.add(rows -> {
            if (rows.size() > limit) {
                rows.subList((int) limit, rows.size()).clear();
            }
        });
        return this;
    }

    /**
     * Unlike Realm Java, no check for a closed Realm or a wrong thread runs before the query; only
     * the store lock is taken.
     */
    public RealmResults<E> findAll() {
        store.lock.lock();
        try {
            return new RealmResults<>(store, run());
        } finally {
            store.lock.unlock();
        }
    }

    public E findFirst() {
        store.lock.lock();
        try {
            List<E> rows = run();
            return rows.isEmpty() ? null : rows.get(0);
        } finally {
            store.lock.unlock();
        }
    }

    public long count() {
        store.lock.lock();
        try {
            return run().size();
        } finally {
            store.lock.unlock();
        }
    }

    /**
     * Sum of a numeric field over the matching objects, nulls left out; 0 when none match.
     */
    public Number sum(String fieldName) {
        store.lock.lock();
        try {
            // Realm Java throws IllegalArgumentException for a field that is not numeric and
            // returns a Double 0 for a floating field with no values; here non-numbers are
            // skipped, and the result is a Long 0 whenever no Double or Float value was seen.
            long longSum = 0;
            double doubleSum = 0;
            boolean floating = false;
            for (E row : run()) {
                Object value = field(row, fieldName);
                if (value instanceof Double || value instanceof Float) {
                    floating = true;
                }
                if (value instanceof Number) {
                    longSum += ((Number) value).longValue();
                    doubleSum += ((Number) value).doubleValue();
                }
            }
            return floating ? (Number) doubleSum : (Number) longSum;
        } finally {
            store.lock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    private List<E> run() {
        List<E> rows = new ArrayList<>();
        for (Object row : list != null ? list : store.rows(clazz)) {
            if (matches(row)) {
                rows.add((E) row);
            }
        }
        for (Consumer<List<E>> step : steps) {
            step.accept(rows);
        }
        return rows;
    }

    private boolean matches(Object row) {
        for (List<Predicate<Object>> conditions : alternatives) {
            boolean all = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static Object field(Object row, String fieldName) {
        return RealmStore.read(RealmStore.model(row.getClass()).field(fieldName), row);
    }

    private static boolean same(Object fieldValue, Object value, Case casing) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        if (fieldValue instanceof Number && value instanceof Number) {
            return compare(fieldValue, value) == 0;
        }
        if (casing == Case.INSENSITIVE && fieldValue instanceof String) {
            return ((String) fieldValue).equalsIgnoreCase((String) value);
        }
        return fieldValue.equals(value);
    }

    private static boolean anyOf(Object fieldValue, Object[] values, Case casing) {
        for (Object value : values) {
            if (same(fieldValue, value, casing)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Numbers compare by value whatever their boxed type; other values by their natural order.
     */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    /**
     * Stable sort; nulls first when ascending, strings in a case-insensitive Latin order with lower
     * case first on ties ("apple" < "Apple" < "banana").
     */
    static <T> void sort(List<T> rows, String[] fieldNames, Sort[] sortOrders) {
        Collator collator = Collator.getInstance(Locale.ENGLISH);
        final Map<T, Object[]> keys = new IdentityHashMap<>();
        for (T row : rows) {
            Object[] key = new Object[fieldNames.length];
            for (int i = 0; i < key.length; i++) {
                Object value = field(row, fieldNames[i]);
                key[i] = value instanceof String ? collator.getCollationKey((String) value) : value;
            }
            keys.put(row, key);
        }
        Comparator<T> order = null;
        for (int i = 0; i < fieldNames.length; i++) {
            final int index = i;
            Comparator<T> one = (a, b) -> {
                Object x = keys.get(a)[index];
                Object y = keys.get(b)[index];
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return compare(x, y);
            };
            if (sortOrders[i] == Sort.DESCENDING) {
                one = one.reversed();
            }
            order = order == null ? one : order.thenComparing(one);
        }
        rows.sort(order);
    }
}
