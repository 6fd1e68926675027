// Replacement for the network library's service, on Retrofit.
package com.bazooka.networklibs.core.network;

import com.bazooka.networklibs.core.model.ListMoreApp;

import retrofit2.Call;
import retrofit2.http.*;

public interface WebService {
	@GET("App/MoreApp/list.json")
	Call<NetResponse<ListMoreApp>> getListMoreApp(@Query("package") String packageName, @Query("locale") String locale);
}
