/*
 * Holds one compile-time boolean, fixed to true, that other code can branch on.
 */
package situation;

public class situation_update {
    public static final boolean isChina   = true;       //是海外版还是中国版
}
