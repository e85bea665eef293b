/*
 * Suspend lambda that hands a pages response to the controller's PagingViewModel. When run, it
 * launches PagesUpdateCoroutine in the view model's scope and returns at once, without waiting for
 * that update to finish.
 */
package pageloading;

import androidx.lifecycle.ViewModelKt;

import app.mvpwin555.android.network.response.GetAllPagesResponseList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import paging.PagesUpdateCoroutine;
import app.paging.PagingViewModel;

public final class LoadPagesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TagsController controller;
    public final GetAllPagesResponseList list;

    public LoadPagesCoroutine(TagsController controller, GetAllPagesResponseList list, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.list = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation gets a fresh instance bound to the given continuation, carrying the same
        // controller and list.
        return new LoadPagesCoroutine(this.controller, this.list, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ((LoadPagesCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the exception if obj carries a failed Result, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        PagingViewModel pagesViewModel = (PagingViewModel) this.controller.getViewModel();
        // Launching in viewModelScope ties the update to the view model's lifetime, so it is
        // cancelled when that view model is cleared rather than when this coroutine ends.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(pagesViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PagesUpdateCoroutine(pagesViewModel, this.list, null));
        return Unit.INSTANCE;
    }
}
