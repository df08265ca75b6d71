/*
 * Stand-in for LitePal 2.x/3.x (org.litepal.crud.LitePalSupport): base of the app's table classes.
 * A row is the object's column fields (see TableMapper); the generated primary key "id" is also
 * written into the object's own id field when it has one.
 */
package org.litepal.crud;

public class LitePalSupport {

    /** Row id once saved or loaded, 0 before. */
    transient long baseObjId;

    /**
     * Inserts the object as a new row (or, once saved, writes all its columns back to its row).
     * Returns false when the table refuses it, e.g. a second row with the same unique value.
     */
    public boolean save() {
        return TableMapper.save(this);
    }

    /**
     * Writes the columns whose values differ from Java's defaults (null, 0, false) to the row with
     * the given id. Returns the number of rows changed.
     */
    public int update(long id) {
        return TableMapper.update(this, id);
    }

    /** Deletes the object's row. Returns the number of rows deleted. */
    public int delete() {
        int rows = TableMapper.delete(this);
        baseObjId = 0;
        return rows;
    }
}
