/*
 * Holds the state for a paged screen: an admin API handle, a query string, a filter list and a
 * results live data. It also builds, once in the constructor, a paged data flow from a pager that
 * takes pages of 20. The pager's source factory receives this view model and the value 12.
 */
package app.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import java.util.ArrayList;

import app.mvpwin555.android.network.AdminInterface;

import kotlinx.coroutines.flow.Flow;

import pageloading.DataCache;

public final class PagingViewModel extends ViewModel {
    public DataCache repository;
    public final AdminInterface adminApi;
    public String query;
    public ArrayList filterList;
    public final Flow pagingData;
    public final MutableLiveData results;

    public PagingViewModel(AdminInterface adminApi) {
        this.adminApi = adminApi;
        // The query is set before the pager is built, so it already holds an empty string when the
        // factory receives this instance.
        query = "";
        // Paged stream cached in the view model's scope
        pagingData = CachedPagingDataKt.cachedIn(
                new Pager<>(
                new PagingConfig(20),
                null,
                new TagPagingSourceFactory(this, 12)).getFlow(),
                ViewModelKt.getViewModelScope(this));
        results = new MutableLiveData<>();
    }


}
