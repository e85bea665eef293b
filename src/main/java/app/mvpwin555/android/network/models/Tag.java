/*
 * Gson target for one tag: id selects its pages, and name is the row text.
 */
package app.mvpwin555.android.network.models;

public final class Tag {
  public int id;
  public String name;
}
