// Stand-in for LitePal 1.x (not served by any registry): only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;

/**
 * Stores models in the app's SQLite database "litepal.db": one table per model class (its simple
 * name) with an "id" key and a column per stored field (strings, numbers, booleans; List<String> as
 * JSON text). A field of another model type or a List of models is an association: the child table
 * gets a "<parent>_id" column, set when either side is saved after the other, and read back by
 * find(Class, true). Conditions are SQL where-clauses with ? placeholders, values as parameters.
 */
public class DataSupport {
    private transient long baseObjId;
    private static SQLiteDatabase db;
    private static Context dbApp;
    private static final Set<String> ready = new HashSet<>();

    public static ClusterQuery where(String... conditions) { return new ClusterQuery(conditions); }

    public static <T> List<T> findAll(Class<T> modelClass) { return query(modelClass, new String[0], false); }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        return db(modelClass).delete(modelClass.getSimpleName(), where, Arrays.copyOfRange(conditions, Math.min(1, conditions.length), conditions.length));
    }

    /**
     * Removes only this row; LitePal's delete also removes rows in associated tables that hold
     * this id as a foreign key, and counts them in its result.
     */
    public static synchronized int delete(Class<?> modelClass, long id) {
        return db(modelClass).delete(modelClass.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized int delete() {
        if (baseObjId <= 0) return 0;
        int n = delete(getClass(), baseObjId);
        baseObjId = 0;
        return n;
    }

    public synchronized boolean save() {
        try {
            SQLiteDatabase d = db(getClass());
            ContentValues values = new ContentValues();
            for (Field f : fields(getClass())) {
                Object v = f.get(this);
                if (v instanceof DataSupport) {
                    long parentId = ((DataSupport) v).baseObjId;
                    if (parentId > 0) values.put(fk(f.getType()), parentId);
                } else if (!isModelList(f)) {
                    // A List of strings is stored here as one JSON text column, whereas LitePal
                    // 1.x keeps such a generic collection in a table of its own.
                    put(values, f.getName(), v);
                }
            }
            if (baseObjId <= 0) baseObjId = d.insert(getClass().getSimpleName(), "id", values);
            else if (values.size() > 0) d.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)});
            for (Field f : fields(getClass())) {
                if (!isModelList(f) || f.get(this) == null) continue;
                Class<?> child = elementType(f);
                db(child);
                column(child.getSimpleName(), fk(getClass()), "INTEGER");
                ContentValues link = new ContentValues();
                link.put(fk(getClass()), baseObjId);
                for (Object o : (List<?>) f.get(this)) {
                    long childId = ((DataSupport) o).baseObjId;
                    if (childId > 0) d.update(child.getSimpleName(), link, "id = ?", new String[]{String.valueOf(childId)});
                }
            }
            return baseObjId > 0;
        } catch (IllegalAccessException | SQLiteException e) {
            return false;
        }
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, boolean eager) {
        List<T> result = new ArrayList<>();
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = Arrays.copyOfRange(conditions, Math.min(1, conditions.length), conditions.length);
        try (Cursor c = db(modelClass).query(modelClass.getSimpleName(), null, where, args, null, null, "id")) {
            while (c.moveToNext()) {
                T model = newModel(modelClass);
                ((DataSupport) model).baseObjId = c.getLong(c.getColumnIndex("id"));
                for (Field f : fields(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) f.set(model, read(c, i, f));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        if (eager) for (T model : result) {
            for (Field f : fields(modelClass)) {
                if (!isModelList(f)) continue;
                Class<?> child = elementType(f);
                db(child);
                column(child.getSimpleName(), fk(modelClass), "INTEGER");
                List<?> children = query(child, new String[]{fk(modelClass) + " = ?", String.valueOf(((DataSupport) model).baseObjId)}, false);
                try {
                    f.set(model, new ArrayList<>(children));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return result;
    }

    private static <T> T newModel(Class<T> c) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<T> k = c.getDeclaredConstructor();
        k.setAccessible(true);
        return k.newInstance();
    }

    private static Object read(Cursor c, int i, Field f) {
        Class<?> t = f.getType();
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        List<String> list = new ArrayList<>();
        try {
            JSONArray a = new JSONArray(c.getString(i));
            for (int k = 0; k < a.length(); k++) list.add(a.isNull(k) ? null : a.getString(k));
        } catch (org.json.JSONException e) {
            return null;
        }
        return list;
    }

    private static void put(ContentValues values, String column, Object v) {
        if (v == null) values.putNull(column);
        else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
        else if (v instanceof Number && !(v instanceof Float || v instanceof Double)) values.put(column, ((Number) v).longValue());
        else if (v instanceof Number) values.put(column, ((Number) v).doubleValue());
        else if (v instanceof List) values.put(column, new JSONArray((List<?>) v).toString());
        else values.put(column, v.toString());
    }

    private static String fk(Class<?> parent) { return parent.getSimpleName().toLowerCase() + "_id"; }

    private static boolean isModelList(Field f) {
        return List.class.isAssignableFrom(f.getType()) && DataSupport.class.isAssignableFrom(elementType(f));
    }

    private static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (a instanceof Class) return (Class<?>) a;
        }
        return Object.class;
    }

    /** Stored fields: instance, non-transient, declared by the model class or its model superclasses. */
    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != DataSupport.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                Class<?> t = f.getType();
                if (t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class
                        || DataSupport.class.isAssignableFrom(t) || List.class.isAssignableFrom(t)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        return list;
    }

    /** Opens the database and creates the model's table, adding any column it lacks. */
    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        Context app;
        try {
            // The context comes from the running app with no setup; LitePal 1.x needs it set
            // through LitePal.initialize or LitePalApplication and throws without it.
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
        if (db == null || !db.isOpen() || app != dbApp) {
            db = app.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            dbApp = app;
            ready.clear();
        }
        String table = modelClass.getSimpleName();
        // Tables and missing columns are created on first use from the model's fields, and columns
        // are never dropped, whereas LitePal builds its schema from the classes and database named
        // in litepal.xml.
        if (ready.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            for (Field f : fields(modelClass)) {
                if (DataSupport.class.isAssignableFrom(f.getType())) column(table, fk(f.getType()), "INTEGER");
                else if (!isModelList(f)) column(table, f.getName(), sqlType(f.getType()));
            }
        }
        return db;
    }

    private static void column(String table, String column, String type) {
        if (!ready.add(table + "." + column.toLowerCase())) return;
        try {
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
        } catch (SQLiteException alreadyThere) {
            // the column was made by an earlier run
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        return t == String.class || List.class.isAssignableFrom(t) ? "TEXT" : "INTEGER";
    }

    public static class ClusterQuery {
        private final String[] conditions;

        ClusterQuery(String[] conditions) { this.conditions = conditions; }

        public <T> List<T> find(Class<T> modelClass) { return query(modelClass, conditions, false); }
        public <T> List<T> find(Class<T> modelClass, boolean isEager) { return query(modelClass, conditions, isEager); }
    }
}
