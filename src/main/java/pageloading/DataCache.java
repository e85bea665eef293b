/*
 * Declares an empty class with no fields or methods.
 */
package pageloading;

public final class DataCache {
}
