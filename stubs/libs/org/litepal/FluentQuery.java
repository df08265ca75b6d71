/*
 * Stand-in for LitePal 2.x/3.x (org.litepal.FluentQuery): a query being built by LitePal.where /
 * LitePal.order, run by find, findFirst, findLast or count.
 */
package org.litepal;

import org.litepal.crud.TableMapper;

import java.util.List;

public class FluentQuery {

    private String[] conditions;
    private String order;
    private Integer limit;
    private Integer offset;

    FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return TableMapper.find(modelClass, conditions, order, limit, offset);
    }

    /** First matching row (by id when no order is given), or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = TableMapper.find(modelClass, conditions, order != null ? order : "id asc", 1, offset);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Last matching row (the newest by id when no order is given), or null. */
    public <T> T findLast(Class<T> modelClass) {
        List<T> list = order == null
                ? TableMapper.find(modelClass, conditions, "id desc", 1, null)
                : TableMapper.find(modelClass, conditions, order, limit, offset);
        if (list.isEmpty()) return null;
        return order == null ? list.get(0) : list.get(list.size() - 1);
    }

    public int count(Class<?> modelClass) {
        return TableMapper.count(modelClass, conditions);
    }
}
