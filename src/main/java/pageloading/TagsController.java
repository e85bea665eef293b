/*
 * Exposes the paging view model, the view binding and the shared ResultHolder, the first two typed
 * as Object.
 */
package pageloading;

public interface TagsController {
  Object getViewModel();

  Object getBinding();

  app.paging.ResultHolder getSharedModel();
}
