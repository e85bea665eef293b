/*
 * Runs the tags screen: it builds the binding and Compose content, watches the activity-scoped
 * models and loads the filter values. A new attributeValues value redraws the filter checkboxes. A
 * refreshTrigger value refreshes the tag list and reloads the values. The paging model's results
 * fill the pages text. A tag click fetches that tag's pages and hands them to LoadPagesCoroutine
 * in the activity's lifecycle scope. The host must be MainActivity, with api already set.
 */
package pageloading;

import android.app.Fragment;
import android.os.Bundle;
import android.view.*;
import android.widget.CheckBox;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.*;

import java.util.ArrayList;
import java.util.stream.Collectors;

import app.mvpwin555.android.databinding.FragmentPostTagsComposeBinding;
import app.mvpwin555.android.network.AdminInterface;
import app.mvpwin555.android.network.models.*;
import app.mvpwin555.android.network.response.GetAllPagesResponseList;
import app.paging.*;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.*;

import kotlinx.coroutines.*;

import ui.ComposeLambda;

public final class PostTagsFragment extends Fragment implements TagsController {
  public FragmentPostTagsComposeBinding binding;
  /**
   * Ticked filter values, kept across redraws so showValues can re-tick their boxes.
   */
  public final ArrayList<String> checked = new ArrayList<>();
  public final Function1 tagListener = tag -> {
    AdminInterface.load(activity().api.getPages(((Tag) tag).id), list -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity()),
        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPagesCoroutine(this, list, null)));
    return Unit.INSTANCE;
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = new FragmentPostTagsComposeBinding(inflater, container);
    binding.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-217838566, true, new ComposeLambda(this, 5)));
    // The owner is the activity, so these observers live until the activity is destroyed, not only
    // as long as this view.
    getSharedModel().attributeValues.observe(activity(), values -> showValues((AttributeValues) values));
    getSharedModel().refreshTrigger.observe(activity(), unit -> {
      binding.custAllTagsView.items.refresh();
      loadValues();
    });
    ((PagingViewModel) getViewModel()).results.observe(activity(), list -> binding.pages.setText(
        ((GetAllPagesResponseList) list).stream().map(page -> page.title).collect(Collectors.joining("\n"))));
    loadValues();
    return binding.root;
  }

  public final void loadValues() {
    ResultHolder shared = getSharedModel();
    AdminInterface.load(activity().api.getAttributeValues(), values -> BuildersKt.launch(ViewModelKt.getViewModelScope(shared),
        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetAttributeValues(shared, values, null)));
  }

  public final void showValues(AttributeValues values) {
    binding.filters.removeAllViews();
    for (int i = 0; values != null && i < values.values.size(); i++) {
      String value = values.values.get(i);
      CheckBox box = new CheckBox(activity());
      box.setText(value);
      box.setChecked(checked.contains(value));
      int index = i;
      box.setOnCheckedChangeListener((view, isChecked) -> new FilterResultHandler(on -> {
        if ((Boolean) on) checked.add(value);
        else checked.remove(value);
        return Unit.INSTANCE;
      }, this, checked, index).invoke(isChecked));
      binding.filters.addView(box);
    }
  }

  @Override
  public Object getViewModel() {
    return new ViewModelProvider(activity(), new ViewModelProvider.Factory() {
      public <T extends ViewModel> T create(Class<T> type) {
        // Runs only when the activity's store has no PagingViewModel yet; later calls return that
        // same instance.
        return (T) new PagingViewModel(activity().api);
      }
    }).get(PagingViewModel.class);
  }

  @Override
  public Object getBinding() {
    return binding;
  }

  @Override
  public ResultHolder getSharedModel() {
    // The default factory builds ResultHolder once per activity, so every caller shares one
    // instance.
    return new ViewModelProvider(activity()).get(ResultHolder.class);
  }

  private MainActivity activity() {
    return (MainActivity) getActivity();
  }
}
