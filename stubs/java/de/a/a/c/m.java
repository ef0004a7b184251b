package de.a.a.c;

import java.util.List;

import de.greenrobot.dao.query.WhereCondition;

/**
 * Obfuscated name of greenDAO's WhereCondition; wraps a condition of the served greendao 1.3.7
 * jar. Query builders unwrap it again, so the library still checks the condition's property.
 */
public class m implements WhereCondition {

    final WhereCondition condition;

    public m(WhereCondition condition) {
        this.condition = condition;
    }

    static WhereCondition unwrap(WhereCondition c) {
        return c instanceof m ? ((m) c).condition : c;
    }

    static WhereCondition[] unwrap(WhereCondition[] more) {
        WhereCondition[] out = new WhereCondition[more.length];
        for (int i = 0; i < more.length; i++) {
            out[i] = unwrap(more[i]);
        }
        return out;
    }

    @Override
    public void appendTo(StringBuilder builder, String tableAlias) {
        condition.appendTo(builder, tableAlias);
    }

    @Override
    public void appendValuesTo(List<Object> values) {
        condition.appendValuesTo(values);
    }
}
