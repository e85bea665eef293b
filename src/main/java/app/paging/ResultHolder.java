/*
 * Activity-wide ViewModel: attributeValues feeds the filter row, and a new refreshTrigger value
 * reloads tags and values.
 */
package app.paging;

import androidx.lifecycle.*;

public final class ResultHolder extends ViewModel {
  public final MutableLiveData attributeValues = new MutableLiveData<>();
  public final MutableLiveData refreshTrigger = new MutableLiveData<>();

  public final void reset() {
    attributeValues.setValue(null);
  }
}
