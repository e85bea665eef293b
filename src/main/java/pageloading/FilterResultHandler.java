/*
 * Reacts to a checked-state change of a tag filter. It passes the Boolean on to callback, installs
 * list as the view model's filter list, resets the shared model and then fires its refresh trigger
 * so that observers reload with the new filter.
 */
package pageloading;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.paging.PagingViewModel;

public final /* synthetic */ class FilterResultHandler implements Function1 {
    // Selects which listener this instance was created for; both bodies are the same.
    public final int index;
    public final Function1 callback;
    public final TagsController tags;
    public final ArrayList list;

    public FilterResultHandler(Function1 callback, TagsController tags, ArrayList list, int index) {
        this.index = index;
        this.callback = callback;
        this.tags = tags;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Boolean or null; any other type throws ClassCastException before
        // callback runs.
        Boolean isChecked = (Boolean) obj;
        switch (index) {
            case 0: {
                callback.invoke(isChecked);
                TagsController tags = this.tags;
                ((PagingViewModel) tags.getViewModel()).filterList = list;
                // filterList is assigned before the reset and the trigger so the refresh reads the
                // new list. LiveData.setValue must be called on the main thread.
                tags.getSharedModel().reset();
                MutableLiveData refreshTrigger = tags.getSharedModel().refreshTrigger;
                Unit unit = Unit.INSTANCE;
                refreshTrigger.setValue(unit);
                return unit;
            }
            default: {
                callback.invoke(isChecked);
                TagsController tags = this.tags;
                ((PagingViewModel) tags.getViewModel()).filterList = list;
                tags.getSharedModel().reset();
                MutableLiveData refreshTrigger = tags.getSharedModel().refreshTrigger;
                Unit unit = Unit.INSTANCE;
                refreshTrigger.setValue(unit);
                return unit;
            }
        }
    }
}
