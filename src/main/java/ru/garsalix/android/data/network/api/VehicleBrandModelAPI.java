/*
 * Requests brand and model data from the relative cars path; the JSON is read as a list of lists
 * of BrandModelsItem, with no server response wrapper.
 */
package ru.garsalix.android.data.network.api;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;

import ru.garsalix.android.domain.model.response.vehicle.v2.BrandModelsItem;

public interface VehicleBrandModelAPI {
    @GET("cars")
    Single<List<List<BrandModelsItem>>> getVehicleBrandModel();
}
