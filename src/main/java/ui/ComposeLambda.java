/*
 * Supplies composable bodies as Function2 lambdas that take a Composer and a changed-flags int.
 * Indexes 0 to 4 draw one of the EmptyActivity content composables, and any other index collects
 * the fragment's paging data and builds its tag list view. Every branch has the same shape: it
 * decides whether it may skip, wraps the call in optional trace events and returns Unit.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import app.mvpwin555.android.databinding.FragmentPostTagsComposeBinding;
import app.mvpwin555.android.ui.activities.EmptyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import pageloading.PostTagsFragment;

import app.paging.PagingViewModel;

public final /* synthetic */ class ComposeLambda implements Function2 {
    // Selects which composable content this instance renders.
    public final int index;
    /**
     * Holds an EmptyActivity for indexes 0 to 4 and a PostTagsFragment for any other index. The
     * cast in each branch relies on the constructor being given the matching type; otherwise it
     * throws ClassCastException.
     */
    public final Object target;

    public ComposeLambda(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Object obj3 = this.target;
        switch (index) {
            case 0: {
                int changed = ((Number) obj2).intValue();
                // Runs the body unless the low two bits of changed equal 2 and the composer allows
                // skipping. For example, changed 6 gives 6 & 3 = 2, so a skipping composer keeps
                // the previous output, while changed 1 gives 1, so the body runs.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Tracing starts only when a trace is in progress, and the traceEventEnd
                        // below is guarded by the same check, so start and end stay paired.
                        ComposerKt.traceEventStart(339242792, changed, -1, "app.mvpwin555.android.ui.activities.EmptyActivity.CreateView.startDownload.<anonymous>.<anonymous> (EmptyActivity.kt:161)");
                    }
                    ((EmptyActivity) obj3).DownloadContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // A skipped body must still close its group through skipToGroupEnd, which
                    // keeps the composer's group structure matched to the previous composition.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Cases 1 and 3 both render MainContent. They differ only in the trace key and
            // location string, so each call site is traced separately.
            case 1: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1545205566, changed, -1, "app.mvpwin555.android.ui.activities.EmptyActivity.onCreate.<anonymous>.<anonymous> (EmptyActivity.kt:75)");
                    }
                    ((EmptyActivity) obj3).MainContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1138811436, changed, -1, "app.mvpwin555.android.ui.activities.EmptyActivity.onCreate.<anonymous>.<anonymous> (EmptyActivity.kt:80)");
                    }
                    ((EmptyActivity) obj3).InnerContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-588503757, changed, -1, "app.mvpwin555.android.ui.activities.EmptyActivity.onCreate.<anonymous> (EmptyActivity.kt:89)");
                    }
                    ((EmptyActivity) obj3).MainContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1834771566, changed, -1, "app.mvpwin555.android.ui.activities.EmptyActivity.onCreate.<anonymous> (EmptyActivity.kt:101)");
                    }
                    ((EmptyActivity) obj3).SecondaryContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Reached for index 5 and for any other value not listed above; target must then
                // be a PostTagsFragment.
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-217838566, changed, -1, "app.mvpwin555.android.ui.fragments.PostTagsComposeFragment.createTagListView.<anonymous> (PostTagsComposeFragment.kt:285)");
                    }
                    // The items are collected inside composition. Paging updates from pagingData
                    // then recompose this lambda, which rebuilds the tag list view.
                    LazyPagingItems pagingItems = LazyPagingItemsKt.collectAsLazyPagingItems(((PagingViewModel) ((PostTagsFragment) obj3).getViewModel()).pagingData, null, composer, 0, 1);
                    ((FragmentPostTagsComposeBinding) ((PostTagsFragment) obj3).getBinding()).custAllTagsView.createTagPagingListView(pagingItems, ((PostTagsFragment) obj3).tagListener);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping here keeps the tag list view built by the last composition that ran
                    // this branch.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
