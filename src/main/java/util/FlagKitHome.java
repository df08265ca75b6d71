package util;

/**
 * The same flags as FlagKit (used for the home feed's language-by-country icon).
 */
public class FlagKitHome extends FlagKit {
}
