/*
 * Shows the images named by the images extra as full-size pages in a ViewPager2, above a row of
 * thumbnails. Clicking a thumbnail hands its index to GalleryPageClick and only then redraws the
 * highlight from selectedPosition, so the highlight follows whatever value that action left there.
 */
package app.mvpwin555.android.ui.activities;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.*;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ui.GalleryPageClick;

public final class GalleryActivity extends ComponentActivity {
  /**
   * Starts at 0, so the first thumbnail is highlighted on open.
   */
  public int selectedPosition;
  private ViewPager2 viewPager;
  private LinearLayout thumbnails;

  public final ViewPager2 getViewPager() {
    return viewPager;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String[] images = getIntent().getStringArrayExtra("images");
    viewPager = new ViewPager2(this);
    viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView page = new ImageView(parent.getContext());
        // ViewPager2 throws unless its pages fill it, hence match_parent both ways.
        page.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // ViewHolder is abstract, so an empty anonymous subclass is needed.
        return new RecyclerView.ViewHolder(page) {
        };
      }

      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageURI(Uri.parse(images[position]));
      }

      public int getItemCount() {
        return images.length;
      }
    });
    thumbnails = new LinearLayout(this);
    for (int i = 0; i < images.length; i++) {
      ImageView thumbnail = new ImageView(this);
      thumbnail.setImageURI(Uri.parse(images[i]));
      thumbnail.setPadding(6, 6, 6, 6);
      int page = i;
      thumbnail.setOnClickListener(view -> {
        new GalleryPageClick(this, page).invoke();
        markSelected();
      });
      // Sizes are raw pixels, 120 by 120, not scaled for density.
      thumbnails.addView(thumbnail, 120, 120);
    }
    LinearLayout screen = new LinearLayout(this);
    screen.setOrientation(LinearLayout.VERTICAL);
    // Height 0 with weight 1 gives the pager all the height left after the thumbnail row.
    screen.addView(viewPager, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
    screen.addView(thumbnails);
    setContentView(screen);
    markSelected();
  }

  private void markSelected() {
    for (int i = 0; i < thumbnails.getChildCount(); i++) {
      thumbnails.getChildAt(i).setSelected(i == selectedPosition);
      // 0 is transparent, which clears the previous highlight.
      thumbnails.getChildAt(i).setBackgroundColor(i == selectedPosition ? 0xFF1E88E5 : 0);
    }
  }
}
