/*
 * Declares four apply key strings, each equal to its own constant name.
 */
package util.spNative;

public interface SPConstant {
    String KEY_CONFIDANT_APPLY = "KEY_CONFIDANT_APPLY";
    String KEY_CONFIDANTE_APPLY = "KEY_CONFIDANTE_APPLY";
    String KEY_FATHER_APPLY = "KEY_FATHER_APPLY";
    String KEY_LOVER_APPLY = "KEY_LOVER_APPLY";
}
