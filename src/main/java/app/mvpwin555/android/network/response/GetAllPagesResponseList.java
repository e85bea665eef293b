/*
 * Gson target for a tag's pages, a JSON array whose titles fill the pages text.
 */
package app.mvpwin555.android.network.response;

public final class GetAllPagesResponseList extends java.util.ArrayList<GetAllPagesResponseList.Page> {
  public static final class Page {
    public String title;
  }
}
