/*
 * Stand-in for LitePal 2.x/3.x: the table side of the small ORM (no LitePal code). One SQLite file
 * per app, opened with the context given to LitePal.initialize. A class's table is named after the
 * class (nested classes Outer_Inner) and made on first use; its columns are the non-static,
 * non-transient fields of simple types (numbers, boolean, char, String, Date) in the class and its
 * superclasses up to LitePalSupport, without those marked @Column(ignore = true). A field named id
 * is not a column: it receives the generated primary key "id". Columns a class gained later are
 * added to an existing table. Values always travel as SQL parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class TableMapper {

    private static final String DB_NAME = "litepal.db";

    private static Context context;
    private static SQLiteDatabase database;
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    private TableMapper() {
    }

    /** The fields of one class that make its table. */
    private static final class Table {
        String name;
        List<Field> columns = new ArrayList<>();
        Field idField;
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    private static synchronized SQLiteDatabase db() {
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not been called");
            }
            database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }

    // ---- schema ----

    private static synchronized Table table(Class<?> cls) {
        Table table = TABLES.get(cls);
        if (table != null) return table;
        table = new Table();
        String name = cls.getName();
        table.name = name.substring(name.lastIndexOf('.') + 1).replace('$', '_');
        Set<String> taken = new HashSet<>();
        taken.add("id");
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                String lower = f.getName().toLowerCase(Locale.ROOT);
                if ((lower.equals("id") || lower.equals("_id")) && table.idField == null
                        && sqlType(f.getType()) != null && sqlType(f.getType()).equals("integer")) {
                    f.setAccessible(true);
                    table.idField = f;
                    continue;
                }
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) continue;
                if (sqlType(f.getType()) == null || !taken.add(lower)) continue;
                f.setAccessible(true);
                table.columns.add(f);
            }
        }
        createOrUpgrade(table);
        TABLES.put(cls, table);
        return table;
    }

    private static void createOrUpgrade(Table table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name)
                .append("\" (id integer primary key autoincrement");
        for (Field f : table.columns) {
            sql.append(", ").append(columnDefinition(f, true));
        }
        db().execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        Cursor cursor = db().rawQuery("PRAGMA table_info(\"" + table.name + "\")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        for (Field f : table.columns) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db().execSQL("ALTER TABLE \"" + table.name + "\" ADD COLUMN " + columnDefinition(f, false));
            }
        }
    }

    private static String columnDefinition(Field f, boolean newTable) {
        StringBuilder def = new StringBuilder("\"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        Column column = f.getAnnotation(Column.class);
        if (column != null) {
            // SQLite cannot add a UNIQUE or NOT NULL (without default) column to an existing table.
            if (column.unique() && newTable) def.append(" UNIQUE");
            if (!column.nullable() && (newTable || !column.defaultValue().isEmpty())) def.append(" NOT NULL");
            if (!column.defaultValue().isEmpty()) {
                def.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append('\'');
            }
        }
        return def.toString();
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) return "text";
        return null;
    }

    // ---- values ----

    private static Object read(Field f, Object obj) {
        try {
            Object v = f.get(obj);
            if (v instanceof Boolean) return ((Boolean) v) ? 1L : 0L;
            if (v instanceof Date) return ((Date) v).getTime();
            if (v instanceof Character) return v.toString();
            return v;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isDefault(Object v) {
        if (v == null) return true;
        if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue() == 0;
        }
        if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue() == 0;
        return "\u0000".equals(v);
    }

    private static void bind(SQLiteStatement st, int index, Object v) {
        if (v == null) st.bindNull(index);
        else if (v instanceof Float || v instanceof Double) st.bindDouble(index, ((Number) v).doubleValue());
        else if (v instanceof Number) st.bindLong(index, ((Number) v).longValue());
        else st.bindString(index, v.toString());
    }

    private static void write(Field f, Object obj, Cursor c, int i) throws IllegalAccessException {
        if (c.isNull(i)) {
            if (!f.getType().isPrimitive()) f.set(obj, null);
            return;
        }
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) f.set(obj, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(obj, c.getLong(i));
        else if (t == short.class || t == Short.class) f.set(obj, c.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(obj, (byte) c.getInt(i));
        else if (t == boolean.class || t == Boolean.class) f.set(obj, c.getLong(i) != 0);
        else if (t == float.class || t == Float.class) f.set(obj, c.getFloat(i));
        else if (t == double.class || t == Double.class) f.set(obj, c.getDouble(i));
        else if (t == Date.class) f.set(obj, new Date(c.getLong(i)));
        else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            if (!s.isEmpty()) f.set(obj, s.charAt(0));
        } else f.set(obj, c.getString(i));
    }

    private static void setId(Table table, LitePalSupport obj, long id) {
        obj.baseObjId = id;
        if (table.idField == null) return;
        try {
            Class<?> t = table.idField.getType();
            if (t == long.class || t == Long.class) table.idField.set(obj, id);
            else if (t == int.class || t == Integer.class) table.idField.set(obj, (int) id);
            else if (t == short.class || t == Short.class) table.idField.set(obj, (short) id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long idOf(Table table, LitePalSupport obj) {
        if (obj.baseObjId > 0 || table.idField == null) return obj.baseObjId;
        try {
            Object v = table.idField.get(obj);
            return v instanceof Number ? ((Number) v).longValue() : 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- rows of one object ----

    static boolean save(LitePalSupport obj) {
        Table table = table(obj.getClass());
        try {
            if (obj.baseObjId > 0 && writeColumns(table, obj, obj.baseObjId, false) > 0) return true;
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (Field f : table.columns) {
                if (names.length() > 0) {
                    names.append(", ");
                    marks.append(", ");
                }
                names.append('"').append(f.getName()).append('"');
                marks.append('?');
            }
            String sql = table.columns.isEmpty()
                    ? "INSERT INTO \"" + table.name + "\" DEFAULT VALUES"
                    : "INSERT INTO \"" + table.name + "\" (" + names + ") VALUES (" + marks + ")";
            SQLiteStatement st = db().compileStatement(sql);
            try {
                for (int i = 0; i < table.columns.size(); i++) bind(st, i + 1, read(table.columns.get(i), obj));
                long id = st.executeInsert();
                if (id <= 0) return false;
                setId(table, obj, id);
                return true;
            } finally {
                st.close();
            }
        } catch (SQLiteException e) {
            return false;
        }
    }

    static int update(LitePalSupport obj, long id) {
        return writeColumns(table(obj.getClass()), obj, id, true);
    }

    private static int writeColumns(Table table, LitePalSupport obj, long id, boolean onlyChanged) {
        StringBuilder sets = new StringBuilder();
        List<Object> values = new ArrayList<>();
        for (Field f : table.columns) {
            Object v = read(f, obj);
            if (onlyChanged && isDefault(v)) continue;
            if (sets.length() > 0) sets.append(", ");
            sets.append('"').append(f.getName()).append("\" = ?");
            values.add(v);
        }
        if (values.isEmpty()) return 0;
        SQLiteStatement st = db().compileStatement("UPDATE \"" + table.name + "\" SET " + sets + " WHERE id = ?");
        try {
            for (int i = 0; i < values.size(); i++) bind(st, i + 1, values.get(i));
            st.bindLong(values.size() + 1, id);
            return st.executeUpdateDelete();
        } catch (SQLiteException e) {
            return 0;
        } finally {
            st.close();
        }
    }

    static int delete(LitePalSupport obj) {
        Table table = table(obj.getClass());
        long id = idOf(table, obj);
        if (id <= 0) return 0;
        return db().delete("\"" + table.name + "\"", "id = ?", new String[]{String.valueOf(id)});
    }

    // ---- queries over a class's table; conditions = {"where clause with ?", args...} ----

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().isEmpty() ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) return null;
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static <T> List<T> find(Class<T> cls, String[] conditions, String order, Integer limit, Integer offset) {
        Table table = table(cls);
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table.name).append('"');
        if (where(conditions) != null) sql.append(" WHERE ").append(where(conditions));
        if (order != null) sql.append(" ORDER BY ").append(order);
        if (limit != null || offset != null) sql.append(" LIMIT ").append(limit != null ? limit : -1);
        if (offset != null) sql.append(" OFFSET ").append(offset);
        List<T> list = new ArrayList<>();
        Cursor c = db().rawQuery(sql.toString(), args(conditions));
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            int idIndex = c.getColumnIndex("id");
            int[] index = new int[table.columns.size()];
            for (int i = 0; i < index.length; i++) index[i] = c.getColumnIndex(table.columns.get(i).getName());
            while (c.moveToNext()) {
                T obj = constructor.newInstance();
                for (int i = 0; i < index.length; i++) {
                    if (index[i] >= 0) write(table.columns.get(i), obj, c, index[i]);
                }
                setId(table, (LitePalSupport) obj, c.getLong(idIndex));
                list.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + cls.getName(), e);
        } finally {
            c.close();
        }
        return list;
    }

    public static int count(Class<?> cls, String[] conditions) {
        Table table = table(cls);
        String sql = "SELECT COUNT(*) FROM \"" + table.name + "\""
                + (where(conditions) != null ? " WHERE " + where(conditions) : "");
        Cursor c = db().rawQuery(sql, args(conditions));
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public static int deleteAll(Class<?> cls, String[] conditions) {
        Table table = table(cls);
        return db().delete("\"" + table.name + "\"", where(conditions), args(conditions));
    }

    public static int updateAll(Class<?> cls, ContentValues values, String[] conditions) {
        Table table = table(cls);
        return db().update("\"" + table.name + "\"", values, where(conditions), args(conditions));
    }
}
