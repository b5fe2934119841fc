// Stand-in for Realm Java's native database engine: one in-memory object store per process, shared
// by every Realm instance. A managed object is the stored model instance itself, read and written
// through its fields by reflection; copies go in and out deeply. One lock serialises transactions
// and reads, and a transaction that is cancelled puts back the state saved when it began.
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps one Table of rows and primary keys per model class, built lazily from reflected Model
 * data; copyToRealm and copyOut deep-copy through those models, delete and cancel rewrite stored
 * rows in place, and values walks dotted paths over the live rows. Unlike Realm's engine, which by
 * default persists to a file, nothing here outlives reset() or the process. begin() copies every
 * table, field value and list up front so that cancel() can restore them, so opening a transaction
 * takes time in proportion to all stored data.
 */
final class RealmStore {
    private static volatile RealmStore current;
    private static final Map<Class<?>, Model> models = new ConcurrentHashMap<>();

    final ReentrantLock lock = new ReentrantLock();
    private Map<Class<?>, Table> tables = new HashMap<>();
    private Thread writer;
    private Map<Class<?>, Table> savedTables;
    private IdentityHashMap<RealmObject, Object[]> savedValues;
    private IdentityHashMap<RealmList<Object>, Object[]> savedLists;

    static synchronized RealmStore get() {
        if (current == null) {
            current = new RealmStore();
        }
        return current;
    }

    /**
     * Drops every stored object: the next instance works on a new, empty store.
     */
    static synchronized void reset() {
        current = new RealmStore();
    }

    private static final class Table {
        final ArrayList<RealmObject> rows;
        final HashMap<Object, RealmObject> keys;

        Table() {
            rows = new ArrayList<>();
            keys = new HashMap<>();
        }

        Table(Table src) {
            rows = new ArrayList<>(src.rows);
            keys = new HashMap<>(src.keys);
        }
    }

    /**
     * What reflection tells about one model class: its stored fields, its primary key, the model
     * class each link or list field points at, and every field by name (backlinks included).
     */
    static final class Model {
        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final Map<Field, Class<?>> targets = new HashMap<>();
        final Map<Field, LinkingObjects> backlinks = new HashMap<>();
        Field primaryKey;
        private final Constructor<?> constructor;

        Model(Class<?> type) {
            this.type = type;
            for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int modifiers = f.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(LinkingObjects.class)) {
                        backlinks.put(f, f.getAnnotation(LinkingObjects.class));
                        continue;
                    }
                    fields.add(f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                    Class<?> target = RealmList.class.isAssignableFrom(f.getType()) ? elementType(f) : f.getType();
                    if (RealmModel.class.isAssignableFrom(target)) {
                        targets.put(f, target);
                    }
                }
            }
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(type.getName() + " has no no-arg constructor", e);
            }
        }

        Field field(String name) {
            Field f = byName.get(name);
            if (f == null) {
                throw new IllegalArgumentException("Invalid field name: '" + name + "' not found in class '" + type.getSimpleName() + "'.");
            }
            return f;
        }

        RealmObject newInstance() {
            try {
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static Model model(Class<?> type) {
        Model model = models.get(type);
        if (model == null) {
            model = new Model(type);
            models.put(type, model);
        }
        return model;
    }

    private static Class<?> elementType(Field f) {
        return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
    }

    static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Table table(Class<?> type) {
        Table table = tables.get(type);
        if (table == null) {
            table = new Table();
            tables.put(type, table);
        }
        return table;
    }

    List<RealmObject> rows(Class<?> type) {
        Table table = tables.get(type);
        return table == null ? Collections.<RealmObject>emptyList() : table.rows;
    }

    // ---- transactions

    void begin() {
        lock.lock();
        if (writer != null) {
            lock.unlock();
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writer = Thread.currentThread();
        savedTables = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        savedLists = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, Table> e : tables.entrySet()) {
            savedTables.put(e.getKey(), new Table(e.getValue()));
            List<Field> fields = model(e.getKey()).fields;
            for (RealmObject o : e.getValue().rows) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = read(fields.get(i), o);
                    if (values[i] instanceof RealmList) {
                        RealmList<Object> list = castList(values[i]);
                        savedLists.put(list, list.items.toArray());
                    }
                }
                savedValues.put(o, values);
            }
        }
    }

    void commit() {
        checkWriter();
        end();
    }

    /**
     * Puts back the tables, the field values and the list contents saved at begin().
     */
    void cancel() {
        checkWriter();
        for (Table table : tables.values()) {
            for (RealmObject o : table.rows) {
                // Objects added during the transaction end up with store null and deleted still
                // false. Realm instead invalidates objects that were created in a cancelled
                // transaction.
                o.store = null;
            }
        }
        tables = savedTables;
        for (Map.Entry<RealmObject, Object[]> e : savedValues.entrySet()) {
            RealmObject o = e.getKey();
            List<Field> fields = model(o.getClass()).fields;
            for (int i = 0; i < fields.size(); i++) {
                write(fields.get(i), o, e.getValue()[i]);
            }
            o.store = this;
            o.deleted = false;
        }
        for (Map.Entry<RealmList<Object>, Object[]> e : savedLists.entrySet()) {
            e.getKey().items.clear();
            Collections.addAll(e.getKey().items, e.getValue());
        }
        end();
    }

    private void end() {
        writer = null;
        savedTables = null;
        savedValues = null;
        savedLists = null;
        lock.unlock();
    }

    private void checkWriter() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- copies in and out

    /**
     * Deep-copies an unmanaged object graph into the store. An object whose primary key is already
     * stored is overwritten in place when update is true; objects without a key are always added.
     */
    <E> E copyToRealm(E object, boolean update, IdentityHashMap<Object, RealmObject> copies) {
        checkWriter();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        @SuppressWarnings("unchecked")
        E copy = (E) copyIn((RealmObject) object, update, copies);
        return copy;
    }

    private RealmObject copyIn(RealmObject source, boolean update, IdentityHashMap<Object, RealmObject> copies) {
        if (source.store == this) {
            return source;
        }
        RealmObject target = copies.get(source);
        if (target != null) {
            return target;
        }
        Model model = model(source.getClass());
        Table table = table(source.getClass());
        Object key = model.primaryKey == null ? null : read(model.primaryKey, source);
        if (model.primaryKey != null) {
            target = table.keys.get(key);
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
        if (target == null) {
            target = model.newInstance();
            target.store = this;
            table.rows.add(target);
            if (model.primaryKey != null) {
                table.keys.put(key, target);
            }
        }
        copies.put(source, target);
        for (Field f : model.fields) {
            Object value = read(f, source);
            if (value instanceof RealmObject) {
                value = copyIn((RealmObject) value, update, copies);
            } else if (RealmList.class.isAssignableFrom(f.getType())) {
                List<Object> elements = new ArrayList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        elements.add(element instanceof RealmObject ? copyIn((RealmObject) element, update, copies) : element);
                    }
                }
                Object old = read(f, target);
                RealmList<Object> list = old instanceof RealmList && ((RealmList<?>) old).store == this ? castList(old) : new RealmList<>();
                list.store = this;
                list.items.clear();
                list.items.addAll(elements);
                value = list;
            } else {
                value = detach(value);
            }
            write(f, target, value);
        }
        return target;
    }

    /**
     * Deep copy out of the store. An object reached twice becomes one copy; lists are never null;
     * backlinks are left as the model's constructor sets them.
     */
    RealmObject copyOut(RealmObject source, IdentityHashMap<Object, RealmObject> copies) {
        // Accepts any object without checking that it is managed or not deleted, and copies the
        // whole graph with no depth limit. Realm's copyFromRealm throws IllegalArgumentException
        // for an unmanaged or invalid object and can stop at a given depth.
        RealmObject copy = copies.get(source);
        if (copy != null) {
            return copy;
        }
        Model model = model(source.getClass());
        copy = model.newInstance();
        copies.put(source, copy);
        for (Field f : model.fields) {
            Object value = read(f, source);
            if (value instanceof RealmObject) {
                value = copyOut((RealmObject) value, copies);
            } else if (RealmList.class.isAssignableFrom(f.getType())) {
                RealmList<Object> list = new RealmList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        list.items.add(element instanceof RealmObject ? copyOut((RealmObject) element, copies) : element);
                    }
                }
                value = list;
            } else {
                value = detach(value);
            }
            write(f, copy, value);
        }
        return copy;
    }

    private static Object detach(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static RealmList<Object> castList(Object list) {
        return (RealmList<Object>) list;
    }

    // ---- deletes

    /**
     * Removes the stored objects among the given ones, and takes them out of every link and list
     * of the store that points at them. Deletes do not cascade.
     */
    boolean delete(Collection<?> objects) {
        checkWriter();
        final Set<Object> dead = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        Set<Class<?>> classes = new HashSet<>();
        for (Object o : objects) {
            if (o instanceof RealmObject && ((RealmObject) o).store == this) {
                dead.add(o);
                classes.add(o.getClass());
            }
        }
        if (dead.isEmpty()) {
            return false;
        }
        for (Class<?> type : classes) {
            Table table = tables.get(type);
            table.rows.removeIf(dead::contains);
            table.keys.values().removeIf(dead::contains);
        }
        for (Object o : dead) {
            ((RealmObject) o).store = null;
            ((RealmObject) o).deleted = true;
        }
        for (Map.Entry<Class<?>, Table> e : tables.entrySet()) {
            for (Map.Entry<Field, Class<?>> link : model(e.getKey()).targets.entrySet()) {
                if (!classes.contains(link.getValue())) {
                    continue;
                }
                for (RealmObject o : e.getValue().rows) {
                    Object value = read(link.getKey(), o);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).items.removeIf(dead::contains);
                    } else if (dead.contains(value)) {
                        write(link.getKey(), o, null);
                    }
                }
            }
        }
        return true;
    }

    // ---- query paths

    /**
     * The values a dotted path reaches from one object, through links, lists and backlinks
     * ("portfolio.uuid" on a Goal gives the uuid of every Portfolio whose goals list holds it).
     * A null link on the way yields nothing.
     */
    List<Object> values(Object row, String[] path) {
        Model rowModel = model(row.getClass());
        if (path.length == 1 && !rowModel.backlinks.containsKey(rowModel.field(path[0]))) {
            return Collections.singletonList(read(rowModel.field(path[0]), row));
        }
        List<Object> current = Collections.singletonList(row);
        for (int i = 0; i < path.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Model model = model(o.getClass());
                Field f = model.field(path[i]);
                LinkingObjects backlink = model.backlinks.get(f);
                if (backlink != null) {
                    Field source = model(elementType(f)).field(backlink.value());
                    for (RealmObject candidate : rows(elementType(f))) {
                        Object value = read(source, candidate);
                        if (value == o || (value instanceof RealmList && containsSame((RealmList<?>) value, o))) {
                            next.add(candidate);
                        }
                    }
                    continue;
                }
                Object value = read(f, o);
                if (i < path.length - 1 && value instanceof List) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    private static boolean containsSame(RealmList<?> list, Object o) {
        for (Object element : list.items) {
            if (element == o) {
                return true;
            }
        }
        return false;
    }
}
