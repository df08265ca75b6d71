package bean;

/**
 * Parsed from a server reply when its fields are not needed.
 */
public class BaseBean {
}
