/*
 * Inflates the post-tags layout without attaching it to the parent, as onCreateView must since it
 * returns root itself, then looks up the filters row, pages text, compose host and tag list once
 * so callers use final fields.
 */
package app.mvpwin555.android.databinding;

import android.view.*;
import android.widget.*;

import androidx.compose.ui.platform.ComposeView;

import app.mvpwin555.android.R;
import app.mvpwin555.android.ui.views.CustAllTagsView;

public final class FragmentPostTagsComposeBinding {
  public final View root;
  public final LinearLayout filters;
  public final TextView pages;
  public final ComposeView composeView;
  public final CustAllTagsView custAllTagsView;

  public FragmentPostTagsComposeBinding(LayoutInflater inflater, ViewGroup parent) {
    root = inflater.inflate(R.layout.fragment_post_tags_compose, parent, false);
    filters = root.findViewById(R.id.filters);
    pages = root.findViewById(R.id.pages);
    composeView = root.findViewById(R.id.composeView);
    custAllTagsView = root.findViewById(R.id.custAllTagsView);
  }
}
