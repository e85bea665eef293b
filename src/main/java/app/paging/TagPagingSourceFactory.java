/*
 * Builds a new tag PagingSource on each invoke, since Paging needs a fresh source after every
 * invalidation, bound to the PagingViewModel in target. Each load fetches one page on the IO
 * dispatcher, using the model's current query and filters.
 */
package app.paging;

import androidx.paging.*;

import java.util.List;

import app.mvpwin555.android.network.models.Tag;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.*;

import kotlinx.coroutines.*;

public final /* synthetic */ class TagPagingSourceFactory implements Function0 {
  public final int index;
  public final Object target;

  public TagPagingSourceFactory(Object target, int index) {
    this.index = index;
    this.target = target;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    PagingViewModel viewModel = (PagingViewModel) target;
    return new PagingSource<Integer, Tag>() {
      // With no refresh key, a refresh always restarts at page 1.
      public Integer getRefreshKey(PagingState<Integer, Tag> state) {
        return null;
      }

      public Object load(LoadParams<Integer> params, Continuation<? super LoadResult<Integer, Tag>> continuation) {
        int page = params.getKey() == null ? 1 : params.getKey();
        Function2 call = (scope, c) -> {
          try {
            List<Tag> rows = (List<Tag>) viewModel.adminApi.getTags(page, viewModel.query, viewModel.filterList).execute().body();
            // A full page of 20 asks for the next page and a shorter one ends the list. So 21 tags
            // load as page 1 with 20 rows and page 2 with 1.
            return new LoadResult.Page<>(rows, null, rows.size() < 20 ? null : page + 1);
          } catch (Exception e) {
            // A thrown call becomes LoadResult.Error, and so does a non-2xx reply, whose null body
            // fails at rows.size().
            return new LoadResult.Error<Integer, Tag>(e);
          }
        };
        return BuildersKt.withContext(Dispatchers.getIO(), call, continuation);
      }
    };
  }
}
