/*
 * Restart lambdas for EmptyActivity composables. When a recompose scope reruns, invoke calls back
 * into DownloadContent, SecondaryContent, InnerContent or MainContent with the supplied Composer
 * and the changed flags captured at creation.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.mvpwin555.android.ui.activities.EmptyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class EmptyActivityContent implements Function2 {
    // Selects which composable this instance recomposes.
    public final int index;
    public final EmptyActivity activity;
    /**
     * Flags from the original call, kept so that a restart re-enters the composable with the same
     * change information.
     */
    public final int changedFlags;

    public EmptyActivityContent(EmptyActivity activity, int changedFlags, int index) {
        this.index = index;
        this.activity = activity;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        EmptyActivity activity = this.activity;
        int changedFlags = this.changedFlags;
        Composer composer = (Composer) obj;
        switch (index) {
            case 0:
                // The lowest bit is ORed in before updateChangedFlags adjusts the flags. For
                // example, a captured 0 is passed on as 1, and a captured 4 as 5, before that
                // adjustment.
                activity.DownloadContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            case 1:
                activity.SecondaryContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            case 2:
                activity.InnerContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            default:
                activity.MainContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
        }
    }
}
