/*
 * Maps index to an action on activity: 0 proceeds, 1 finishes the activity, 2 proceeds, and any
 * other index takes the alternative path.
 */
package ui;

import app.mvpwin555.android.ui.activities.EmptyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class EmptyActivityAction implements Function0 {
    // Selects which action this instance runs.
    public final int index;
    public final EmptyActivity activity;

    public EmptyActivityAction(EmptyActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EmptyActivity activity = this.activity;
        switch (index) {
            case 0:
                // Only this branch leaves actionHandled untouched; every other index sets it to
                // true before acting.
                activity.proceed();
                return unit;
            case 1:
                activity.actionHandled = true;
                activity.finish();
                return unit;
            case 2:
                activity.actionHandled = true;
                activity.proceed();
                return unit;
            default:
                // Covers index 3 and any other value not listed above.
                activity.actionHandled = true;
                activity.proceedAlternative();
                return unit;
        }
    }
}
