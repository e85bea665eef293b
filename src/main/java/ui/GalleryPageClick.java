/*
 * Click handler for a gallery page: it logs the click, moves the activity's ViewPager2 to page and
 * records page as the selected position.
 */
package ui;

import androidx.viewpager2.widget.ViewPager2;

import app.mvpwin555.android.ui.activities.GalleryActivity;

import kotlin.jvm.functions.Function0;

import logging.DebugLog;

public final /* synthetic */ class GalleryPageClick implements Function0 {
    public final GalleryActivity activity;
    public final int page;

    public GalleryPageClick(GalleryActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DebugLog.log("Clicked");
        GalleryActivity activity = this.activity;
        ViewPager2 pager = activity.getViewPager();
        int page = this.page;
        // ViewPager2.setCurrentItem(int) scrolls smoothly to the page; selectedPosition is written
        // only after the pager has been told to move.
        pager.setCurrentItem(page);
        activity.selectedPosition = page;
        return kotlin.Unit.INSTANCE;
    }
}
