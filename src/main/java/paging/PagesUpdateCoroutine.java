/*
 * Coroutine body that stores one pages list into the paging model's results LiveData. It has no
 * suspension point, so a single invokeSuspend call finishes it.
 */
package paging;

import app.mvpwin555.android.network.response.GetAllPagesResponseList;
import app.paging.PagingViewModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PagesUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public final PagingViewModel viewModel;
  public final GetAllPagesResponseList list;

  public PagesUpdateCoroutine(PagingViewModel viewModel, GetAllPagesResponseList list, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.list = list;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Builders call create to get a fresh instance per start, carrying the same model and list.
    return new PagesUpdateCoroutine(viewModel, list, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    return ((PagesUpdateCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.ResultKt.throwOnFailure(obj);
    // setValue must run on the main thread, so this has to be launched on a main dispatcher.
    viewModel.results.setValue(list);
    return kotlin.Unit.INSTANCE;
  }
}
