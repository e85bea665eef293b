/*
 * Gson target for the attributes reply: the values shown as filter checkboxes.
 */
package app.mvpwin555.android.network.models;

public final class AttributeValues {
  public java.util.List<String> values;
}
