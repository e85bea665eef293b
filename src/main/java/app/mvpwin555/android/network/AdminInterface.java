/*
 * Declares the admin REST calls for Retrofit, along with the two helpers every caller goes
 * through. create points Retrofit at the api_url string, parses JSON with Gson and runs callbacks
 * on the main looper, so consumers may touch views directly. load enqueues a call asynchronously
 * and passes on only a successful body. A network failure is only logged, and a non-2xx reply
 * reaches neither the consumer nor the log.
 */
package app.mvpwin555.android.network;

import android.content.Context;
import android.os.*;

import java.util.List;
import java.util.function.Consumer;

import app.mvpwin555.android.R;
import app.mvpwin555.android.network.models.*;
import app.mvpwin555.android.network.response.GetAllPagesResponseList;
import app.mvpwin555.android.network.response.settingsResponse.SettingsResponse;

import logging.DebugLog;

import okhttp3.ResponseBody;
import retrofit2.*;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdminInterface {
  @GET("settings")
  Call<SettingsResponse> getSettings();

  /**
   * The page size of 20 is fixed here, and the paging source takes a shorter page as the last.
   * Retrofit leaves out a null q and repeats value once per filter entry, so an empty list adds no
   * value parameter.
   */
  @GET("tags?_limit=20")
  Call<List<Tag>> getTags(@Query("_page") int page, @Query("q") String query, @Query("value") List<String> filter);

  @GET("tags/{id}/pages")
  Call<GetAllPagesResponseList> getPages(@Path("id") int id);

  @GET("attributes")
  Call<AttributeValues> getAttributeValues();

  @GET("fonts/{name}")
  Call<ResponseBody> getFont(@Path("name") String name);

  static AdminInterface create(Context context) {
    return new Retrofit.Builder().baseUrl(context.getString(R.string.api_url))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
        .build().create(AdminInterface.class);
  }

  static <T> void load(Call<T> call, Consumer<T> done) {
    call.enqueue(new Callback<T>() {
      public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) done.accept(response.body());
      }

      public void onFailure(Call<T> call, Throwable t) {
        DebugLog.log(t.toString());
      }
    });
  }
}
