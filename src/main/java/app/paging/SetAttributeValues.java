/*
 * Two-argument coroutine body that stores one AttributeValues object into a ResultHolder's
 * attributeValues live data. create copies the captured holder and values onto a new continuation.
 * invoke builds that copy and runs its body at once, and invokeSuspend does the store.
 */
package app.paging;

import app.mvpwin555.android.network.models.AttributeValues;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SetAttributeValues extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public final ResultHolder viewModel;
  public final AttributeValues values;

  public SetAttributeValues(ResultHolder viewModel, AttributeValues values, Continuation continuation) {
  super(2, continuation);
  this.viewModel = viewModel;
  this.values = values;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
  return new SetAttributeValues(this.viewModel, this.values, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
  SetAttributeValues task = (SetAttributeValues) create(obj, (Continuation) continuation);
  Unit unit = Unit.INSTANCE;
  // Runs the body synchronously and returns Unit without suspending, since the body has no
  // suspension point.
  task.invokeSuspend(unit);
  return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
  // Rethrows if the incoming result carries a failure, before the live data is touched.
  kotlin.ResultKt.throwOnFailure(obj);
  // Publishes the attribute values to the holder's live data
  this.viewModel.attributeValues.setValue(this.values);
  return Unit.INSTANCE;
  }
}
