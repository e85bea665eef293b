package pageloading;

import androidx.lifecycle.ViewModelKt;

import app.mvpwin555.android.network.response.GetAllPagesResponseList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import paging.PagesUpdateCoroutine;
import app.paging.PagesViewModel;

public final class LoadPagesCoroutine extends T0.g implements Function2 {
    public final TagsController controller;
    public final GetAllPagesResponseList list;

    public LoadPagesCoroutine(TagsController controller, GetAllPagesResponseList list, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.list = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each continuation gets a fresh instance that carries the same controller and list.
        return new LoadPagesCoroutine(this.controller, this.list, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        M0.r unit = M0.r.a;
        ((LoadPagesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        PagesViewModel pagesViewModel = (PagesViewModel) this.controller.getViewModel();
        // The update is launched in the view model's scope. It outlives this coroutine and is
        // cancelled when the view model is cleared.
        i1.C.n(ViewModelKt.getViewModelScope(pagesViewModel), null, 0, new PagesUpdateCoroutine(pagesViewModel, this.list, (Continuation) null), 3);
        return M0.r.a;
    }
}
